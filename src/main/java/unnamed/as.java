package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as as.*: opcodes
 * 318, 499, 816. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class as {

	/**
	 * This always throws for opcode 318, and neither state nor check is read.
	 */
	static final void ahe(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 318 (as.ahe): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 499, and state is left unchanged.
	 */
	static final void dv(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 499 (as.dv): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 816, and state is left unchanged.
	 */
	static final void aia(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 816 (as.aia): its handler stands in no file");
	}
}
