/*
 * Stand-in for the OpenGL toolkit's mask draw target, which the first commit does not hold: a
 * ModelData carrying the GL texture the mask was copied into. GlCachedSprite's masked draws cast
 * their target to it and sample its texture on the second unit.
 */
package unnamed;

public class GlDrawTarget extends ModelData {
    final GlTexture texture;

    GlDrawTarget(GlTexture texture) {
        this.texture = texture;
    }
}
