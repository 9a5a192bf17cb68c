package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ud.*: opcodes
 * 303, 378, 902, 1034. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class ud {

	/**
	 * Each handler here throws before it reads or changes the state. The stack stays as it was for
	 * opcodes 303, 378, 902 and 1034, and the check argument is never read.
	 */
	static final void gt(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 303 (ud.gt): its handler stands in no file");
	}

	static final void id(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 378 (ud.id): its handler stands in no file");
	}

	static final void anc(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 902 (ud.anc): its handler stands in no file");
	}

	static final void aeo(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1034 (ud.aeo): its handler stands in no file");
	}
}
