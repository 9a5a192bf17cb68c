package unnamed;

/**
 * The two sources a queued player-update packet is tagged with (IntFormatter: secondary for the
 * rebuild packet type, primary for every other). No line gives their values, so each has its own.
 */
public class PacketSource {
	/**
	 * Each source is its own instance: compare by reference, or by id (0 primary, 1 secondary).
	 */
	static final PacketSource primary = new PacketSource(0);
	static final PacketSource secondary = new PacketSource(1);

	final int id;

	PacketSource(int id) {
		this.id = id;
	}
}
