package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as a.*: opcodes
 * 207, 488. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class a {

	/**
	 * This always throws for opcode 207, and neither state nor check is read.
	 */
	static final void jb(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 207 (a.jb): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 488, and state is left unchanged.
	 */
	static final void aec(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 488 (a.aec): its handler stands in no file");
	}
}
