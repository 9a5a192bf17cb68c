package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as anl.*: opcode
 * 672. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class anl {

	/**
	 * This always throws for opcode 672, and neither state nor check is read.
	 */
	static final void yw(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 672 (anl.yw): its handler stands in no file");
	}
}
