package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fu.*: opcodes
 * 114, 510, 606. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class fu {

	/**
	 * Opcode 114 always throws; its arguments go unread.
	 */
	static final void aax(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 114 (fu.aax): its handler stands in no file");
	}

	/**
	 * Opcode 510: every call throws, state untouched.
	 */
	static final void sf(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 510 (fu.sf): its handler stands in no file");
	}

	/**
	 * Opcode 606 always throws; check is a byte here.
	 */
	static final void abz(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 606 (fu.abz): its handler stands in no file");
	}
}
