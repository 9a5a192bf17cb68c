package unnamed;

/**
 * The flag WidgetUpdater pushes after the remaining time. No line sets it.
 */
public class TimerSettings {
	/**
	 * As a static boolean it reads false until something assigns it.
	 */
	static boolean enabled;
}
