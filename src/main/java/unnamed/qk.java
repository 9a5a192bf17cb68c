package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as qk.*: opcodes
 * 305, 682, 698, 866, 1074. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class qk {

	/**
	 * Opcode 305 always throws; the byte check is unread.
	 */
	static final void em(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 305 (qk.em): its handler stands in no file");
	}

	/**
	 * Opcode 682 always throws; the int check is unread.
	 */
	static final void wq(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 682 (qk.wq): its handler stands in no file");
	}

	/**
	 * Opcode 698: every call throws, state untouched.
	 */
	static final void ake(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 698 (qk.ake): its handler stands in no file");
	}

	/**
	 * Opcode 866 always throws; the byte check is unread.
	 */
	static final void acr(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 866 (qk.acr): its handler stands in no file");
	}

	/**
	 * Opcode 1074 always throws, whatever check holds.
	 */
	static final void akd(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1074 (qk.akd): its handler stands in no file");
	}
}
