package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as ahr.*: opcode
 * 619. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class ahr {

	/**
	 * This always throws for opcode 619, and neither state nor check is read.
	 */
	static final void amj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 619 (ahr.amj): its handler stands in no file");
	}
}
