package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as abn.*: opcode
 * 811. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class abn {

	/**
	 * This always throws for opcode 811, and neither state nor check is read.
	 */
	static final void b(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 811 (abn.b): its handler stands in no file");
	}
}
