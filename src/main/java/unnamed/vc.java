package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vc.*: opcode
 * 1010. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vc {

	/**
	 * Throws before reading or changing the state, so opcode 1010 pops nothing.
	 */
	static final void ej(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1010 (vc.ej): its handler stands in no file");
	}
}
