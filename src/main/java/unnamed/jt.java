package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as jt.*: opcodes
 * 245, 347. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class jt {

	/**
	 * Opcode 245 always throws; its arguments go unread.
	 */
	static final void ui(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 245 (jt.ui): its handler stands in no file");
	}

	/**
	 * Opcode 347: every call throws, state untouched.
	 */
	static final void dp(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 347 (jt.dp): its handler stands in no file");
	}
}
