package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ab.*: opcodes
 * 592, 842, 860, 1032, 1036. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class ab {

	/**
	 * This always throws for opcode 592, and neither state nor check is read.
	 */
	static final void asx(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 592 (ab.asx): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 842. The byte check is never read.
	 */
	static final void im(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 842 (ab.im): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 860, and state is left unchanged.
	 */
	static final void g(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 860 (ab.g): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 1032, and state is left unchanged.
	 */
	static final void alj(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1032 (ab.alj): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 1036, and state is left unchanged.
	 */
	static final void ajl(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1036 (ab.ajl): its handler stands in no file");
	}
}
