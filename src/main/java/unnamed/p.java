package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as p.*: opcodes
 * 552, 803. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class p {

	/**
	 * Opcode 552 always throws; its arguments go unread.
	 */
	static final void aje(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 552 (p.aje): its handler stands in no file");
	}

	/**
	 * Opcode 803: every call throws, state untouched.
	 */
	static final void ai(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 803 (p.ai): its handler stands in no file");
	}
}
