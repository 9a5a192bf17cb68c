package unnamed;

/**
 * Holds the client's settings store: the ClientConfig the graphics presets, the capability report
 * and the settings file upload in GraphicsSettings read and change.
 */
public class SettingsHolder {
	/**
	 * Public and static, so any class can replace it, and every reader sees the change.
	 */
	public static ClientConfig settingsStore;
}
