package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as cv.*: opcodes
 * 722, 827. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class cv {

	/**
	 * Opcode 722 always throws; the byte check is never read.
	 */
	static final void aku(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 722 (cv.aku): its handler stands in no file");
	}

	/**
	 * Opcode 827: every call throws, leaving state as passed.
	 */
	static final void t(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 827 (cv.t): its handler stands in no file");
	}
}
