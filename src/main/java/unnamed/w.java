package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as w.*: opcodes
 * 904, 1097. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class w {

	/**
	 * Both handlers throw before reading or changing the state, so opcodes 904 and 1097 pop
	 * nothing.
	 */
	static final void abr(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 904 (w.abr): its handler stands in no file");
	}

	static final void app(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1097 (w.app): its handler stands in no file");
	}
}
