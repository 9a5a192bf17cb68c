package unnamed;

/**
 * The item field table StringHasher.opGetItemField reads a field's value from. No line names it
 * elsewhere or shows its entries.
 */
public class ConnectionState {
	static ConnectionState itemFields = new ConnectionState();

	/** One field of the table; the op reads value * 159081379. */
	static class Field {
		int value;
	}

	Field getField(int id, byte guard) {
		throw new IllegalStateException("ConnectionState.getField: the item field table's entries stand in no line");
	}
}
