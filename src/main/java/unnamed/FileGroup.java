/*
 * Decodes one group of model files from a shared static archive in stages that may take several
 * calls. First it copies each child entry's raw bytes once the archive reports the group loaded.
 * Then it checks that the source group named by each file's bytes is ready in
 * ObjectLoader.sourceArchive. Only then does it build one ModelDecoder per entry, sharing
 * ShapeTables between files that name the same source. loadGroup and ensureLoaded return false
 * while any stage waits and keep rawFiles for the retry; a non-null files marks the group done,
 * and the flag readers depend on it.
 */
package unnamed;

public class FileGroup extends LinkNode2 {

	static IndexedArchive archive;

	int groupId;
	ModelDecoder[] files;
	/**
	 * Raw bytes per child entry, kept across calls while source groups are not ready and set to
	 * null once files is built.
	 */
	byte[][] rawFiles;


	public static void setArchives(IndexedArchive mainArchive, IndexedArchive sourceArchive, int mode) {
		FileGroup.archive = mainArchive;
		ObjectLoader.sourceArchive = sourceArchive;
	}

	public boolean loadGroup(byte force) {
		try {
			if (null != files) {
				return true;
			} else {
				if (null == rawFiles) {
					synchronized(archive) {
						if (archive.isLoaded(groupId * -26611723, -1930118487)) {
							int[] ids = archive.getChildIds(groupId * -26611723, -2033686766);
							rawFiles = new byte[ids.length][];
							for (int i = 0; i < ids.length; i++) {
								rawFiles[i] = archive.getEntryBytes(-26611723 * groupId, ids[i], 416650376);
							}
						} else {
							return false;
						}
					}
				}

				// The &= keeps checking after a false, so isGroupReady is called for every file.
				// Any false makes the call return false, with rawFiles kept for the next try.
				boolean allReady = true;
				for (int i = 0; i < rawFiles.length; i++) {
					byte[] bytes = rawFiles[i];
					PacketBuffer reader = new PacketBuffer(bytes);
					reader.offset = -367686435;
					// This unsigned short, read at a fixed offset in the file's bytes, names the
					// source group from which the file's ShapeTable is built.
					int fileId = reader.readUnsignedShort(1334306063);
					synchronized(ObjectLoader.sourceArchive) {
						allReady &= ObjectLoader.sourceArchive.isGroupReady(fileId, 1846146995);
					}
				}

				if (!allReady) {
					return false;
				} else {
					ListHandle shapeCursor = new ListHandle();
					int[] ids;
					synchronized(archive) {
						// files is sized by getEntrySize and filled at the child ids, so a slot
						// whose index is not a child id stays null. rawFiles[i] is paired with
						// ids[i], which relies on getChildIds giving the same ids in the same
						// order as when rawFiles was filled.
						files = new ModelDecoder[archive.getEntrySize(groupId * -26611723, -706113507)];
						ids = archive.getChildIds(groupId * -26611723, -1627031622);
					}
	
					for (int i = 0; i < ids.length; i++) {
						byte[] bytes = rawFiles[i];
						PacketBuffer reader = new PacketBuffer(bytes);
						reader.offset = -367686435;
						int fileId = reader.readUnsignedShort(2040546923);
						ShapeTable shape = null;
						// Linear search over the ShapeTables made in this call. Files naming
						// sources 7, 7 and 9 build two tables, and the second file reuses the
						// first one's table.
						for (ShapeTable candidate = (ShapeTable) shapeCursor.first(-943655812); candidate != null; candidate = (ShapeTable) shapeCursor.next(-1740510837)) {
							if (candidate.groupId * -1459836851 == fileId) {
								shape = candidate;
								break;
							}
						}

						if (shape == null) {
							synchronized(ObjectLoader.sourceArchive) {
								shape = new ShapeTable(fileId, ObjectLoader.sourceArchive.getBytesOrRoot(fileId, 1478623244));
							}
							shapeCursor.linkLast(shape, -1364105110);
						}

						files[ids[i]] = new ModelDecoder(bytes, shape);
					}

					// Drops the raw bytes once decoded; from then on, the files check at the top
					// returns true without touching either archive.
					rawFiles = (byte[][])null;
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ame.b(" + ')');
		}
	}

	/**
	 * Reads a flag of one decoded file. index must be a child id of the group, and files stays
	 * null until loadGroup or ensureLoaded has returned true.
	 */
	public boolean isFinished(int index) {
		return files[index].hasTexturedFaces;
	}

	public boolean isFinishedChecked(int index, int extra) {
		try {
			return files[index].hasTexturedFaces;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ame.d(" + ')');
		}
	}

	public FileGroup(int id) {
		try {
			groupId = id * -1238104995;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ame.<init>(" + ')');
		}
	}

	public boolean isValid(int index, int extra) {
		try {
			return files[index].hasTranslucentFaces;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ame.y(" + ')');
		}
	}

	public static void setProviders(IndexedArchive mainArchive, IndexedArchive sourceArchive, int mode) {
		FileGroup.archive = mainArchive;
		ObjectLoader.sourceArchive = sourceArchive;
	}

	public static void setSources(IndexedArchive mainArchive, IndexedArchive sourceArchive, int mode) {
		FileGroup.archive = mainArchive;
		ObjectLoader.sourceArchive = sourceArchive;
	}

	/**
	 * Same stages as loadGroup, without ErrorWrapper.
	 */
	public boolean ensureLoaded() {
		if (null != files) {
			return true;
		} else {
			if (null == rawFiles) {
				synchronized(archive) {
					if (archive.isLoaded(groupId * -26611723, -1820996277)) {
						int[] ids = archive.getChildIds(groupId * -26611723, -1505541557);
						rawFiles = new byte[ids.length][];
						for (int i = 0; i < ids.length; i++) {
							rawFiles[i] = archive.getEntryBytes(-26611723 * groupId, ids[i], 585511469);
						}
					} else {
						return false;
					}
				}
			}

			boolean allReady = true;
			for (int i = 0; i < rawFiles.length; i++) {
				byte[] bytes = rawFiles[i];
				PacketBuffer reader = new PacketBuffer(bytes);
				reader.offset = -367686435;
				int fileId = reader.readUnsignedShort(912398694);
				synchronized(ObjectLoader.sourceArchive) {
					allReady &= ObjectLoader.sourceArchive.isGroupReady(fileId, 1846146995);
				}
			}

			if (!allReady) {
				return false;
			} else {
				ListHandle shapeCursor = new ListHandle();
				int[] ids;
				synchronized(archive) {
					files = new ModelDecoder[archive.getEntrySize(groupId * -26611723, -706113507)];
					ids = archive.getChildIds(groupId * -26611723, 1054994201);
				}

				for (int i = 0; i < ids.length; i++) {
					byte[] bytes = rawFiles[i];
					PacketBuffer reader = new PacketBuffer(bytes);
					reader.offset = -367686435;
					int fileId = reader.readUnsignedShort(-423412143);
					ShapeTable shape = null;
					for (ShapeTable candidate = (ShapeTable) shapeCursor.first(-943655812); candidate != null; candidate = (ShapeTable) shapeCursor.next(424741565)) {
						if (candidate.groupId * -1459836851 == fileId) {
							shape = candidate;
							break;
						}
					}

					if (shape == null) {
						synchronized(ObjectLoader.sourceArchive) {
							shape = new ShapeTable(fileId, ObjectLoader.sourceArchive.getBytesOrRoot(fileId, 1252824601));
						}
						shapeCursor.linkLast(shape, -1364105110);
					}

					files[ids[i]] = new ModelDecoder(bytes, shape);
				}

				rawFiles = (byte[][])null;
				return true;
			}
		}
	}

	public boolean isFinishedAt(int index) {
		return files[index].hasTexturedFaces;
	}

	public boolean isLoaded(int index, int extra) {
		try {
			return files[index].hasAdvancedTypes;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ame.z(" + ')');
		}
	}

	public boolean isValidAt(int index) {
		return files[index].hasTranslucentFaces;
	}

	public boolean isValidAny(int index) {
		return files[index].hasTranslucentFaces;
	}

	public boolean isLoadedAt(int index) {
		return files[index].hasAdvancedTypes;
	}

	public boolean isLoadedAny(int index) {
		return files[index].hasAdvancedTypes;
	}

}
