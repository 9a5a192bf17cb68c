package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ym.*: opcodes
 * 118, 1054. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class ym {

	/**
	 * Both handlers throw before reading or changing the state, so opcodes 118 and 1054 pop
	 * nothing.
	 */
	static final void t(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 118 (ym.t): its handler stands in no file");
	}

	static final void sl(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1054 (ym.sl): its handler stands in no file");
	}
}
