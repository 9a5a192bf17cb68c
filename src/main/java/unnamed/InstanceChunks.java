package unnamed;

/**
 * The instance chunk list that SceneManager resets together with its viewport (reset,
 * resetSceneC, clearViewportB), so that a later instance build starts from an empty list. Which
 * list that is and what its reset clears no line says (ArchiveLoader.reset takes another dummy
 * type and clears more).
 */
public class InstanceChunks {

	/**
	 * Every call throws IllegalStateException, so no caller returns from it normally.
	 */
	static void reset(int check) {
		throw new IllegalStateException("the instance chunk list that the scene reset clears stands in no file");
	}
}
