package unnamed;

/**
 * The definition of a RegistryEntry as VariableAccessor.findFirstValidEntry (a part-1 file of
 * another revision) reads it from SharedState.definitions: whether it is enabled, and whether it
 * passes the registry's two filters. No line creates one.
 */
public class Point3i {

	/**
	 * Never read here; isValid answers false even when this is true.
	 */
	boolean enabled;

	/**
	 * No line shows what the filters test, and no line calls findFirstValidEntry, so no
	 * definition passes.
	 */
	boolean isValid(Object primaryFilter, Object secondaryFilter, int dummy) {
		return false;
	}
}
