package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as jw.*: opcodes
 * 505, 544. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class jw {

	/**
	 * Opcode 505 always throws; its arguments go unread.
	 */
	static final void ps(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 505 (jw.ps): its handler stands in no file");
	}

	/**
	 * Opcode 544: every call throws, state untouched.
	 */
	static final void aaw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 544 (jw.aaw): its handler stands in no file");
	}
}
