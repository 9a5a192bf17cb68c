package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as pj.*: opcodes
 * 641, 704, 800. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class pj {

	/**
	 * Opcode 641 always throws; its arguments go unread.
	 */
	static final void ann(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 641 (pj.ann): its handler stands in no file");
	}

	/**
	 * Opcode 704: every call throws, state untouched.
	 */
	static final void yx(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 704 (pj.yx): its handler stands in no file");
	}

	/**
	 * Opcode 800 always throws; the byte check is unread.
	 */
	static final void ks(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 800 (pj.ks): its handler stands in no file");
	}
}
