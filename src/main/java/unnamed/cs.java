package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as cs.*: opcodes
 * 240, 355, 665, 744, 975. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class cs {

	/**
	 * This always throws for opcode 240, and neither state nor check is read.
	 */
	static final void rz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 240 (cs.rz): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 355, and state is left unchanged.
	 */
	static final void ako(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 355 (cs.ako): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 665. The byte check is never read.
	 */
	static final void asd(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 665 (cs.asd): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 744, and state is left unchanged.
	 */
	static final void sk(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 744 (cs.sk): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 975, and state is left unchanged.
	 */
	static final void io(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 975 (cs.io): its handler stands in no file");
	}
}
