package unnamed;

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
