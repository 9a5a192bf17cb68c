package unnamed;

/**
 * The definitions of the registry entries (SharedState.definitions), looked up by id. No line
 * shows an implementation.
 */
public interface RegistryDefinitions {

	/**
	 * Returns a plain Object, so callers cast it to the type they need.
	 */
	Object lookup(int id, int dummy);
}
