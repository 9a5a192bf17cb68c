package unnamed;

/**
 * The archive STATE_LOAD_UI opens as ARCHIVE_CLIENT_DATA; STATE_LOAD_SCENE builds its SceneTileGrid2 loaders over it.
 */
public class ClientData {
	/**
	 * Null until STATE_LOAD_UI opens it, so STATE_LOAD_SCENE must run after that state.
	 */
	public static IndexedArchive shared;
}
