package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as z.*: opcodes
 * 736, 1063, 1118. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class z {

	/**
	 * Each handler here throws before it reads or changes the state, so opcodes 736, 1063 and 1118
	 * stop the script with nothing popped.
	 */
	static final void ci(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 736 (z.ci): its handler stands in no file");
	}

	static final void ag(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1063 (z.ag): its handler stands in no file");
	}

	static final void qv(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1118 (z.qv): its handler stands in no file");
	}
}
