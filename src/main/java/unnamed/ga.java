package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ga.*: opcodes
 * 101, 374, 550. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class ga {

	/**
	 * Opcode 101 always throws; the int check is unread.
	 */
	static final void aqy(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 101 (ga.aqy): its handler stands in no file");
	}

	/**
	 * Opcode 374 always throws; the byte check is unread.
	 */
	static final void ak(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 374 (ga.ak): its handler stands in no file");
	}

	/**
	 * Opcode 550: every call throws, state untouched.
	 */
	static final void vs(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 550 (ga.vs): its handler stands in no file");
	}
}
