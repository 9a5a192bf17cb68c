package unnamed;

/**
 * Holds the two flags the script op DefinitionDecoder.setMusicFlags raises: pendingFirst when
 * Settings.mode reads 1 and pendingThird when it reads 3. No other line reads or clears them.
 */
public class ScriptSupport {
	/**
	 * Separate modes raise these two static flags, so both can be set at once.
	 */
	static boolean pendingFirst;
	static boolean pendingThird;
}
