package unnamed;

/**
 * The item field table StringHasher.opGetItemField reads a field's value from. No line names it
 * elsewhere or shows its entries.
 */
public class ConnectionState {
	/**
	 * Created when the class loads, so the op never finds this table null.
	 */
	static ConnectionState itemFields = new ConnectionState();

	/** One field of the table; the op reads value * 159081379. */
	static class Field {
		/**
		 * Kept scaled, and the op multiplies it by 159081379 when reading, so store it already
		 * scaled to match.
		 */
		int value;
	}

	/**
	 * Always throws, so the op never gets a field.
	 */
	Field getField(int id, byte guard) {
		throw new IllegalStateException("ConnectionState.getField: the item field table's entries stand in no line");
	}

	/**
	 * The loader SpriteCache's script op looks a definition up in, to push its id (read
	 * * 1862942987, a multiplier no line writes). Which loader it is, no line says; no line creates
	 * it, so it is made here.
	 */
	static DefinitionLookup definitionLoader = new DefinitionLookup();

	/** The loader's type: only the lookup SpriteCache makes stands in a line. */
	static class DefinitionLookup {
		static class Entry {
			int id;
		}

		/**
		 * Always throws, so SpriteCache's op never pushes an id.
		 */
		Entry loadDefinition(int id, byte guard) {
			throw new IllegalStateException("ConnectionState.definitionLoader: which definition loader it is stands in no line");
		}
	}
}
