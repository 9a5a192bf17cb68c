package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as acj.*: opcode
 * 949. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class acj {

	/**
	 * This always throws for opcode 949, and neither state nor check is read.
	 */
	static final void ajp(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 949 (acj.ajp): its handler stands in no file");
	}
}
