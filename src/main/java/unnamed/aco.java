package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as aco.*: opcode
 * 624. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class aco {

	/**
	 * This always throws for opcode 624, and neither state nor check is read.
	 */
	static final void aep(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 624 (aco.aep): its handler stands in no file");
	}
}
