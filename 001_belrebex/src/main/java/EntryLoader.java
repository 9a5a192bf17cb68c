/*
 * Loads entries by numeric id from one of two indexed archives and decodes each into a LoadedEntry
 * that points back to this loader. Each entry is kept in a cache so that later lookups skip the
 * archive.
 */
package unnamed;
public class EntryLoader
{
	NameSource nameSource;
	IndexedArchive overlayArchive;
	public int mainFileCount = 0;
	public int overlayFileCount = 0;
	static final int overlayBase = 32768;
	IndexedCache cache = new IndexedCache(64);
	static final int formatVersion = 1;
	IndexedArchive mainArchive;

	public EntryLoader(ClientSocket clientSocket, IndexedArchive mediaFiles, IndexedArchive overlayMediaFiles, NameSource monsterNameTable) {
		nameSource = null;
		mainArchive = mediaFiles;
		overlayArchive = overlayMediaFiles;
		nameSource = monsterNameTable;
		// A missing archive leaves its count at 0.
		if (mainArchive != null) {
			mainFileCount = mainArchive.getEntrySize(1, -819937480) * -1244479283;
		}
		if (overlayArchive != null) {
			overlayFileCount = overlayArchive.getEntrySize(1, -1904393053) * -540442323;
		}
	}

	String resolveNameOrId(AudioSource audioSource, int[] characterTypes, long account) {
		// Asks the name source first; falls back to the number as text
		if (nameSource != null) {
			String resolvedName = nameSource.resolveName(audioSource, characterTypes, account);
			if (resolvedName != null) {
				return resolvedName;
			}
		}
		return Long.toString(account);
	}

	public LoadedEntry loadEntry(int index, int variant) {
		// Loads and caches the entry for an id; ids from 32768 come from the overlay archive
		LoadedEntry leaderboard = (LoadedEntry) cache.get(index);
		if (leaderboard != null) {
			return leaderboard;
		}
		// Read raw data from the matching archive
		byte[] rawData;
		if (index >= 32768) {
			// Masking with 0x7fff removes the 32768 bit, so id 32770 reads overlay entry 2.
			rawData = overlayArchive.getEntryBytes(1, index & 0x7fff, (byte) 86);
		} else {
			rawData = mainArchive.getEntryBytes(1, index, (byte) 68);
		}
		leaderboard = new LoadedEntry();
		leaderboard.loader = this;
		// If no data is found, the entry is still cached and returned, just not decoded.
		if (rawData != null) {
			leaderboard.decode(new PacketBuffer(rawData), (byte) 1);
		}
		// markSecondary runs only after decoding has finished.
		if (index >= 32768) {
			leaderboard.markSecondary(1359736645);
		}
		// The key is the caller's unmasked id, so overlay id 32770 and main id 2 stay separate in
		// the cache.
		cache.put(leaderboard, index);
		return leaderboard;
	}
}
