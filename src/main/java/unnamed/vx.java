package unnamed;

/**
 * The script op handler the interpreter (OpcodeHandler.dispatchCommand) calls as vx.*: opcode
 * 856. The class holds the item definition loader (hu, VariantType.definitions); its file stands
 * in neither part. No file of the code holds it, and no guard or twin pins one of the handlers
 * that stand unreached, so the method here throws, naming its opcode.
 */
final class vx {

	/**
	 * Throws before reading or changing the state, so opcode 856 pops nothing and the check
	 * argument is never read.
	 */
	static final void xb(ScriptState state, int check) {
		throw new IllegalStateException("script opcode 856 (vx.xb): its handler stands in no file");
	}
}
