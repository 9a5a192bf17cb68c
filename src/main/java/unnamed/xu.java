package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as xu.*: opcode
 * 594. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class xu {

	/**
	 * Throws before reading or changing the state, so opcode 594 pops nothing.
	 */
	static final void qe(ScriptState state, short check) {
		throw new IllegalStateException("script opcode 594 (xu.qe): its handler stands in no file");
	}
}
