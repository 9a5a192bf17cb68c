package unnamed;

/**
 * Holds the soft cache that ScriptOpcodeHandlers.resetClientSubsystems clears with the others.
 * Which declared cache it is, no line pins.
 */
public class IntHashTable {
	/**
	 * Static, so every IntHashTable shares this one cache.
	 */
	static ObjectCache cache = new ObjectCache(64);
}
