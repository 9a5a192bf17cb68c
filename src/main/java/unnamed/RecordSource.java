package unnamed;

/**
 * Looks up the definitions a requirement check scores: a typed entry by kind and id, and a group
 * by id. Implemented by the scene's tile provider and by the display manager.
 */
public interface RecordSource {

	StringLookup getTypedEntry(RecordKind kind, int id, int dummy);

	/**
	 * Groups are found by id alone; only typed entries also take a kind.
	 */
	PacketFactory getEntry(int id, int dummy);

	StringLookup findLookupQuick(RecordKind kind, int id);

	StringLookup resolveLookup(RecordKind kind, int id);

	PacketFactory factoryAt(int id);

	PacketFactory factoryFor(int id);
}
