/*
 * Holds a table of entries stored as parallel arrays: optional long and string columns, plus a
 * mark byte, a packed int of bit fields, an extra int and a boolean for each entry. It also holds
 * a short secondary list of long/string pairs and a keyed pool of int, long or string values. The
 * constructor fills everything from a PacketBuffer through readFrom, and the format byte it reads
 * decides which per-entry fields the stream carries. Main-table appends and removeEntry clear the
 * cached sorted index array, and removeEntry and the trySetMark methods re-run recomputeMarks so
 * the highest-marked entry is pinned to mark 126 at firstMarkIndex. Several methods have identical
 * bodies under different names, and a few unrelated static helpers work on script stacks, launch
 * arguments and comparisons.
 */
package unnamed;
public class ValueTable {
	public byte extraByte0;
	/**
	 * Highest format byte the readers accept, though readFrom and its copies compare against the
	 * literal 6 rather than this field.
	 */
	static final int maxFormatVersion = 6;
	/**
	 * Mark that recomputeMarks looks for when choosing secondMarkIndex; the methods test the
	 * literal 125, not this name.
	 */
	static final byte markSecond = 125;
	/**
	 * Keyed pool of IntNode, LongNode and CacheEntry values; it stays null until a setter needs it
	 * (then created with 4) or a stream of format 3 or above supplies entries.
	 */
	ListenerList pool;
	public byte extraByte2;
	public String name;
	/**
	 * Offset read from the stream; formats 3 and below get a fixed adjustment added when the
	 * stored value is nonzero.
	 */
	int legacyOffset;
	long pendingLong;
	/**
	 * Long column, one slot per entry; its length is capacity and can exceed the entry count after
	 * appendEntry grows it by 5.
	 */
	long[] longValues;
	public byte extraByte1;
	/**
	 * Set from bit 0 of the stream's flag byte; appendEntry and appendSubEntry require a positive
	 * long exactly when this is true.
	 */
	boolean hasStrings;
	public byte extraByte3;
	/**
	 * Entry count in a scaled form: every read multiplies by 1842711405 and every append adds
	 * 928200293, so changes must go through the same constants.
	 */
	public int size;
	boolean hasLongs;
	public boolean enabled;
	/**
	 * Lazily built sort order over stringValues; appends and removeEntry set it back to null so
	 * the next getSortedIndices call rebuilds it.
	 */
	int[] sortedIndices;
	/**
	 * One packed int of bit fields per entry, read from formats 2 and up and edited through
	 * replaceBits/updateBits and extractBits.
	 */
	int[] bitValues;
	/**
	 * Per-entry extra int: the unsigned short from formats 5 and up, 0 for older formats, or the
	 * intValue given to appendEntry.
	 */
	public int[] extraInts;
	/**
	 * Per-entry flag read from formats 6 and up, false otherwise; appends also start it at false.
	 */
	public boolean[] boolValues;
	/**
	 * Scaled index of the entry holding mark 126, read back as firstMarkIndex * -2024721091 and
	 * compared with -1 for the no-entry case.
	 */
	public int firstMarkIndex;
	/**
	 * Scaled index of an entry with mark 125, read back as secondMarkIndex * -1261746769;
	 * trySetMark uses it to decide whether the first-marked entry may change.
	 */
	public int secondMarkIndex;
	/**
	 * Count of the secondary list in scaled form: read as subSize * -1757893019, stepped by
	 * -1739107475 on append and by +1739107475 on removal.
	 */
	public int subSize;
	long[] subLongValues;
	public String[] stringValues;
	/**
	 * Mark byte per entry; recomputeMarks overwrites the highest one with 126, and trySetMark
	 * refuses 126 and 127 as new values.
	 */
	public byte[] marks;
	public String[] subStringValues;
	/**
	 * trySetMark and its copies return -1 for this value and for 126 without touching the entry.
	 */
	static final byte markReserved = 127;
	static final byte markFirst = 126;
	int revision = 0;
	static final byte markNone = 0;
	/**
	 * Not-found result; the methods return the literal -1 rather than this field.
	 */
	public static final byte noIndex = -1;

	/**
	 * Adds one entry at the end of the main table, growing every parallel array when the long or
	 * string column is full, and clears the sort cache.
	 */
	void appendEntry(long longValue, String stringValue, int intValue,
			int flag) {
		// An empty string counts as absent, so with hasStrings true an empty value fails the next
		// presence check and throws.
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		// A positive long is required exactly when hasLongs is set; zero or a negative long on a
		// long-carrying table throws, as does a positive long on a table without longs.
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		// Growth only looks at the long and string columns; resizeMainArrays then grows marks,
		// bitValues, extraInts and boolValues to the same capacity of count + 5, e.g. count 8
		// gives capacity 13.
		if ((longValue > 0L
				&& (longValues == null
						|| size * 1842711405 >= longValues.length)
				|| stringValue != null
						&& (stringValues == null
								|| size * 1842711405 >= stringValues.length)))
			resizeMainArrays(5 + size * 1842711405, -346510916);
		if (longValues != null)
			longValues[size * 1842711405] = longValue;
		if (stringValues != null)
			stringValues[1842711405 * size] = stringValue;
		// While no entry is marked, the new slot becomes firstMarkIndex and gets mark 126;
		// otherwise it starts at mark 0.
		if ((firstMarkIndex * -2024721091) == -1) {
			firstMarkIndex = size * 278196721;
			marks[size * 1842711405] = (byte) 126;
		} else
			marks[1842711405 * size] = (byte) 0;
		// New entries start with no bit fields and a false flag; the extra int is the caller's
		// value.
		bitValues[1842711405 * size] = 0;
		extraInts[size * 1842711405] = intValue;
		boolValues[size * 1842711405] = false;
		size += 928200293;
		// Any cached order would now miss the new entry.
		sortedIndices = null;
	}

	/**
	 * Reallocates each parallel array to newCapacity and copies the first count entries;
	 * newCapacity below the count makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	void resizeMainArrays(int newCapacity, int flag) {
		// The long and string columns are only touched when the stream flagged them, so they stay
		// null on tables without them.
		if (hasLongs) {
			if (longValues != null) {
				long[] newLongValues = new long[newCapacity];
				System.arraycopy(longValues, 0, newLongValues, 0,
						1842711405 * size);
				longValues = newLongValues;
			} else
				longValues = new long[newCapacity];
		}
		if (hasStrings) {
			if (stringValues != null) {
				String[] newStringValues = new String[newCapacity];
				System.arraycopy(stringValues, 0, newStringValues, 0,
						size * 1842711405);
				stringValues = newStringValues;
			} else
				stringValues = new String[newCapacity];
		}
		// The four per-entry arrays are always kept, whatever the flags, so every index valid in
		// one is valid in the others.
		if (marks != null) {
			byte[] newMarks = new byte[newCapacity];
			System.arraycopy(marks, 0, newMarks, 0, 1842711405 * size);
			marks = newMarks;
		} else
			marks = new byte[newCapacity];
		if (bitValues != null) {
			int[] newBitValues = new int[newCapacity];
			System.arraycopy(bitValues, 0, newBitValues, 0,
					1842711405 * size);
			bitValues = newBitValues;
		} else
			bitValues = new int[newCapacity];
		if (extraInts != null) {
			int[] newExtraInts = new int[newCapacity];
			System.arraycopy(extraInts, 0, newExtraInts, 0,
					size * 1842711405);
			extraInts = newExtraInts;
		} else
			extraInts = new int[newCapacity];
		if (boolValues != null) {
			boolean[] newBoolValues = new boolean[newCapacity];
			System.arraycopy(boolValues, 0, newBoolValues, 0,
					1842711405 * size);
			boolValues = newBoolValues;
		} else
			boolValues = new boolean[newCapacity];
	}

	/**
	 * Same reallocate-and-copy as resizeMainArrays but for the secondary long and string lists,
	 * copying the first subSize entries.
	 */
	void resizeSubArrays(int newCapacity, byte flag) {
		if (hasLongs) {
			if (subLongValues != null) {
				long[] newSubLongValues = new long[newCapacity];
				System.arraycopy(subLongValues, 0, newSubLongValues, 0,
						-1757893019 * subSize);
				subLongValues = newSubLongValues;
			} else
				subLongValues = new long[newCapacity];
		}
		if (hasStrings) {
			if (subStringValues != null) {
				String[] newSubStringValues = new String[newCapacity];
				System.arraycopy(subStringValues, 0, newSubStringValues, 0,
						subSize * -1757893019);
				subStringValues = newSubStringValues;
			} else
				subStringValues = new String[newCapacity];
		}
	}

