package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ea.*: opcodes
 * 74, 237, 483, 560. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class ea {

	/**
	 * Opcode 74 always throws; its arguments go unread.
	 */
	static final void zl(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 74 (ea.zl): its handler stands in no file");
	}

	/**
	 * Opcode 237: every call throws, state unchanged.
	 */
	static final void afg(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 237 (ea.afg): its handler stands in no file");
	}

	/**
	 * Opcode 483 always throws, whatever check holds.
	 */
	static final void fb(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 483 (ea.fb): its handler stands in no file");
	}

	/**
	 * Opcode 560 always throws before touching state.
	 */
	static final void acv(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 560 (ea.acv): its handler stands in no file");
	}
}
