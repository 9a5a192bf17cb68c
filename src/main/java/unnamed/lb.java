package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as lb.*: opcode
 * 1026. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class lb {

	/**
	 * Opcode 1026 always throws an unchecked exception; the byte check is never read.
	 */
	static final void vg(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1026 (lb.vg): its handler stands in no file");
	}
}
