package unnamed;

/**
 * SortingScriptOps' (another revision's) holder of the settings store. No line sets it; the
 * store this revision reads is SettingsHolder.settingsStore.
 */
public class MapStatus {
	static ClientConfig settings;
}
