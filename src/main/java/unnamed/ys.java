package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ys.*: opcodes
 * 307, 873, 962. The class is the item definition (ItemDefinition: OpcodeHandler.adr reads its
 * category through the loader's m, ArchiveStore.getSpriteEntry), whose file neither part holds.
 * No file of the code holds them, and no guard or twin pins one of the handlers that stand
 * unreached, so each method here throws, naming its opcode.
 */
final class ys {

	/**
	 * Each handler here throws before it reads or changes the state. Opcodes 307, 873 and 962
	 * leave the stack as it was, and the check argument is never read.
	 */
	static final void tj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 307 (ys.tj): its handler stands in no file");
	}

	static final void bw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 873 (ys.bw): its handler stands in no file");
	}

	static final void aoh(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 962 (ys.aoh): its handler stands in no file");
	}
}
