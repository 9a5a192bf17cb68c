package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as aa.*: opcodes
 * 86, 668, 734. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class aa {

	/**
	 * This always throws for opcode 86, and neither state nor check is read.
	 */
	static final void ata(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 86 (aa.ata): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 668, and state is left unchanged.
	 */
	static final void bd(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 668 (aa.bd): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 734, and state is left unchanged.
	 */
	static final void auy(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 734 (aa.auy): its handler stands in no file");
	}
}
