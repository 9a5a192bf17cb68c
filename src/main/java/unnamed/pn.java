package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as pn.*: opcodes
 * 59, 446, 657, 700. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class pn {

	/**
	 * Opcode 59 always throws; its arguments go unread.
	 */
	static final void akn(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 59 (pn.akn): its handler stands in no file");
	}

	/**
	 * Opcode 446: every call throws, state untouched.
	 */
	static final void ut(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 446 (pn.ut): its handler stands in no file");
	}

	/**
	 * Opcode 657 always throws; the byte check is unread.
	 */
	static final void aio(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 657 (pn.aio): its handler stands in no file");
	}

	/**
	 * Opcode 700 always throws, whatever check holds.
	 */
	static final void rj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 700 (pn.rj): its handler stands in no file");
	}
}
