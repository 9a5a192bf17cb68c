package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as acp.*: opcodes
 * 444, 451. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class acp {

	/**
	 * This always throws for opcode 444. The byte check is never read.
	 */
	static final void ah(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 444 (acp.ah): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 451, and state is left unchanged.
	 */
	static final void akk(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 451 (acp.akk): its handler stands in no file");
	}
}
