package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as qj.*: opcodes
 * 531, 895. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class qj {

	/**
	 * Opcode 531 always throws; the int check is unread.
	 */
	static final void zn(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 531 (qj.zn): its handler stands in no file");
	}

	/**
	 * Opcode 895: every call throws, the byte check unread.
	 */
	static final void vl(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 895 (qj.vl): its handler stands in no file");
	}
}
