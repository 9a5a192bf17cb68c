package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as lf.*: opcodes
 * 144, 513, 585, 817. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class lf {

	/**
	 * Opcode 144 always throws; the byte check is unread.
	 */
	static final void abv(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 144 (lf.abv): its handler stands in no file");
	}

	/**
	 * Opcode 513 always throws; the int check is unread.
	 */
	static final void rx(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 513 (lf.rx): its handler stands in no file");
	}

	/**
	 * Opcode 585: every call throws, state untouched.
	 */
	static final void pr(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 585 (lf.pr): its handler stands in no file");
	}

	/**
	 * Opcode 817 always throws, whatever check holds.
	 */
	static final void ajw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 817 (lf.ajw): its handler stands in no file");
	}
}
