package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aip.*: opcode
 * 1100. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aip {

	/**
	 * This always throws for opcode 1100, and neither state nor check is read.
	 */
	static final void lo(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 1100 (aip.lo): its handler stands in no file");
	}
}
