package unnamed;

/**
 * The base class of TileTexture. No line calls a member through this type, so the class declares
 * none.
 */
public abstract class TextureProvider {
}
