package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vy.*: opcode
 * 140. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vy {

	/**
	 * Throws before reading or changing the state, so opcode 140 pops nothing.
	 */
	static final void tf(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 140 (vy.tf): its handler stands in no file");
	}
}
