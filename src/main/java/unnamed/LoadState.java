package unnamed;

/**
 * The stages of a scene load as SceneManager steps through them: IDLE until a rebuild starts,
 * LOADING_FILES while the region files are fetched, LOADING_LOCATIONS while the location files
 * are decoded, LOADED once the scene is built. Compared by identity.
 */
public class LoadState {

	public static final LoadState IDLE = new LoadState();

	public static final LoadState LOADING_FILES = new LoadState();

	public static final LoadState LOADING_LOCATIONS = new LoadState();

	public static final LoadState LOADED = new LoadState();

	/**
	 * Package-private, so code outside the package cannot make more stages, and identity checks
	 * can rely on these four.
	 */
	LoadState() {
	}
}
