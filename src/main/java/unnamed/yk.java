package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as yk.*: opcode 39.
 * No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class yk {

	/**
	 * Throws before reading or changing the state, so opcode 39 pops nothing.
	 */
	static final void agu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 39 (yk.agu): its handler stands in no file");
	}
}
