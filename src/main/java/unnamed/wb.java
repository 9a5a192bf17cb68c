package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as wb.*: opcodes
 * 169, 362, 370. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class wb {

	/**
	 * Each handler here throws before it reads or changes the state, so opcodes 169, 362 and 370
	 * stop the script with nothing popped.
	 */
	static final void aue(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 169 (wb.aue): its handler stands in no file");
	}

	static final void sw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 362 (wb.sw): its handler stands in no file");
	}

	static final void aot(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 370 (wb.aot): its handler stands in no file");
	}
}
