package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as fq.*: opcodes
 * 762, 815, 1019. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class fq {

	/**
	 * Opcode 762 always throws; its arguments go unread.
	 */
	static final void rt(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 762 (fq.rt): its handler stands in no file");
	}

	/**
	 * Opcode 815: every call throws, state untouched.
	 */
	static final void aln(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 815 (fq.aln): its handler stands in no file");
	}

	/**
	 * Opcode 1019 always throws, whatever check holds.
	 */
	static final void asm(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1019 (fq.asm): its handler stands in no file");
	}
}
