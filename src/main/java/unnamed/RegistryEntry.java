package unnamed;

/**
 * An entry of SharedState.registryEntries as VariableAccessor.findFirstValidEntry (a part-1 file of
 * another revision) reads it: the id of its definition (read * -933042801). No line creates one.
 */
public class RegistryEntry {

	/**
	 * Starts at 0; no code in this class assigns it.
	 */
	int id;
}
