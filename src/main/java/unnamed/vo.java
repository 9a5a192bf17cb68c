package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vo.*: opcode
 * 1016. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vo {

	/**
	 * Throws before reading or changing the state, so opcode 1016 pops nothing.
	 */
	static final void jd(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1016 (vo.jd): its handler stands in no file");
	}
}
