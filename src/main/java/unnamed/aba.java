package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aba.*: opcode
 * 490. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aba {

	/**
	 * This always throws for opcode 490, and neither state nor check is read.
	 */
	static final void zb(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 490 (aba.zb): its handler stands in no file");
	}
}
