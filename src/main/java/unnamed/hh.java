package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as hh.*: opcodes
 * 67, 1038, 1080. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class hh {

	/**
	 * Opcode 67 always throws; the int check is unread.
	 */
	static final void uy(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 67 (hh.uy): its handler stands in no file");
	}

	/**
	 * Opcode 1038 always throws; the byte check is unread.
	 */
	static final void nw(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1038 (hh.nw): its handler stands in no file");
	}

	/**
	 * Opcode 1080: every call throws, state untouched.
	 */
	static final void al(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1080 (hh.al): its handler stands in no file");
	}
}
