package unnamed;

/**
 * Holds the DefinitionCache4 the loading state builds (ClientStateLoader: new
 * DefinitionCache4(client.context, ParamTable.sharedLayout, InterfaceConstants.currentContext))
 * and hands to SceneEnvironment.loadScene.
 */
public class Clock2 {
	/**
	 * Null until the loading state stores its cache here.
	 */
	public static DefinitionCache4 clock;

	/**
	 * The reset the session resets run after clearing the actors (IntFormatter's resetSession
	 * group, ThrowingOutputStream; the left-out LoginManager calls it CalendarHolder.resetCalendar).
	 * Several uncalled static (byte) resets fit and none is pinned, so no line shows its body.
	 */
	static void reset(byte guard) {
		// Every call throws, so any session reset that reaches this step fails at runtime.
		throw new IllegalStateException("Clock2.reset: the body of this session-reset step stands in no line");
	}
}