	/**
	 * Linear search returning the first index whose string equals the needle, or -1; a null or
	 * empty needle returns -1 at once, matching appendEntry's treatment of empty as absent.
	 */
	public int findStringIndex(String needle, byte flag) {
		if (needle == null || needle.length() == 0)
			return -1;
		// Requires a string column with non-null values in the first count slots, since each slot
		// is dereferenced.
		for (int i = 0; i < 1842711405 * size; i++) {
			if (stringValues[i].equals(needle))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the field between bit shift and bit bits inclusive of the entry's packed int: bits
	 * is the top bit position, not a width. With shift 2, bits 4 and a stored 108 (binary
	 * 1101100), the mask is 31, 108 & 31 is 12, and 12 >>> 2 gives 3.
	 */
	public int extractBits(int index, int shift, int bits, int flag) {
		// bits 31 needs the special case because Java masks int shift counts to five bits, so 1 <<
		// 32 would be 1 and the mask would collapse to 0.
		int mask = 31 == bits ? -1 : (1 << 1 + bits) - 1;
		return (bitValues[index] & mask) >>> shift;
	}

	/**
	 * Reads an int from the pool: null when there is no pool, no node for the key, or a node of
	 * another type.
	 */
	public Integer getMaskValue(int key, int flag) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		// Pool ints are stored scaled; multiplying by 346095899 gives the value that
		// setMaskValueAlt compares against.
		return node != null && node instanceof IntNode
				? new Integer(((IntNode) node).value * 346095899)
				: null;
	}

	/**
	 * Reads a long from the pool, returning null for a missing pool, missing key or a non-long
	 * node; the stored value is scaled by the multiplier the setters pair with.
	 */
	public Long getLongValue(int key, byte flag) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return (node != null && node instanceof LongNode
				? new Long(5257569713695111091L * ((LongNode) node).value)
				: null);
	}

