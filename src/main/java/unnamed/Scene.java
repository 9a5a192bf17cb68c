package unnamed;
package unnamed;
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

/**
 * Two resets of ScriptDecoder.clearWorldState, run when the renderer is disposed (part 1's twin
 * names them ClientCleanup.clearTransientState and releaseLinks). Their bodies stand in no file
 * (README, "Known gaps").
 */
public class Scene {

	static void reset(int guard) {
		throw new IllegalStateException("Scene.reset: its body stands in no file");
	}

	static void resetCaches(int guard) {
		throw new IllegalStateException("Scene.resetCaches: its body stands in no file");
	}
}

/**
 * The clear WeakIdentityCache.initClientState runs after resetting the connection. No line shows
 * its body.
 */
public class Scene {
	static void clear(int guard) {
		throw new IllegalStateException("Scene.clear: the body of this reset step stands in no line");
	}
}
