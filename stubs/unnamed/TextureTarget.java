/*
 * Stand-in for the software toolkit's mask draw target, which the first commit does not hold: a
 * ModelData carrying the pixels and the mask a masked sprite draw samples. SoftwareCachedSprite's
 * masked draws cast their target to it and read both arrays.
 */
package unnamed;

public class TextureTarget extends ModelData {
    final int[] texturePixels;
    final int[] textureMask;

    TextureTarget(int[] texturePixels, int[] textureMask) {
        this.texturePixels = texturePixels;
        this.textureMask = textureMask;
    }
}
