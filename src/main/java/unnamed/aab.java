package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as aab.*: opcodes
 * 43, 527, 623. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class aab {

	/**
	 * This always throws for opcode 43, and neither state nor check is read.
	 */
	static final void arl(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 43 (aab.arl): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 527, and state is left unchanged.
	 */
	static final void aih(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 527 (aab.aih): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 623. The byte check is never read.
	 */
	static final void ih(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 623 (aab.ih): its handler stands in no file");
	}
}
