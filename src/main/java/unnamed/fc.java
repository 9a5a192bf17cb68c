package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as fc.*: opcode
 * 322. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class fc {

	/**
	 * Opcode 322 always throws an unchecked exception; the byte check is never read.
	 */
	static final void iy(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 322 (fc.iy): its handler stands in no file");
	}
}
