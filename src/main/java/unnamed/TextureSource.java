package unnamed;

/**
 * Where a texture stage takes a colour or alpha argument from. The id selects the device's
 * argument source: CURRENT the result of the previous stage, TEXTURE the stage's texture.
 */
public class TextureSource {
	static final TextureSource CURRENT = new TextureSource(0);
	static final TextureSource TEXTURE = new TextureSource(1);

	final int id;

	/**
	 * The constructor is package-private, so only this package can add sources.
	 */
	TextureSource(int id) {
		this.id = id;
	}
}
