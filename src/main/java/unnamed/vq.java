package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vq.*: opcode
 * 436. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class vq {

	/**
	 * Throws before reading or changing the state, so opcode 436 pops nothing.
	 */
	static final void ro(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 436 (vq.ro): its handler stands in no file");
	}
}
