package unnamed;

/**
 * The source VariableAccessor (a part-1 file of another revision) is built over: the values
 * SearchResults reads through (a ValueSource) and the configuration it carries. No line creates
 * one.
 */
public abstract class StoreSource implements ValueSource {

	/**
	 * No initializer, so this is null until the source's configuration is assigned.
	 */
	StoreConfig config;
}
