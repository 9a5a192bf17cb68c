package unnamed;

/**
 * The model loader MapLoader hands to its base (SceneBuilder, which does not read it). No static
 * of the program holds it under any name, so its type is not known, and no line sets this one.
 */
public class ModelLoaders {

	/**
	 * Declared as Object, so any reader has to cast before use.
	 */
	static Object modelLoader;
}
