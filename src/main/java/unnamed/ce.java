package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ce.*: opcodes
 * 198, 541. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class ce {

	/**
	 * This always throws for opcode 198, and neither state nor check is read.
	 */
	static final void auf(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 198 (ce.auf): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 541, and state is left unchanged.
	 */
	static final void afe(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 541 (ce.afe): its handler stands in no file");
	}
}
