package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fr.*: opcodes
 * 158, 568. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class fr {

	/**
	 * Opcode 158 always throws; the byte check is unread.
	 */
	static final void cw(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 158 (fr.cw): its handler stands in no file");
	}

	/**
	 * Opcode 568: every call throws, the int check unread.
	 */
	static final void aob(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 568 (fr.aob): its handler stands in no file");
	}
}
