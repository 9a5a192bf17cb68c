package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as lh.*: opcode 76.
 * No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class lh {

	/**
	 * Opcode 76 always throws an unchecked exception; the int check is never read.
	 */
	static final void abt(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 76 (lh.abt): its handler stands in no file");
	}
}
