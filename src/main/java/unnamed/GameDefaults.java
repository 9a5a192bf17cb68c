package unnamed;

/**
 * Holds the source RsaKeys.lookupEnumValue resolves a popped key with. No line creates it or
 * shows what it resolves (the left-out LoginManager clears a queue of a holder under the same
 * name), so resolve stops the op.
 */
public class GameDefaults {
	static GameDefaults dataSource = new GameDefaults();

	int resolve(int key, byte guard) {
		// guard is ignored. Every call throws, so a script op reaching this lookup stops here.
		throw new IllegalStateException("GameDefaults.dataSource.resolve: what this lookup resolves stands in no line");
	}
}
