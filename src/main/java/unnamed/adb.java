package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as adb.*: opcode
 * 18. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class adb {

	/**
	 * This always throws for opcode 18, and neither state nor check is read.
	 */
	static final void au(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 18 (adb.au): its handler stands in no file");
	}
}
