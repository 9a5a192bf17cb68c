package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as dk.*: opcode
 * 339. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class dk {

	/**
	 * Opcode 339 always throws an unchecked exception; state and check are never read.
	 */
	static final void hu(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 339 (dk.hu): its handler stands in no file");
	}
}
