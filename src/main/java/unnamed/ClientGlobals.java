package unnamed;

/**
 * Holds the registry ThrowingOutputStream's session reset clears last: the same step, at the same
 * place, as IntFormatter's Entities.registry.clear (the left-out LoginManager and part 1's
 * ThrowingOutputStream name both ClientCache's flush), so it is that registry.
 */
public class ClientGlobals {
	/**
	 * Bound once when the class loads; a later reassignment of Entities.registry is not followed.
	 */
	static Entities taskQueue = Entities.registry;

	/**
	 * The holder of the object-state setting MapLoader reads (clientState.objectState: a loc type
	 * flagged ignoreWhenHidden is placed only while it is not 0). Which ClientConfig setting it is,
	 * no line says, so it reads 0 until something sets it.
	 */
	static ClientGlobals clientState = new ClientGlobals();

	/**
	 * While this reads 0, loc types flagged ignoreWhenHidden are not placed.
	 */
	PlainSetting objectState = new PlainSetting();
}
