package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ph.*: opcodes
 * 478, 653, 933. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class ph {

	/**
	 * Opcode 478 always throws; the byte check is unread.
	 */
	static final void abw(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 478 (ph.abw): its handler stands in no file");
	}

	/**
	 * Opcode 653 always throws; the int check is unread.
	 */
	static final void mc(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 653 (ph.mc): its handler stands in no file");
	}

	/**
	 * Opcode 933: every call throws, state untouched.
	 */
	static final void anv(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 933 (ph.anv): its handler stands in no file");
	}
}
