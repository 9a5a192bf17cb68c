package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ad.*: opcodes
 * 308, 528, 695, 788. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class ad {

	/**
	 * This always throws for opcode 308, and neither state nor check is read.
	 */
	static final void sp(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 308 (ad.sp): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 528, and state is left unchanged.
	 */
	static final void ait(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 528 (ad.ait): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 695, and state is left unchanged.
	 */
	static final void xi(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 695 (ad.xi): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 788, and state is left unchanged.
	 */
	static final void aqt(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 788 (ad.aqt): its handler stands in no file");
	}
}
