package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as yj.*: opcode
 * 222. No file of the code holds it, and no guard or twin pins one of the handlers that stand
 * unreached, so the method here throws, naming its opcode.
 */
final class yj {

	/**
	 * Throws before reading or changing the state, so opcode 222 pops nothing.
	 */
	static final void pb(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 222 (yj.pb): its handler stands in no file");
	}
}
