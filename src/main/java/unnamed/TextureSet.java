/*
 * Builds shared 128 by 128 by 16 texture data once per process and turns it into textures for one
 * renderer. The prepare methods generate the static data lazily. The constructor then takes one of
 * two paths, chosen by volume texture support: sixteen separate 2D textures per set, sliced from
 * the shared data, or single 3D textures that hold all sixteen layers. Only the 3D path builds the
 * extra texture, which the renderer's texture processor derives from the noise height data; it is
 * left null when processing fails.
 */
package unnamed;
public class TextureSet {
    static final int layerCount = 16;
    static final int textureWidth = 128;
    static final int textureHeight = 128;
    Texture3D packedDiffuse = null;
    Texture2GL[] diffuseLayers = null;
    static final int sizeLimit = 4000;
    boolean animated;
    Texture2GL[] normalLayers = null;
    Texture3D packedSpecular = null;
    Texture3D extraTexture = null;
    /**
     * The three static data fields are shared by every TextureSet and every renderer, and each is
     * filled at most once; heightData stays null until some renderer's processor reports support.
     */
    static Object monoData;
    static Object altData;
    static Object heightData;

    static void prepareTextureData(GlContext renderer) {
        if (monoData == null) {
            PixelBufferShadow generator = new PixelBufferShadow();
            byte[] data = generator.allocateBuffer(128, 128, 16);
            monoData = SceneRenderer.wrapBytes(data, false);
        }
        if (altData == null) {
            PixelBufferLight generator = new PixelBufferLight();
            byte[] data = generator.createBuffer(128, 128, 16);
            altData = SceneRenderer.wrapBytes(data, false);
        }
        TextureProcessor processor = renderer.textureProcessor;
        // Height noise is made only when the processor is supported, the same condition under
        // which the constructor reads heightData.
        if (processor.isSupported() && heightData == null) {
            byte[] data
                    = NoiseMixer.render(128, 128, 16, 8,
                    new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
            heightData
                    = SceneRenderer.wrapBytes(data, false);
        }
    }

    TextureSet(GlContext renderer) {
        animated = renderer.supportsVolumeTextures;
        // Must run before either branch, because both branches read the static data it fills.
        prepareTextureDataAlt(renderer);
        if (!animated) {
            // Without 3D textures every layer becomes its own 2D texture.
            diffuseLayers = new Texture2GL[16];
            for (int i = 0; i < 16; i++) {
                // Each layer is 32768 bytes, 128 times 128 texels at two bytes per texel; layer 3,
                // for example, starts at offset 98304.
                byte[] data = StringDecoder.toByteArray(monoData, i * 32768, 32768, (byte) -4);
                diffuseLayers[i] = new Texture2GL(renderer, 3553, RenderTarget.shapeEight, BufferUsage.pointTwo, 128, 128, true, data, RenderTarget.shapeEight, false);
            }
            normalLayers = new Texture2GL[16];
            for (int i = 0; i < 16; i++) {
                byte[] data = StringDecoder.toByteArray(altData, i * 32768, 32768, (byte) -86);
                normalLayers[i] = new Texture2GL(renderer, 3553, RenderTarget.shapeEight, BufferUsage.pointTwo, 128, 128, true, data, RenderTarget.shapeEight, false);
            }
        } else {
            // With volume textures each data block goes into one 3D texture covering all sixteen
            // layers, so the per-layer arrays stay null.
            byte[] data = ClientStateLoader.toByteArray(monoData, false, 1380030390);
            packedDiffuse = new Texture3D(renderer, RenderTarget.shapeEight, BufferUsage.pointTwo, 128, 128, 16, data, RenderTarget.shapeEight);
            data = ClientStateLoader.toByteArray(altData, false, -1195431727);
            packedSpecular = new Texture3D(renderer, RenderTarget.shapeEight, BufferUsage.pointTwo, 128, 128, 16, data, RenderTarget.shapeEight);
            TextureProcessor processor = renderer.textureProcessor;
            if (processor.isSupported()) {
                // Built from the height data; dropped when processing fails.
                data = ClientStateLoader.toByteArray(heightData, false, -1055899558);
                // Created empty, as the output the processor writes into.
                extraTexture = new Texture3D(renderer, RenderTarget.shapeOne, BufferUsage.pointTwo, 128, 128, 16);
                Texture3D heightTexture = new Texture3D(renderer, RenderTarget.dataFormat, BufferUsage.pointTwo, 128, 128, 16, data, RenderTarget.dataFormat);
                // A failed process leaves nothing usable, so the texture is released and the field
                // set to null; callers must handle a null extraTexture.
                if (!processor.process(extraTexture, heightTexture, 2.0F)) {
                    extraTexture.release();
                    extraTexture = null;
                } else
                    extraTexture.commit();
                // The height texture is only an input and is released on both outcomes.
                heightTexture.release();
            }
        }
    }

    static void prepareTextureDataAlt(GlContext renderer) {
        if (monoData == null) {
            PixelBufferShadow generator = new PixelBufferShadow();
            byte[] data = generator.allocateBuffer(128, 128, 16);
            monoData = SceneRenderer.wrapBytes(data, false);
        }
        if (altData == null) {
            PixelBufferLight generator = new PixelBufferLight();
            byte[] data = generator.createBuffer(128, 128, 16);
            altData = SceneRenderer.wrapBytes(data, false);
        }
        TextureProcessor processor = renderer.textureProcessor;
        if (processor.isSupported() && heightData == null) {
            byte[] data
                    = NoiseMixer.render(128, 128, 16, 8,
                    new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
            heightData
                    = SceneRenderer.wrapBytes(data, false);
        }
    }

    /**
     * Same lazy generation as prepareTextureData; once the data exists, repeated calls do no work.
     */
    static void prepareTextureDataCopy(GlContext renderer) {
        if (monoData == null) {
            PixelBufferShadow generator = new PixelBufferShadow();
            byte[] data = generator.allocateBuffer(128, 128, 16);
            monoData = SceneRenderer.wrapBytes(data, false);
        }
        if (altData == null) {
            PixelBufferLight generator = new PixelBufferLight();
            byte[] data = generator.createBuffer(128, 128, 16);
            altData = SceneRenderer.wrapBytes(data, false);
        }
        TextureProcessor processor = renderer.textureProcessor;
        if (processor.isSupported() && heightData == null) {
            byte[] data
                    = NoiseMixer.render(128, 128, 16, 8,
                    new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F);
            heightData
                    = SceneRenderer.wrapBytes(data, false);
        }
    }
}
