package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as le.*: opcodes
 * 917, 1033. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class le {

	/**
	 * Opcode 917 always throws; its arguments go unread.
	 */
	static final void ala(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 917 (le.ala): its handler stands in no file");
	}

	/**
	 * Opcode 1033: every call throws, state untouched.
	 */
	static final void yr(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1033 (le.yr): its handler stands in no file");
	}
}
