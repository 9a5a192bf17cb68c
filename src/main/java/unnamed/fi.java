package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fi.*: opcodes
 * 792, 795. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class fi {

	/**
	 * Opcode 792 always throws; the int check is unread.
	 */
	static final void ga(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 792 (fi.ga): its handler stands in no file");
	}

	/**
	 * Opcode 795 always throws; here check is a byte.
	 */
	static final void uw(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 795 (fi.uw): its handler stands in no file");
	}
}
