/*
 * Loads OverlayType definitions lazily from the static archive for one group. The first call reads
 * every file of the group into archive0. Each file begins with an unsigned short key naming a file
 * in ArchiveRegistry.additionalArchive0, and loading returns false until every such key is valid.
 * Retries reuse the buffered bytes. Once all keys are valid, overlayTypes is built, indexed by
 * file id, with files that share a key sharing one CachedEntry. The raw bytes are then dropped.
 * The static archives must be set through setArchives, initArchives or useArchives, which all do
 * the same thing, before any load.
 */
package unnamed;
public class OverlayTypeLoader extends DualNode {

	/**
	 * Raw file bytes, held between a failed validity check and the final decode.
	 */
	byte[][] archive0;
	static Archive archive;
	OverlayType[] overlayTypes;

	int archiveId;

	/**
	 * Replaces both shared archives, so the change applies to every loader instance.
	 */
	public static void setArchives(Archive archive, Archive additionalArchive, int dummy) {
		OverlayTypeLoader.archive = archive;
		ArchiveRegistry.additionalArchive0 = additionalArchive;
	}

	public boolean tryLoad(byte i) {
		// After a successful load this short-circuits, so repeated calls cost nothing.
		if (overlayTypes != null) {
			return true;
		}
		// Bytes already read on an earlier failed attempt are reused rather than read again.
		if (archive0 == null) {
			synchronized (archive) {
				if (archive.hasGroup(-26611723 * archiveId, -1930118487)) {
					int[] groupIds = archive.getGroupIds(archiveId * -26611723, -2033686766);
					archive0 = new byte[groupIds.length][];
					for (int fileIndex = 0; fileIndex < groupIds.length; fileIndex++) {
						archive0[fileIndex] = archive.getFile(archiveId * -26611723, groupIds[fileIndex], 416650376);
					}
				} else {
					// A missing group leaves archive0 null, so the next call tries the read again.
					return false;
				}
			}
		}

		// every file must have its referenced entry available before decoding
		boolean canDecode = true;
		for (int fileIndex = 0; fileIndex < archive0.length; fileIndex++) {
			byte[] data = archive0[fileIndex];
			PacketBuffer buffer = new PacketBuffer(data);
			buffer.offset = -367686435;
			int fileId = buffer.readUnsignedShort(1334306063);
			synchronized (ArchiveRegistry.additionalArchive0) {
				// Using &= keeps checking every file, but a single invalid key makes the whole
				// load fail.
				canDecode &= ArchiveRegistry.additionalArchive0.isValid(fileId, 1846146995);
			}
		}
		if (!canDecode) {
			return false;
		}
		EntryCache entryCache = new EntryCache();
		int[] groupIds;
		synchronized (archive) {
			int groupCount = archive.getGroupCount(-26611723 * archiveId, -706113507);
			// Sized by the group count and filled by file id, so slots with no file stay null.
			overlayTypes = new OverlayType[groupCount];
			groupIds = archive.getGroupIds(-26611723 * archiveId, -1627031622);
		}
		for (int fileIndex = 0; fileIndex < groupIds.length; fileIndex++) {
			byte[] fileData = archive0[fileIndex];
			PacketBuffer buffer = new PacketBuffer(fileData);
			buffer.offset = -367686435;
			int key = buffer.readUnsignedShort(2040546923);
			CachedEntry existingEntry = null;
			// Linear search of this call's cache, so files with the same key share one CachedEntry
			// and fetch its data only once.
			CachedEntry entry = (CachedEntry) entryCache.getFirst(-943655812);
			while (entry != null) {
				if (key == -1459836851 * entry.entryId) {
					existingEntry = entry;
					break;
				}
				entry = (CachedEntry) entryCache.getNext(-1740510837);
			}
			if (existingEntry == null) {
				synchronized (ArchiveRegistry.additionalArchive0) {
					existingEntry = new CachedEntry(key, ArchiveRegistry.additionalArchive0.getFileData(key, 1478623244));
				}
				entryCache.put(existingEntry, -1364105110);
			}
			overlayTypes[groupIds[fileIndex]] = new OverlayType(fileData, existingEntry);
		}
		// Frees the raw bytes. Later calls return at the overlayTypes check.
		archive0 = null;
		return true;
	}

