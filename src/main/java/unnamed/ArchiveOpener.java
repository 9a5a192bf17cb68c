/*
 * Opens one cache archive. It creates the shared loader table once, gives the loader a disk
 * CacheStore when a data file exists and caching is on, stores the loader at the archive's id, and
 * wraps it in an IndexedArchive.
 */
package unnamed;

/**
 * Opens an archive of the cache under its ButtonType id.
 */
public class ArchiveOpener {
	public static IndexedArchive open(ButtonType buttonType, boolean shared, int slot, boolean flagB, boolean initialize, int extra) {
		if (IndexTable.indexes == null) {
			IndexTable.indexes = new ResourceLoader[IntFormatter.getSessionValue(292019851)];
		}
		CacheStore cacheStore = null;
		int id = buttonType.getId(1698963922);
		// With no data file or with the cache disabled, null is passed in place of a store.
		if (client.dataFile != null && !CacheSettings.cacheDisabled) {
			cacheStore = new CacheStore(id, client.dataFile, client.indexFiles[id], 2000000);
		}
		// Opening the same id again replaces the loader stored in that slot.
		IndexTable.indexes[id] = LoginHelper.pendingDialog.getEntryOrThrow(id, cacheStore, Type.pendingGroup, buttonType.isFlagSetA(121271443), 59394207);
		if (initialize) {
			IndexTable.indexes[id].markNeedsLoadSafe((byte) -70);
		}
		return new IndexedArchive(IndexTable.indexes[id], shared, slot);
	}
}
