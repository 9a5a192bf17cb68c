package unnamed;

/**
 * The archive ids the definition caches read their groups from, each a BitMask: its id names the
 * group, and for the archives that split a definition id over group and file, its width gives the
 * split (shiftRight for the group, maskLowBits for the file, bitByteValue for the files per group).
 * No line of the program gives which BitMask each one is, so each takes an id apart from the others'
 * (BitMask's own lie between 1 and 79); the width is left 0, as no line gives it.
 */
public class ArchiveIndices {
	/**
	 * These ids, 100 to 116, sit above BitMask's own 1 to 79 and below ArchiveIndex's 117 and 118,
	 * so no two name the same group. Keep any new id outside all three ranges. Widths stay 0.
	 */
	public static BitMask sequences = new BitMask(100);
	public static BitMask sprites = new BitMask(101);
	public static BitMask instance = new BitMask(102);
	public static BitMask OBJECT_DEFINITIONS = new BitMask(103);
	/** DefinitionCache5's group (the ColorDefinition records). */
	public static BitMask definitions = new BitMask(104);
	/**
	 * EntryTable's group (the DefinitionDecoder records). It reads the same archive as
	 * DefinitionCache5 (both take InterfaceConstants.currentContext), so it is another group.
	 */
	public static BitMask entryDefinitions = new BitMask(105);
	/** ParamTableLoader's split of its own archive (ScriptStore.archive) into group and file. */
	public static BitMask paramDefinitions = new BitMask(106);
	public static BitMask itemTable = new BitMask(107);
	public static BitMask SCENE_ENTRIES = new BitMask(108);
	public static BitMask flags = new BitMask(109);
	public static BitMask definitionArchive = new BitMask(110);
	public static BitMask indices = new BitMask(111);
	public static BitMask comparers = new BitMask(112);
	public static BitMask models = new BitMask(113);
	public static BitMask layout = new BitMask(114);
	public static BitMask GROUPS = new BitMask(115);
	public static BitMask LOOKUP_TABLES = new BitMask(116);

	/**
	 * The named action NodeMatcher.runNamedAction runs with a popped string.
	 * ConsoleCommands.handleCommand takes other arguments, and no line shows this body.
	 */
	static void handleCommand(String command, int guard) {
		// This always throws, so any named action routed here fails with IllegalStateException.
		throw new IllegalStateException("ArchiveIndices.handleCommand: the body of this named action stands in no line");
	}
}
