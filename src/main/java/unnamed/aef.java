package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aef.*: opcode 2.
 * No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aef {

	/**
	 * This always throws for opcode 2. The short check is never read.
	 */
	static final void aic(ScriptState state, short check) {
		throw new IllegalStateException("script opcode 2 (aef.aic): its handler stands in no file");
	}
}
