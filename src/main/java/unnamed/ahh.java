package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as ahh.*: opcode
 * 221. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class ahh {

	/**
	 * This always throws for opcode 221, and neither state nor check is read.
	 */
	static final void ade(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 221 (ahh.ade): its handler stands in no file");
	}
}
