package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as ahy.*: opcode
 * 46. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class ahy {

	/**
	 * This always throws for opcode 46. The short check is never read.
	 */
	static final void yf(ScriptState state, short check) {
		throw new IllegalStateException("script opcode 46 (ahy.yf): its handler stands in no file");
	}
}
