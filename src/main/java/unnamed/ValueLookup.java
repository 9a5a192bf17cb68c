package unnamed;

/**
 * The lookup CameraManager's script op resolves a popped value through (Config.scheduler.lookup).
 * What it maps, no line shows.
 */
public class ValueLookup {

	int resolve(int value, byte check) {
		// Throws on every call, so the op never pushes a resolved value.
		throw new IllegalStateException("the value lookup CameraManager's op resolves through stands in no file");
	}
}
