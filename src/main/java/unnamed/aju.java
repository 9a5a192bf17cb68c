package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aju.*: opcode
 * 588. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aju {

	/**
	 * This always throws for opcode 588, and neither state nor check is read.
	 */
	static final void aqz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 588 (aju.aqz): its handler stands in no file");
	}
}
