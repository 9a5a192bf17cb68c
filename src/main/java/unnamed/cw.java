package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as cw.*: opcodes
 * 100, 466. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class cw {

	/**
	 * Opcode 100 always throws; the byte check goes unread.
	 */
	static final void arc(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 100 (cw.arc): its handler stands in no file");
	}

	/**
	 * Opcode 466 always throws; here check is an int.
	 */
	static final void sj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 466 (cw.sj): its handler stands in no file");
	}
}
