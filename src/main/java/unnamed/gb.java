package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as gb.*: opcodes
 * 398, 581. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class gb {

	/**
	 * Opcode 398 always throws; the byte check is unread.
	 */
	static final void bh(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 398 (gb.bh): its handler stands in no file");
	}

	/**
	 * Opcode 581: every call throws, the int check unread.
	 */
	static final void hj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 581 (gb.hj): its handler stands in no file");
	}
}
