package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fd.*: opcodes
 * 124, 129, 705. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class fd {

	/**
	 * Opcode 124 always throws; its arguments go unread.
	 */
	static final void rw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 124 (fd.rw): its handler stands in no file");
	}

	/**
	 * Opcode 129: every call throws, state untouched.
	 */
	static final void amb(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 129 (fd.amb): its handler stands in no file");
	}

	/**
	 * Opcode 705 always throws, whatever check holds.
	 */
	static final void acu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 705 (fd.acu): its handler stands in no file");
	}
}
