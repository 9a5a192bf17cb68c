package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as uc.*: opcodes
 * 277, 753, 876. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class uc {

	/**
	 * Each handler here throws before it reads or changes the state, so opcodes 277, 753 and 876
	 * stop the script with nothing popped.
	 */
	static final void xd(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 277 (uc.xd): its handler stands in no file");
	}

	static final void ww(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 753 (uc.ww): its handler stands in no file");
	}

	static final void d(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 876 (uc.d): its handler stands in no file");
	}
}
