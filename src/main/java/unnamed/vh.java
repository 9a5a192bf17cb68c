package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vh.*: opcode
 * 157. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vh {

	/**
	 * Throws before reading or changing the state, so opcode 157 pops nothing.
	 */
	static final void aae(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 157 (vh.aae): its handler stands in no file");
	}
}
