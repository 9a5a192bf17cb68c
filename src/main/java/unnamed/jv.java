package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as jv.*: opcodes
 * 215, 233. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class jv {

	/**
	 * Opcode 215 always throws; its arguments go unread.
	 */
	static final void auh(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 215 (jv.auh): its handler stands in no file");
	}

	/**
	 * Opcode 233: every call throws, state untouched.
	 */
	static final void zj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 233 (jv.zj): its handler stands in no file");
	}
}
