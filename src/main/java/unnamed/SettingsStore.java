package unnamed;

/**
 * Holds the client's settings (the one ClientConfig FrameScheduler.settings holds) under the name
 * DefinitionCache2's script op reads it by. The start assigns it.
 */
public class SettingsStore {
	/**
	 * Null until the start assigns it, because static references start null.
	 */
	public static ClientConfig current;
}
