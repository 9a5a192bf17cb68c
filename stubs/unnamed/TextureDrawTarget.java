/*
 * Stand-in for the hardware toolkit's mask draw target, which the first commit does not hold: a
 * ModelData carrying the 2D texture the mask was drawn into. GpuCachedSprite's masked draws cast
 * their target to it and sample its texture as the shader state's mask.
 */
package unnamed;

public class TextureDrawTarget extends ModelData {
    final AudioEngine2 texture;

    TextureDrawTarget(AudioEngine2 texture) {
        this.texture = texture;
    }
}
