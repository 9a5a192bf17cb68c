package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as abu.*: opcode
 * 280. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class abu {

	/**
	 * This always throws for opcode 280, and neither state nor check is read.
	 */
	static final void ahv(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 280 (abu.ahv): its handler stands in no file");
	}
}
