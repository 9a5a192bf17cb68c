package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as qo.*: opcode
 * 1023. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class qo {

	/**
	 * Opcode 1023 always throws an unchecked exception; the byte check is never read.
	 */
	static final void pd(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1023 (qo.pd): its handler stands in no file");
	}
}
