package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as kf.*: opcodes
 * 96, 899, 1120. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class kf {

	/**
	 * Opcode 96 always throws; the byte check is unread.
	 */
	static final void op(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 96 (kf.op): its handler stands in no file");
	}

	/**
	 * Opcode 899: every call throws, state untouched.
	 */
	static final void gl(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 899 (kf.gl): its handler stands in no file");
	}

	/**
	 * Opcode 1120 always throws; the int check is unread.
	 */
	static final void ws(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1120 (kf.ws): its handler stands in no file");
	}
}
