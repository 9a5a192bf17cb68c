package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as afc.*: opcode
 * 622. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class afc {

	/**
	 * This always throws for opcode 622, and neither state nor check is read.
	 */
	static final void aso(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 622 (afc.aso): its handler stands in no file");
	}
}
