package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as ug.*: opcodes
 * 281, 790, 963. No file of the code holds them, and no guard or twin pins one of the handlers
 * that stand unreached, so each method here throws, naming its opcode.
 */
final class ug {

	/**
	 * Each handler here throws before it reads or changes the state, so opcodes 281, 790 and 963
	 * stop the script with nothing popped.
	 */
	static final void cn(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 281 (ug.cn): its handler stands in no file");
	}

	static final void adm(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 790 (ug.adm): its handler stands in no file");
	}

	static final void rd(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 963 (ug.rd): its handler stands in no file");
	}
}
