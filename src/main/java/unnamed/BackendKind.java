package unnamed;

/**
 * The audio backend a ConfigMap selects: AUDIO installs an AudioEngine, SLOTS a SlotScheduler
 * (ServiceLocator2.initBackend, MenuState.apply). The constants are compared by identity only.
 */
public class BackendKind {
	public static final BackendKind AUDIO = new BackendKind();
	public static final BackendKind SLOTS = new BackendKind();

	/**
	 * The constructor is package-private, so only this package can make further kinds.
	 */
	BackendKind() {
	}
}
