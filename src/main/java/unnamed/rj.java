package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as rj.*: opcodes
 * 56, 92, 195. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class rj {

	/**
	 * Opcode 56 always throws; its arguments go unread.
	 */
	static final void abo(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 56 (rj.abo): its handler stands in no file");
	}

	/**
	 * Opcode 92: every call throws, state untouched.
	 */
	static final void aaz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 92 (rj.aaz): its handler stands in no file");
	}

	/**
	 * Opcode 195 always throws, whatever check holds.
	 */
	static final void gz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 195 (rj.gz): its handler stands in no file");
	}
}
