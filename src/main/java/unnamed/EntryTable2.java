/*
 * Decodes a named table of entries from a PacketBuffer and keeps it searchable by label. The
 * stream holds a flag byte, an optional format byte, two longs, the name, a skipped byte, two type
 * bytes and an entry count. Each entry then has an optional skipped long, a label, a flag byte, a
 * count and an optional skipped byte. count is kept scaled, and every loop, copy and index reads
 * it through the same multiplier. The label-sorted index is built lazily and set to null on every
 * add or remove, so the next request rebuilds it.
 */
package unnamed;

import java.util.BitSet;

public class EntryTable2 extends AbstractBuffer {

	/**
	 * Read after the name, typeB first and typeA second.
	 */
	public byte typeA;
	public byte typeB;

	static {
		new BitSet(65536);
	}

	/**
	 * Only slots below the real count hold entries. When the array is full, capacity grows by
	 * five.
	 */
	public ScriptOps4[] entries;

	// stored scaled; the real count is count * 533200791
	public int count;

	public String name;

	/**
	 * A lazily built permutation of entry positions ordered by label through
	 * MiscUtils.sortStrings; null means it must be rebuilt.
	 */
	int[] sortedIndex;

	long version;

	/**
	 * Gates reading each entry's label. The constructor sets it true before decoding, so that path
	 * reads a label for every entry whatever bit 2 of the flags says.
	 */
	boolean hasFlags;

	/**
	 * Set by bit 1 of the flags. When true, each entry is preceded by a long that is read and
	 * discarded.
	 */
	boolean hasStrings;

