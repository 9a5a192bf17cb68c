package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as zb.*: opcodes
 * 476, 500, 561. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class zb {

	/**
	 * Each handler here throws before it reads or changes the state, so opcodes 476, 500 and 561
	 * stop the script with nothing popped.
	 */
	static final void vh(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 476 (zb.vh): its handler stands in no file");
	}

	static final void amr(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 500 (zb.amr): its handler stands in no file");
	}

	static final void nd(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 561 (zb.nd): its handler stands in no file");
	}
}
