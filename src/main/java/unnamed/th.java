package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as th.*: opcodes
 * 184, 671, 893. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class th {

	/**
	 * Each handler here throws before it reads or changes the state, so a script reaching opcode
	 * 184, 671 or 893 stops with nothing popped.
	 */
	static final void tp(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 184 (th.tp): its handler stands in no file");
	}

	static final void ue(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 671 (th.ue): its handler stands in no file");
	}

	static final void aai(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 893 (th.aai): its handler stands in no file");
	}
}
