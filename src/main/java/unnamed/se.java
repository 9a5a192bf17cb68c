package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as se.*: opcodes
 * 298, 677, 768, 877. No file of the code holds them, and no guard or twin pins one of the
 * handlers that stand unreached, so each method here throws, naming its opcode.
 */
final class se {

	/**
	 * Opcode 298 always throws; the byte check is unread.
	 */
	static final void te(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 298 (se.te): its handler stands in no file");
	}

	/**
	 * Opcode 677: every call throws, state untouched.
	 */
	static final void qo(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 677 (se.qo): its handler stands in no file");
	}

	/**
	 * Opcode 768 always throws; the int check is unread.
	 */
	static final void asg(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 768 (se.asg): its handler stands in no file");
	}

	/**
	 * Opcode 877 always throws, whatever check holds.
	 */
	static final void ok(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 877 (se.ok): its handler stands in no file");
	}
}
