package unnamed;
package unnamed;

/**
 * SortingScriptOps' (another revision's) holder of the settings store. No line sets it; the
 * store this revision reads is SettingsHolder.settingsStore.
 */
public class MapStatus {
	static ClientConfig settings;
}

/**
 * Holds the task whose handler's enabled state EntryReference.pushFlagResult pushes. No line
 * creates the task or its handler.
 */
public class MapStatus {
	static MapStatus statusTask;

	StatusHandler handler;

	/** The handler of MapStatus.statusTask. */
	static class StatusHandler {
		boolean enabled;

		boolean isEnabled(byte guard) {
			return enabled;
		}
	}
}
