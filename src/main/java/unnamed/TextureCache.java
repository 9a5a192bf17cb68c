package unnamed;

/**
 * The texture cache SceneManager clears when it builds a new scene (outside the background
 * build). Which cache it is and what its clear drops no line says.
 */
public class TextureCache {

	static void clear(int check) {
		throw new IllegalStateException("the texture cache the scene build clears stands in no file");
	}
}
