package unnamed;

/**
 * The component ops that the if-op wrappers in ScriptOpcodes and ExperienceTable hand their
 * component to. Their bodies stand in no file, so the ops stop here (README, "Known gaps").
 */
public class ComponentScripts {

	/**
	 * Always throws IllegalStateException, so both wrappers' ops stop here and the guard is never
	 * read.
	 */
	static void run(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentScripts.run: the component op stands in no file");
	}

	/**
	 * The step of op 1110 (ExperienceTable.clientLevelOp, 'tm.cl'). It is not OpType.setPlayerCounter
	 * ('gv.cg'): that body's if-form is op 1113, paired with its cc-form op 199 by their shared
	 * dummy 1842711405, and a body has one if-form. Several declared bodies with an open if-form
	 * fit this call (ArchiveStore.updateWidgetState 'yr.cr', MapLayer.readFlagFromStack 'ahi.dd',
	 * NpcMask.setStackValue) and nothing chooses.
	 */
	static void runOp(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Throws for opcode 1110 before it touches the component or either script stack.
		throw new IllegalStateException("ComponentScripts.runOp: the component op of opcode 1110 stands in no line");
	}
}