	public EntryTable2(PacketBuffer buffer) {
		try {
			hasFlags = true;
			count = 0;
			name = null;
			// The mode passed here is below -1716599451, so none of decode's early-exit guards
			// fire on this path.
			decode(buffer, -1822204825);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.<init>(").append(')').toString());
		}

	}

	/**
	 * Fills names with every label and the index with 0 to count-1, then lets
	 * MiscUtils.sortStrings order the index by the names. Later calls reuse the result until an
	 * add or remove clears it. An empty table yields an empty array.
	 */
	public int[] getSortedIndex() {
		if (null == sortedIndex) {
			String[] names = new String[533200791 * count];
			sortedIndex = new int[533200791 * count];
			for (int i = 0; i < count * 533200791; i++) {
				names[i] = entries[i].label;
				sortedIndex[i] = i;
			}

			MiscUtils.sortStrings(names, sortedIndex, (short) 19201);
		}

		return sortedIndex;
	}

	/**
	 * Same lazy build as getSortedIndex; index is not read.
	 */
	public int[] getTable(int index) {
		try {
			if (null == sortedIndex) {
				String[] names = new String[533200791 * count];
				sortedIndex = new int[533200791 * count];
				for (int i = 0; i < count * 533200791; i++) {
					names[i] = entries[i].label;
					sortedIndex[i] = i;
				}

				MiscUtils.sortStrings(names, sortedIndex, (short) 3759);
			}

			return sortedIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.b(").append(')').toString());
		}
	}

	/**
	 * The old array is passed as the source before the assignment replaces it, because Java
	 * evaluates arguments left to right. size must be at least the real count, or the copy throws.
	 */
	void ensureCapacity(int size) {
		if (entries != null) {
			System.arraycopy(entries, 0, entries = new ScriptOps4[size], 0,
					count * 533200791);
		} else {
			entries = new ScriptOps4[size];
		}
	}

	/**
	 * Drops one from the count and shifts the later entries down one slot. When the count reaches
	 * zero and mode exceeds 1681587828, the array itself is released.
	 */
	void removeAt(int index, int mode) {
		try {
			count -= 1404727335;
			if (0 == count * 533200791) {
				if (mode <= 1681587828) {
					return;
				}

				entries = null;
			} else {
				System.arraycopy(entries, index + 1, entries, index, 533200791
						* count - index);
			}

			sortedIndex = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.y(").append(')').toString());
		}
	}

	/**
	 * A linear, case-insensitive search where the first match wins. A match throws
	 * IllegalStateException unless flag is -1180597544, and no match returns -1.
	 */
	public int indexOfIgnoreCase(String target, int flag) {
		try {
			for (int i = 0; i < 533200791 * count; i++) {
				if (entries[i].label.equalsIgnoreCase(target)) {
					if (flag != -1180597544) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.z(").append(')').toString());
		}
	}

	/**
	 * Same stream layout as decode, without the mode guards.
	 */
	void decodeHeader(PacketBuffer buffer) {
		int flags = buffer.readUnsignedByte((byte) 125);
		if ((flags & 1) != 0) {
			hasStrings = true;
		}

		if (0 != (flags & 2)) {
			hasFlags = true;
		}

		// Without bit 4 the format stays 2, so the per-entry trailing byte is not read. With bit
		// 4, a format of 3 or more adds that byte to every entry.
		int format = 2;
		if ((flags & 4) != 0) {
			format = buffer.readUnsignedByte((byte) 68);
		}

		key = buffer.readLong((byte) 71) * 2687866261043982273L;
		version = buffer.readLong((byte) 114) * 3074193132142423217L;
		name = buffer.readString(1486826251);
		buffer.readUnsignedByte((byte) 54);
		typeB = buffer.readByte(-692496764);
		typeA = buffer.readByte(-692496764);
		// With a count of zero, entries keeps whatever it held; it is replaced only when entries
		// follow.
		count = buffer.readUnsignedShort(-673939970) * 1404727335;
		if (count * 533200791 > 0) {
			entries = new ScriptOps4[533200791 * count];
			for (int i = 0; i < count * 533200791; i++) {
				ScriptOps4 entry = new ScriptOps4();
				if (hasStrings) {
					buffer.readLong((byte) 61);
				}

				if (hasFlags) {
					entry.label = buffer.readString(-1026937213);
				}

				entry.flagByte = buffer.readByte(-692496764);
				entry.count = buffer.readUnsignedShort(-1063082006) * 1730274319;
				if (format >= 3) {
					buffer.readUnsignedByte((byte) 63);
				}

				entries[i] = entry;
			}
		}
	}

	/**
	 * Identical to ensureCapacity.
	 */
	void resize(int size) {
		if (entries != null) {
			System.arraycopy(entries, 0, entries = new ScriptOps4[size], 0,
					count * 533200791);
		} else {
			entries = new ScriptOps4[size];
		}
	}

	/**
	 * Compares each label case-insensitively and returns the first matching position. Returns -1
	 * when none match or the table is empty.
	 */
	public int indexOf(String target) {
		for (int i = 0; i < 533200791 * count; i++) {
			if (entries[i].label.equalsIgnoreCase(target)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same copy-grow as ensureCapacity, wrapped in the error handler; the second argument is not
	 * read.
	 */
	void growTo(int size, int unused) {
		try {
			if (entries != null) {
				System.arraycopy(entries, 0, entries = new ScriptOps4[size], 0,
						count * 533200791);
			} else {
				entries = new ScriptOps4[size];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.m(").append(')').toString());
		}
	}

	/**
	 * Same lazy build as getSortedIndex.
	 */
	public int[] getSortedIndexOrdered() {
		if (null == sortedIndex) {
			String[] names = new String[533200791 * count];
			sortedIndex = new int[533200791 * count];
			for (int i = 0; i < count * 533200791; i++) {
				names[i] = entries[i].label;
				sortedIndex[i] = i;
			}

			MiscUtils.sortStrings(names, sortedIndex, (short) 31068);
		}

		return sortedIndex;
	}

	/**
	 * Grows to count + 5 when the array is null or full; for example, 5 entries in a length-5
	 * array move to a length-10 array. It then stores at the new last slot and clears the sorted
	 * index. tag is not read.
	 */
	void append2(ScriptOps4 entry, byte tag) {
		try {
			if (null == entries || count * 533200791 >= entries.length) {
				growTo(5 + count * 533200791, -1447917835);
			}

			entries[(count += 1404727335) * 533200791 - 1] = entry;
			sortedIndex = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.d(").append(')').toString());
		}
	}

	/**
	 * Same as append2, outside the error wrapper.
	 */
	void addEntry(ScriptOps4 entry) {
		if (null == entries || count * 533200791 >= entries.length) {
			growTo(5 + count * 533200791, -1447917835);
		}

		entries[(count += 1404727335) * 533200791 - 1] = entry;
		sortedIndex = null;
	}

	/**
	 * Example: with 5 entries, removing index 1 leaves 4 and copies 3 entries from positions 2 to
	 * 4 into 1 to 3. At zero the array is dropped, so the next add allocates five slots afresh.
	 */
	void removeEntry(int index) {
		count -= 1404727335;
		if (0 == count * 533200791) {
			entries = null;
		} else {
			System.arraycopy(entries, index + 1, entries, index, 533200791
					* count - index);
		}

		sortedIndex = null;
	}

	/**
	 * A mode of -1716599451 or above makes a set format bit throw IllegalStateException and stops
	 * the entry loop early.
	 */
	void decode(PacketBuffer buffer, int mode) {
		try {
			int flags = buffer.readUnsignedByte((byte) 32);
			if ((flags & 1) != 0) {
				hasStrings = true;
			}

			if (0 != (flags & 2)) {
				hasFlags = true;
			}

			int format = 2;
			if ((flags & 4) != 0) {
				if (mode >= -1716599451) {
					throw new IllegalStateException();
				}

				format = buffer.readUnsignedByte((byte) 113);
			}

			key = buffer.readLong((byte) 41) * 2687866261043982273L;
			version = buffer.readLong((byte) 61) * 3074193132142423217L;
			name = buffer.readString(17440919);
			buffer.readUnsignedByte((byte) 36);
			typeB = buffer.readByte(-692496764);
			typeA = buffer.readByte(-692496764);
			count = buffer.readUnsignedShort(1691009596) * 1404727335;
			if (count * 533200791 > 0) {
				entries = new ScriptOps4[533200791 * count];
				for (int i = 0; i < count * 533200791; i++) {
					if (mode >= -1716599451) {
						return;
					}

					ScriptOps4 entry = new ScriptOps4();
					if (hasStrings) {
						buffer.readLong((byte) 44);
					}

					if (hasFlags) {
						if (mode >= -1716599451) {
							return;
						}

						entry.label = buffer.readString(1859876347);
					}

					entry.flagByte = buffer.readByte(-692496764);
					entry.count = buffer.readUnsignedShort(38272600) * 1730274319;
					if (format >= 3) {
						if (mode >= -1716599451) {
							return;
						}

						buffer.readUnsignedByte((byte) 127);
					}

					entries[i] = entry;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agb.j(").append(')').toString());
		}
	}

	/**
	 * Same search as indexOf.
	 */
	public int findIndex(String target) {
		for (int i = 0; i < 533200791 * count; i++) {
			if (entries[i].label.equalsIgnoreCase(target)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same stream layout as decode, without the mode guards.
	 */
	void decodeV2(PacketBuffer buffer) {
		int flags = buffer.readUnsignedByte((byte) 102);
		if ((flags & 1) != 0) {
			hasStrings = true;
		}

		if (0 != (flags & 2)) {
			hasFlags = true;
		}

		int format = 2;
		if ((flags & 4) != 0) {
			format = buffer.readUnsignedByte((byte) 58);
		}

		key = buffer.readLong((byte) 27) * 2687866261043982273L;
		version = buffer.readLong((byte) 111) * 3074193132142423217L;
		name = buffer.readString(-1129750118);
		buffer.readUnsignedByte((byte) 113);
		typeB = buffer.readByte(-692496764);
		typeA = buffer.readByte(-692496764);
		count = buffer.readUnsignedShort(1639669351) * 1404727335;
		if (count * 533200791 > 0) {
			entries = new ScriptOps4[533200791 * count];
			for (int i = 0; i < count * 533200791; i++) {
				ScriptOps4 entry = new ScriptOps4();
				if (hasStrings) {
					buffer.readLong((byte) 119);
				}

				if (hasFlags) {
					entry.label = buffer.readString(1874935815);
				}

				entry.flagByte = buffer.readByte(-692496764);
				entry.count = buffer.readUnsignedShort(123833214) * 1730274319;
				if (format >= 3) {
					buffer.readUnsignedByte((byte) 27);
				}

				entries[i] = entry;
			}
		}
	}

	/**
	 * Identical to ensureCapacity.
	 */
	void reserve(int size) {
		if (entries != null) {
			System.arraycopy(entries, 0, entries = new ScriptOps4[size], 0,
					count * 533200791);
		} else {
			entries = new ScriptOps4[size];
		}
	}

	/**
	 * Same stream layout as decode, without the mode guards.
	 */
	void decodeV3(PacketBuffer buffer) {
		int flags = buffer.readUnsignedByte((byte) 105);
		if ((flags & 1) != 0) {
			hasStrings = true;
		}

		if (0 != (flags & 2)) {
			hasFlags = true;
		}

		int format = 2;
		if ((flags & 4) != 0) {
			format = buffer.readUnsignedByte((byte) 111);
		}

		key = buffer.readLong((byte) 34) * 2687866261043982273L;
		version = buffer.readLong((byte) 44) * 3074193132142423217L;
		name = buffer.readString(275580789);
		buffer.readUnsignedByte((byte) 27);
		typeB = buffer.readByte(-692496764);
		typeA = buffer.readByte(-692496764);
		count = buffer.readUnsignedShort(-1494840908) * 1404727335;
		if (count * 533200791 > 0) {
			entries = new ScriptOps4[533200791 * count];
			for (int i = 0; i < count * 533200791; i++) {
				ScriptOps4 entry = new ScriptOps4();
				if (hasStrings) {
					buffer.readLong((byte) 94);
				}

				if (hasFlags) {
					entry.label = buffer.readString(1728092742);
				}

				entry.flagByte = buffer.readByte(-692496764);
				entry.count = buffer.readUnsignedShort(-776790209) * 1730274319;
				if (format >= 3) {
					buffer.readUnsignedByte((byte) 43);
				}

				entries[i] = entry;
			}
		}
	}

	/**
	 * The int TextResolver.pushActiveName pushes from the script's scene state; no line sets it.
	 */
	int activeName;
	/** The value ErrorWrapper.pushSceneValue pushes. Two fields fit, none is pinned; no line sets it. */
	int value;
}
