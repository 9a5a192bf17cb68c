package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as acq.*: opcode
 * 290. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class acq {

	/**
	 * This always throws for opcode 290, and neither state nor check is read.
	 */
	static final void wl(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 290 (acq.wl): its handler stands in no file");
	}
}
