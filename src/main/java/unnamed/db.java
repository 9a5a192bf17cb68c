package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as db.*: opcodes
 * 861, 1106. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class db {

	/**
	 * Opcode 861: every call throws, state left unchanged.
	 */
	static final void r(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 861 (db.r): its handler stands in no file");
	}

	/**
	 * Opcode 1106 always throws, whatever value check carries.
	 */
	static final void hm(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1106 (db.hm): its handler stands in no file");
	}
}
