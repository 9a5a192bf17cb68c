package unnamed;

/**
 * The clear WeakIdentityCache.initClientState runs after resetting the connection. No line shows
 * its body.
 */
public class Scene {
	static void clear(int guard) {
		throw new IllegalStateException("Scene.clear: the body of this reset step stands in no line");
	}
}
