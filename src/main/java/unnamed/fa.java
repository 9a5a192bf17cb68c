package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fa.*: opcodes
 * 271, 598, 655. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class fa {

	/**
	 * Opcode 271 always throws; the byte check is unread.
	 */
	static final void ahh(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 271 (fa.ahh): its handler stands in no file");
	}

	/**
	 * Opcode 598 always throws; check is an int here.
	 */
	static final void aau(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 598 (fa.aau): its handler stands in no file");
	}

	/**
	 * Opcode 655: every call throws, state untouched.
	 */
	static final void abl(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 655 (fa.abl): its handler stands in no file");
	}
}
