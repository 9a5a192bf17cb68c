package unnamed;

/**
 * A texture as the shader programs bind it: DrawCommand's sprite and text calls take one and hand
 * it to the device's bindTexture. The texture kinds extend it (the 2D texture interface
 * AudioEngine2, the marker interfaces AudioSink and SamplerSprite); it adds no members of its own.
 */
public interface SamplerState {
}
