package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as abr.*: opcode
 * 514. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class abr {

	/**
	 * This always throws for opcode 514, and neither state nor check is read.
	 */
	static final void afx(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 514 (abr.afx): its handler stands in no file");
	}
}
