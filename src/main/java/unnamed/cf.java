package unnamed;

/**
 * The script op handlers the interpreter (OpcodeHandler.dispatchCommand) calls as cf.*: opcodes
 * 135, 179, 331, 634, 658. The class is OperatorType (its pushClientCount is opcode 35 under this
 * name); its five unreached int handlers (dispatchPop, compareStrings, dispatchByScript,
 * sendNameRequest, dispatchWithArgs) are these five. No guard or twin pins which opcode each of
 * those serves, so each method here throws, naming its opcode.
 */
final class cf {

	/**
	 * This always throws for opcode 135. Which of the five named handlers it is stays open, so no
	 * behaviour is assumed.
	 */
	static final void fq(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 135 (cf.fq): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 179, and state is left unchanged.
	 */
	static final void wk(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 179 (cf.wk): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 331, and state is left unchanged.
	 */
	static final void ql(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 331 (cf.ql): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 634, and state is left unchanged.
	 */
	static final void acs(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 634 (cf.acs): its handler stands in no file");
	}

	/**
	 * This always throws for opcode 658, and state is left unchanged.
	 */
	static final void cz(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 658 (cf.cz): its handler stands in no file");
	}
}
