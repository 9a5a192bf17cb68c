package unnamed;

/**
 * One entry of the world list: MapRegions reads the table of them (kind, flags, count, an
 * optional label, the id rebuilt from the region base, two names), and SharedState sorts them by
 * column. The ints are stored multiplied, as everywhere in the client; flags and index, and the
 * flag tests, are the base ModeFlags3's (flags read * -1905942373 there, written * 809584019 here).
 */
public class Key extends ModeFlags3 {
	public int kind;
	public int count;
	public String label;
	public String nameA;
	public String nameB;
	public int value;
	public int order;

	/**
	 * The id of this entry's region: kind indexes the region list that MapRegions reads just
	 * before the key table.
	 */
	public int getCategory(byte dummy) {
		// kind is read * 1191084903 to index the region list, and the region's index is read *
		// 2093874471. A kind outside the list throws an index error.
		return MapRegions.regions[kind * 1191084903].index * 2093874471;
	}

	/**
	 * The name of this entry's region (SharedState's sort mode 2 compares it).
	 */
	public String getText(byte dummy) {
		return MapRegions.regions[kind * 1191084903].name;
	}

	/**
	 * The world-list sort columns 4, 5 and 6 test the entry's flag bits 2, 4 and 8: the three
	 * guarded int flag tests of ModeFlags3, taken in the order of their bits (column 7 is bit 1,
	 * checkFlagged). No line names which column is which bit.
	 */
	public boolean isSet(int dummy) {
		// flags must be decoded with the same multiplier ModeFlags3 reads it with; otherwise the
		// bit test sees a scrambled value.
		return 0 != (-1905942373 * flags & FLAG_2);
	}

	public boolean isEnabled(int dummy) {
		// Same decoding as isSet; only the bit differs.
		return 0 != (-1905942373 * flags & FLAG_4);
	}

	public boolean isHidden(int dummy) {
		return 0 != (-1905942373 * flags & FLAG_8);
	}

	/**
	 * The host name SharedState.resolveQueue pings to fill the entry's order. No line sets it.
	 */
	public String groupId;

	/**
	 * The text RectEdgeFade's script op pushes for an entry. Key's two read names (nameA, nameB)
	 * and label take other roles in their readers, and no line says which this is; no line sets it.
	 */
	public String description;
	/**
	 * The first of the four record-type tests in ScriptOps5.resolveModelFaces (the model type).
	 * Which types it accepts, no line shows (README, "Known gaps").
	 */
	static boolean isModelType(int type, int guard) {
		// Always throws, so every caller of the model-type test stops here.
		throw new IllegalStateException("Key.isModelType: its type test stands in no file");
	}

	/**
	 * The name the record ops (LinkNode, PlayerMovementSolver) push after the index and flags.
	 * Key holds nameA and nameB, and no line says which one this is; no line sets it.
	 */
	public String name;

	/**
	 * What ScriptBridge.pushPlayerFlag pushes the value of (the left-out LoginManager's twin op
	 * reads a varc holder no file declares). No line shows which holder it is.
	 */
	static ValueGetter current(int dummy) {
		// Always throws, so the script op that pushes this value stops here.
		throw new IllegalStateException("Key.current: the holder whose value the script op pushes stands in no file");
	}
}
