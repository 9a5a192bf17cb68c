package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as rm.*: opcodes
 * 214, 232. The class is TextureReader (its pushFieldDifference is opcode 395 under this name);
 * its unreached handlers pushArrayElement and pushFlagState are these two, but nothing says which
 * opcode each serves. No guard or twin pins which opcode each of those serves, so each method
 * here throws, naming its opcode.
 */
final class rm {

	/**
	 * Opcode 214 always throws; state and the int check go unread.
	 */
	static final void asb(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 214 (rm.asb): its handler stands in no file");
	}

	/**
	 * Opcode 232: every call throws, leaving state as passed.
	 */
	static final void aex(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 232 (rm.aex): its handler stands in no file");
	}
}
