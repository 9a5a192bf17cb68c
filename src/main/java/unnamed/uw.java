package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as uw.*: opcodes
 * 776, 1088. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class uw {

	/**
	 * Both handlers throw before reading or changing the state, so opcodes 776 and 1088 pop
	 * nothing.
	 */
	static final void mh(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 776 (uw.mh): its handler stands in no file");
	}

	static final void anx(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1088 (uw.anx): its handler stands in no file");
	}
}
