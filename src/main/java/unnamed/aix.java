package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aix.*: opcode
 * 576. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aix {

	/**
	 * This always throws for opcode 576, and neither state nor check is read.
	 */
	static final void tg(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 576 (aix.tg): its handler stands in no file");
	}
}
