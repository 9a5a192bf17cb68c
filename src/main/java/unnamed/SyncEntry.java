package unnamed;

/**
 * One entry of a variable sync block (ScriptRunner4): it reads its own fields from the packet
 * and later applies them to a VarStore. Each kind of entry has its own subclass.
 */
public abstract class SyncEntry extends AbstractBuffer {

	/**
	 * Reads this entry's fields; the opcode that chose the subclass has already been read.
	 */
	abstract void decodeIndexed(PacketBuffer buffer, int guard);

	/**
	 * read, parse and load take the same buffer as decodeIndexed, without the guard; every
	 * subclass must implement each of them.
	 */
	abstract void read(PacketBuffer buffer);

	abstract void parse(PacketBuffer buffer);

	abstract void load(PacketBuffer buffer);

	/**
	 * Applies the decoded values to the store.
	 */
	abstract void apply(VarStore store, int guard);

	/**
	 * Same store as apply, without the guard.
	 */
	abstract void applyTo(VarStore store);
}
