package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ct.*: opcodes
 * 143, 767, 1093. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class ct {

	/**
	 * Opcode 143 always throws; state stays untouched and check is never read.
	 */
	static final void yc(ScriptState state, int check) {
		// The message names the opcode and method, so a failing script points straight at the op.
		throw new IllegalStateException("script opcode 143 (ct.yc): its handler stands in no file");
	}

	/**
	 * Opcode 767: every call throws, whatever check holds.
	 */
	static final void abu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 767 (ct.abu): its handler stands in no file");
	}

	/**
	 * Opcode 1093 always throws before reading state or check.
	 */
	static final void ais(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1093 (ct.ais): its handler stands in no file");
	}
}