	/**
	 * Reads a string from the pool; a CacheEntry under the key is cast to String, and other node
	 * types or a missing pool give null.
	 */
	public String getStringValue(int key, byte flag) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return node != null && node instanceof CacheEntry
				? (String) ((CacheEntry) node).value : null;
	}

	/**
	 * Builds the order once: copies the strings and an identity index array (0, 1, 2, ...) and
	 * hands both to MiscUtils.sortStrings, then caches the index array until an append or
	 * removeEntry clears it.
	 */
	public int[] getSortedIndices(byte flag) {
		if (sortedIndices == null) {
			// The sort gets a copy, so stringValues keeps entry order and stays aligned with the
			// other parallel arrays.
			String[] tempStrings = new String[1842711405 * size];
			sortedIndices = new int[1842711405 * size];
			for (int i = 0; i < 1842711405 * size; i++) {
				tempStrings[i] = stringValues[i];
				sortedIndices[i] = i;
			}
			MiscUtils.sortStrings(tempStrings, sortedIndices, (short) 30663);
		}
		return sortedIndices;
	}

	/**
	 * Writes the flag and returns the index, or -1 when it already held that value, so callers can
	 * tell whether anything changed.
	 */
	int setBoolIfChanged(int index, boolean value) {
		if (boolValues[index] == value)
			return -1;
		boolValues[index] = value;
		return index;
	}

	/**
	 * Stores a long under the key and returns true if the pool changed: an existing LongNode is
	 * updated in place, a node of another type is unlinked and replaced, and a missing node is
	 * added.
	 */
	boolean setLongValue(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					// Same value already stored, so nothing is written and false tells the caller
					// no change happened.
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				// A key holds one node type at a time; an int or string node under this key is
				// dropped before the long is put.
				node.unlink(730964199);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Finds the entry with the highest mark, pins it to 126 and records it as firstMarkIndex, and
	 * records an entry with mark 125 as secondMarkIndex. With marks [125, 0, 126]: index 0 starts
	 * as best, index 2 beats it so index 0 (a 125) becomes second, giving first 2 and second 0.
	 */
	void recomputeMarks(short flag) {
		// An empty table just resets both indices to the same values removeEntry and the
		// constructor use.
		if (size * 1842711405 != 0) {
			firstMarkIndex = -770656789;
			secondMarkIndex = -2093035855;
			int bestIndex = 0;
			byte bestMark = marks[0];
			for (int i = 1; i < size * 1842711405; i++) {
				// Strictly greater, so among equal highest marks the earliest index wins.
				if (marks[i] > bestMark) {
					// When a 125 entry loses the top spot it becomes the second mark, before the
					// later 125 check could pick another.
					if (125 == bestMark)
						secondMarkIndex = 2093035855 * bestIndex;
					bestIndex = i;
					bestMark = marks[i];
				} else if ((-1261746769 * secondMarkIndex) == -1
						&& 125 == marks[i])
					secondMarkIndex = i * 2093035855;
			}
			firstMarkIndex = 770656789 * bestIndex;
			// The winner is rewritten to 126 even if its mark was lower, so the first-marked entry
			// always reads 126 afterwards.
			if (-1 != firstMarkIndex * -2024721091)
				marks[firstMarkIndex * -2024721091] = (byte) 126;
		} else {
			firstMarkIndex = -770656789;
			secondMarkIndex = -2093035855;
		}
	}

	/**
	 * Appends a long/string pair to the secondary list with the same presence checks as
	 * appendEntry, growing the lists to count + 5 when full.
	 */
	void appendSubEntry(long longValue, String stringValue, int flag) {
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		if ((longValue > 0L
				&& (subLongValues == null
						|| -1757893019 * subSize >= subLongValues.length)
				|| (stringValue != null
						&& (subStringValues == null || (subSize
								* -1757893019) >= subStringValues.length))))
			resizeSubArrays(5 + subSize * -1757893019, (byte) -26);
		if (subLongValues != null)
			subLongValues[-1757893019 * subSize] = longValue;
		if (subStringValues != null)
			subStringValues[subSize * -1757893019] = stringValue;
		// Scaled increment of the secondary count; removeSubEntry steps it back with the opposite
		// constant.
		subSize -= 1739107475;
	}

	/**
	 * Same reallocation as resizeMainArrays, under a different name and without the extra
	 * argument.
	 */
	void resizeMainArraysCopy(int newSize) {
		if (hasLongs) {
			if (longValues != null) {
				long[] newArray = new long[newSize];
				System.arraycopy(longValues, 0, newArray, 0,
						1842711405 * size);
				longValues = newArray;
			} else
				longValues = new long[newSize];
		}
		if (hasStrings) {
			if (stringValues != null) {
				String[] newArray = new String[newSize];
				System.arraycopy(stringValues, 0, newArray, 0,
						size * 1842711405);
				stringValues = newArray;
			} else
				stringValues = new String[newSize];
		}
		if (marks != null) {
			byte[] newArray = new byte[newSize];
			System.arraycopy(marks, 0, newArray, 0, 1842711405 * size);
			marks = newArray;
		} else
			marks = new byte[newSize];
		if (bitValues != null) {
			int[] newArray = new int[newSize];
			System.arraycopy(bitValues, 0, newArray, 0,
					1842711405 * size);
			bitValues = newArray;
		} else
			bitValues = new int[newSize];
		if (extraInts != null) {
			int[] newArray = new int[newSize];
			System.arraycopy(extraInts, 0, newArray, 0, size * 1842711405);
			extraInts = newArray;
		} else
			extraInts = new int[newSize];
		if (boolValues != null) {
			boolean[] newArray = new boolean[newSize];
			System.arraycopy(boolValues, 0, newArray, 0,
					1842711405 * size);
			boolValues = newArray;
		} else
			boolValues = new boolean[newSize];
	}

	/**
	 * Sets a new mark on one entry and returns its index, or -1 when the mark is 126 or 127, the
	 * entry already has it, or the entry is the first-marked one with no 125-or-higher second to
	 * take over.
	 */
	int trySetMark(int index, byte mark, int sign) {
		if (mark != 126 && 127 != mark) {
			// The pinned entry may only drop when a second entry holds at least 125. With marks
			// [126, 125, 0], trySetMark(0, 5) passes; recomputeMarks then makes index 1 the new
			// first, rewritten to 126.
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			// Marks are recomputed after every change because the new value may alter which entry
			// is highest.
			recomputeMarks((short) 28249);
			return index;
		}
		return -1;
	}

	/**
	 * Same checks and result as trySetMark.
	 */
	int trySetMarkAt(int index, byte mark) {
		if (mark != 126 && 127 != mark) {
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			recomputeMarks((short) 7032);
			return index;
		}
		return -1;
	}

	/**
	 * Writes value into the field from bit shift to bit bits inclusive and returns the index, or
	 * -1 if the field already held it. With shift 2, bits 4 and value 5 on 108: the field mask is
	 * 28, 5 << 2 is 20, 108 with the field cleared is 96, and 96 | 20 stores 116.
	 */
	int replaceBits(int index, int value, int shift, int bits, int flag) {
		// Ones below shift; XOR with the mask up to bits leaves only the field, e.g. 31 ^ 3 = 28
		// for bits 2 to 4.
		int bitOffset = (1 << shift) - 1;
		int bitMask = bits == 31 ? -1 : (1 << 1 + bits) - 1;
		int bitMask2 = bitMask ^ bitOffset;
		// Value bits beyond the field are dropped, so with shift 2 and bits 4 a value of 9 becomes
		// 36 & 28 = 4, storing 1.
		value <<= shift;
		value &= bitMask2;
		int existing = bitValues[index];
		if (value == (existing & bitMask2))
			return -1;
		// The old field bits are cleared before the OR, leaving bits outside the field unchanged.
		existing &= ~bitMask2;
		bitValues[index] = existing | value;
		return index;
	}

	/**
	 * Removes one pair from the secondary list by shifting later pairs down one place.
	 */
	void removeSubEntryAt(int index, byte flag) {
		// The count drops first, so count - index pairs are moved. With 3 pairs and index 0, pairs
		// 1 and 2 move to slots 0 and 1.
		subSize -= -1739107475;
		// Removing the last pair frees both lists, and the next append reallocates them with room
		// for 5.
		if ((-1757893019 * subSize) == 0) {
			subLongValues = null;
			subStringValues = null;
		} else {
			if (subLongValues != null)
				System.arraycopy(subLongValues, 1 + index, subLongValues,
						index, subSize * -1757893019 - index);
			if (subStringValues != null)
				System.arraycopy(subStringValues, index + 1, subStringValues,
						index, subSize * -1757893019 - index);
		}
	}

	/**
	 * Stores a string under the key and returns whether the pool changed; null becomes "" and
	 * longer strings are cut to their first 80 characters.
	 */
	boolean setStringValue(int key, String value) {
		if (value == null)
			value = "";
		else if (value.length() > 80)
			value = value.substring(0, 80);
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof CacheEntry) {
					CacheEntry stringNode = (CacheEntry) node;
					// A differing string is not edited in place: the old node is unlinked and a
					// new CacheEntry is put under the old node's key, read through its multiplier.
					if (stringNode.value instanceof String) {
						if (value.equals(stringNode.value))
							return false;
						stringNode.unlink(715375209);
						pool.put(new CacheEntry(value),
								-7079834572201697215L * stringNode.key);
						return true;
					}
				}
				// A node of another type, or a CacheEntry holding a non-string, is dropped so the
				// key holds only the new string.
				node.unlink(1784480732);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new CacheEntry(value), key);
		return true;
	}

	/**
	 * Same body as setLongValue.
	 */
	boolean setLongValueIfChanged(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				node.unlink(1079227886);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same body as replaceBits.
	 */
	int updateBits(int index, int value, int shift, int bits) {
		int bitOffset = (1 << shift) - 1;
		int bitMask = bits == 31 ? -1 : (1 << 1 + bits) - 1;
		int bitMask2 = bitMask ^ bitOffset;
		value <<= shift;
		value &= bitMask2;
		int existing = bitValues[index];
		if (value == (existing & bitMask2))
			return -1;
		existing &= ~bitMask2;
		bitValues[index] = existing | value;
		return index;
	}

	/**
	 * Loads the whole table from data in a fixed order: format byte, flag byte, header fields,
	 * main entries, secondary pairs, then the keyed pool for format 3 and up. The format decides
	 * which per-entry fields are present.
	 */
	void readFrom(PacketBuffer data, int dummy) {
		int format = data.readUnsignedByte((byte) 82);
		// Formats outside 1..6 throw a RuntimeException whose message is the format number.
		if (format < 1 || format > 6)
			throw new RuntimeException("" + format);
		// Bit 0 turns on the long columns and bit 1 the string columns; flags are only ever set
		// here, not cleared.
		int metaFlags = data.readUnsignedByte((byte) 32);
		if ((metaFlags & 1) != 0)
			hasLongs = true;
		if ((metaFlags & 2) != 0)
			hasStrings = true;
		// Columns the table does not carry are dropped so later appends and reads see null.
		if (!hasLongs) {
			longValues = null;
			subLongValues = null;
		}
		if (!hasStrings) {
			stringValues = null;
			subStringValues = null;
		}
		// Header ints are stored in scaled form, as with size and subSize.
		revision = data.readInt(-1633153449) * 1038710443;
		legacyOffset = data.readInt(1565619368) * 1919422431;
		// Formats 3 and below get a fixed correction when the stored offset is nonzero; newer
		// formats keep the value as read.
		if (format <= 3 && (-2016646113 * legacyOffset) != 0)
			legacyOffset += 1758837344;
		// Main count is an unsigned short (0..65535) and the secondary count an unsigned byte
		// (0..255).
		size = data.readUnsignedShort(-1488875232) * 928200293;
		subSize = data.readUnsignedByte((byte) 86) * -1739107475;
		name = data.readString(-1393143255);
		// Formats 4 and up carry an extra int here that is read and discarded, so the stream stays
		// aligned.
		if (format >= 4)
			data.readInt(-1795430073);
		// Only a byte of exactly 1 enables the table; any other value gives false.
		enabled = data.readUnsignedByte((byte) 111) == 1;
		extraByte0 = data.readByte(-692496764);
		extraByte1 = data.readByte(-692496764);
		extraByte2 = data.readByte(-692496764);
		extraByte3 = data.readByte(-692496764);
		// Existing arrays are reused when already long enough, so capacity never shrinks on
		// reload.
		if ((1842711405 * size) > 0) {
			if (hasLongs) {
				if (longValues == null
						|| longValues.length < size * 1842711405)
					longValues = new long[size * 1842711405];
			}
			if (hasStrings) {
				if (stringValues == null
						|| stringValues.length < 1842711405 * size)
					stringValues = new String[size * 1842711405];
			}
			if (marks == null || marks.length < 1842711405 * size)
				marks = new byte[size * 1842711405];
			if (bitValues == null
					|| bitValues.length < size * 1842711405)
				bitValues = new int[1842711405 * size];
			if (extraInts == null
					|| extraInts.length < 1842711405 * size)
				extraInts = new int[1842711405 * size];
			if (boolValues == null
					|| boolValues.length < size * 1842711405)
				boolValues = new boolean[1842711405 * size];
			// Per-entry field order in the stream is long, string, mark byte, packed int, unsigned
			// short, flag byte, each present only as the flags and format allow.
			for (int i = 0; i < size * 1842711405; i++) {
				if (hasLongs)
					longValues[i] = data.readLong((byte) 90);
				if (hasStrings)
					stringValues[i] = data.readEntryString((byte) 93);
				marks[i] = data.readByte(-692496764);
				// Before format 2 the packed int is not in the stream and the slot keeps whatever
				// it held.
				if (format >= 2)
					bitValues[i] = data.readInt(502341701);
				if (format >= 5)
					extraInts[i] = data.readUnsignedShort(-1539987364);
				else
					extraInts[i] = 0;
				if (format >= 6)
					boolValues[i] = data.readUnsignedByte((byte) 58) == 1;
				else
					boolValues[i] = false;
			}
			// Marks come straight from the stream, so the first and second marked entries are
			// derived afterwards.
			recomputeMarks((short) 4592);
		}
		// Secondary pairs carry only the long and string columns, read in that order.
		if ((-1757893019 * subSize) > 0) {
			if (hasLongs) {
				if (subLongValues == null || (subLongValues.length < (-1757893019
						* subSize)))
					subLongValues = new long[-1757893019 * subSize];
			}
			if (hasStrings) {
				if (subStringValues == null || (subStringValues.length < (subSize
						* -1757893019)))
					subStringValues = new String[-1757893019 * subSize];
			}
			for (int i = 0; i < -1757893019 * subSize; i++) {
				if (hasLongs)
					subLongValues[i] = data.readLong((byte) 30);
				if (hasStrings)
					subStringValues[i] = data.readEntryString((byte) 123);
			}
		}
		// Formats before 3 have no pool section; an existing pool is then kept, as it also is when
		// the count is 0.
		if (format >= 3) {
			int entryCount = data.readUnsignedShort(519723229);
			if (entryCount > 0) {
				// The pool's starting size follows the entry count below 16 and is capped at 16.
				int initialNodeCount = (entryCount < 16
						? MathUtils.nextPowerOfTwo(entryCount, -1312233270) : 16);
				pool = new ListenerList(initialNodeCount);
				while (entryCount-- > 0) {
					// top two bits hold the value type, the rest the key
					int header = data.readInt(-1861845488);
					// Low 30 bits are the key and the top two the type: header 0x40000005 gives
					// key 5 and type 1, so a long follows.
					int key = header & 1073741823;
					int type = header >>> 30;
					// Types 0, 1 and 2 read an int, long or string payload; type 3 reads no
					// payload.
					if (type == 0) {
						int value = data.readInt(-1950962987);
						pool.put(new IntNode(value), key);
					} else if (type == 1) {
						long l = data.readLong((byte) 21);
						pool.put(new LongNode(l), key);
					} else if (type == 2) {
						String string = data.readString(-750798275);
						pool.put(new CacheEntry(string), key);
					}
				}
			}
		}
	}

	/**
	 * Same body as appendEntry.
	 */
	void appendEntryWithValue(long longValue, String stringValue, int intValue) {
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		if ((longValue > 0L
				&& (longValues == null
						|| size * 1842711405 >= longValues.length)
				|| stringValue != null
						&& (stringValues == null
								|| size * 1842711405 >= stringValues.length)))
			resizeMainArrays(5 + size * 1842711405, -541155925);
		if (longValues != null)
			longValues[size * 1842711405] = longValue;
		if (stringValues != null)
			stringValues[1842711405 * size] = stringValue;
		if ((firstMarkIndex * -2024721091) == -1) {
			firstMarkIndex = size * 278196721;
			marks[size * 1842711405] = (byte) 126;
		} else
			marks[1842711405 * size] = (byte) 0;
		bitValues[1842711405 * size] = 0;
		extraInts[size * 1842711405] = intValue;
		boolValues[size * 1842711405] = false;
		size += 928200293;
		sortedIndices = null;
	}

	/**
	 * Same reallocation as resizeMainArrays.
	 */
	void resizeMainArraysAlt(int newCapacity) {
		if (hasLongs) {
			if (longValues != null) {
				long[] newLongValues = new long[newCapacity];
				System.arraycopy(longValues, 0, newLongValues, 0,
						1842711405 * size);
				longValues = newLongValues;
			} else
				longValues = new long[newCapacity];
		}
		if (hasStrings) {
			if (stringValues != null) {
				String[] newStringValues = new String[newCapacity];
				System.arraycopy(stringValues, 0, newStringValues, 0,
						size * 1842711405);
				stringValues = newStringValues;
			} else
				stringValues = new String[newCapacity];
		}
		if (marks != null) {
			byte[] newMarks = new byte[newCapacity];
			System.arraycopy(marks, 0, newMarks, 0, 1842711405 * size);
			marks = newMarks;
		} else
			marks = new byte[newCapacity];
		if (bitValues != null) {
			int[] newBitValues = new int[newCapacity];
			System.arraycopy(bitValues, 0, newBitValues, 0,
					1842711405 * size);
			bitValues = newBitValues;
		} else
			bitValues = new int[newCapacity];
		if (extraInts != null) {
			int[] newExtraInts = new int[newCapacity];
			System.arraycopy(extraInts, 0, newExtraInts, 0,
					size * 1842711405);
			extraInts = newExtraInts;
		} else
			extraInts = new int[newCapacity];
		if (boolValues != null) {
			boolean[] newBoolValues = new boolean[newCapacity];
			System.arraycopy(boolValues, 0, newBoolValues, 0,
					1842711405 * size);
			boolValues = newBoolValues;
		} else
			boolValues = new boolean[newCapacity];
	}

	/**
	 * Same checks and result as trySetMark.
	 */
	int trySetMarkAlt(int index, byte mark) {
		if (mark != 126 && 127 != mark) {
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			recomputeMarks((short) 31769);
			return index;
		}
		return -1;
	}

	/**
	 * Same reallocation as resizeSubArrays for the secondary lists.
	 */
	void resizeSubArraysCopy(int newSize) {
		if (hasLongs) {
			if (subLongValues != null) {
				long[] newArray = new long[newSize];
				System.arraycopy(subLongValues, 0, newArray, 0,
						-1757893019 * subSize);
				subLongValues = newArray;
			} else
				subLongValues = new long[newSize];
		}
		if (hasStrings) {
			if (subStringValues != null) {
				String[] newArray = new String[newSize];
				System.arraycopy(subStringValues, 0, newArray, 0,
						subSize * -1757893019);
				subStringValues = newArray;
			} else
				subStringValues = new String[newSize];
		}
	}

	/**
	 * Same reallocation as resizeSubArrays.
	 */
	void resizeSubArraysAlt(int newCapacity) {
		if (hasLongs) {
			if (subLongValues != null) {
				long[] newSubLongValues = new long[newCapacity];
				System.arraycopy(subLongValues, 0, newSubLongValues, 0,
						-1757893019 * subSize);
				subLongValues = newSubLongValues;
			} else
				subLongValues = new long[newCapacity];
		}
		if (hasStrings) {
			if (subStringValues != null) {
				String[] newSubStringValues = new String[newCapacity];
				System.arraycopy(subStringValues, 0, newSubStringValues, 0,
						subSize * -1757893019);
				subStringValues = newSubStringValues;
			} else
				subStringValues = new String[newCapacity];
		}
	}

	/**
	 * Same lookup as getLongValue.
	 */
	public Long getLongObject(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return (node != null && node instanceof LongNode
				? new Long(5257569713695111091L * ((LongNode) node).value)
				: null);
	}

	/**
	 * Same body as setStringValue, including the 80-character cut.
	 */
	boolean setStringValueAlt(int key, String value, short flag) {
		if (value == null)
			value = "";
		else if (value.length() > 80)
			value = value.substring(0, 80);
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof CacheEntry) {
					CacheEntry stringNode = (CacheEntry) node;
					if (stringNode.value instanceof String) {
						if (value.equals(stringNode.value))
							return false;
						stringNode.unlink(716636375);
						pool.put(new CacheEntry(value),
								-7079834572201697215L * stringNode.key);
						return true;
					}
				}
				node.unlink(1887686584);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new CacheEntry(value), key);
		return true;
	}

	/**
	 * Same search as findStringIndex.
	 */
	public int findStringIndexAlt(String needle) {
		if (needle == null || needle.length() == 0)
			return -1;
		for (int i = 0; i < 1842711405 * size; i++) {
			if (stringValues[i].equals(needle))
				return i;
		}
		return -1;
	}

	/**
	 * Stores value in the field from bit shift to bit bits of the pool int under key and returns
	 * whether it changed. With shift 3 and bits 5 the field mask is 63 ^ 7 = 56, so a value of 2
	 * becomes 16.
	 */
	boolean setMaskBits(int key, int value, int shift, int bits, int flag) {
		int bitOffset = (1 << shift) - 1;
		int bitMask = bits == 31 ? -1 : (1 << 1 + bits) - 1;
		int bitMask2 = bitMask ^ bitOffset;
		value <<= shift;
		value &= bitMask2;
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode masks = (IntNode) node;
					// The scaled stored int is read back and only the field bits compared, so
					// other fields never affect the result.
					if ((346095899 * masks.value
							& bitMask2) == value)
						return false;
					// Two scaled steps: clear the field bits, then OR in the new field, each time
					// reading and writing through the pair of multipliers.
					masks.value = 749760787 * (346095899 * masks.value
							& ~bitMask2);
					masks.value = (masks.value * 346095899
							| value) * 749760787;
					return true;
				}
				node.unlink(2075337300);
			}
		} else
			pool = new ListenerList(4);
		// A missing or wrong-type node is replaced by a new IntNode built from the shifted, masked
		// field value.
		pool.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Same as extractBits.
	 */
	public int extractBitsAlt(int index, int shift, int bits) {
		int mask = 31 == bits ? -1 : (1 << 1 + bits) - 1;
		return (bitValues[index] & mask) >>> shift;
	}

	/**
	 * Starts from no name, zero offset and no marked entries, then reads the rest from data.
	 */
	public ValueTable(PacketBuffer data) {
		name = null;
		legacyOffset = 0;
		// readFrom only runs recomputeMarks when it loads entries, so an empty table keeps these
		// values, the same ones removeEntry uses for an empty table.
		firstMarkIndex = -770656789;
		secondMarkIndex = -2093035855;
		readFrom(data, 1113942665);
	}

	/**
	 * Same lookup as getMaskValue.
	 */
	public Integer getMaskObject(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return node != null && node instanceof IntNode
				? new Integer(((IntNode) node).value * 346095899)
				: null;
	}

	/**
	 * Same lookup as getMaskValue.
	 */
	public Integer getMaskObjectAlt(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return node != null && node instanceof IntNode
				? new Integer(((IntNode) node).value * 346095899)
				: null;
	}

	/**
	 * Same checks and result as trySetMark.
	 */
	int trySetMarkAlt2(int index, byte mark) {
		if (mark != 126 && 127 != mark) {
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			recomputeMarks((short) 31399);
			return index;
		}
		return -1;
	}

	/**
	 * Same lookup as getLongValue.
	 */
	public Long getLongObjectAlt(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return (node != null && node instanceof LongNode
				? new Long(5257569713695111091L * ((LongNode) node).value)
				: null);
	}

	/**
	 * Same lookup as getLongValue.
	 */
	public Long getLongObjectAlt2(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return (node != null && node instanceof LongNode
				? new Long(5257569713695111091L * ((LongNode) node).value)
				: null);
	}

	/**
	 * Same lookup as getLongValue.
	 */
	public Long getLongObjectAlt3(int key) {
		if (pool == null)
			return null;
		AbstractBuffer node = pool.get(key);
		return (node != null && node instanceof LongNode
				? new Long(5257569713695111091L * ((LongNode) node).value)
				: null);
	}

	/**
	 * Same lazy build and cache as getSortedIndices, sharing the same sortedIndices field.
	 */
	public int[] getSortedIndicesAlt() {
		if (sortedIndices == null) {
			String[] tempStrings = new String[1842711405 * size];
			sortedIndices = new int[1842711405 * size];
			for (int i = 0; i < 1842711405 * size; i++) {
				tempStrings[i] = stringValues[i];
				sortedIndices[i] = i;
			}
			MiscUtils.sortStrings(tempStrings, sortedIndices, (short) 8559);
		}
		return sortedIndices;
	}

	/**
	 * Same lazy build and cache as getSortedIndices.
	 */
	public int[] getSortedIndicesAlt2() {
		if (sortedIndices == null) {
			String[] tempStrings = new String[1842711405 * size];
			sortedIndices = new int[1842711405 * size];
			for (int i = 0; i < 1842711405 * size; i++) {
				tempStrings[i] = stringValues[i];
				sortedIndices[i] = i;
			}
			MiscUtils.sortStrings(tempStrings, sortedIndices, (short) 2574);
		}
		return sortedIndices;
	}

	/**
	 * Same search as findStringIndex.
	 */
	public int findStringIndexAlt2(String needle) {
		if (needle == null || needle.length() == 0)
			return -1;
		for (int i = 0; i < 1842711405 * size; i++) {
			if (stringValues[i].equals(needle))
				return i;
		}
		return -1;
	}

	/**
	 * Same body as recomputeMarks.
	 */
	void recomputeMarksAlt() {
		if (size * 1842711405 != 0) {
			firstMarkIndex = -770656789;
			secondMarkIndex = -2093035855;
			int bestIndex = 0;
			byte bestMark = marks[0];
			for (int i = 1; i < size * 1842711405; i++) {
				if (marks[i] > bestMark) {
					if (125 == bestMark)
						secondMarkIndex = 2093035855 * bestIndex;
					bestIndex = i;
					bestMark = marks[i];
				} else if ((-1261746769 * secondMarkIndex) == -1
						&& 125 == marks[i])
					secondMarkIndex = i * 2093035855;
			}
			firstMarkIndex = 770656789 * bestIndex;
			if (-1 != firstMarkIndex * -2024721091)
				marks[firstMarkIndex * -2024721091] = (byte) 126;
		} else {
			firstMarkIndex = -770656789;
			secondMarkIndex = -2093035855;
		}
	}

	/**
	 * Same body as appendSubEntry.
	 */
	void appendSubEntryAlt(long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		if ((longValue > 0L
				&& (subLongValues == null
						|| -1757893019 * subSize >= subLongValues.length)
				|| (stringValue != null
						&& (subStringValues == null || (subSize
								* -1757893019) >= subStringValues.length))))
			resizeSubArrays(5 + subSize * -1757893019, (byte) -20);
		if (subLongValues != null)
			subLongValues[-1757893019 * subSize] = longValue;
		if (subStringValues != null)
			subStringValues[subSize * -1757893019] = stringValue;
		subSize -= 1739107475;
	}

	/**
	 * Same body as appendSubEntry.
	 */
	void appendSubEntryAlt2(long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		if ((longValue > 0L
				&& (subLongValues == null
						|| -1757893019 * subSize >= subLongValues.length)
				|| (stringValue != null
						&& (subStringValues == null || (subSize
								* -1757893019) >= subStringValues.length))))
			resizeSubArrays(5 + subSize * -1757893019, (byte) -30);
		if (subLongValues != null)
			subLongValues[-1757893019 * subSize] = longValue;
		if (subStringValues != null)
			subStringValues[subSize * -1757893019] = stringValue;
		subSize -= 1739107475;
	}

	/**
	 * Same body as appendSubEntry.
	 */
	void appendSubEntryAlt3(long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0)
			stringValue = null;
		if (longValue > 0L != hasLongs)
			throw new RuntimeException("");
		if (stringValue != null != hasStrings)
			throw new RuntimeException("");
		if ((longValue > 0L
				&& (subLongValues == null
						|| -1757893019 * subSize >= subLongValues.length)
				|| (stringValue != null
						&& (subStringValues == null || (subSize
								* -1757893019) >= subStringValues.length))))
			resizeSubArrays(5 + subSize * -1757893019, (byte) -23);
		if (subLongValues != null)
			subLongValues[-1757893019 * subSize] = longValue;
		if (subStringValues != null)
			subStringValues[subSize * -1757893019] = stringValue;
		subSize -= 1739107475;
	}

	/**
	 * Same body as removeSubEntryAt.
	 */
	void removeSubEntry(int index) {
		subSize -= -1739107475;
		if ((-1757893019 * subSize) == 0) {
			subLongValues = null;
			subStringValues = null;
		} else {
			if (subLongValues != null)
				System.arraycopy(subLongValues, 1 + index, subLongValues,
						index, subSize * -1757893019 - index);
			if (subStringValues != null)
				System.arraycopy(subStringValues, index + 1, subStringValues,
						index, subSize * -1757893019 - index);
		}
	}

	/**
	 * Same body as removeSubEntryAt.
	 */
	void removeSubEntryAlt(int index) {
		subSize -= -1739107475;
		if ((-1757893019 * subSize) == 0) {
			subLongValues = null;
			subStringValues = null;
		} else {
			if (subLongValues != null)
				System.arraycopy(subLongValues, 1 + index, subLongValues,
						index, subSize * -1757893019 - index);
			if (subStringValues != null)
				System.arraycopy(subStringValues, index + 1, subStringValues,
						index, subSize * -1757893019 - index);
		}
	}

	/**
	 * Removes one main entry by shifting later entries down one place in every parallel array,
	 * then recomputes the marks.
	 */
	void removeEntry(int index, int flag) {
		// Indexes outside 0..count-1 throw before any state changes.
		if (index < 0 || index >= 1842711405 * size)
			throw new RuntimeException("");
		size -= 928200293;
		sortedIndices = null;
		// Removing the last entry frees every array and resets both mark indices, so the next
		// append starts from fresh arrays.
		if ((size * 1842711405) == 0) {
			longValues = null;
			stringValues = null;
			marks = null;
			bitValues = null;
			extraInts = null;
			boolValues = null;
			firstMarkIndex = -770656789;
			secondMarkIndex = -2093035855;
		} else {
			// The count has already dropped, so count - index slots move. With 4 entries and index
			// 1, entries 2 and 3 move to slots 1 and 2.
			System.arraycopy(marks, index + 1, marks, index,
					size * 1842711405 - index);
			System.arraycopy(bitValues, index + 1, bitValues, index,
					1842711405 * size - index);
			System.arraycopy(extraInts, index + 1, extraInts, index,
					size * 1842711405 - index);
			System.arraycopy(boolValues, 1 + index, boolValues, index,
					size * 1842711405 - index);
			if (longValues != null)
				System.arraycopy(longValues, index + 1, longValues, index,
						size * 1842711405 - index);
			if (stringValues != null)
				System.arraycopy(stringValues, 1 + index, stringValues, index,
						1842711405 * size - index);
			// The first-marked entry may have moved down a slot or been removed, so both indices
			// are derived again.
			recomputeMarks((short) 31732);
		}
	}

	/**
	 * Same body as setLongValue.
	 */
	boolean setLongValueAlt(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				node.unlink(1314148335);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same checks and result as trySetMark.
	 */
	int trySetMarkAlt3(int index, byte mark) {
		if (mark != 126 && 127 != mark) {
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			recomputeMarks((short) 1021);
			return index;
		}
		return -1;
	}

	/**
	 * Same body as setMaskBits.
	 */
	boolean setBitsFlag(int key, int value, int shift, int bits) {
		int bitOffset = (1 << shift) - 1;
		int bitMask = bits == 31 ? -1 : (1 << 1 + bits) - 1;
		int bitMask2 = bitMask ^ bitOffset;
		value <<= shift;
		value &= bitMask2;
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode masks = (IntNode) node;
					if ((346095899 * masks.value
							& bitMask2) == value)
						return false;
					masks.value = 749760787 * (346095899 * masks.value
							& ~bitMask2);
					masks.value = (masks.value * 346095899
							| value) * 749760787;
					return true;
				}
				node.unlink(1612305869);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Same checks and result as trySetMark.
	 */
	int trySetMarkAlt4(int index, byte mark) {
		if (mark != 126 && 127 != mark) {
			if ((firstMarkIndex * -2024721091) == index
					&& (-1 == -1261746769 * secondMarkIndex
							|| marks[-1261746769 * secondMarkIndex] < 125))
				return -1;
			if (mark == marks[index])
				return -1;
			marks[index] = mark;
			recomputeMarks((short) 17183);
			return index;
		}
		return -1;
	}

	/**
	 * Same as setBoolIfChanged.
	 */
	int setBoolAlt(int index, boolean value) {
		if (boolValues[index] == value)
			return -1;
		boolValues[index] = value;
		return index;
	}

	/**
	 * Same as setBoolIfChanged.
	 */
	int setBoolAlt2(int index, boolean value) {
		if (boolValues[index] == value)
			return -1;
		boolValues[index] = value;
		return index;
	}

	/**
	 * Same search as findStringIndex.
	 */
	public int findStringIndexAlt3(String needle) {
		if (needle == null || needle.length() == 0)
			return -1;
		for (int i = 0; i < 1842711405 * size; i++) {
			if (stringValues[i].equals(needle))
				return i;
		}
		return -1;
	}

	/**
	 * Same as extractBits.
	 */
	public int extractBitsAlt2(int index, int shift, int bits) {
		int mask = 31 == bits ? -1 : (1 << 1 + bits) - 1;
		return (bitValues[index] & mask) >>> shift;
	}

	/**
	 * Stores a whole int under key and returns whether the pool changed; an equal value returns
	 * false, a node of another type is replaced.
	 */
	boolean setMaskValueAlt(int key, int value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode masks = (IntNode) node;
					if (masks.value * 346095899 == value)
						return false;
					masks.value = value * 749760787;
					return true;
				}
				node.unlink(1744503192);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Same as extractBits.
	 */
	public int extractBitsAlt3(int index, int shift, int bits) {
		int mask = 31 == bits ? -1 : (1 << 1 + bits) - 1;
		return (bitValues[index] & mask) >>> shift;
	}

	/**
	 * Same body as setMaskBits.
	 */
	boolean setMaskBitsAlt(int key, int value, int shift, int bits) {
		int bitOffset = (1 << shift) - 1;
		int bitMask = bits == 31 ? -1 : (1 << 1 + bits) - 1;
		int bitMask2 = bitMask ^ bitOffset;
		value <<= shift;
		value &= bitMask2;
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode masks = (IntNode) node;
					if ((346095899 * masks.value
							& bitMask2) == value)
						return false;
					masks.value = 749760787 * (346095899 * masks.value
							& ~bitMask2);
					masks.value = (masks.value * 346095899
							| value) * 749760787;
					return true;
				}
				node.unlink(1378159042);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Same reallocation as resizeMainArrays.
	 */
	void resizeMainArraysAlt2(int newCapacity) {
		if (hasLongs) {
			if (longValues != null) {
				long[] newLongValues = new long[newCapacity];
				System.arraycopy(longValues, 0, newLongValues, 0,
						1842711405 * size);
				longValues = newLongValues;
			} else
				longValues = new long[newCapacity];
		}
		if (hasStrings) {
			if (stringValues != null) {
				String[] newStringValues = new String[newCapacity];
				System.arraycopy(stringValues, 0, newStringValues, 0,
						size * 1842711405);
				stringValues = newStringValues;
			} else
				stringValues = new String[newCapacity];
		}
		if (marks != null) {
			byte[] newMarks = new byte[newCapacity];
			System.arraycopy(marks, 0, newMarks, 0, 1842711405 * size);
			marks = newMarks;
		} else
			marks = new byte[newCapacity];
		if (bitValues != null) {
			int[] newBitValues = new int[newCapacity];
			System.arraycopy(bitValues, 0, newBitValues, 0,
					1842711405 * size);
			bitValues = newBitValues;
		} else
			bitValues = new int[newCapacity];
		if (extraInts != null) {
			int[] newExtraInts = new int[newCapacity];
			System.arraycopy(extraInts, 0, newExtraInts, 0,
					size * 1842711405);
			extraInts = newExtraInts;
		} else
			extraInts = new int[newCapacity];
		if (boolValues != null) {
			boolean[] newBoolValues = new boolean[newCapacity];
			System.arraycopy(boolValues, 0, newBoolValues, 0,
					1842711405 * size);
			boolValues = newBoolValues;
		} else
			boolValues = new boolean[newCapacity];
	}

	/**
	 * Same body as setLongValue.
	 */
	boolean setLongValueAlt2(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				node.unlink(2106358879);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same body as setMaskValueAlt.
	 */
	boolean setMaskValueAlt2(int key, int value, int flag) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode masks = (IntNode) node;
					if (masks.value * 346095899 == value)
						return false;
					masks.value = value * 749760787;
					return true;
				}
				node.unlink(2134169833);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Same body as setLongValue.
	 */
	boolean setLongValueAlt3(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				node.unlink(2041078858);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same body as setLongValue.
	 */
	boolean setLongValueAlt4(int key, long value) {
		if (pool != null) {
			AbstractBuffer node = pool.get(key);
			if (node != null) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;
					if (value == 5257569713695111091L * longNode.value)
						return false;
					longNode.value = -6373449579169230981L * value;
					return true;
				}
				node.unlink(1160841139);
			}
		} else
			pool = new ListenerList(4);
		pool.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same as setBoolIfChanged.
	 */
	int setBoolAlt3(int index, boolean value, int flag) {
		if (boolValues[index] == value)
			return -1;
		boolValues[index] = value;
		return index;
	}

	/**
	 * Same stream layout and steps as readFrom.
	 */
	void readFrom2(PacketBuffer data) {
		int format = data.readUnsignedByte((byte) 14);
		if (format < 1 || format > 6)
			throw new RuntimeException("" + format);
		int metaFlags = data.readUnsignedByte((byte) 20);
		if ((metaFlags & 1) != 0)
			hasLongs = true;
		if ((metaFlags & 2) != 0)
			hasStrings = true;
		if (!hasLongs) {
			longValues = null;
			subLongValues = null;
		}
		if (!hasStrings) {
			stringValues = null;
			subStringValues = null;
		}
		revision = data.readInt(1714106797) * 1038710443;
		legacyOffset = data.readInt(846644108) * 1919422431;
		if (format <= 3 && (-2016646113 * legacyOffset) != 0)
			legacyOffset += 1758837344;
		size = data.readUnsignedShort(-1539834884) * 928200293;
		subSize = data.readUnsignedByte((byte) 16) * -1739107475;
		name = data.readString(1987307150);
		if (format >= 4)
			data.readInt(-1654526208);
		enabled = data.readUnsignedByte((byte) 52) == 1;
		extraByte0 = data.readByte(-692496764);
		extraByte1 = data.readByte(-692496764);
		extraByte2 = data.readByte(-692496764);
		extraByte3 = data.readByte(-692496764);
		if ((1842711405 * size) > 0) {
			if (hasLongs) {
				if (longValues == null
						|| longValues.length < size * 1842711405)
					longValues = new long[size * 1842711405];
			}
			if (hasStrings) {
				if (stringValues == null
						|| stringValues.length < 1842711405 * size)
					stringValues = new String[size * 1842711405];
			}
			if (marks == null || marks.length < 1842711405 * size)
				marks = new byte[size * 1842711405];
			if (bitValues == null
					|| bitValues.length < size * 1842711405)
				bitValues = new int[1842711405 * size];
			if (extraInts == null
					|| extraInts.length < 1842711405 * size)
				extraInts = new int[1842711405 * size];
			if (boolValues == null
					|| boolValues.length < size * 1842711405)
				boolValues = new boolean[1842711405 * size];
			for (int i = 0; i < size * 1842711405; i++) {
				if (hasLongs)
					longValues[i] = data.readLong((byte) 8);
				if (hasStrings)
					stringValues[i] = data.readEntryString((byte) 34);
				marks[i] = data.readByte(-692496764);
				if (format >= 2)
					bitValues[i] = data.readInt(-1872923160);
				if (format >= 5)
					extraInts[i] = data.readUnsignedShort(-967548411);
				else
					extraInts[i] = 0;
				if (format >= 6)
					boolValues[i] = data.readUnsignedByte((byte) 122) == 1;
				else
					boolValues[i] = false;
			}
			recomputeMarks((short) 19470);
		}
		if ((-1757893019 * subSize) > 0) {
			if (hasLongs) {
				if (subLongValues == null || (subLongValues.length < (-1757893019
						* subSize)))
					subLongValues = new long[-1757893019 * subSize];
			}
			if (hasStrings) {
				if (subStringValues == null || (subStringValues.length < (subSize
						* -1757893019)))
					subStringValues = new String[-1757893019 * subSize];
			}
			for (int i = 0; i < -1757893019 * subSize; i++) {
				if (hasLongs)
					subLongValues[i] = data.readLong((byte) 88);
				if (hasStrings)
					subStringValues[i] = data.readEntryString((byte) 64);
			}
		}
		if (format >= 3) {
			int entryCount = data.readUnsignedShort(265727484);
			if (entryCount > 0) {
				int initialNodeCount = (entryCount < 16
						? MathUtils.nextPowerOfTwo(entryCount, 121783122) : 16);
				pool = new ListenerList(initialNodeCount);
				while (entryCount-- > 0) {
					// top two bits hold the value type, the rest the key
					int header = data.readInt(1415913687);
					int key = header & 1073741823;
					int type = header >>> 30;
					if (type == 0) {
						int value = data.readInt(-1292471812);
						pool.put(new IntNode(value), key);
					} else if (type == 1) {
						long l = data.readLong((byte) 88);
						pool.put(new LongNode(l), key);
					} else if (type == 2) {
						String string = data.readString(1061225794);
						pool.put(new CacheEntry(string), key);
					}
				}
			}
		}
	}

	/**
	 * Same stream layout and steps as readFrom.
	 */
	void readFrom3(PacketBuffer data) {
		int format = data.readUnsignedByte((byte) 77);
		if (format < 1 || format > 6)
			throw new RuntimeException("" + format);
		int metaFlags = data.readUnsignedByte((byte) 70);
		if ((metaFlags & 1) != 0)
			hasLongs = true;
		if ((metaFlags & 2) != 0)
			hasStrings = true;
		if (!hasLongs) {
			longValues = null;
			subLongValues = null;
		}
		if (!hasStrings) {
			stringValues = null;
			subStringValues = null;
		}
		revision = data.readInt(162052698) * 1038710443;
		legacyOffset = data.readInt(-1912690680) * 1919422431;
		if (format <= 3 && (-2016646113 * legacyOffset) != 0)
			legacyOffset += 1758837344;
		size = data.readUnsignedShort(1365392142) * 928200293;
		subSize = data.readUnsignedByte((byte) 41) * -1739107475;
		name = data.readString(1172492503);
		if (format >= 4)
			data.readInt(-1064185097);
		enabled = data.readUnsignedByte((byte) 51) == 1;
		extraByte0 = data.readByte(-692496764);
		extraByte1 = data.readByte(-692496764);
		extraByte2 = data.readByte(-692496764);
		extraByte3 = data.readByte(-692496764);
		if ((1842711405 * size) > 0) {
			if (hasLongs) {
				if (longValues == null
						|| longValues.length < size * 1842711405)
					longValues = new long[size * 1842711405];
			}
			if (hasStrings) {
				if (stringValues == null
						|| stringValues.length < 1842711405 * size)
					stringValues = new String[size * 1842711405];
			}
			if (marks == null || marks.length < 1842711405 * size)
				marks = new byte[size * 1842711405];
			if (bitValues == null
					|| bitValues.length < size * 1842711405)
				bitValues = new int[1842711405 * size];
			if (extraInts == null
					|| extraInts.length < 1842711405 * size)
				extraInts = new int[1842711405 * size];
			if (boolValues == null
					|| boolValues.length < size * 1842711405)
				boolValues = new boolean[1842711405 * size];
			for (int i = 0; i < size * 1842711405; i++) {
				if (hasLongs)
					longValues[i] = data.readLong((byte) 102);
				if (hasStrings)
					stringValues[i] = data.readEntryString((byte) 18);
				marks[i] = data.readByte(-692496764);
				if (format >= 2)
					bitValues[i] = data.readInt(-1641736062);
				if (format >= 5)
					extraInts[i] = data.readUnsignedShort(1417993786);
				else
					extraInts[i] = 0;
				if (format >= 6)
					boolValues[i] = data.readUnsignedByte((byte) 65) == 1;
				else
					boolValues[i] = false;
			}
			recomputeMarks((short) 4753);
		}
		if ((-1757893019 * subSize) > 0) {
			if (hasLongs) {
				if (subLongValues == null || (subLongValues.length < (-1757893019
						* subSize)))
					subLongValues = new long[-1757893019 * subSize];
			}
			if (hasStrings) {
				if (subStringValues == null || (subStringValues.length < (subSize
						* -1757893019)))
					subStringValues = new String[-1757893019 * subSize];
			}
			for (int i = 0; i < -1757893019 * subSize; i++) {
				if (hasLongs)
					subLongValues[i] = data.readLong((byte) 94);
				if (hasStrings)
					subStringValues[i] = data.readEntryString((byte) 16);
			}
		}
		if (format >= 3) {
			int entryCount = data.readUnsignedShort(-1806653467);
			if (entryCount > 0) {
				int initialNodeCount = (entryCount < 16
						? MathUtils.nextPowerOfTwo(entryCount, -461229704) : 16);
				pool = new ListenerList(initialNodeCount);
				while (entryCount-- > 0) {
					// top two bits hold the value type, the rest the key
					int header = data.readInt(1080810295);
					int key = header & 1073741823;
					int type = header >>> 30;
					if (type == 0) {
						int value = data.readInt(1420265482);
						pool.put(new IntNode(value), key);
					} else if (type == 1) {
						long l = data.readLong((byte) 4);
						pool.put(new LongNode(l), key);
					} else if (type == 2) {
						String string = data.readString(1585503750);
						pool.put(new CacheEntry(string), key);
					}
				}
			}
		}
	}

	/**
	 * Same stream layout and steps as readFrom.
	 */
	void readFrom4(PacketBuffer data) {
		int format = data.readUnsignedByte((byte) 109);
		if (format < 1 || format > 6)
			throw new RuntimeException("" + format);
		int metaFlags = data.readUnsignedByte((byte) 46);
		if ((metaFlags & 1) != 0)
			hasLongs = true;
		if ((metaFlags & 2) != 0)
			hasStrings = true;
		if (!hasLongs) {
			longValues = null;
			subLongValues = null;
		}
		if (!hasStrings) {
			stringValues = null;
			subStringValues = null;
		}
		revision = data.readInt(283072470) * 1038710443;
		legacyOffset = data.readInt(-1469364491) * 1919422431;
		if (format <= 3 && (-2016646113 * legacyOffset) != 0)
			legacyOffset += 1758837344;
		size = data.readUnsignedShort(-1897135634) * 928200293;
		subSize = data.readUnsignedByte((byte) 54) * -1739107475;
		name = data.readString(1078325617);
		if (format >= 4)
			data.readInt(1376277000);
		enabled = data.readUnsignedByte((byte) 100) == 1;
		extraByte0 = data.readByte(-692496764);
		extraByte1 = data.readByte(-692496764);
		extraByte2 = data.readByte(-692496764);
		extraByte3 = data.readByte(-692496764);
		if ((1842711405 * size) > 0) {
			if (hasLongs) {
				if (longValues == null
						|| longValues.length < size * 1842711405)
					longValues = new long[size * 1842711405];
			}
			if (hasStrings) {
				if (stringValues == null
						|| stringValues.length < 1842711405 * size)
					stringValues = new String[size * 1842711405];
			}
			if (marks == null || marks.length < 1842711405 * size)
				marks = new byte[size * 1842711405];
			if (bitValues == null
					|| bitValues.length < size * 1842711405)
				bitValues = new int[1842711405 * size];
			if (extraInts == null
					|| extraInts.length < 1842711405 * size)
				extraInts = new int[1842711405 * size];
			if (boolValues == null
					|| boolValues.length < size * 1842711405)
				boolValues = new boolean[1842711405 * size];
			for (int i = 0; i < size * 1842711405; i++) {
				if (hasLongs)
					longValues[i] = data.readLong((byte) 50);
				if (hasStrings)
					stringValues[i] = data.readEntryString((byte) 107);
				marks[i] = data.readByte(-692496764);
				if (format >= 2)
					bitValues[i] = data.readInt(-1511614862);
				if (format >= 5)
					extraInts[i] = data.readUnsignedShort(-179640336);
				else
					extraInts[i] = 0;
				if (format >= 6)
					boolValues[i] = data.readUnsignedByte((byte) 30) == 1;
				else
					boolValues[i] = false;
			}
			recomputeMarks((short) 11468);
		}
		if ((-1757893019 * subSize) > 0) {
			if (hasLongs) {
				if (subLongValues == null || (subLongValues.length < (-1757893019
						* subSize)))
					subLongValues = new long[-1757893019 * subSize];
			}
			if (hasStrings) {
				if (subStringValues == null || (subStringValues.length < (subSize
						* -1757893019)))
					subStringValues = new String[-1757893019 * subSize];
			}
			for (int i = 0; i < -1757893019 * subSize; i++) {
				if (hasLongs)
					subLongValues[i] = data.readLong((byte) 75);
				if (hasStrings)
					subStringValues[i] = data.readEntryString((byte) 55);
			}
		}
		if (format >= 3) {
			int entryCount = data.readUnsignedShort(-1303822280);
			if (entryCount > 0) {
				int initialNodeCount = (entryCount < 16
						? MathUtils.nextPowerOfTwo(entryCount, 272323814) : 16);
				pool = new ListenerList(initialNodeCount);
				while (entryCount-- > 0) {
					// top two bits hold the value type, the rest the key
					int header = data.readInt(-1718465426);
					int key = header & 1073741823;
					int type = header >>> 30;
					if (type == 0) {
						int value = data.readInt(145099300);
						pool.put(new IntNode(value), key);
					} else if (type == 1) {
						long l = data.readLong((byte) 57);
						pool.put(new LongNode(l), key);
					} else if (type == 2) {
						String string = data.readString(1613800498);
						pool.put(new CacheEntry(string), key);
					}
				}
			}
		}
	}

	/**
	 * Returns the shared ViewportSize.modelConfig whatever i is.
	 */
	public static ModelLoadConfig getViewportModelConfig(int i) {
		return ViewportSize.modelConfig;
	}

	/**
	 * Pops the top int from the script's int stack and passes it to ScriptGlobals.intHandler; the
	 * stack size is scaled like the other counts, so it is stepped and read through its constants.
	 */
	static final void popStackAndRun(ScriptState scriptState, byte dummy) {
		scriptState.intStackSize -= 499135371;
		int i = scriptState.intStack[1861835811
				* scriptState.intStackSize];
		ScriptGlobals.intHandler.handle(i, 1997718191);
	}

	/**
	 * A single argument is appended to the console input; several are each submitted as console
	 * input in order, until one starting with "pause" stops the loop and schedules a later resume.
	 */
	static void processLaunchArgs(String[] args, int dummy) {
		// With one argument the cursor moves forward by its length, in the scaled form
		// cursorPosition uses.
		if (args.length <= 1) {
			DevConsole.inputText
				= DevConsole.inputText + args[0];
			DevConsole.cursorPosition
				+= args[0].length() * 223929483;
		} else {
			for (int i = 0; i < args.length; i++) {
				// The number of seconds starts after the sixth character: "pause 10" gives 10,
				// while "pause" alone or "pauseX" fails to parse and keeps the default 5.
				if (args[i].startsWith("pause")) {
					int waitTime = 5;
					try {
						waitTime = Integer.parseInt(args[i].substring(6));
					} catch (Exception exception) {
					}
					ChatLog
						.logLine(("Pausing for " + waitTime) + " seconds...",
							    2139097193);
					// The full argument array and the next index are saved so the remaining
					// arguments can be run after the wait.
					ScriptArgs.args = args;
					DevConsole.scriptResumeIndex = -1603721331 * (i + 1);
					// The resume time is the current clock reading plus waitTime * 1000, stored
					// scaled.
					TimerState.lastUpdateTime = ((Clock.getMonotonicTimeAlt
					 ((byte) 1)) + waitTime * 1000) * 5433809634413022377L;
					return;
				}
				// Each non-pause argument replaces the console input and is submitted right away.
				DevConsole.inputText = args[i];
				CursorDefinition.submitInput(false, -1166669693);
			}
		}
	}

	/**
	 * Uses the second-from-top stack value as the id passed to loadModel and the top value as an
	 * index into its values, then writes element 0 of that row over the second-from-top slot.
	 */
	static void pushArrayElement(ScriptState state, int dummy) {
		state.intStack[(state.intStackSize * 1861835811 - 2)]
		= ConsoleCommands.handler.loadModel
		      (state.intStack[(state.intStackSize * 1861835811 - 2)],
		       1468256105).values
		      [(state.intStack[((state.intStackSize * 1861835811) - 1)])]
		      [0];
		// The stack shrinks by one, so two operands are consumed and one result is left.
		state.intStackSize -= 499135371;
	}

	/**
	 * Compares two keys on column indexA, negated when flipsignA is set; a tie is settled on
	 * column indexB with its own sign flag, unless indexB is -1, which means no second column and
	 * returns 0.
	 */
	static int compareWithSign(Key a, Key b, int indexA,
				   boolean flipsignA, int indexB,
				   boolean flipsignB, short dummy) {
		int result = SharedState.compareEntries(a, b, indexA, flipsignA
							);
		if (result != 0)
			return flipsignA ? -result : result;
		if (indexB == -1)
			return 0;
		result = SharedState.compareEntries(a, b, indexB, flipsignB
						    );
		return flipsignB ? -result : result;
	}
}