	public boolean isEnabled(int i) {
		// Like the other accessors, this throws NullPointerException until a load has succeeded.
		return overlayTypes[i].enabled;
	}

	public boolean isEnabledAt(int i, int dummy) {
		return overlayTypes[i].enabled;
	}

	public OverlayTypeLoader(int i) {
		// The group id is stored scaled, and every read multiplies it by the same second constant.
		archiveId = i * -1238104995;
	}

	public boolean isHidden(int i, int dummy) {
		return overlayTypes[i].hidden;
	}

	public static void initArchives(Archive mainArchive, Archive additionalArchive, int dummy) {
		archive = mainArchive;
		ArchiveRegistry.additionalArchive0 = additionalArchive;
	}

	public static void useArchives(Archive mainArchive, Archive additionalArchive, int dummy) {
		archive = mainArchive;
		ArchiveRegistry.additionalArchive0 = additionalArchive;
	}

	/**
	 * Performs the same steps as tryLoad and follows the same retry rules.
	 */
	public boolean tryLoadAgain() {
		if (overlayTypes != null) {
			return true;
		}
		if (archive0 == null) {
			synchronized (archive) {
				if (archive.hasGroup(archiveId * -26611723, -1820996277)) {
					int[] ids = archive.getGroupIds(archiveId * -26611723, -1505541557);
					archive0 = new byte[ids.length][];
					for (int i = 0; i < ids.length; i++)
						archive0[i] = archive.getFile(-26611723 * archiveId, ids[i], 585511469);
				} else
					return false;
			}
		}
		// Stays true only if every referenced key is valid in the additional archive.
		boolean encoded = true;
		for (int id = 0; id < archive0.length; id++) {
			byte[] data = archive0[id];
			PacketBuffer buffer = new PacketBuffer(data);
			buffer.offset = -367686435;
			int key = buffer.readUnsignedShort(912398694);
			synchronized (ArchiveRegistry.additionalArchive0) {
				encoded &= ArchiveRegistry.additionalArchive0.isValid(key, 1846146995);
			}
		}
		if (!encoded)
			return false;
		EntryCache cache = new EntryCache();
		int[] ids;
		synchronized (archive) {
			int group_count = archive.getGroupCount(-26611723 * archiveId, -706113507);
			overlayTypes = new OverlayType[group_count];
			ids = archive.getGroupIds(archiveId * -26611723, 1054994201);
		}
		for (int id = 0; id < ids.length; id++) {
			byte[] data = archive0[id];
			PacketBuffer buffer = new PacketBuffer(data);
			buffer.offset = -367686435;
			int key = buffer.readUnsignedShort(-423412143);
			CachedEntry td = null;
			// Looks up an entry already made for this key in this call.
			CachedEntry entry = (CachedEntry) cache.getFirst(-943655812);
			while (entry != null) {
				if (key == -1459836851 * entry.entryId) {
					td = entry;
					break;
				}
				entry = (CachedEntry) cache.getNext(424741565);
			}
			if (td == null) {
				synchronized (ArchiveRegistry.additionalArchive0) {
					td = new CachedEntry(key, ArchiveRegistry.additionalArchive0.getFileData(key, 1252824601));
				}
				cache.put(td, -1364105110);
			}
			overlayTypes[ids[id]] = new OverlayType(data, td);
		}
		// Clears the raw bytes once every definition is built.
		archive0 = null;
		return true;
	}

	public boolean isEnabledSlot(int i) {
		return overlayTypes[i].enabled;
	}

	public boolean isLockedAt(int i, int dummy) {
		return overlayTypes[i].locked;
	}

	public boolean isHiddenSlot(int i) {
		return overlayTypes[i].hidden;
	}

	public boolean isHiddenEntry(int i) {
		return overlayTypes[i].hidden;
	}

	public boolean isLocked(int i) {
		return overlayTypes[i].locked;
	}

	public boolean isLockedEntry(int i) {
		return overlayTypes[i].locked;
	}
}
