package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as gi.*: opcodes
 * 133, 176, 880. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class gi {

	/**
	 * Opcode 133 always throws; the int check is unread.
	 */
	static final void adf(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 133 (gi.adf): its handler stands in no file");
	}

	/**
	 * Opcode 176 always throws; the byte check is unread.
	 */
	static final void apm(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 176 (gi.apm): its handler stands in no file");
	}

	/**
	 * Opcode 880: every call throws, state untouched.
	 */
	static final void ad(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 880 (gi.ad): its handler stands in no file");
	}
}
