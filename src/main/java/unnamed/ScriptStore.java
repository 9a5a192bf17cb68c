package unnamed;

/**
 * The archive STATE_LOAD_UI opens as ARCHIVE_SCRIPTS; STATE_LOAD_SCENE builds its ParamTableLoader over it.
 */
public class ScriptStore {
	/**
	 * The archive is null until STATE_LOAD_UI opens it, so STATE_LOAD_SCENE must run after that
	 * state.
	 */
	public static IndexedArchive archive;
}
