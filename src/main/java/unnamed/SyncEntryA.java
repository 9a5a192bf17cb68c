package unnamed;

/**
 * The variable sync entry of opcode 12 (ScriptRunner4's decoders create it). No line reads its
 * fields or says which VarStore change it applies, so its decode and apply stop with an
 * IllegalStateException (README, "Known gaps"): a sync block that holds an entry of opcode 12
 * cannot be read yet.
 */
public class SyncEntryA extends SyncEntry {
	/**
	 * The ScriptRunner4 whose decoder created this entry; fixed at construction.
	 */
	final ScriptRunner4 owner;

	SyncEntryA(ScriptRunner4 owner) {
		super();
		this.owner = owner;
	}

	@Override
	void decodeIndexed(PacketBuffer buffer, int guard) {
		throw new IllegalStateException("sync entry 12: its byte layout stands in no file");
	}

	@Override
	void read(PacketBuffer buffer) {
		throw new IllegalStateException("sync entry 12: its byte layout stands in no file");
	}

	@Override
	void parse(PacketBuffer buffer) {
		throw new IllegalStateException("sync entry 12: its byte layout stands in no file");
	}

	@Override
	void load(PacketBuffer buffer) {
		throw new IllegalStateException("sync entry 12: its byte layout stands in no file");
	}

	@Override
	void apply(VarStore store, int guard) {
		throw new IllegalStateException("sync entry 12: the VarStore change it makes stands in no file");
	}

	@Override
	void applyTo(VarStore store) {
		throw new IllegalStateException("sync entry 12: the VarStore change it makes stands in no file");
	}
}
