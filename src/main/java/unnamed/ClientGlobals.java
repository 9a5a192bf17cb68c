package unnamed;

/**
 * Holds the registry ThrowingOutputStream's session reset clears last: the same step, at the same
 * place, as IntFormatter's Entities.registry.clear (the left-out LoginManager and part 1's
 * ThrowingOutputStream name both ClientCache's flush), so it is that registry.
 */
public class ClientGlobals {
	static Entities taskQueue = Entities.registry;
}
