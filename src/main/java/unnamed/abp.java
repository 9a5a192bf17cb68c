package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as abp.*: opcode
 * 397. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class abp {

	/**
	 * This always throws for opcode 397, and neither state nor check is read.
	 */
	static final void aba(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 397 (abp.aba): its handler stands in no file");
	}
}
