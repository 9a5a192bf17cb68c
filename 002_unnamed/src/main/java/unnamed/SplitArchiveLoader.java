/*
 * Turns numeric file ids into decoded CacheEntry objects through a shared cache that holds up to
 * 64 entries. An id below 32768 is read from the primary archive as is. A higher id is read from
 * the secondary archive by its low 15 bits and gets an extra postDecode pass. Each miss stores its
 * result, even a blank entry for a file with no bytes. Four loaders repeat this path, and
 * loadChecked adds a flag test. Static script operations follow that move values between
 * ScriptState stacks and client definitions, plus a reset of two static caches.
 */
package unnamed;

public class SplitArchiveLoader {

	final IndexedArchive primaryArchive;

	final IndexedArchive secondaryArchive;

	final EntryCache cache;

	static final int BASE_INDEX = 0;

	/**
	 * This value splits the id space in half. Ids at or above it select secondaryArchive with id &
	 * 32767 as the file index.
	 */
	static final int SECONDARY_OFFSET = 32768;

	public static String label;

	/**
	 * A hit returns at once, and a miss reads, decodes and caches. For example, fileId 32770 reads
	 * file 2 of secondaryArchive and is then post-decoded, while fileId 5 reads file 5 of
	 * primaryArchive. A negative id takes the primary branch unchanged.
	 */
	public CacheEntry loadFromCache(int fileId) {
		CacheEntry cached = (CacheEntry) cache.get(fileId);
		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			if (fileId >= SECONDARY_OFFSET) {
				data = secondaryArchive.getEntryBytes(BASE_INDEX,
						fileId & 32767, 1069140065);
			} else {
				data = primaryArchive.getEntryBytes(BASE_INDEX, fileId,
						-1853860548);
			}

			CacheEntry parsed = new CacheEntry();
			// With no bytes, a blank CacheEntry is still cached and returned, so a missing file is
			// not read again while its entry remains cached.
			if (data != null) {
				parsed.decode(new PacketBuffer(data), 232640009);
			}

			// postDecode runs only for secondary ids and always after decode, including on a blank
			// entry.
			if (fileId >= SECONDARY_OFFSET) {
				parsed.postDecode(-1901524928);
			}

			cache.put(parsed, fileId);
			return parsed;
		}
	}

	/**
	 * Follows the loadFromCache path. On a miss, a flag of -991935460 throws before the cache is
	 * updated whenever it meets one of the flag tests: a secondary id, or data that is present. A
	 * primary id with no data is still cached.
	 */
	public CacheEntry loadChecked(int fileId, int flag) {
		try {
			CacheEntry cached = (CacheEntry) cache.get(fileId);
			if (null != cached) {
				return cached;
			} else {
				byte[] data;
				if (fileId >= SECONDARY_OFFSET) {
					if (flag == -991935460) {
						throw new IllegalStateException();
					}

					data = secondaryArchive.getEntryBytes(BASE_INDEX, fileId
							& 32767, -492504000);
				} else {
					data = primaryArchive.getEntryBytes(BASE_INDEX, fileId,
							-1872883276);
				}

				CacheEntry parsed = new CacheEntry();
				if (data != null) {
					if (flag == -991935460) {
						throw new IllegalStateException();
					}

					parsed.decode(new PacketBuffer(data), 232640009);
				}

				if (fileId >= SECONDARY_OFFSET) {
					if (flag == -991935460) {
						throw new IllegalStateException();
					}

					parsed.postDecode(-1954338539);
				}

				cache.put(parsed, fileId);
				return parsed;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.m(" + ')');
		}
	}

	/**
	 * Either archive may be null. The size query on entry BASE_INDEX is made only for a non-null
	 * archive, and its result is not kept.
	 */
	public SplitArchiveLoader(Archive archive, IndexedArchive primary, IndexedArchive secondary) {
		try {
			this.cache = new EntryCache(64);
			this.primaryArchive = primary;
			this.secondaryArchive = secondary;
			if (this.primaryArchive != null) {
				this.primaryArchive.getEntrySize(BASE_INDEX, -706113507);
			}

			if (this.secondaryArchive != null) {
				this.secondaryArchive.getEntrySize(BASE_INDEX, -706113507);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.<init>(" + ')');
		}
	}

	/**
	 * fetchEntry and loadEntry take the same steps as loadFromCache, and only the check values
	 * they pass on differ.
	 */
	public CacheEntry fetchEntry(int fileId) {
		CacheEntry cached = (CacheEntry) cache.get(fileId);
		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			if (fileId >= SECONDARY_OFFSET) {
				data = secondaryArchive.getEntryBytes(BASE_INDEX,
						fileId & 32767, 174087263);
			} else {
				data = primaryArchive.getEntryBytes(BASE_INDEX, fileId,
						-1633253587);
			}

			CacheEntry parsed = new CacheEntry();
			if (data != null) {
				parsed.decode(new PacketBuffer(data), 232640009);
			}

			if (fileId >= SECONDARY_OFFSET) {
				parsed.postDecode(-1629270199);
			}

			cache.put(parsed, fileId);
			return parsed;
		}
	}

	public CacheEntry loadEntry(int fileId) {
		CacheEntry cached = (CacheEntry) cache.get(fileId);
		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			if (fileId >= SECONDARY_OFFSET) {
				data = secondaryArchive.getEntryBytes(BASE_INDEX,
						fileId & 32767, 412301857);
			} else {
				data = primaryArchive.getEntryBytes(BASE_INDEX, fileId,
						1442050549);
			}

			CacheEntry parsed = new CacheEntry();
			if (data != null) {
				parsed.decode(new PacketBuffer(data), 232640009);
			}

			if (fileId >= SECONDARY_OFFSET) {
				parsed.postDecode(-1923463179);
			}

			cache.put(parsed, fileId);
			return parsed;
		}
	}

	static final void pushFieldId(ScriptState state, int check) {
		try {
			// The current component comes from altState when useAlt is set, otherwise from state.
			// Its fieldId, multiplied by a constant, goes to the slot below the advanced intSp.
			ComponentState component = (state.useAlt ? state.altState : state.state).current;
			state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
					-1771269645 * component.fieldId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.pu(" + ')');
		}
	}

	static final void pushItemAmount(ScriptState state, int check) {
		try {
			// Reads the item id at the retracted intSp, then advances intSp again, so the item's
			// amount lands in the slot the id held.
			int itemId = state.intStack[(state.intSp -= 499135371) * 1861835811];
			state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
					Definitions.items.get(itemId, (byte) -20).amount * 1862942987;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.acm(" + ')');
		}
	}

	static final void pushStringOp(ScriptState state, byte check) {
		try {
			state.intSp -= 1497406113;
			// Three ints are read from the new base. The first two are packed as (a << 16) | b, so
			// a = 3 and b = 5 give 196613. The third is passed as is, along with action 8.
			NameEntry.queueAction(8, state.intStack[state.intSp * 1861835811]
					<< 16
					| state.intStack[state.intSp * 1861835811 + 1],
					state.intStack[state.intSp * 1861835811 + 2], "", 2139898325);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.aql(" + ')');
		}
	}

	/**
	 * Returns true if the settings report any options, else if they carry flag 13, else if the
	 * component has a listener. It returns false only when all three tests fail.
	 */
	static boolean isFieldSet(ComponentState component, byte check) {
		try {
			ComponentSettings settings = client.getComponentSettings(component);
			if (settings.optionCount(1847073565) > 0) {
				if (check == 2) {
					throw new IllegalStateException();
				}

				return true;
			} else if (settings.hasFlag((byte) 13)) {
				if (check == 2) {
					throw new IllegalStateException();
				}

				return true;
			} else if (null != component.listener) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.lt(" + ')');
		}
	}

	static final void pushLocX(ScriptState state, int check) {
		try {
			// The object taken from stringStack is cast to Location, and what goes onto intStack
			// is its plane.
			Location location = (Location) state.stringStack[(state.stringSp -= 1287635885) * 801282085];
			state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
					location.plane * 1183716645;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.uv(" + ')');
		}
	}

	public static void resetStatics(byte check) {
		try {
			// The TextureMode static caches are cleared before ItemTable.cached is dropped.
			TextureMode.clearStaticCaches(1503422039);
			ItemTable.cached = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nz.aw(" + ')');
		}
	}
}
