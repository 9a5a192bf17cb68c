package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as nu.*: opcodes
 * 41, 742, 1087. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class nu {

	/**
	 * Opcode 41 always throws; unlike its neighbours, check here is a short.
	 */
	static final void ov(ScriptState state, short check) {
		throw new IllegalStateException("script opcode 41 (nu.ov): its handler stands in no file");
	}

	/**
	 * Opcode 742 always throws; the int check is unread.
	 */
	static final void asj(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 742 (nu.asj): its handler stands in no file");
	}

	/**
	 * Opcode 1087: every call throws, the byte check unread.
	 */
	static final void je(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1087 (nu.je): its handler stands in no file");
	}
}
