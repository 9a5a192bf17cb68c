package unnamed;

/**
 * The session whose option value the script op AudioBufferPool.pushSpecialString pushes. It
 * stands nowhere else; no line assigns current or its options (which of the settings options is,
 * no line says).
 */
public class GameSession {

	/**
	 * Null until assigned. The push op reads current.options, so both must be set first.
	 */
	static GameSession current;

	ValueGetter options;
}
