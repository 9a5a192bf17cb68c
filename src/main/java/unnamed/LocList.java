package unnamed;

/**
 * A region's static map elements as the world map archive lists them: count entries, each an
 * element id and its position packed as plane << 28 | x << 14 | y. count is stored scaled: read as
 * count * -1705089939, written with -573225627.
 */
public class LocList {

	/**
	 * The stored, scaled count; it is read as count * -1705089939.
	 */
	int count;

	int[] ids;

	int[] values;

	/**
	 * Room for count entries; a reader that skips entries lowers count and leaves the tail unused.
	 */
	LocList(int count) {
		// Kept in the stored, scaled form the readers undo; the arrays are sized by the plain
		// count, so both start with exactly count slots.
		this.count = count * -573225627;
		this.ids = new int[count];
		this.values = new int[count];
	}

	/**
	 * The op ConfigMap hands the component, its two key arrays and the script state to. Its body
	 * stands nowhere, and its copy's names stand nowhere either.
	 */
	static void apply(ComponentState component, byte[] keys, byte[] keysB, ScriptState state, int check) {
		throw new IllegalStateException("the op LocList.apply stands in no file");
	}
}
