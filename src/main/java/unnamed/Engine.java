package unnamed;

/**
 * Holds the callback IndexedArchive.checkPlatformFlush invokes outside the standard deployment
 * mode. No line gives its id, so it takes one apart from CallbackType's others.
 */
public class Engine {
	static final CallbackType instance = new CallbackType(44);
}
