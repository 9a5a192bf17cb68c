package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as ahe.*: opcode
 * 990. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class ahe {

	/**
	 * This always throws for opcode 990, and neither state nor check is read.
	 */
	static final void atr(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 990 (ahe.atr): its handler stands in no file");
	}
}
