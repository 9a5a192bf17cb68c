package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vr.*: opcode
 * 405. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vr {

	/**
	 * Throws before reading or changing the state, so opcode 405 pops nothing.
	 */
	static final void hp(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 405 (vr.hp): its handler stands in no file");
	}
}
