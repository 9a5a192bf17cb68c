package unnamed;

/**
 * Steps whose bodies stand in no file (README, "Known gaps"): the scene start RenderFlags.resetState
 * ends with in game states 17 and 18; the two resets of ScriptDecoder.clearWorldState, run when the
 * renderer is disposed (part 1's twin names them ClientCleanup.clearTransientState and
 * releaseLinks); and the clear WeakIdentityCache.initClientState runs after resetting the
 * connection. For start, two bodies fit and nothing chooses: PositionTracker.startLoaderThread
 * (resetState first stops the loading thread of loading states 17 and 18) and the uncalled
 * ClientStateLoader.resetState (a fresh load).
 */
public class Scene {
	static void start(int guard) {
		throw new IllegalStateException("Scene.start: the scene start of game states 17 and 18 stands in no line");
	}

	static void reset(int guard) {
		throw new IllegalStateException("Scene.reset: its body stands in no file");
	}

	static void resetCaches(int guard) {
		throw new IllegalStateException("Scene.resetCaches: its body stands in no file");
	}

	static void clear(int guard) {
		throw new IllegalStateException("Scene.clear: the body of this reset step stands in no line");
	}
}
