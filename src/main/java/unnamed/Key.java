package unnamed;

/**
 * One entry of the world list: MapRegions reads the table of them (kind, flags, count, an
 * optional label, the id rebuilt from the region base, two names), and SharedState sorts them by
 * column. The ints are stored multiplied, as everywhere in the client.
 */
public class Key {
	public int index;
	public int kind;
	public int flags;
	public int count;
	public String label;
	public String nameA;
	public String nameB;
	public int value;
	public int order;
}
