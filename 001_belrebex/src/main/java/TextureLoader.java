/*
 * Turns a TextureSet into a Texture built on the renderer and memoizes it in a WeightedCache keyed
 * by the set's id. loadTexture first tries the cache, then asks prepareTexture whether the
 * TextureSource has pixels ready in the format the set needs, and returns null if not. When the
 * pixels are ready it fetches float, alpha or plain int pixels, builds the Texture, applies the
 * wrap flags and stores it with a weight of size squared. The remaining methods only shrink or
 * clear that shared cache with fixed arguments.
 */
package unnamed;
public class TextureLoader {
    TextureSource textureSource;
    GlContext renderer;
    WeightedCache textureCache = new WeightedCache(10485760, 256);

    void compactTextureCache() {
        textureCache.shrink(5, -298208431);
    }

    Texture getTexture(TextureSet textureSet) {
        return loadTexture(textureSet, textureSet.defaultSize * 197768459);
    }

    void evictTextureCache() {
        textureCache.shrink(5, 593193388);
    }

    /**
     * A size of -1 selects the set's default size. The format test order (float, then alpha, then
     * default) must match loadTexture, so that readiness is checked for the same pixels it later
     * fetches.
     */
    boolean prepareTexture(TextureSet textureSet, int size) {
        if (size == -1) {
            size = textureSet.defaultSize * 197768459;
        }
        if (textureSet.floatFormat && renderer.supportsFloatTextures()) {
            return textureSource.isReady(textureSet.id * -1673934685, TextureReader.FLOAT_FORMAT, 0.7F, size, size, false, (byte) -101);
        }
        if (textureSet.group == DefinitionCache3.TRANSPARENT && GraphicsSettings.allowsAlpha(textureSet.alphaMode, (byte) 37)) {
            return textureSource.isReady(textureSet.id * -1673934685, TextureReader.ALPHA_FORMAT, 0.7F, size, size, true, (byte) -106);
        }
        return textureSource.isReady(textureSet.id * -1673934685, TextureReader.DEFAULT_FORMAT, 0.7F, size, size, false, (byte) -69);
    }

    void purgeTextureCache() {
        textureCache.shrink(5, 72895086);
    }

    void pinTextureCache() {
        textureCache.clear(-122109040);
    }

    TextureLoader(GlContext renderer, TextureSource textureSource) {
        this.renderer = renderer;
        this.textureSource = textureSource;
    }

    void unpinTextureCache() {
        textureCache.clear(-200044629);
    }

    void unpinAllTextures() {
        textureCache.clear(-977475566);
    }

    Texture loadTexture(TextureSet textureSet, int size) {
        // A hit is returned whatever size was requested, since the key is only the set's id.
        Texture cached = (Texture) textureCache.get(textureSet.id * -1673934685);
        if (null != cached) {
            return cached;
        }
        if (!prepareTexture(textureSet, size)) {
            return null;
        }
        // Resolved again here because prepareTexture only changed its own copy of size.
        if (size == -1) {
            size = textureSet.defaultSize * 197768459;
        }
        Texture texture;
        // 3553 is GL_TEXTURE_2D
        if (textureSet.floatFormat && renderer.supportsFloatTextures()) {
            float[] floatPixels = textureSource.getFloatPixels(textureSet.id * -1673934685, 0.7F, size, size, false, -666029813);
            texture = new Texture(renderer, 3553, DateFormatting.PRIMARY, TrigTables.FLOAT_TYPE, size, size, textureSet.mipmapped != 0, floatPixels, DateFormatting.PRIMARY);
        } else {
            int[] intPixels;
            if (textureSet.group == DefinitionCache3.TRANSPARENT && GraphicsSettings.allowsAlpha(textureSet.alphaMode, (byte) -9)) {
                intPixels = textureSource.getAlphaPixels(textureSet.id * -1673934685, 0.7F, size, size, true, 1270195497);
            } else {
                intPixels = textureSource.getPixels(textureSet.id * -1673934685, 0.7F, size, size, false, 791977697);
            }
            texture = new Texture(renderer, 3553, size, size, textureSet.mipmapped != 0, intPixels, 0, 0, false);
        }
        texture.setRepeat(textureSet.repeatS == 1, textureSet.repeatT == 1);
        // The weight is the pixel count, so a 128 by 128 texture costs 16384.
        textureCache.put(texture, textureSet.id * -1673934685, size * size, 751691816);
        return texture;
    }
}
