/*
 * Stand-in for the OpenGL toolkit's texture filter, which the first commit does not hold: the
 * offscreen pass that turns a height volume into a normal-map volume. TextureSet asks it whether
 * it can run and hands it the target and the height texture; here it never can, so TextureSet
 * keeps its plain textures.
 */
package unnamed;

public class TextureProcessor {

    boolean isSupported() {
        return false;
    }

    boolean process(Texture3D target, Texture3D source, float scale) {
        return false;
    }
}
