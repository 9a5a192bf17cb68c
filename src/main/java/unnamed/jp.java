package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as jp.*: opcodes
 * 131, 263. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class jp {

	/**
	 * Opcode 131 always throws; its arguments go unread.
	 */
	static final void z(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 131 (jp.z): its handler stands in no file");
	}

	/**
	 * Opcode 263: every call throws, state untouched.
	 */
	static final void aqu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 263 (jp.aqu): its handler stands in no file");
	}
}
