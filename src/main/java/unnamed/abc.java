package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as abc.*: opcodes
 * 638, 912. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class abc {

	/**
	 * This always throws for opcode 638, and neither state nor check is read.
	 */
	static final void aur(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 638 (abc.aur): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 912, and state is left unchanged.
	 */
	static final void anu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 912 (abc.anu): its handler stands in no file");
	}
}
