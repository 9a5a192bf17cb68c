package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as xk.*: opcode
 * 556. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class xk {

	/**
	 * Throws before reading or changing the state, so opcode 556 pops nothing.
	 */
	static final void aqs(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 556 (xk.aqs): its handler stands in no file");
	}
}
