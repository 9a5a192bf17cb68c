/*
 * Loads object definitions by id from one archive group and keeps decoded results in a 64-entry
 * cache. Both lookup methods first check the cache under its lock. On a miss they read the raw
 * file bytes under the archive's lock, decode them into a new definition when bytes exist, and
 * store the result in the cache. The constructor asks the archive for the definition group before
 * any lookup runs.
 */
package unnamed;
public class ArchiveDefinitionSource implements DefinitionSource {
	Archive archive;
	ObjectCache cache = new ObjectCache(64);

	public ArchiveDefinitionSource(VariantType connectionState, Language language,
				Archive archive) {
		this.archive = archive;
		this.archive.requestGroup(BitMask.definitionGroup.id * -730095121,
					-706113507);
	}

	/**
	 * If the archive returns no bytes, an empty definition is still built, cached and returned, so
	 * a missing file gives a default definition and later calls do not read the archive again.
	 */
	public ObjectDefinition4 getDefinition(int id, int dummy) {
		ObjectDefinition4 definition;
		synchronized (cache) {
			definition
			    = (ObjectDefinition4) cache.fetch(id);
		}
		if (definition != null)
			return definition;
		byte[] data;
		// The cache lock is released before the archive lock is taken and the two are never held
		// together, so two threads that miss on the same id can both read and decode it.
		synchronized (archive) {
			data = archive.getFileData(-730095121
						      * BitMask.definitionGroup.id,
						  id, -506630930);
		}
		definition = new ObjectDefinition4();
		if (data != null)
			definition.readAllEntries(new PacketBuffer(data),
							    (byte) 0);
		synchronized (cache) {
			cache.add(definition, id);
		}
		return definition;
	}

	/**
	 * Same steps as getDefinition; only the last integer passed to getFileData differs.
	 */
	public ObjectDefinition4 getDefinitionOrLoad(int id) {
		ObjectDefinition4 definition;
		synchronized (cache) {
			definition
			    = (ObjectDefinition4) cache.fetch(id);
		}
		if (definition != null)
			return definition;
		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(-730095121
						      * BitMask.definitionGroup.id,
						  id, 1291213602);
		}
		definition = new ObjectDefinition4();
		if (data != null)
			definition.readAllEntries(new PacketBuffer(data),
							    (byte) 0);
		synchronized (cache) {
			cache.add(definition, id);
		}
		return definition;
	}
}
