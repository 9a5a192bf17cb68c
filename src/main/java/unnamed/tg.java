package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as tg.*: opcode
 * 676. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class tg {

	/**
	 * Opcode 676 always throws an unchecked exception; the byte check is never read.
	 */
	static final void atb(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 676 (tg.atb): its handler stands in no file");
	}
}
