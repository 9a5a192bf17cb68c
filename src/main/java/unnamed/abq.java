package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as abq.*: opcodes
 * 661, 680. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class abq {

	/**
	 * This always throws for opcode 661, and neither state nor check is read.
	 */
	static final void o(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 661 (abq.o): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 680. The byte check is never read.
	 */
	static final void rl(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 680 (abq.rl): its handler stands in no file");
	}
}
