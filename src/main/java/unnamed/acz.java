package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as acz.*: opcodes
 * 208, 1076. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class acz {

	/**
	 * This always throws for opcode 208, and neither state nor check is read.
	 */
	static final void re(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 208 (acz.re): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 1076, and state is left unchanged.
	 */
	static final void agn(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1076 (acz.agn): its handler stands in no file");
	}
}
