package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as e.*: opcodes
 * 780, 946, 1030, 1082. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class e {

	/**
	 * Opcode 780 always throws; its arguments go unread.
	 */
	static final void atf(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 780 (e.atf): its handler stands in no file");
	}

	/**
	 * Opcode 946: every call throws, state untouched.
	 */
	static final void ff(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 946 (e.ff): its handler stands in no file");
	}

	/**
	 * Opcode 1030 always throws; check is a byte here.
	 */
	static final void so(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1030 (e.so): its handler stands in no file");
	}

	/**
	 * Opcode 1082 always throws, whatever check holds.
	 */
	static final void ail(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1082 (e.ail): its handler stands in no file");
	}
}
