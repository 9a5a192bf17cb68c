package unnamed;

/**
 * Holds the task whose handler's enabled state EntryReference.pushFlagResult pushes (no line
 * creates the task or its handler), and SortingScriptOps' (another revision's) settings store (no
 * line sets it; the store this revision reads is SettingsHolder.settingsStore).
 */
public class MapStatus {
	static MapStatus statusTask;

	static ClientConfig settings;

	StatusHandler handler;

	/** The handler of MapStatus.statusTask. */
	static class StatusHandler {
		boolean enabled;

		/**
		 * The result depends only on enabled. The guard argument plays no part in it.
		 */
		boolean isEnabled(byte guard) {
			return enabled;
		}
	}
}
