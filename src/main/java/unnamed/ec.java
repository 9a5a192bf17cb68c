package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ec.*: opcodes
 * 566, 1020. No file of the code holds them, and no guard or twin pins one of the handlers that
 * stand unreached, so each method here throws, naming its opcode.
 */
final class ec {

	/**
	 * Opcode 566 always throws; the byte check goes unread.
	 */
	static final void asl(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 566 (ec.asl): its handler stands in no file");
	}

	/**
	 * Opcode 1020: every call throws, leaving state as passed.
	 */
	static final void adj(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 1020 (ec.adj): its handler stands in no file");
	}
}
