package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as qx.*: opcodes
 * 200, 206, 712, 1095. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class qx {

	/**
	 * Opcode 200 always throws; its arguments go unread.
	 */
	static final void are(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 200 (qx.are): its handler stands in no file");
	}

	/**
	 * Opcode 206: every call throws, state untouched.
	 */
	static final void alv(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 206 (qx.alv): its handler stands in no file");
	}

	/**
	 * Opcode 712 always throws, whatever check holds.
	 */
	static final void aiz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 712 (qx.aiz): its handler stands in no file");
	}

	/**
	 * Opcode 1095 always throws before touching state.
	 */
	static final void arv(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1095 (qx.arv): its handler stands in no file");
	}
}
