package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as wa.*: opcode
 * 130. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class wa {

	/**
	 * Throws before reading or changing the state, so opcode 130 pops nothing.
	 */
	static final void asu(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 130 (wa.asu): its handler stands in no file");
	}
}
