/*
 * Loads NPC definitions by id from an archive and memoises them in definitionCache. Two more
 * ObjectCaches (50 and 5 entries) are cleared, flushed or expired alongside it. Each cache is
 * touched only inside a synchronized block on that cache, and archive reads lock the archive.
 * getNpcDefinition checks the cache, then on a miss reads, decodes, post-processes and stores the
 * definition. Many of the public clear, flush and expire methods share one body under different
 * names.
 */
package unnamed;
public class NpcDefinitionCache {

	/**
	 * Holds decoded definitions keyed by the plain id and is built with capacity argument 64.
	 */
	ObjectCache definitionCache = new ObjectCache(64);

	ObjectCache primaryCache;
	Archive auxArchive;
	boolean membersMode;
	Archive archive;
	VariantType connectionState;
	Language language;
	ObjectCache secondaryCache;
	/**
	 * Kept scaled by -1651021241, as written in setIndexAndClearCaches.
	 */
	int currentIndex;
	/**
	 * Template name slots copied into every new definition; the constructor always makes six.
	 */
	String[] names;

	/**
	 * Clears only primaryCache and secondaryCache; definitionCache keeps its decoded definitions.
	 */
	public void clearSmallCaches(int i) {
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	/**
	 * Works in the same cache order as the clear methods: definitionCache, then primaryCache, then
	 * secondaryCache. Each lock is released before the next is taken, so no two are ever held at
	 * once.
	 */
	public void flushAllCaches(byte i) {
		synchronized (definitionCache) {
			definitionCache.flushEntries(-1135682284);
		}
		synchronized (primaryCache) {
			primaryCache.flushEntries(1619246104);
		}
		synchronized (secondaryCache) {
			secondaryCache.flushEntries(2045948593);
		}
	}

	public void clearAllCaches() {
		synchronized (definitionCache) {
			definitionCache.clear((byte) 1);
		}
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	/**
	 * Changing the index empties primaryCache and secondaryCache but leaves definitionCache.
	 */
	public void setIndexAndClearCaches(int index, byte i) {
		currentIndex = index * -1651021241;
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	public void purgeAllCaches(int i) {
		synchronized (definitionCache) {
			definitionCache.clear((byte) 1);
		}
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	public void emptyAllCaches() {
		synchronized (definitionCache) {
			definitionCache.clear((byte) 1);
		}
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	/**
	 * Expires entries tied to id in each cache in turn; because the locks are taken one after
	 * another, another thread may briefly see some caches expired and others not.
	 */
	public void removeFromAllCaches(int id, byte i) {
		synchronized (definitionCache) {
			definitionCache.expireNodesWith(id, -390913253);
		}
		synchronized (primaryCache) {
			primaryCache.expireNodesWith(id, 704825536);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodesWith(id, 340850639);
		}
	}

	public void resetAllCaches() {
		synchronized (definitionCache) {
			definitionCache.clear((byte) 1);
		}
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}
	}

	public void removeEntryFromAllCaches(int i) {
		synchronized (definitionCache) {
			definitionCache.expireNodesWith(i, 1032486352);
		}
		synchronized (primaryCache) {
			primaryCache.expireNodesWith(i, -1072779563);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodesWith(i, 647860592);
		}
	}

	/**
	 * A hit returns the cached object itself, so all callers share one instance per id until it is
	 * evicted.
	 */
	public NPCDefinitions getNpcDefinition(int id, int i) {
		NPCDefinitions definition;
		synchronized (definitionCache) {
			definition = (NPCDefinitions) definitionCache.getValue(id);
		}
		if (definition != null)
			return definition;
		byte[] totalData;
		synchronized (archive) {
			// The id is split into an archive group and a file within it through
			// ArchiveIdSplit.bitMask, and the read happens under the archive lock.
			totalData = archive.readEntry(ArchiveIdSplit.bitMask.shiftRight(id, -1298639143), ArchiveIdSplit.bitMask.maskLowBits(id, -1834873383), 1559823215);
		}
		definition = new NPCDefinitions();
		definition.id = -1557962465 * id;
		definition.cache = this;
		// Each definition gets its own copy of names, so decode can change its slots without
		// altering the template.
		definition.names = (String[]) names.clone();
		// A missing entry (null data) still yields a definition with default fields,
		// post-processed and cached like a decoded one.
		if (totalData != null)
			definition.decode(new PacketBuffer(totalData), (byte) 52);
		definition.postProcess((byte) 102);
		synchronized (definitionCache) {
			definitionCache.put(definition, id);
		}
		return definition;
	}

	public void dropAllCaches() {

		synchronized (definitionCache) {
			definitionCache.clear((byte) 1);
		}
		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}

	}

	public void evictFromAllCaches(int i) {

		synchronized (definitionCache) {
			definitionCache.expireNodesWith(i, -1439746946);
		}
		synchronized (primaryCache) {
			primaryCache.expireNodesWith(i, 697310081);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodesWith(i, 1194659611);
		}

	}

	public void clearSecondaryCaches() {

		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}

	}

	public void flushSecondaryCaches() {

		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}

	}

	public void resetSecondaryCaches() {

		synchronized (primaryCache) {
			primaryCache.clear((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear((byte) 1);
		}

	}

	/**
	 * Only an actual change of mode purges the caches; passing the current value keeps them.
	 */
	public void setMembersMode(boolean membersMode, int i) {

		if (membersMode != this.membersMode) {
			this.membersMode = membersMode;
			purgeAllCaches(1746464427);
		}

	}

	/**
	 * Creates the two auxiliary caches before anything else, so the synchronized blocks in other
	 * methods never lock on null.
	 */
	public NpcDefinitionCache(VariantType connectionState, Language language, boolean membersMode, Archive archive, Archive auxArchive) {
		primaryCache = new ObjectCache(50);
		secondaryCache = new ObjectCache(5);
		this.connectionState = connectionState; 
		this.language = language;
		this.membersMode = membersMode;
		this.archive = archive;
		this.auxArchive = auxArchive;
		if (this.archive != null) {
			// Index of the archive's last entry, which is then removed: with 10 entries, i is 9.
			int i = this.archive.getEntryCount(-2116329466) - 1;
			ArchiveIdSplit.bitMask.bitByteValue((byte) 1);
			this.archive.removeEntry(i, -706113507);
		}
		// In ACTIVE_STATE the sixth slot (index 5) gets a name resolved from the default palette
		// for this language; otherwise all six slots are null.
		if (ConnectionState.ACTIVE_STATE == this.connectionState) {
			names = new String[] { null, null, null, null, null, ColorPalette.DEFAULT_PALETTE.resolveName(this.language, (short) 13764) };
		} else
			names = new String[6];

	}

	public void releaseFromAllCaches(int i) {

		synchronized (definitionCache) {
			definitionCache.expireNodesWith(i, 993028170);
		}
		synchronized (primaryCache) {
			primaryCache.expireNodesWith(i, -1355915762);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodesWith(i, 854144525);
		}

	}

	/**
	 * Flushes all three caches, the same as flushAllCaches, softClearAll and softResetAll.
	 */
	public void softFlushAll() {

		synchronized (definitionCache) {
			definitionCache.flushEntries(1846424993);
		}
		synchronized (primaryCache) {
			primaryCache.flushEntries(-452709763);
		}
		synchronized (secondaryCache) {
			secondaryCache.flushEntries(2004998540);
		}

	}

	public void softClearAll() {

		synchronized (definitionCache) {
			definitionCache.flushEntries(-402539654);
		}
		synchronized (primaryCache) {
			primaryCache.flushEntries(977448653);
		}
		synchronized (secondaryCache) {
			secondaryCache.flushEntries(-1107012864);
		}

	}

	public void softResetAll() {

		synchronized (definitionCache) {
			definitionCache.flushEntries(1955170087);
		}
		synchronized (primaryCache) {
			primaryCache.flushEntries(463280671);
		}
		synchronized (secondaryCache) {
			secondaryCache.flushEntries(1566909433);
		}

	}

	/**
	 * Links node just before target. It is first unlinked if its next is set, then it points to
	 * target and to target's old previous, and both neighbours point back to it. target.previous
	 * must not be null, or the last line throws.
	 */
	public static void insertAfter(LinkedNode node, LinkedNode target, byte i) {

		if (node.next != null)
			node.unlink((byte) -28);
		node.next = target;
		node.previous = target.previous;
		node.next.previous = node;
		node.previous.next = node;

	}
}
