package unnamed;

/**
 * The archive ids the definition caches read their groups from, each a BitMask: its id names the
 * group, and for the archives that split a definition id over group and file, its width gives the
 * split (shiftRight for the group, maskLowBits for the file, bitByteValue for the files per group).
 * No line of the program gives which BitMask each one is; they are set where the program sets them.
 */
public class ArchiveIndices {
	public static BitMask sequences;
	public static BitMask sprites;
	public static BitMask instance;
	public static BitMask OBJECT_DEFINITIONS;
	/** DefinitionCache5's group (the ColorDefinition records). */
	public static BitMask definitions;
	/**
	 * EntryTable's group (the DefinitionDecoder records). It reads the same archive as
	 * DefinitionCache5 (both take InterfaceConstants.currentContext), so it is another group.
	 */
	public static BitMask entryDefinitions;
	/** ParamTableLoader's split of its own archive (ScriptStore.archive) into group and file. */
	public static BitMask paramDefinitions;
	public static BitMask itemTable;
	public static BitMask SCENE_ENTRIES;
	public static BitMask flags;
	public static BitMask definitionArchive;
	public static BitMask indices;
	public static BitMask comparers;
	public static BitMask models;
	public static BitMask layout;
	public static BitMask GROUPS;
	public static BitMask LOOKUP_TABLES;

	/**
	 * The named action NodeMatcher.runNamedAction runs with a popped string.
	 * ConsoleCommands.handleCommand takes other arguments, and no line shows this body.
	 */
	static void handleCommand(String command, int guard) {
		throw new IllegalStateException("ArchiveIndices.handleCommand: the body of this named action stands in no line");
	}
}
