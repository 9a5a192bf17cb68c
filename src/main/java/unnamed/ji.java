package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as ji.*: opcode
 * 333. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class ji {

	/**
	 * Opcode 333 always throws an unchecked exception; the byte check is never read.
	 */
	static final void bn(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 333 (ji.bn): its handler stands in no file");
	}
}
