package unnamed;

/**
 * Holds the step RenderFlags.resetState ends with in game states 17 and 18 (start the scene). No
 * file holds its body.
 */
public class Scene {
	static void start(int guard) {
		throw new IllegalStateException("Scene.start: the scene start of game states 17 and 18 stands in no line");
	}
}
