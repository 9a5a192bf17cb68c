package unnamed;

/**
 * The ambient emitters SceneManager rebuilds once a new scene is built and the scene listeners are
 * attached. What the rebuild does no line shows.
 */
public class AmbientEmitters {

	/**
	 * This always throws, so a scene build that reaches this call stops with
	 * IllegalStateException.
	 */
	static void rebuild(byte check) {
		throw new IllegalStateException("the ambient emitter rebuild after a scene build stands in no file");
	}
}
