/*
 * Holds one archive file's id, version, CRC and bytes, plus static helpers for model loading, a
 * script stack op and camera targeting. loadModel tries up to three keys in turn, each first in
 * SoundBank.modelCache and then in the shared archive. It parses, tags and caches the first
 * payload it finds. pushModelField pops an id for CacheStore, and setCursorOrigin sets
 * RegionLoader's camera target.
 */
package unnamed;

public class ArchiveEntry {

	final int fileId;
	final int version;
	final int crc;
	final byte[] data;

	/**
	 * Each number is stored multiplied by a constant; data keeps the passed array reference.
	 */
	ArchiveEntry(int id, int version, int crc, int unused, byte[] data) {
		try {
			this.fileId = id * -587918603;
			this.version = version * 1151201685;
			this.crc = -1484244137 * crc;
			this.data = data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mf.<init>(" + ')');
		}
	}

	static SceneTile loadModel(RenderConstants2 labelMap, int primaryId, int secondaryId, int check) {
		try {
			// Shifts bind tighter than |, so primaryId sits at bit 10 and above: primaryId 3
			// contributes 3072. The cache key widens this to long and shifts it left 16, leaving
			// the low 16 bits zero.
			int key = 874530703 * labelMap.code | primaryId << 10;
			SceneTile tile = (SceneTile)SoundBank.modelCache.lookup((long)key << 16);
			if (null != tile) {
				if (check <= 914275371) {
					throw new IllegalStateException();
				}
				return tile;
			}

			byte[] bytes = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(key, -2139440575), 1940743281);
			if (null != bytes) {
				if (check <= 914275371) {
					throw new IllegalStateException();
				}
				// A payload of one byte or less returns null at once; no later key is tried and
				// nothing is cached.
				if (bytes.length <= 1) {
					return null;
				}

				try {
					tile = StateCodes.loadFromBytes(bytes, 1468945473);
				} catch (Exception e) {
					// Any parse failure becomes a RuntimeException naming the key, which the outer
					// catch then wraps.
					throw new RuntimeException(e.getMessage() + " " + key);
				}

				tile.labelMap = labelMap;
				SoundBank.modelCache.addEntry(tile, (long)key << 16);
				return tile;
			}

			// Addition binds tighter than <<, so this is (secondaryId + 65536) << 10; secondaryId
			// 2 gives 67110912.
			key = 874530703 * labelMap.code | secondaryId + 65536 << 10;
			tile = (SceneTile)SoundBank.modelCache.lookup((long)key << 16);
			if (null != tile) {
				return tile;
			}

			bytes = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(key, -297991757), 1900276372);
			if (null != bytes) {
				if (check <= 914275371) {
					throw new IllegalStateException();
				}
				if (bytes.length <= 1) {
					return null;
				}

				try {
					tile = StateCodes.loadFromBytes(bytes, -1579686284);
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage() + " " + key);
				}

				tile.labelMap = labelMap;
				SoundBank.modelCache.addEntry(tile, (long)key << 16);
				return tile;
			}

			// 67107840 equals 65535 << 10, a fixed slot tried when neither id-based key has data.
			key = 874530703 * labelMap.code | 67107840;
			tile = (SceneTile)SoundBank.modelCache.lookup((long)key << 16);
			if (tile != null) {
				return tile;
			}

			bytes = ArchiveStore.sharedArchive.getBytesOrRoot(ArchiveStore.sharedArchive.resolveId(key, -1899689356), 2134051035);
			if (bytes != null) {
				if (check <= 914275371) {
					throw new IllegalStateException();
				}
				if (bytes.length <= 1) {
					if (check <= 914275371) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					try {
						tile = StateCodes.loadFromBytes(bytes, -1490480231);
					} catch (Exception e) {
						throw new RuntimeException(e.getMessage() + " " + key);
					}

					tile.labelMap = labelMap;
					SoundBank.modelCache.addEntry(tile, (long)key << 16);
					return tile;
				}
			} else {
				// With no data under any of the three keys, null is returned and nothing is
				// cached.
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mf.d(" + ')');
		}
	}

	static final void pushModelField(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			// Same pop and id >> 16 block lookup as ScriptRunner3.runScriptCommand, handed to
			// CacheStore.setLabelIfChanged.
			CacheStore.setLabelIfChanged(ConfigStateLogin.getConfigEntry(id, 1353190189), ScriptHandler.scriptBlocks[id >> 16], context, 1889819805);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mf.dn(" + ')');
		}
	}

	public static void setCursorOrigin(int x, int y, int unused) {
		try {
			// Targets are stored relative to the region base and scaled: x 3200 with baseX 3136
			// stores 64 times the multiplier.
			RegionLoader.targetCameraX = (x - RegionLoader.baseX) * 777867603;
			RegionLoader.targetCameraY = (y - RegionLoader.baseY) * 3303459;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mf.et(" + ')');
		}
	}
}
