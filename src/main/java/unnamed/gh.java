package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as gh.*: opcodes
 * 429, 775, 905, 943. The class is RenderMode2 (its clearPendingAction is opcode 644 under this
 * name); its unreached handlers pushIntLocal and executeVoidAction (int) and pushArrayLength and
 * pushCharIndex (byte) are these four. No guard or twin pins which opcode each of those serves,
 * so each method here throws, naming its opcode.
 */
final class gh {

	/**
	 * Opcode 429 always throws; its int check fits the int-taking pair listed above.
	 */
	static final void zr(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 429 (gh.zr): its handler stands in no file");
	}

	/**
	 * Opcode 775 always throws; its byte check fits the byte-taking pair.
	 */
	static final void e(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 775 (gh.e): its handler stands in no file");
	}

	/**
	 * Opcode 905 always throws; int check, state untouched.
	 */
	static final void c(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 905 (gh.c): its handler stands in no file");
	}

	/**
	 * Opcode 943 always throws; the byte check is unread.
	 */
	static final void aew(ScriptState state, byte check) {
		throw new IllegalStateException("script opcode 943 (gh.aew): its handler stands in no file");
	}
}
