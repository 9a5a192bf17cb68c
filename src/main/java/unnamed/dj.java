package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as dj.*: opcodes
 * 465, 1123. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class dj {

	/**
	 * Opcode 465 always throws; neither argument is read.
	 */
	static final void ajn(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 465 (dj.ajn): its handler stands in no file");
	}

	/**
	 * Opcode 1123: every call throws an unchecked exception, state untouched.
	 */
	static final void ky(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1123 (dj.ky): its handler stands in no file");
	}
}
