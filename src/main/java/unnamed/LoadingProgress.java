package unnamed;

/**
 * The hook the scene builder (SceneManager) calls between the steps of a map load: before each
 * region's terrain is decoded or cleared and before each loc pass, unless it builds headless.
 * No file installs one; while {@link #instance} is null the builder skips the calls.
 */
public abstract class LoadingProgress {

	/**
	 * The installed hook, or null.
	 */
	public static LoadingProgress instance;

	/**
	 * Called once per load step.
	 *
	 * @param unused a dummy argument, different at every call site
	 */
	public abstract void tick(int unused);
}
