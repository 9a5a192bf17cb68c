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
		return MapRegions.regions[kind * 1191084903].index * 2093874471;
	}

	/**
	 * The name of this entry's region (SharedState's sort mode 2 compares it).
	 */
	public String getText(byte dummy) {
		return MapRegions.regions[kind * 1191084903].name;
	}

	/**
	 * The name the record ops (LinkNode, PlayerMovementSolver) push after the index and flags.
	 * Key holds nameA and nameB, and no line says which one this is; no line sets it.
	 */
	public String name;
}
