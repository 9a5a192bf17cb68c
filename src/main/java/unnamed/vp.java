package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vp.*: opcode
 * 694. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vp {

	/**
	 * Throws before reading or changing the state, so opcode 694 pops nothing.
	 */
	static final void rg(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 694 (vp.rg): its handler stands in no file");
	}
}
