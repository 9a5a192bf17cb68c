/*
 * Keeps a decoded record made of per-entry parallel arrays (longs, strings, signed bytes, packed
 * bit words, small ints, flags), a second list of long/string pairs, and a keyed table of int,
 * long and string values. Each decode variant fills all of these from a PacketBuffer in one fixed
 * field order, and a version byte from 1 to 6 decides which later fields are present. Append
 * methods grow the arrays five slots at a time and remove methods shift later slots down. Byte
 * setters refuse two marker values and then rerun updateFreeSlots, which marks the entry holding
 * the largest byte. Table setters return whether anything changed. Adding or removing an entry
 * clears the cached sortOrder, so the next call to a sorted-index getter rebuilds it.
 */
package unnamed;

public class VarStore {

	/**
	 * Per-entry int. Decode reads it as an unsigned short from version 5 and sets 0 for earlier
	 * versions; appendEntry and putEntry store the caller's third argument here.
	 */
	public int auxValues[];
	
	/**
	 * C-string read by decode just before the optional version-4 int; the constructor clears it
	 * before decoding.
	 */
	public String name;
	/**
	 * Per-entry flag. Decode reads it from version 6 on as a byte equal to 1 and sets false for
	 * earlier versions; the setBoolean family changes it one slot at a time.
	 */
	public boolean boolValues[];
	/**
	 * Index of the entry updateFreeSlots marked with FREE_MARK. Code tests it against -1 only
	 * after multiplying it by a constant, and the constructor writes the same reset value that
	 * updateFreeSlots writes for an empty store.
	 */
	public int freeHead;
	/**
	 * Set by decode from one byte: 1 gives true, and any other value gives false.
	 */
	public boolean locked;
	/**
	 * Main-entry count. Every read multiplies it by a constant before using it as a bound or
	 * index, and appends and removals change it by a fixed step instead of by 1.
	 */
	public int count;
	/**
	 * Per-entry signed byte. After each change updateFreeSlots overwrites the first largest value
	 * with FREE_MARK, so the byte stored in that slot does not survive.
	 */
	public byte[] bytes;
	/**
	 * Index of an entry whose byte equals HIGH_MARK, as updateFreeSlots found it. The byte setters
	 * read the byte at this slot to decide whether the freeHead slot may be changed.
	 */
	public int freeTail;

	static final int SIZE_LIMIT = 6;
	/**
	 * The byte value that updateFreeSlots records in freeTail; the setters compare the byte at
	 * freeTail against it.
	 */
	static final byte HIGH_MARK = 125;

	/**
	 * Length of the second (long, string) list. Decode reads it as an unsigned byte, so at most
	 * 255 pairs come from a buffer, and code multiplies it by a constant before every use, as it
	 * does with count.
	 */
	public int extraCount;

	/**
	 * Per-entry string, present only while hasStrings is set. The indexOf family searches it and
	 * the sorted-index getters order entries by it.
	 */
	public String[] strings;

	long stamp;

	/**
	 * Strings of the second list, parallel to extraLongs and present only while hasStrings is set.
	 */
	public String[] extraStrings;

	/**
	 * A byte value every byte setter refuses, so callers cannot write it.
	 */
	static final byte SKIP_MARK = 127;
	/**
	 * The marker updateFreeSlots writes into the largest byte. Appends also write it when no
	 * marked slot exists yet, and every byte setter refuses it.
	 */
	static final byte FREE_MARK = 126;
	/**
	 * Int read right after the options byte, then multiplied by a constant before it is stored.
	 */
	int revision;
	/**
	 * Set from bit 1 of the options byte. Decode only ever sets it to true, so once an earlier
	 * decode on the same object has set it, it stays set.
	 */
	boolean hasLongs;
	/**
	 * These four signed bytes are read in this order right after the locked byte.
	 */
	public byte baseX;
	public byte baseY;
	public byte baseZ;
	public byte baseLevel;
	/**
	 * The byte an appended entry gets when a FREE_MARK slot already exists.
	 */
	static final byte ZERO_MARK = 0;

	/**
	 * Per-entry long, present only while hasLongs is set; decode reads each one in little-endian
	 * order.
	 */
	long[] longValues;

	/**
	 * Set from bit 2 of the options byte; like hasLongs, decode never clears it.
	 */
	boolean hasStrings;

	/**
	 * Keyed int, long and string values. Decode builds it from the version-3 section, and each
	 * table setter creates it on first use with capacity 4.
	 */
	ListenerList table;
	/**
	 * Longs of the second list, parallel to extraStrings.
	 */
	long[] extraLongs;
	/**
	 * Int read after revision. For versions up to 3, a nonzero stored value has a constant added
	 * to it.
	 */
	int flags;
	/**
	 * Cached permutation of entry indices ordered by their strings. Appends and removals set it to
	 * null so that it gets rebuilt.
	 */
	int[] sortOrder;
	public static final byte NONE_MARK = -1;
	/**
	 * Per-entry int word that the getBits and setBits families read and write bit ranges in.
	 * Decode reads it only from version 2 on; version 1 leaves the slot as it was.
	 */
	int[] packedBits;

	/**
	 * Sets the free markers to their empty values and then decodes the buffer. Any
	 * RuntimeException is rethrown through ErrorWrapper.wrapError with a tag for this constructor.
	 */
	public VarStore(PacketBuffer buffer) {
		try {
			revision = 0;
			name = null;
			flags = 0;
			freeHead = -770656789;
			freeTail = -2093035855;
			// Decode sizes its arrays from the buffer itself, so no array needs to exist before
			// this call.
			this.decode(buffer, 1113942665);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.<init>(" + ')');
		}
	}

	/**
	 * Reads the whole record from the buffer in this order: version, options, revision, flags,
	 * both counts, name, an optional int, locked, four base bytes, main entries, second-list
	 * pairs, then the keyed table. Arrays are reused when they are large enough and otherwise
	 * replaced at exactly the needed size. Whenever the second argument differs from the constant
	 * the constructor passes, the method throws or returns partway through.
	 */
	void decode(PacketBuffer buffer, int arg1) {
		try {
			// Only versions 1 to 6 are accepted. Any other value throws a RuntimeException whose
			// message is that number, before anything else is read.
			int v = buffer.readUnsignedByte((byte)82);
			if (v < 1 || v > 6) {
				throw new RuntimeException("" + v);
			}
			// Bit 1 enables per-entry longs and bit 2 enables strings. For example, options 3
			// enables both and options 0 leaves both flags as they were.
			int options = buffer.readUnsignedByte((byte)32);
			if ((options & 1) != 0) {
				if (arg1 != 1113942665) {
					throw new IllegalStateException();
				}
				hasLongs = true;
			}
			if ((options & 2) != 0) {
				hasStrings = true;
			}
			// Arrays for a kind that is absent are dropped here, so the read loops and the appends
			// skip that kind altogether.
			if (!hasLongs) {
				longValues = null;
				extraLongs = null;
			}
			if (!hasStrings) {
				if (arg1 != 1113942665) {
					throw new IllegalStateException();
				}
				strings = null;
				extraStrings = null;
			}
			revision = buffer.readIntBEu(-1633153449) * 1038710443;
			flags = buffer.readIntBEu(1565619368) * 1919422431;
			// This adjustment applies only to versions 1 to 3 and only when the stored flags value
			// is nonzero.
			if (v <= 3 && flags * -2016646113 != 0) {
				flags += 1758837344;
			}
			// The main count is an unsigned short (0 to 65535) and the second count is an unsigned
			// byte (0 to 255).
			count = buffer.readUnsignedShort(-1488875232) * 928200293;
			extraCount = buffer.readUnsignedByte((byte)86) * -1739107475;
			name = buffer.readCString(-1393143255);
			if (v >= 4) {
				if (arg1 != 1113942665) {
					throw new IllegalStateException();
				}
				// value present from version 4 on, not kept
				buffer.readIntBEu(-1795430073);
			}
			boolean chk;
			// A byte of 1 means locked; 0 or any other value leaves the flag false.
			if (buffer.readUnsignedByte((byte)111) == 1) {
				if (arg1 != 1113942665) {
					return;
				}
				chk = true;
			} else {
				chk = false;
			}
			locked = chk;
			baseX = buffer.readSignedByte(-692496764);
			baseY = buffer.readSignedByte(-692496764);
			baseZ = buffer.readSignedByte(-692496764);
			baseLevel = buffer.readSignedByte(-692496764);
			// Allocation and reading happen only when there are main entries, so an empty record
			// keeps whatever arrays it already had.
			if (count * 1842711405 > 0) {
				if (hasLongs && (null == longValues || longValues.length < count * 1842711405)) {
					longValues = new long[count * 1842711405];
				}
				if (hasStrings) {
					if (strings != null) {
						if (strings.length < count * 1842711405) {
							if (arg1 != 1113942665) {
								throw new IllegalStateException();
							}
							strings = new String[count * 1842711405];
						}
					} else {
						strings = new String[count * 1842711405];
					}
				}
				// An existing array is kept if it is at least as long as the count. For example,
				// length 10 with count 4 is reused, while count 12 gets a new array of 12. Slots
				// beyond the count keep their old contents.
				if (null != bytes) {
					if (bytes.length < count * 1842711405) {
						if (arg1 != 1113942665) {
							throw new IllegalStateException();
						}
						bytes = new byte[count * 1842711405];
					}
				} else {
					bytes = new byte[count * 1842711405];
				}
				if (packedBits != null) {
					if (arg1 != 1113942665) {
						throw new IllegalStateException();
					}
					if (packedBits.length < count * 1842711405) {
						packedBits = new int[1842711405 * count];
					}
				} else {
					packedBits = new int[1842711405 * count];
				}
				if (auxValues != null) {
					if (arg1 != 1113942665) {
						return;
					}
					if (auxValues.length < count * 1842711405) {
						auxValues = new int[1842711405 * count];
					}
				} else {
					auxValues = new int[1842711405 * count];
				}
				if (null == boolValues || boolValues.length < count * 1842711405) {
					boolValues = new boolean[1842711405 * count];
				}
				// Each entry is read field by field in this order: long, nullable string, signed
				// byte, int (from version 2), unsigned short (from 5), flag byte (from 6). For
				// example, a version-4 entry ends after its int, and its aux value and flag are
				// set to 0 and false.
				for (int i = 0; i < count * 1842711405; i++) {
					if (arg1 != 1113942665) {
						return;
					}
					if (hasLongs) {
						longValues[i] = buffer.readLongLE((byte)90);
					}
					if (hasStrings) {
						strings[i] = buffer.readNullableString((byte)93);
					}
					bytes[i] = buffer.readSignedByte(-692496764);
					if (v >= 2) {
						packedBits[i] = buffer.readIntBEu(502341701);
					}
					if (v >= 5) {
						if (arg1 != 1113942665) {
							return;
						}
						auxValues[i] = buffer.readUnsignedShort(-1539987364);
					} else {
						auxValues[i] = 0;
					}
					if (v >= 6) {
						boolValues[i] = buffer.readUnsignedByte((byte)58) == 1;
					} else {
						boolValues[i] = false;
					}
				}
				// Runs once after all bytes are loaded. It marks the largest byte with FREE_MARK,
				// so that decoded byte is replaced.
				this.updateFreeSlots((short)4592);
			}
			// The second list holds pairs, each a little-endian long and then a nullable string,
			// and each half is read only if its kind is enabled.
			if (extraCount * -1757893019 > 0) {
				if (hasLongs) {
					if (arg1 != 1113942665) {
						return;
					}
					if (null != extraLongs) {
						if (arg1 != 1113942665) {
							return;
						}
						if (extraLongs.length < extraCount * -1757893019) {
							extraLongs = new long[-1757893019 * extraCount];
						}
					} else {
						extraLongs = new long[extraCount * -1757893019];
					}
				}
				if (hasStrings) {
					if (arg1 != 1113942665) {
						return;
					}
					if (extraStrings != null) {
						if (arg1 != 1113942665) {
							throw new IllegalStateException();
						}
						if (extraStrings.length < extraCount * -1757893019) {
							extraStrings = new String[-1757893019 * extraCount];
						}
					} else {
						extraStrings = new String[-1757893019 * extraCount];
					}
				}
				for (int i = 0; i < extraCount * -1757893019; i++) {
					if (hasLongs) {
						extraLongs[i] = buffer.readLongLE((byte)30);
					}
					if (hasStrings) {
						extraStrings[i] = buffer.readNullableString((byte)123);
					}
				}
			}
			// The keyed table exists only from version 3. It is preceded by an unsigned-short
			// entry count, and a count of 0 leaves any earlier table in place.
			if (v >= 3) {
				int size = buffer.readUnsignedShort(519723229);
				if (size > 0) {
					if (arg1 != 1113942665) {
						throw new IllegalStateException();
					}
					int count;
					// Counts below 16 get their capacity from MathUtils.nextPowerOfTwo; counts of
					// 16 or more are given capacity 16.
					if (size < 16) {
						if (arg1 != 1113942665) {
							throw new IllegalStateException();
						}
						count = MathUtils.nextPowerOfTwo(size, -1312233270);
					} else {
						count = 16;
					}
					table = new ListenerList(count);
					while (size-- > 0) {
						if (arg1 != 1113942665) {
							throw new IllegalStateException();
						}
						// top two bits give the value type, the rest the key
						int key = buffer.readIntBEu(-1861845488);
						// For example, key 0x40000007 gives type 1 (a long) stored under index 7.
						// Type 3 reads nothing after the key, so its value is skipped.
						int idx = key & 0x3fffffff;
						int type = key >>> 30;
						if (0 == type) {
							if (arg1 != 1113942665) {
								return;
							}
							int val = buffer.readIntBEu(-1950962987);
							table.put(new IntNode(val), idx);
						} else {
							if (1 == type) {
								long val = buffer.readLongLE((byte)21);
								table.put(new LongNode(val), idx);
							}
							if (type == 2) {
								if (arg1 != 1113942665) {
									return;
								}
								String val = buffer.readCString(-750798275);
								table.put(new CacheEntry(val), idx);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// All failures are rethrown through ErrorWrapper with this method's tag, which
			// includes the version-range RuntimeException.
			throw ErrorWrapper.wrapError(e, "ig.q(" + ')');
		}
	}

	/**
	 * Orders two Keys by the field selected in arg2, using SharedState.compareEntries; arg3 flips
	 * the sign. On a tie, arg4 == -1 gives 0, and any other arg4 selects a second field whose sign
	 * arg5 flips. For example, a first comparison of 3 with arg3 true returns -3.
	 */
	static int compareKeys(Key arg0, Key arg1, int arg2, boolean arg3, int arg4, boolean arg5, short arg6) {
		try {
			int v = SharedState.compareEntries(arg0, arg1, arg2, arg3);
			if (v != 0) {
				if (arg6 >= 512) {
					throw new IllegalStateException();
				}
				if (arg3) {
					if (arg6 >= 512) {
						throw new IllegalStateException();
					}
					return -v;
				}
				return v;
			} else if (arg4 == -1) {
				if (arg6 >= 512) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				v = SharedState.compareEntries(arg0, arg1, arg4, arg5);
				if (arg5) {
					if (arg6 >= 512) {
						throw new IllegalStateException();
					}
					return -v;
				}
				return v;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.h(" + ')');
		}
	}

	/**
	 * Returns null if there is no table, the key is missing, or the stored node is not a LongNode.
	 * Otherwise it returns a new Long holding the node's value times a constant, the same read
	 * every long getter here uses.
	 */
	public Long getLongOrNull(int arg0, byte arg1) {
		try {
			if (table == null) {
				return null;
			}
			AbstractBuffer v = table.get(arg0);
			if (null != v) {
				if (arg1 == 16) {
					throw new IllegalStateException();
				}
				if (v instanceof LongNode) {
					return new Long(((LongNode)v).value * 5257569713695111091L);
				}
				if (arg1 == 16) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.j(" + ')');
		}
	}

	/**
	 * Returns the value of a CacheEntry stored at the key, cast to String. It returns null if
	 * there is no table, no node, or a node of another type.
	 */
	public String getStringOrNull(int arg0, byte arg1) {
		try {
			if (table == null) {
				return null;
			}
			AbstractBuffer v = table.get(arg0);
			if (null != v && v instanceof CacheEntry) {
				return (String)((CacheEntry)v).value;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.g(" + ')');
		}
	}

	/**
	 * Appends one pair to the second list. An empty string counts as null. The presence of a
	 * positive long and a non-null string must match hasLongs and hasStrings, otherwise a
	 * RuntimeException is thrown; for example, a long of 0 while hasLongs is set throws.
	 */
	void appendLongStringC(long arg0, String str) {
		if (null != str && str.length() == 0) {
			str = null;
		}
		if (arg0 > 0L != hasLongs) {
			throw new RuntimeException("");
		} else if (null != str != hasStrings) {
			throw new RuntimeException("");
		} else {
			// The arrays grow to the current count plus 5 only when the needed one is missing or
			// full. The negative tag lets setByteCount grow instead of returning early.
			if ((arg0 > 0L && (null == extraLongs || extraCount * -1757893019 >= extraLongs.length)) || (str != null && (null == extraStrings || -1757893019 * extraCount >= extraStrings.length))) {
				this.setByteCount(-1757893019 * extraCount + 5, (byte)-23);
			}
			if (extraLongs != null) {
				extraLongs[extraCount * -1757893019] = arg0;
			}
			if (null != extraStrings) {
				extraStrings[-1757893019 * extraCount] = str;
			}
			// The count changes only after both slots are written, so the next append writes the
			// slot that follows.
			extraCount -= 1739107475;
		}
	}

	/**
	 * Linear search that returns the first index whose string equals val, so among duplicates the
	 * lowest index wins. Null or empty val returns -1 without searching. strings and every slot
	 * searched must be non-null, because equals is called on the stored element.
	 */
	public int indexOfStr(String val) {
		if (val != null && val.length() != 0) {
			for (int i = 0; i < 1842711405 * count; i++) {
				if (strings[i].equals(val)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Same search as indexOfStr, with failures rethrown through ErrorWrapper with this method's
	 * tag.
	 */
	public int indexOf(String val, byte arg1) {
		try {
			if (val != null) {
				if (val.length() != 0) {
					for (int i = 0; i < 1842711405 * count; i++) {
						if (strings[i].equals(val)) {
							if (arg1 == 4) {
								throw new IllegalStateException();
							}
							return i;
						}
					}
					return -1;
				}
				if (arg1 == 4) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.d(" + ')');
		}
	}

	/**
	 * Same lookup as getLongOrNull, without the exception wrapping.
	 */
	public Long getLongBoxedAlt(int arg0) {
		if (table == null) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof LongNode) {
			return new Long(5257569713695111091L * ((LongNode)v).value);
		}
		return null;
	}

	/**
	 * Same lookup as getLongOrNull, without the exception wrapping.
	 */
	public Long getLongBoxed(int arg0) {
		if (table == null) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof LongNode) {
			return new Long(5257569713695111091L * ((LongNode)v).value);
		}
		return null;
	}

	/**
	 * Same lookup as getLongOrNull, without the exception wrapping.
	 */
	public Long getLongValue(int arg0) {
		if (table == null) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof LongNode) {
			return new Long(5257569713695111091L * ((LongNode)v).value);
		}
		return null;
	}

	/**
	 * Returns the int in an IntNode at the key, read by multiplying by the same constant every int
	 * getter here uses. Returns null if there is no table, the key is missing, or the node has
	 * another type.
	 */
	public Integer getIntBoxed(int arg0) {
		if (null == table) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof IntNode) {
			return new Integer(((IntNode)v).value * 346095899);
		}
		return null;
	}

	/**
	 * Same int lookup as getIntBoxed, with failures rethrown through ErrorWrapper with this
	 * method's tag.
	 */
	public Integer getIntChecked(int arg0, int arg1) {
		try {
			if (null == table) {
				return null;
			}
			AbstractBuffer v = table.get(arg0);
			if (null != v) {
				if (v instanceof IntNode) {
					return new Integer(((IntNode)v).value * 346095899);
				}
				if (arg1 != 1464542971) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.z(" + ')');
		}
	}

	/**
	 * Same first-match string search as indexOfStr.
	 */
	public int indexOfKey(String val) {
		if (val != null && val.length() != 0) {
			for (int i = 0; i < 1842711405 * count; i++) {
				if (strings[i].equals(val)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Same int lookup as getIntBoxed.
	 */
	public Integer getIntValue(int arg0) {
		if (null == table) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof IntNode) {
			return new Integer(((IntNode)v).value * 346095899);
		}
		return null;
	}

	/**
	 * Same first-match string search as indexOfStr.
	 */
	public int findIndex(String val) {
		if (val != null && val.length() != 0) {
			for (int i = 0; i < count * 1842711405; i++) {
				if (strings[i].equals(val)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Same long lookup as getLongOrNull.
	 */
	public Long getLongObject(int arg0) {
		if (table == null) {
			return null;
		}
		AbstractBuffer v = table.get(arg0);
		if (null != v && v instanceof LongNode) {
			return new Long(5257569713695111091L * ((LongNode)v).value);
		}
		return null;
	}

	/**
	 * Stores an int under the key and returns whether the table changed. An equal int already
	 * stored returns false. An IntNode is updated in place, while a node of another type is
	 * unlinked and replaced by a new IntNode. With no table, one of capacity 4 is created first.
	 */
	boolean putIntQuiet(int arg0, int arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof IntNode) {
					IntNode intNode = (IntNode)v;
					if (intNode.value * 346095899 == arg1) {
						return false;
					}
					// Writes through the constant that is the counterpart of the read constant on
					// the line above, so a later read returns arg1.
					intNode.value = arg1 * 749760787;
					return true;
				} else {
					v.unlink(1744503192);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new IntNode(arg1), arg0);
		return true;
	}

	/**
	 * Returns the bits from arg1 to arg2 inclusive of the packed word, shifted down. arg2 of 31 is
	 * handled apart because Java uses only the low five bits of a shift count, so 1 << 32 is 1 and
	 * the mask would come out as 0. For example, word 108 (0b1101100) with bits 2 to 4 gives 108 &
	 * 31 = 12, and 12 >>> 2 = 3.
	 */
	public int getBitsField(int arg0, int arg1, int arg2) {
		int mask;
		if (31 == arg2) {
			mask = -1;
		} else {
			mask = (1 << arg2 + 1) - 1;
		}
		return (packedBits[arg0] & mask) >>> arg1;
	}

	/**
	 * Same bit-range read as getBitsField.
	 */
	public int getBitsAlt2(int arg0, int arg1, int arg2) {
		int mask;
		if (31 == arg2) {
			mask = -1;
		} else {
			mask = (1 << arg2 + 1) - 1;
		}
		return (packedBits[arg0] & mask) >>> arg1;
	}

	/**
	 * Same bit-range read as getBitsField, with failures rethrown through ErrorWrapper with this
	 * method's tag.
	 */
	public int getBits(int arg0, int arg1, int arg2, int arg3) {
		try {
			int mask;
			if (31 == arg2) {
				if (arg3 == -816281040) {
					throw new IllegalStateException();
				}
				mask = -1;
			} else {
				mask = (1 << arg2 + 1) - 1;
			}
			return (packedBits[arg0] & mask) >>> arg1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.y(" + ')');
		}
	}

	/**
	 * Appends one main entry. It normalizes empty strings to null and checks the long and string
	 * against hasLongs and hasStrings as the second-list appends do. If either array is missing or
	 * full, all arrays grow to count plus 5 through resize.
	 */
	void appendEntry(long arg0, String arg1, int arg2) {
		if (null != arg1 && arg1.length() == 0) {
			arg1 = null;
		}
		if (arg0 > 0L != hasLongs) {
			throw new RuntimeException("");
		} else if (null != arg1 != hasStrings) {
			throw new RuntimeException("");
		} else {
			if ((arg0 > 0L && ((null == longValues) || (count * 1842711405 >= longValues.length))) || (arg1 != null && (null == strings || (count * 1842711405 >= strings.length)))) {
				resize(1842711405 * count + 5, -541155925);
			}
			if (null != longValues) {
				longValues[count * 1842711405] = arg0;
			}
			if (strings != null) {
				strings[count * 1842711405] = arg1;
			}
			// When no entry is marked yet, the new entry becomes the marked one and gets
			// FREE_MARK; otherwise it gets ZERO_MARK. updateFreeSlots is not rerun here.
			if (freeHead * -2024721091 == -1) {
				freeHead = count * 278196721;
				bytes[1842711405 * count] = FREE_MARK;
			} else {
				bytes[count * 1842711405] = ZERO_MARK;
			}
			// The new entry's packed word is cleared and its flag set to false, so no value left
			// from an earlier, longer list remains in the slot.
			packedBits[count * 1842711405] = 0;
			auxValues[1842711405 * count] = arg2;
			boolValues[count * 1842711405] = false;
			count += 928200293;
			// The new entry is missing from the cached order, so the cache is dropped.
			sortOrder = null;
		}
	}

	/**
	 * Same second-list append as appendLongStringC.
	 */
	void appendLongStringB(long arg0, String arg1) {
		if (null != arg1 && arg1.length() == 0) {
			arg1 = null;
		}
		if (arg0 > 0L != hasLongs) {
			throw new RuntimeException("");
		} else if (null != arg1 != hasStrings) {
			throw new RuntimeException("");
		} else {
			if ((arg0 > 0L && (null == extraLongs || extraCount * -1757893019 >= extraLongs.length)) || (arg1 != null && (null == extraStrings || -1757893019 * extraCount >= extraStrings.length))) {
				this.setByteCount(-1757893019 * extraCount + 5, (byte)-30);
			}
			if (extraLongs != null) {
				extraLongs[extraCount * -1757893019] = arg0;
			}
			if (null != extraStrings) {
				extraStrings[-1757893019 * extraCount] = arg1;
			}
			extraCount -= 1739107475;
		}
	}

	/**
	 * Replaces each enabled second-list array with one of newSize that holds the first extraCount
	 * items, or creates it if it is missing. newSize must be at least that count, or
	 * System.arraycopy throws.
	 */
	void growExtra(int newSize) {
		if (hasLongs) {
			if (null != extraLongs) {
				long[] d = new long[newSize];
				System.arraycopy(extraLongs, 0, d, 0, extraCount * -1757893019);
				extraLongs = d;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (hasStrings) {
			if (extraStrings != null) {
				String[] d = new String[newSize];
				System.arraycopy(extraStrings, 0, d, 0, extraCount * -1757893019);
				extraStrings = d;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Returns the index if the flag changed and -1 if it already had that value, so callers can
	 * use the result as a change signal.
	 */
	int setBoolean(int arg0, boolean arg1) {
		if (boolValues[arg0] == arg1) {
			return -1;
		}
		boolValues[arg0] = arg1;
		return arg0;
	}

	/**
	 * Changes one entry's byte and returns its index, or -1 if nothing was written. FREE_MARK and
	 * SKIP_MARK are refused. The marked entry is also refused unless freeTail exists and its byte
	 * is at least HIGH_MARK. For example, with freeHead 3 and freeTail -1, a call on index 3
	 * returns -1. After a write the markers are recomputed.
	 */
	int setByteAlt(int arg0, byte arg1) {
		if (arg1 == FREE_MARK || arg1 == SKIP_MARK) {
			return -1;
		} else if (freeHead * -2024721091 == arg0 && (-1 == freeTail * -1261746769 || bytes[-1261746769 * freeTail] < HIGH_MARK)) {
			return -1;
		} else if (arg1 == bytes[arg0]) {
			return -1;
		} else {
			bytes[arg0] = arg1;
			this.updateFreeSlots((short)1021);
			return arg0;
		}
	}

	/**
	 * Ignores its argument and returns the shared ViewportSize.modelConfig.
	 */
	public static Type getNullType(int arg0) {
		try {
			return ViewportSize.modelConfig;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.at(" + ')');
		}
	}

	/**
	 * Pops the top int of the script's int stack and passes it to the default store's apply.
	 */
	static final void execPopInt(ScriptState arg0, byte arg1) {
		try {
			// The size is lowered before the read, so the read hits the slot that was on top.
			arg0.intStackSize -= 499135371;
			int v = arg0.intStack[1861835811 * arg0.intStackSize];
			RenderDevice2.defaultStore.apply(v, 1997718191);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.tr(" + ')');
		}
	}

	/**
	 * Takes the two top ints, loads a model by the lower one, and replaces the lower one with
	 * column 0 of the values row picked by the upper one. For example, [.., 12, 3] becomes [..,
	 * values[3][0] of model 12], so the stack shrinks by one.
	 */
	static void execLookupFirst(ScriptState arg0, int arg1) {
		try {
			arg0.intStack[arg0.intStackSize * 1861835811 - 2] = ConsoleCommands.handler.loadModel(arg0.intStack[1861835811 * arg0.intStackSize - 2], 1468256105).values[arg0.intStack[1861835811 * arg0.intStackSize - 1]][0];
			arg0.intStackSize -= 499135371;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.p(" + ')');
		}
	}

	/**
	 * With more than one command, each one is submitted through the console in turn, and a command
	 * starting with "pause" stops the run until later. With a single command, its text is appended
	 * to the input line and the cursor moved forward, without submitting. The array must not be
	 * empty.
	 */
	static void runConsoleCommands(String[] commands, int arg1) {
		try {
			if (commands.length > 1) {
				if (arg1 == -129083973) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < commands.length; i++) {
					if (commands[i].startsWith("pause")) {
						if (arg1 == -129083973) {
							return;
						}
						// falls back to 5 seconds when no number follows
						int seconds = 5;
						try {
							// substring(6) expects "pause " followed by the number. For example,
							// "pause 3" gives 3. A bare "pause" throws inside substring and keeps
							// the 5-second default.
							seconds = Integer.parseInt(commands[i].substring(6));
						} catch (Exception ignored) {
						}
						DevConsole.printLine("Pausing for " + seconds + " seconds...", 2139097193);
						// remember where to continue once the pause is over
						ScriptArgs.args = commands;
						DevConsole.scriptResumeIndex = -1603721331 * (i + 1);
						// The resume time is now plus seconds times 1000 ms. For example, 3
						// seconds puts it 3000 ms ahead.
						TimerState.lastUpdateTime = (Clock.now((byte)1) + seconds * 1000) * 5433809634413022377L;
						return;
					}
					// Each command goes through the console input field exactly as typed input
					// would, so submitInput runs it.
					DevConsole.inputText = commands[i];
					CursorDefinition.submitInput(false, -1166669693);
				}
			} else {
				// A single command is treated as text to insert, and the cursor moves forward by
				// its length.
				DevConsole.inputText = DevConsole.inputText + commands[0];
				DevConsole.cursorPosition += commands[0].length() * 223929483;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.g(" + ')');
		}
	}

	/**
	 * Same main-entry append as appendEntry, with the presence checks split apart. The labeled
	 * block runs resize at most once: first when the long array is missing or full, otherwise when
	 * the string array is.
	 */
	void putEntry(long arg0, String arg1, int arg2, int arg3) {
		try {
			if (null != arg1 && arg1.length() == 0) {
				arg1 = null;
			}
			boolean l = false;
			if (arg0 > 0L) {
				if (arg3 <= -97399865) {
					throw new IllegalStateException();
				}
				l = true;
			};
			if (l != hasLongs) {
				throw new RuntimeException("");
			};
			boolean s = false;
			if (arg1 != null) {
				if (arg3 <= -97399865) {
					throw new IllegalStateException();
				}
				s = true;
			};
			if (s != hasStrings) {
				if (arg3 <= -97399865) {
					return;
				}
				throw new RuntimeException("");
			};
			// Leaving the block with break after a resize skips the string check, because resize
			// has already grown every array together.
			grow: {
				if (arg0 > 0L) {
					if (arg3 <= -97399865) {
						throw new IllegalStateException();
					}
					if (null == longValues) {
						resize(1842711405 * count + 5, -346510916);
						break grow;
					}
					if (arg3 <= -97399865) {
						throw new IllegalStateException();
					}
					if (count * 1842711405 >= longValues.length) {
						resize(1842711405 * count + 5, -346510916);
						break grow;
					}
				}
				if (arg1 != null) {
					if (arg3 <= -97399865) {
						return;
					}
					if (null == strings || count * 1842711405 >= strings.length) {
						resize(1842711405 * count + 5, -346510916);
					}
				}
			}
			if (null != longValues) {
				longValues[count * 1842711405] = arg0;
			}
			if (strings != null) {
				strings[count * 1842711405] = arg1;
			}
			// Same marking rule as appendEntry: the first entry added while no slot is marked gets
			// FREE_MARK.
			if (freeHead * -2024721091 == -1) {
				freeHead = count * 278196721;
				bytes[count * 1842711405] = FREE_MARK;
			} else {
				bytes[count * 1842711405] = ZERO_MARK;
			}
			packedBits[count * 1842711405] = 0;
			auxValues[count * 1842711405] = arg2;
			boolValues[1842711405 * count] = false;
			count += 928200293;
			sortOrder = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.w(" + ')');
		}
	}

	/**
	 * Same byte-change rules as setByteAlt.
	 */
	int setByteKeepFree(int arg0, byte arg1) {
		if (arg1 == FREE_MARK || arg1 == SKIP_MARK) {
			return -1;
		} else if (freeHead * -2024721091 == arg0 && (-1 == freeTail * -1261746769 || bytes[-1261746769 * freeTail] < HIGH_MARK)) {
			return -1;
		} else if (arg1 == bytes[arg0]) {
			return -1;
		} else {
			bytes[arg0] = arg1;
			this.updateFreeSlots((short)31399);
			return arg0;
		}
	}

	/**
	 * Builds the permutation of entry indices ordered by string. It passes MiscUtils.sortStrings a
	 * copy of the strings together with an identity index array, so the strings array itself is
	 * never passed in. The cached array is returned as it is, so a caller that changes it changes
	 * what later calls return.
	 */
	public int[] getSortedKeys(byte arg0) {
		try {
			if (sortOrder == null) {
				if (arg0 != 1) {
					throw new IllegalStateException();
				}
				String[] keys = new String[count * 1842711405];
				sortOrder = new int[count * 1842711405];
				for (int i = 0; i < count * 1842711405; i++) {
					keys[i] = strings[i];
					sortOrder[i] = i;
				}
				MiscUtils.sortStrings(keys, sortOrder, (short)30663);
			}
			return sortOrder;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.x(" + ')');
		}
	}

	/**
	 * Same bit-range read as getBitsField.
	 */
	public int getBitsAlt(int arg0, int arg1, int arg2) {
		int mask;
		if (31 == arg2) {
			mask = -1;
		} else {
			mask = (1 << arg2 + 1) - 1;
		}
		return (packedBits[arg0] & mask) >>> arg1;
	}

	/**
	 * Same int-table update as putIntQuiet, with failures rethrown through ErrorWrapper with this
	 * method's tag.
	 */
	boolean setBoolean2(int arg0, int arg1, int arg2) {
		try {
			if (null != table) {
				if (arg2 <= -418683353) {
					throw new IllegalStateException();
				}
				AbstractBuffer v = table.get(arg0);
				if (v != null) {
					if (v instanceof IntNode) {
						IntNode intNode = (IntNode)v;
						if (intNode.value * 346095899 == arg1) {
							if (arg2 <= -418683353) {
								throw new IllegalStateException();
							}
							return false;
						}
						intNode.value = arg1 * 749760787;
						return true;
					} else {
						v.unlink(2134169833);
					}
				}
			} else {
				table = new ListenerList(4);
			}
			table.put(new IntNode(arg1), arg0);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.l(" + ')');
		}
	}

	/**
	 * Stores a long under the key and returns whether it changed. An equal long returns false, a
	 * LongNode is updated in place, and a node of another type is unlinked and replaced by a new
	 * LongNode. The table is created at capacity 4 when it is missing.
	 */
	boolean putLongQuiet(int arg0, long arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof LongNode) {
					LongNode longNode = (LongNode)v;
					if (arg1 == 5257569713695111091L * longNode.value) {
						return false;
					}
					// Written through the counterpart of the read constant, so getLongOrNull
					// returns arg1 afterwards.
					longNode.value = arg1 * -6373449579169230981L;
					return true;
				} else {
					v.unlink(1314148335);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new LongNode(arg1), arg0);
		return true;
	}

	/**
	 * Same long-table update as putLongQuiet.
	 */
	boolean putLong(int arg0, long arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof LongNode) {
					LongNode longNode = (LongNode)v;
					if (arg1 == 5257569713695111091L * longNode.value) {
						return false;
					}
					longNode.value = arg1 * -6373449579169230981L;
					return true;
				} else {
					v.unlink(730964199);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new LongNode(arg1), arg0);
		return true;
	}

	/**
	 * Same long-table update as putLongQuiet.
	 */
	boolean putLongAlt(int arg0, long arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof LongNode) {
					LongNode longNode = (LongNode)v;
					if (arg1 == 5257569713695111091L * longNode.value) {
						return false;
					}
					longNode.value = arg1 * -6373449579169230981L;
					return true;
				} else {
					v.unlink(2106358879);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new LongNode(arg1), arg0);
		return true;
	}

	/**
	 * Same long-table update as putLongQuiet.
	 */
	boolean putLongAlt2(int arg0, long arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof LongNode) {
					LongNode longNode = (LongNode)v;
					if (arg1 == 5257569713695111091L * longNode.value) {
						return false;
					}
					longNode.value = arg1 * -6373449579169230981L;
					return true;
				} else {
					v.unlink(2041078858);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new LongNode(arg1), arg0);
		return true;
	}

	/**
	 * Grows the second-list arrays, not the bytes, to newSize while copying the first extraCount
	 * items. A nonnegative second argument returns before growing anything, which is why the shown
	 * callers pass negative tags.
	 */
	void setByteCount(int newSize, byte arg1) {
		try {
			if (hasLongs) {
				if (arg1 >= 0) {
					return;
				}
				if (null != extraLongs) {
					if (arg1 >= 0) {
						return;
					}
					long[] d = new long[newSize];
					System.arraycopy(extraLongs, 0, d, 0, -1757893019 * extraCount);
					extraLongs = d;
				} else {
					extraLongs = new long[newSize];
				}
			}
			if (hasStrings) {
				if (arg1 >= 0) {
					return;
				}
				if (extraStrings != null) {
					String[] d = new String[newSize];
					System.arraycopy(extraStrings, 0, d, 0, extraCount * -1757893019);
					extraStrings = d;
				} else {
					extraStrings = new String[newSize];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.b(" + ')');
		}
	}

	/**
	 * Reads the same format in the same order as decode, but with no guard argument. The locked
	 * byte is compared with 1 directly.
	 */
	void decodeAlt(PacketBuffer buffer) {
		int v = buffer.readUnsignedByte((byte)14);
		if (v < 1 || v > 6) {
			throw new RuntimeException("" + v);
		}
		int options = buffer.readUnsignedByte((byte)20);
		if ((options & 1) != 0) {
			hasLongs = true;
		}
		if ((options & 2) != 0) {
			hasStrings = true;
		}
		if (!hasLongs) {
			longValues = null;
			extraLongs = null;
		}
		if (!hasStrings) {
			strings = null;
			extraStrings = null;
		}
		revision = buffer.readIntBEu(1714106797) * 1038710443;
		flags = buffer.readIntBEu(846644108) * 1919422431;
		if (v <= 3 && flags * -2016646113 != 0) {
			flags += 1758837344;
		}
		count = buffer.readUnsignedShort(-1539834884) * 928200293;
		extraCount = buffer.readUnsignedByte((byte)16) * -1739107475;
		name = buffer.readCString(1987307150);
		if (v >= 4) {
			buffer.readIntBEu(-1654526208);
		}
		locked = buffer.readUnsignedByte((byte)52) == 1;
		baseX = buffer.readSignedByte(-692496764);
		baseY = buffer.readSignedByte(-692496764);
		baseZ = buffer.readSignedByte(-692496764);
		baseLevel = buffer.readSignedByte(-692496764);
		// Arrays are reused when at least as long as the count and otherwise replaced at exactly
		// that length, as in decode.
		if (count * 1842711405 > 0) {
			if (hasLongs && (null == longValues || longValues.length < count * 1842711405)) {
				longValues = new long[count * 1842711405];
			}
			if (hasStrings && (strings == null || strings.length < count * 1842711405)) {
				strings = new String[count * 1842711405];
			}
			if (null == bytes || bytes.length < count * 1842711405) {
				bytes = new byte[count * 1842711405];
			}
			if (packedBits == null || packedBits.length < count * 1842711405) {
				packedBits = new int[1842711405 * count];
			}
			if (auxValues == null || auxValues.length < count * 1842711405) {
				auxValues = new int[1842711405 * count];
			}
			if (null == boolValues || boolValues.length < count * 1842711405) {
				boolValues = new boolean[1842711405 * count];
			}
			for (int i = 0; i < count * 1842711405; i++) {
				if (hasLongs) {
					longValues[i] = buffer.readLongLE((byte)8);
				}
				if (hasStrings) {
					strings[i] = buffer.readNullableString((byte)34);
				}
				bytes[i] = buffer.readSignedByte(-692496764);
				if (v >= 2) {
					packedBits[i] = buffer.readIntBEu(-1872923160);
				}
				if (v >= 5) {
					auxValues[i] = buffer.readUnsignedShort(-967548411);
				} else {
					auxValues[i] = 0;
				}
				if (v >= 6) {
					boolValues[i] = buffer.readUnsignedByte((byte)122) == 1;
				} else {
					boolValues[i] = false;
				}
			}
			// The markers are recomputed after loading, which overwrites the largest byte with
			// FREE_MARK.
			this.updateFreeSlots((short)19470);
		}
		if (extraCount * -1757893019 > 0) {
			if (hasLongs && (null == extraLongs || extraLongs.length < -1757893019 * extraCount)) {
				extraLongs = new long[extraCount * -1757893019];
			}
			if (hasStrings && (extraStrings == null || extraStrings.length < -1757893019 * extraCount)) {
				extraStrings = new String[-1757893019 * extraCount];
			}
			for (int i = 0; i < extraCount * -1757893019; i++) {
				if (hasLongs) {
					extraLongs[i] = buffer.readLongLE((byte)88);
				}
				if (hasStrings) {
					extraStrings[i] = buffer.readNullableString((byte)64);
				}
			}
		}
		if (v >= 3) {
			int size = buffer.readUnsignedShort(265727484);
			if (size > 0) {
				int count;
				if (size < 16) {
					count = MathUtils.nextPowerOfTwo(size, 121783122);
				} else {
					count = 16;
				}
				table = new ListenerList(count);
				while (size-- > 0) {
					int key = buffer.readIntBEu(1415913687);
					// The key is split as in decode: the low 30 bits give the index and the top
					// two bits the type, and type 3 reads no value.
					int idx = key & 0x3fffffff;
					int type = key >>> 30;
					if (0 == type) {
						int val = buffer.readIntBEu(-1292471812);
						table.put(new IntNode(val), idx);
					} else {
						if (1 == type) {
							long val = buffer.readLongLE((byte)88);
							table.put(new LongNode(val), idx);
						}
						if (type == 2) {
							String val = buffer.readCString(1061225794);
							table.put(new CacheEntry(val), idx);
						}
					}
				}
			}
		}
	}

	/**
	 * Another copy of decodeAlt's format and reading order.
	 */
	void decodeAlt2(PacketBuffer buffer) {
		int v = buffer.readUnsignedByte((byte)77);
		if (v < 1 || v > 6) {
			throw new RuntimeException("" + v);
		}
		int options = buffer.readUnsignedByte((byte)70);
		if ((options & 1) != 0) {
			hasLongs = true;
		}
		if ((options & 2) != 0) {
			hasStrings = true;
		}
		if (!hasLongs) {
			longValues = null;
			extraLongs = null;
		}
		if (!hasStrings) {
			strings = null;
			extraStrings = null;
		}
		revision = buffer.readIntBEu(162052698) * 1038710443;
		flags = buffer.readIntBEu(-1912690680) * 1919422431;
		if (v <= 3 && flags * -2016646113 != 0) {
			flags += 1758837344;
		}
		count = buffer.readUnsignedShort(1365392142) * 928200293;
		extraCount = buffer.readUnsignedByte((byte)41) * -1739107475;
		name = buffer.readCString(1172492503);
		if (v >= 4) {
			buffer.readIntBEu(-1064185097);
		}
		locked = buffer.readUnsignedByte((byte)51) == 1;
		baseX = buffer.readSignedByte(-692496764);
		baseY = buffer.readSignedByte(-692496764);
		baseZ = buffer.readSignedByte(-692496764);
		baseLevel = buffer.readSignedByte(-692496764);
		if (count * 1842711405 > 0) {
			if (hasLongs && (null == longValues || longValues.length < count * 1842711405)) {
				longValues = new long[count * 1842711405];
			}
			if (hasStrings && (strings == null || strings.length < count * 1842711405)) {
				strings = new String[count * 1842711405];
			}
			if (null == bytes || bytes.length < count * 1842711405) {
				bytes = new byte[count * 1842711405];
			}
			if (packedBits == null || packedBits.length < count * 1842711405) {
				packedBits = new int[1842711405 * count];
			}
			if (auxValues == null || auxValues.length < count * 1842711405) {
				auxValues = new int[1842711405 * count];
			}
			if (null == boolValues || boolValues.length < count * 1842711405) {
				boolValues = new boolean[1842711405 * count];
			}
			for (int i = 0; i < count * 1842711405; i++) {
				if (hasLongs) {
					longValues[i] = buffer.readLongLE((byte)102);
				}
				if (hasStrings) {
					strings[i] = buffer.readNullableString((byte)18);
				}
				bytes[i] = buffer.readSignedByte(-692496764);
				if (v >= 2) {
					packedBits[i] = buffer.readIntBEu(-1641736062);
				}
				if (v >= 5) {
					auxValues[i] = buffer.readUnsignedShort(1417993786);
				} else {
					auxValues[i] = 0;
				}
				if (v >= 6) {
					boolValues[i] = buffer.readUnsignedByte((byte)65) == 1;
				} else {
					boolValues[i] = false;
				}
			}
			// As in decodeAlt, the largest loaded byte is replaced by FREE_MARK here.
			this.updateFreeSlots((short)4753);
		}
		if (extraCount * -1757893019 > 0) {
			if (hasLongs && (null == extraLongs || extraLongs.length < -1757893019 * extraCount)) {
				extraLongs = new long[extraCount * -1757893019];
			}
			if (hasStrings && (extraStrings == null || extraStrings.length < -1757893019 * extraCount)) {
				extraStrings = new String[-1757893019 * extraCount];
			}
			for (int i = 0; i < extraCount * -1757893019; i++) {
				if (hasLongs) {
					extraLongs[i] = buffer.readLongLE((byte)94);
				}
				if (hasStrings) {
					extraStrings[i] = buffer.readNullableString((byte)16);
				}
			}
		}
		if (v >= 3) {
			int size = buffer.readUnsignedShort(-1806653467);
			if (size > 0) {
				int count;
				if (size < 16) {
					count = MathUtils.nextPowerOfTwo(size, -461229704);
				} else {
					count = 16;
				}
				table = new ListenerList(count);
				while (size-- > 0) {
					int key = buffer.readIntBEu(1080810295);
					// Same key split as decode, so type 3 is skipped without reading a value.
					int idx = key & 0x3fffffff;
					int type = key >>> 30;
					if (0 == type) {
						int val = buffer.readIntBEu(1420265482);
						table.put(new IntNode(val), idx);
					} else {
						if (1 == type) {
							long val = buffer.readLongLE((byte)4);
							table.put(new LongNode(val), idx);
						}
						if (type == 2) {
							String val = buffer.readCString(1585503750);
							table.put(new CacheEntry(val), idx);
						}
					}
				}
			}
		}
	}

	/**
	 * Another copy of decodeAlt's format and reading order.
	 */
	void decodeAlt3(PacketBuffer buffer) {
		int v = buffer.readUnsignedByte((byte)109);
		if (v < 1 || v > 6) {
			throw new RuntimeException("" + v);
		}
		int options = buffer.readUnsignedByte((byte)46);
		if ((options & 1) != 0) {
			hasLongs = true;
		}
		if ((options & 2) != 0) {
			hasStrings = true;
		}
		if (!hasLongs) {
			longValues = null;
			extraLongs = null;
		}
		if (!hasStrings) {
			strings = null;
			extraStrings = null;
		}
		revision = buffer.readIntBEu(283072470) * 1038710443;
		flags = buffer.readIntBEu(-1469364491) * 1919422431;
		if (v <= 3 && flags * -2016646113 != 0) {
			flags += 1758837344;
		}
		count = buffer.readUnsignedShort(-1897135634) * 928200293;
		extraCount = buffer.readUnsignedByte((byte)54) * -1739107475;
		name = buffer.readCString(1078325617);
		if (v >= 4) {
			buffer.readIntBEu(1376277000);
		}
		locked = buffer.readUnsignedByte((byte)100) == 1;
		baseX = buffer.readSignedByte(-692496764);
		baseY = buffer.readSignedByte(-692496764);
		baseZ = buffer.readSignedByte(-692496764);
		baseLevel = buffer.readSignedByte(-692496764);
		if (count * 1842711405 > 0) {
			if (hasLongs && (null == longValues || longValues.length < count * 1842711405)) {
				longValues = new long[count * 1842711405];
			}
			if (hasStrings && (strings == null || strings.length < count * 1842711405)) {
				strings = new String[count * 1842711405];
			}
			if (null == bytes || bytes.length < count * 1842711405) {
				bytes = new byte[count * 1842711405];
			}
			if (packedBits == null || packedBits.length < count * 1842711405) {
				packedBits = new int[1842711405 * count];
			}
			if (auxValues == null || auxValues.length < count * 1842711405) {
				auxValues = new int[1842711405 * count];
			}
			if (null == boolValues || boolValues.length < count * 1842711405) {
				boolValues = new boolean[1842711405 * count];
			}
			for (int i = 0; i < count * 1842711405; i++) {
				if (hasLongs) {
					longValues[i] = buffer.readLongLE((byte)50);
				}
				if (hasStrings) {
					strings[i] = buffer.readNullableString((byte)107);
				}
				bytes[i] = buffer.readSignedByte(-692496764);
				if (v >= 2) {
					packedBits[i] = buffer.readIntBEu(-1511614862);
				}
				if (v >= 5) {
					auxValues[i] = buffer.readUnsignedShort(-179640336);
				} else {
					auxValues[i] = 0;
				}
				if (v >= 6) {
					boolValues[i] = buffer.readUnsignedByte((byte)30) == 1;
				} else {
					boolValues[i] = false;
				}
			}
			// As in decodeAlt, the largest loaded byte is replaced by FREE_MARK here.
			this.updateFreeSlots((short)11468);
		}
		if (extraCount * -1757893019 > 0) {
			if (hasLongs && (null == extraLongs || extraLongs.length < -1757893019 * extraCount)) {
				extraLongs = new long[extraCount * -1757893019];
			}
			if (hasStrings && (extraStrings == null || extraStrings.length < -1757893019 * extraCount)) {
				extraStrings = new String[-1757893019 * extraCount];
			}
			for (int i = 0; i < extraCount * -1757893019; i++) {
				if (hasLongs) {
					extraLongs[i] = buffer.readLongLE((byte)75);
				}
				if (hasStrings) {
					extraStrings[i] = buffer.readNullableString((byte)55);
				}
			}
		}
		if (v >= 3) {
			int size = buffer.readUnsignedShort(-1303822280);
			if (size > 0) {
				int count;
				if (size < 16) {
					count = MathUtils.nextPowerOfTwo(size, 272323814);
				} else {
					count = 16;
				}
				table = new ListenerList(count);
				while (size-- > 0) {
					int key = buffer.readIntBEu(-1718465426);
					// Same key split as decode, so type 3 is skipped without reading a value.
					int idx = key & 0x3fffffff;
					int type = key >>> 30;
					if (0 == type) {
						int val = buffer.readIntBEu(145099300);
						table.put(new IntNode(val), idx);
					} else {
						if (1 == type) {
							long val = buffer.readLongLE((byte)57);
							table.put(new LongNode(val), idx);
						}
						if (type == 2) {
							String val = buffer.readCString(1613800498);
							table.put(new CacheEntry(val), idx);
						}
					}
				}
			}
		}
	}

	/**
	 * Same byte-change rules as setByteAlt.
	 */
	int setByteQuiet(int arg0, byte arg1) {
		if (arg1 == FREE_MARK || arg1 == SKIP_MARK) {
			return -1;
		} else if (freeHead * -2024721091 == arg0 && (-1 == freeTail * -1261746769 || bytes[-1261746769 * freeTail] < HIGH_MARK)) {
			return -1;
		} else if (arg1 == bytes[arg0]) {
			return -1;
		} else {
			bytes[arg0] = arg1;
			this.updateFreeSlots((short)31769);
			return arg0;
		}
	}

	/**
	 * Gives every main array a new length of newSize, copying the first count items, and creates
	 * any array that is missing. A second argument of 1480343562 or more returns or throws
	 * partway; both shown callers pass smaller values. newSize must be at least count.
	 */
	void resize(int newSize, int arg1) {
		try {
			if (hasLongs) {
				if (null != longValues) {
					if (arg1 >= 1480343562) {
						return;
					}
					long[] d = new long[newSize];
					System.arraycopy(longValues, 0, d, 0, 1842711405 * count);
					longValues = d;
				} else {
					longValues = new long[newSize];
				}
			}
			if (hasStrings) {
				if (arg1 >= 1480343562) {
					return;
				}
				if (strings != null) {
					if (arg1 >= 1480343562) {
						throw new IllegalStateException();
					}
					String[] d = new String[newSize];
					System.arraycopy(strings, 0, d, 0, 1842711405 * count);
					strings = d;
				} else {
					strings = new String[newSize];
				}
			}
			if (bytes != null) {
				if (arg1 >= 1480343562) {
					throw new IllegalStateException();
				}
				byte[] d = new byte[newSize];
				System.arraycopy(bytes, 0, d, 0, count * 1842711405);
				bytes = d;
			} else {
				bytes = new byte[newSize];
			}
			if (null != packedBits) {
				if (arg1 >= 1480343562) {
					return;
				}
				int[] d = new int[newSize];
				System.arraycopy(packedBits, 0, d, 0, 1842711405 * count);
				packedBits = d;
			} else {
				packedBits = new int[newSize];
			}
			if (auxValues != null) {
				int[] d = new int[newSize];
				System.arraycopy(auxValues, 0, d, 0, count * 1842711405);
				auxValues = d;
			} else {
				auxValues = new int[newSize];
			}
			if (boolValues != null) {
				if (arg1 >= 1480343562) {
					return;
				}
				boolean[] d = new boolean[newSize];
				System.arraycopy(boolValues, 0, d, 0, count * 1842711405);
				boolValues = d;
			} else {
				boolValues = new boolean[newSize];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.m(" + ')');
		}
	}

	/**
	 * Writes a bit field into a table int. It returns false when the bits from arg2 to arg3
	 * already equal arg1, and true when it changes them. For example, with arg2 4 and arg3 7, low
	 * is 15, mask 255 and combined 0xF0, so arg1 3 becomes 0x30. The other bits of the int are
	 * kept.
	 */
	boolean setBitsChecked(int idx, int arg1, int arg2, int arg3, int arg4) {
		try {
			int low = (1 << arg2) - 1;
			int mask;
			if (31 == arg3) {
				if (arg4 == 986544767) {
					throw new IllegalStateException();
				}
				mask = -1;
			} else {
				mask = (1 << arg3 + 1) - 1;
			}
			int combined = mask ^ low;
			// Bits of arg1 that fall outside the field are discarded after the shift, so a value
			// that is too wide cannot change neighbouring bits.
			arg1 = arg1 << arg2 & combined;
			if (null != table) {
				if (arg4 == 986544767) {
					throw new IllegalStateException();
				}
				AbstractBuffer v = table.get(idx);
				if (v != null) {
					if (v instanceof IntNode) {
						IntNode intNode = (IntNode)v;
						if ((intNode.value * 346095899 & combined) == arg1) {
							if (arg4 == 986544767) {
								throw new IllegalStateException();
							}
							return false;
						}
						// First clears the field, then ORs in the new bits, with the value read
						// and written through the same constant pair as the int getters.
						intNode.value = 749760787 * (intNode.value * 346095899 & ~combined);
						intNode.value = 749760787 * (arg1 | intNode.value * 346095899);
						return true;
					} else {
						v.unlink(2075337300);
					}
				}
			} else {
				table = new ListenerList(4);
			}
			// A missing key or a replaced node of another type becomes an IntNode holding only the
			// field bits, with zeros elsewhere.
			table.put(new IntNode(arg1), idx);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.a(" + ')');
		}
	}

	/**
	 * Same table bit-field write as setBitsChecked, with the mask worked out in a single
	 * expression.
	 */
	boolean putBits(int idx, int arg1, int arg2, int arg3) {
		int combined = (31 == arg3 ? -1 : (1 << arg3 + 1) - 1) ^ (1 << arg2) - 1;
		arg1 = arg1 << arg2 & combined;
		if (null != table) {
			AbstractBuffer v = table.get(idx);
			if (v != null) {
				if (v instanceof IntNode) {
					IntNode intNode = (IntNode)v;
					if ((intNode.value * 346095899 & combined) == arg1) {
						return false;
					}
					intNode.value = 749760787 * (intNode.value * 346095899 & ~combined);
					intNode.value = 749760787 * (arg1 | intNode.value * 346095899);
					return true;
				} else {
					v.unlink(1612305869);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new IntNode(arg1), idx);
		return true;
	}

	/**
	 * Same table bit-field write as putBits.
	 */
	boolean putBitsAlt(int idx, int arg1, int arg2, int arg3) {
		int combined = (31 == arg3 ? -1 : (1 << arg3 + 1) - 1) ^ (1 << arg2) - 1;
		arg1 = arg1 << arg2 & combined;
		if (null != table) {
			AbstractBuffer v = table.get(idx);
			if (v != null) {
				if (v instanceof IntNode) {
					IntNode intNode = (IntNode)v;
					if ((intNode.value * 346095899 & combined) == arg1) {
						return false;
					}
					intNode.value = 749760787 * (intNode.value * 346095899 & ~combined);
					intNode.value = 749760787 * (arg1 | intNode.value * 346095899);
					return true;
				} else {
					v.unlink(1378159042);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new IntNode(arg1), idx);
		return true;
	}

	/**
	 * Writes bits arg2 to arg3 of packedBits[idx] and returns idx, or -1 if those bits already
	 * held the value. For example, with existing word 0xFF, field 4 to 7 and arg1 0 the word
	 * becomes 0x0F; the bits outside the field are untouched.
	 */
	int setBits(int idx, int arg1, int arg2, int arg3, int arg4) {
		try {
			int low = (1 << arg2) - 1;
			int mask;
			if (arg3 == 31) {
				if (arg4 != -1296716767) {
					throw new IllegalStateException();
				}
				mask = -1;
			} else {
				mask = (1 << arg3 + 1) - 1;
			}
			int combined = mask ^ low;
			arg1 = arg1 << arg2 & combined;
			int existing = packedBits[idx];
			if (arg1 == (existing & combined)) {
				return -1;
			} else {
				packedBits[idx] = arg1 | existing & ~combined;
				return idx;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.v(" + ')');
		}
	}

	/**
	 * Same change-signalling flag write as setBoolean.
	 */
	int setBooleanAlt(int arg0, boolean arg1) {
		if (boolValues[arg0] == arg1) {
			return -1;
		} else {
			boolValues[arg0] = arg1;
			return arg0;
		}
	}

	/**
	 * Same change-signalling flag write as setBoolean.
	 */
	int setBooleanAlt2(int arg0, boolean arg1) {
		if (boolValues[arg0] == arg1) {
			return -1;
		} else {
			boolValues[arg0] = arg1;
			return arg0;
		}
	}

	/**
	 * Recomputes both markers from scratch. An empty store resets both. Otherwise freeHead becomes
	 * the first index holding the largest byte, since ties do not replace it, and that slot is
	 * overwritten with FREE_MARK. freeTail gets an index holding HIGH_MARK. For example, bytes [5,
	 * 125, 126, 3] give freeTail 1 and freeHead 2.
	 */
	void updateFreeSlots(short arg0) {
		try {
			if (0 == count * 1842711405) {
				if (arg0 <= 255) {
					throw new IllegalStateException();
				}
				freeHead = -770656789;
				freeTail = -2093035855;
				return;
			}
			freeHead = -770656789;
			freeTail = -2093035855;
			int best = 0;
			byte v = bytes[0];
			for (int i = 1; i < count * 1842711405; i++) {
				// A strictly larger byte replaces the current best. If the previous best held
				// HIGH_MARK, that index becomes freeTail.
				if (bytes[i] > v) {
					if (arg0 <= 255) {
						throw new IllegalStateException();
					}
					if (HIGH_MARK == v) {
						freeTail = best * 2093035855;
					}
					best = i;
					v = bytes[i];
				} else if (freeTail * -1261746769 == -1 && HIGH_MARK == bytes[i]) {
					freeTail = i * 2093035855;
				}
			}
			freeHead = 770656789 * best;
			if (-1 != freeHead * -2024721091) {
				bytes[-2024721091 * freeHead] = FREE_MARK;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.r(" + ')');
		}
	}

	/**
	 * Same marker computation as updateFreeSlots, without the guard argument.
	 */
	void updateFree() {
		if (0 == count * 1842711405) {
			freeHead = -770656789;
			freeTail = -2093035855;
		} else {
			freeHead = -770656789;
			freeTail = -2093035855;
			int best = 0;
			byte v = bytes[0];
			for (int i = 1; i < count * 1842711405; i++) {
				if (bytes[i] > v) {
					if (HIGH_MARK == v) {
						freeTail = best * 2093035855;
					}
					best = i;
					v = bytes[i];
				} else if (freeTail * -1261746769 == -1 && HIGH_MARK == bytes[i]) {
					freeTail = i * 2093035855;
				}
			}
			freeHead = 770656789 * best;
			if (-1 != freeHead * -2024721091) {
				bytes[-2024721091 * freeHead] = FREE_MARK;
			}
		}
	}

	/**
	 * Same growth of every main array as resize, without the guard argument; newSize must be at
	 * least count.
	 */
	void growArrays(int newSize) {
		if (hasLongs) {
			if (null != longValues) {
				long[] d = new long[newSize];
				System.arraycopy(longValues, 0, d, 0, 1842711405 * count);
				longValues = d;
			} else {
				longValues = new long[newSize];
			}
		}
		if (hasStrings) {
			if (strings != null) {
				String[] d = new String[newSize];
				System.arraycopy(strings, 0, d, 0, count * 1842711405);
				strings = d;
			} else {
				strings = new String[newSize];
			}
		}
		if (bytes != null) {
			byte[] d = new byte[newSize];
			System.arraycopy(bytes, 0, d, 0, count * 1842711405);
			bytes = d;
		} else {
			bytes = new byte[newSize];
		}
		if (null != packedBits) {
			int[] d = new int[newSize];
			System.arraycopy(packedBits, 0, d, 0, count * 1842711405);
			packedBits = d;
		} else {
			packedBits = new int[newSize];
		}
		if (auxValues != null) {
			int[] d = new int[newSize];
			System.arraycopy(auxValues, 0, d, 0, 1842711405 * count);
			auxValues = d;
		} else {
			auxValues = new int[newSize];
		}
		if (boolValues != null) {
			boolean[] d = new boolean[newSize];
			System.arraycopy(boolValues, 0, d, 0, count * 1842711405);
			boolValues = d;
		} else {
			boolValues = new boolean[newSize];
		}
	}

	/**
	 * Same growth of every main array as growArrays.
	 */
	void growArraysCopy(int newSize) {
		if (hasLongs) {
			if (null != longValues) {
				long[] d = new long[newSize];
				System.arraycopy(longValues, 0, d, 0, 1842711405 * count);
				longValues = d;
			} else {
				longValues = new long[newSize];
			}
		}
		if (hasStrings) {
			if (strings != null) {
				String[] d = new String[newSize];
				System.arraycopy(strings, 0, d, 0, count * 1842711405);
				strings = d;
			} else {
				strings = new String[newSize];
			}
		}
		if (bytes != null) {
			byte[] d = new byte[newSize];
			System.arraycopy(bytes, 0, d, 0, count * 1842711405);
			bytes = d;
		} else {
			bytes = new byte[newSize];
		}
		if (null != packedBits) {
			int[] d = new int[newSize];
			System.arraycopy(packedBits, 0, d, 0, count * 1842711405);
			packedBits = d;
		} else {
			packedBits = new int[newSize];
		}
		if (auxValues != null) {
			int[] d = new int[newSize];
			System.arraycopy(auxValues, 0, d, 0, 1842711405 * count);
			auxValues = d;
		} else {
			auxValues = new int[newSize];
		}
		if (boolValues != null) {
			boolean[] d = new boolean[newSize];
			System.arraycopy(boolValues, 0, d, 0, count * 1842711405);
			boolValues = d;
		} else {
			boolValues = new boolean[newSize];
		}
	}

	/**
	 * Same growth of every main array as growArrays.
	 */
	void growArraysAlt(int newSize) {
		if (hasLongs) {
			if (null != longValues) {
				long[] d = new long[newSize];
				System.arraycopy(longValues, 0, d, 0, 1842711405 * count);
				longValues = d;
			} else {
				longValues = new long[newSize];
			}
		}
		if (hasStrings) {
			if (strings != null) {
				String[] d = new String[newSize];
				System.arraycopy(strings, 0, d, 0, count * 1842711405);
				strings = d;
			} else {
				strings = new String[newSize];
			}
		}
		if (bytes != null) {
			byte[] d = new byte[newSize];
			System.arraycopy(bytes, 0, d, 0, count * 1842711405);
			bytes = d;
		} else {
			bytes = new byte[newSize];
		}
		if (null != packedBits) {
			int[] d = new int[newSize];
			System.arraycopy(packedBits, 0, d, 0, count * 1842711405);
			packedBits = d;
		} else {
			packedBits = new int[newSize];
		}
		if (auxValues != null) {
			int[] d = new int[newSize];
			System.arraycopy(auxValues, 0, d, 0, 1842711405 * count);
			auxValues = d;
		} else {
			auxValues = new int[newSize];
		}
		if (boolValues != null) {
			boolean[] d = new boolean[newSize];
			System.arraycopy(boolValues, 0, d, 0, count * 1842711405);
			boolValues = d;
		} else {
			boolValues = new boolean[newSize];
		}
	}

	/**
	 * Same cached string-order permutation as getSortedKeys, without the guard argument.
	 */
	public int[] getSortedKeyIndex() {
		if (sortOrder == null) {
			String[] keys = new String[count * 1842711405];
			sortOrder = new int[count * 1842711405];
			for (int i = 0; i < count * 1842711405; i++) {
				keys[i] = strings[i];
				sortOrder[i] = i;
			}
			MiscUtils.sortStrings(keys, sortOrder, (short)2574);
		}
		return sortOrder;
	}

	/**
	 * Removes the second-list pair at idx by shifting later pairs down one place; the last slot
	 * keeps a stale copy. For example, [a, b, c, d] with idx 1 becomes [a, c, d]. Removing the
	 * last pair drops both arrays. idx must be below the count before removal.
	 */
	void removeAt(int idx) {
		extraCount -= -1739107475;
		// The count is lowered before the copy, so the new count minus idx is exactly the number
		// of pairs after idx.
		if (0 == extraCount * -1757893019) {
			extraLongs = null;
			extraStrings = null;
		} else {
			if (extraLongs != null) {
				System.arraycopy(extraLongs, idx + 1, extraLongs, idx, -1757893019 * extraCount - idx);
			}
			if (extraStrings != null) {
				System.arraycopy(extraStrings, 1 + idx, extraStrings, idx, extraCount * -1757893019 - idx);
			}
		}
	}

	/**
	 * Same second-list removal as removeAt.
	 */
	void removeAtAlt(int idx) {
		extraCount -= -1739107475;
		if (0 == extraCount * -1757893019) {
			extraLongs = null;
			extraStrings = null;
		} else {
			if (extraLongs != null) {
				System.arraycopy(extraLongs, idx + 1, extraLongs, idx, -1757893019 * extraCount - idx);
			}
			if (extraStrings != null) {
				System.arraycopy(extraStrings, 1 + idx, extraStrings, idx, extraCount * -1757893019 - idx);
			}
		}
	}

	/**
	 * Same byte-change rules as setByteAlt.
	 */
	int setByteIfChanged(int idx, byte arg1) {
		if (arg1 == FREE_MARK || arg1 == SKIP_MARK) {
			return -1;
		} else if (freeHead * -2024721091 == idx && (-1 == freeTail * -1261746769 || bytes[-1261746769 * freeTail] < HIGH_MARK)) {
			return -1;
		} else if (arg1 == bytes[idx]) {
			return -1;
		} else {
			bytes[idx] = arg1;
			this.updateFreeSlots((short)7032);
			return idx;
		}
	}

	/**
	 * Same cached string-order permutation as getSortedKeys.
	 */
	public int[] getSortedIndex() {
		if (sortOrder == null) {
			String[] keys = new String[count * 1842711405];
			sortOrder = new int[count * 1842711405];
			for (int i = 0; i < count * 1842711405; i++) {
				keys[i] = strings[i];
				sortOrder[i] = i;
			}
			MiscUtils.sortStrings(keys, sortOrder, (short)8559);
		}
		return sortOrder;
	}

	/**
	 * Same second-list growth as growExtra.
	 */
	void growExtraCopy(int newSize) {
		if (hasLongs) {
			if (null != extraLongs) {
				long[] d = new long[newSize];
				System.arraycopy(extraLongs, 0, d, 0, extraCount * -1757893019);
				extraLongs = d;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (hasStrings) {
			if (extraStrings != null) {
				String[] d = new String[newSize];
				System.arraycopy(extraStrings, 0, d, 0, extraCount * -1757893019);
				extraStrings = d;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Same long-table update as putLongQuiet.
	 */
	boolean putLongAlt3(int arg0, long arg1) {
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof LongNode) {
					LongNode longNode = (LongNode)v;
					if (arg1 == 5257569713695111091L * longNode.value) {
						return false;
					}
					longNode.value = arg1 * -6373449579169230981L;
					return true;
				} else {
					v.unlink(1160841139);
				}
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new LongNode(arg1), arg0);
		return true;
	}

	/**
	 * Same packed bit-field write as setBits, without the guard argument.
	 */
	int setBitsQuiet(int idx, int arg1, int arg2, int arg3) {
		int mask;
		if (arg3 == 31) {
			mask = -1;
		} else {
			mask = (1 << arg3 + 1) - 1;
		}
		int low = (1 << arg2) - 1;
		int combined = mask ^ low;
		arg1 = arg1 << arg2 & combined;
		int existing = packedBits[idx];
		if (arg1 == (existing & combined)) {
			return -1;
		} else {
			packedBits[idx] = arg1 | existing & ~combined;
			return idx;
		}
	}

	/**
	 * Removes the main entry at idx and throws a RuntimeException if idx is negative or not below
	 * the count. Removing the last entry drops every array and resets the markers. Otherwise every
	 * array shifts later slots down one place, and the markers are recomputed from the bytes that
	 * remain.
	 */
	void removeEntry(int idx, int arg1) {
		try {
			if (idx < 0) {
				throw new RuntimeException("");
			}
			if (arg1 >= 65533) {
				throw new IllegalStateException();
			}
			if (idx >= count * 1842711405) {
				throw new RuntimeException("");
			}
			count -= 928200293;
			// Indices after idx all move, so the cached order no longer matches and is dropped.
			sortOrder = null;
			if (count * 1842711405 == 0) {
				if (arg1 >= 65533) {
					throw new IllegalStateException();
				}
				longValues = null;
				strings = null;
				bytes = null;
				packedBits = null;
				auxValues = null;
				boolValues = null;
				freeHead = -770656789;
				freeTail = -2093035855;
			} else {
				// Copies one fewer than count minus idx... since count is already lowered, the
				// length equals the number of entries after idx. For example, 3 entries with idx 0
				// copy 2 items.
				System.arraycopy(bytes, 1 + idx, bytes, idx, count * 1842711405 - idx);
				System.arraycopy(packedBits, 1 + idx, packedBits, idx, 1842711405 * count - idx);
				System.arraycopy(auxValues, 1 + idx, auxValues, idx, count * 1842711405 - idx);
				System.arraycopy(boolValues, 1 + idx, boolValues, idx, count * 1842711405 - idx);
				if (longValues != null) {
					System.arraycopy(longValues, 1 + idx, longValues, idx, count * 1842711405 - idx);
				}
				if (strings != null) {
					System.arraycopy(strings, idx + 1, strings, idx, 1842711405 * count - idx);
				}
				this.updateFreeSlots((short)31732);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.o(" + ')');
		}
	}

	/**
	 * Stores a string under the key and returns whether it changed. Null becomes "" and anything
	 * longer than 80 characters is cut to 80. An equal string returns false. A String CacheEntry
	 * is replaced by a new one under that node's own key value; any other node is unlinked and the
	 * new entry goes under arg0.
	 */
	boolean putString(int arg0, String arg1) {
		if (arg1 == null) {
			arg1 = "";
		} else if (arg1.length() > 80) {
			arg1 = arg1.substring(0, 80);
		}
		if (null != table) {
			AbstractBuffer v = table.get(arg0);
			if (v != null) {
				if (v instanceof CacheEntry) {
					CacheEntry cacheEntry = (CacheEntry)v;
					if (cacheEntry.value instanceof String) {
						if (arg1.equals(cacheEntry.value)) {
							return false;
						}
						cacheEntry.unlink(715375209);
						// The replacement is stored under the key read from the old node, read
						// through its constant, instead of under arg0.
						table.put(new CacheEntry(arg1), cacheEntry.key * -7079834572201697215L);
						return true;
					}
				}
				v.unlink(1784480732);
			}
		} else {
			table = new ListenerList(4);
		}
		table.put(new CacheEntry(arg1), arg0);
		return true;
	}

	/**
	 * Same change-signalling flag write as setBoolean, with failures rethrown through ErrorWrapper
	 * with this method's tag.
	 */
	int setBooleanChecked(int arg0, boolean arg1, int arg2) {
		try {
			if (boolValues[arg0] == arg1) {
				if (arg2 <= 1196827550) {
					throw new IllegalStateException();
				}
				return -1;
			} else {
				boolValues[arg0] = arg1;
				return arg0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.f(" + ')');
		}
	}

	/**
	 * Same second-list removal as removeAt, with a guard argument; the method returns or throws
	 * partway when that argument is 1 or less.
	 */
	void removeExtra(int arg0, byte arg1) {
		try {
			extraCount -= -1739107475;
			if (0 == extraCount * -1757893019) {
				if (arg1 <= 1) {
					return;
				}
				extraLongs = null;
				extraStrings = null;
			} else {
				if (extraLongs != null) {
					if (arg1 <= 1) {
						throw new IllegalStateException();
					}
					System.arraycopy(extraLongs, 1 + arg0, extraLongs, arg0, -1757893019 * extraCount - arg0);
				}
				if (extraStrings != null) {
					System.arraycopy(extraStrings, 1 + arg0, extraStrings, arg0, -1757893019 * extraCount - arg0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.p(" + ')');
		}
	}

	/**
	 * Same long-table update as putLongQuiet, with failures rethrown through ErrorWrapper with
	 * this method's tag.
	 */
	boolean putLongChecked(int arg0, long arg1) {
		try {
			if (null != table) {
				AbstractBuffer v = table.get(arg0);
				if (v != null) {
					if (v instanceof LongNode) {
						LongNode longNode = (LongNode)v;
						if (arg1 == 5257569713695111091L * longNode.value) {
							return false;
						}
						longNode.value = arg1 * -6373449579169230981L;
						return true;
					} else {
						v.unlink(1079227886);
					}
				}
			} else {
				table = new ListenerList(4);
			}
			table.put(new LongNode(arg1), arg0);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.e(" + ')');
		}
	}

	/**
	 * Same second-list append as appendLongStringC.
	 */
	void appendLongString(long arg0, String arg1) {
		if (null != arg1 && arg1.length() == 0) {
			arg1 = null;
		}
		if (arg0 > 0L != hasLongs) {
			throw new RuntimeException("");
		} else if (null != arg1 != hasStrings) {
			throw new RuntimeException("");
		} else {
			if ((arg0 > 0L && (null == extraLongs || extraCount * -1757893019 >= extraLongs.length)) || (arg1 != null && (null == extraStrings || -1757893019 * extraCount >= extraStrings.length))) {
				this.setByteCount(-1757893019 * extraCount + 5, (byte)-20);
			}
			if (extraLongs != null) {
				extraLongs[extraCount * -1757893019] = arg0;
			}
			if (null != extraStrings) {
				extraStrings[-1757893019 * extraCount] = arg1;
			}
			extraCount -= 1739107475;
		}
	}

	/**
	 * Appends a pair to the second list under the same rules as appendLongString: empty strings
	 * become null, presence must match the flags, and growth goes to count plus 5. The labeled
	 * block runs setByteCount at most once, for the long array first.
	 */
	void insertEntry(long arg0, String arg1, int arg2) {
		try {
			if (null != arg1) {
				if (arg2 <= 1784750585) {
					return;
				}
				if (arg1.length() == 0) {
					if (arg2 <= 1784750585) {
						throw new IllegalStateException();
					}
					arg1 = null;
				}
			}
			boolean l = false;
			if (arg0 > 0L) {
				if (arg2 <= 1784750585) {
					throw new IllegalStateException();
				}
				l = true;
			};
			if (l != hasLongs) {
				throw new RuntimeException("");
			};
			boolean s = null != arg1;
			if (s != hasStrings) {
				if (arg2 <= 1784750585) {
					throw new IllegalStateException();
				}
				throw new RuntimeException("");
			}
			grow: {
				if (arg0 > 0L) {
					if (arg2 <= 1784750585) {
						throw new IllegalStateException();
					}
					if (null == extraLongs) {
						this.setByteCount(-1757893019 * extraCount + 5, (byte)-26);
						break grow;
					}
					if (arg2 <= 1784750585) {
						return;
					}
					if (-1757893019 * extraCount >= extraLongs.length) {
						this.setByteCount(-1757893019 * extraCount + 5, (byte)-26);
						break grow;
					}
				}
				if (arg1 != null) {
					if (null != extraStrings) {
						if (arg2 <= 1784750585) {
							return;
						}
						if (-1757893019 * extraCount >= extraStrings.length) {
							this.setByteCount(-1757893019 * extraCount + 5, (byte)-26);
						}
					} else {
						this.setByteCount(-1757893019 * extraCount + 5, (byte)-26);
					}
				}
			}
			if (extraLongs != null) {
				if (arg2 <= 1784750585) {
					return;
				}
				extraLongs[extraCount * -1757893019] = arg0;
			}
			if (null != extraStrings) {
				if (arg2 <= 1784750585) {
					throw new IllegalStateException();
				}
				extraStrings[-1757893019 * extraCount] = arg1;
			}
			extraCount -= 1739107475;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.h(" + ')');
		}
	}

	/**
	 * Same byte-change rules as setByteAlt.
	 */
	int setByteAlt2(int arg0, byte arg1) {
		if (arg1 == FREE_MARK || arg1 == SKIP_MARK) {
			return -1;
		} else if (freeHead * -2024721091 == arg0 && (-1 == freeTail * -1261746769 || bytes[-1261746769 * freeTail] < HIGH_MARK)) {
			return -1;
		} else if (arg1 == bytes[arg0]) {
			return -1;
		} else {
			bytes[arg0] = arg1;
			this.updateFreeSlots((short)17183);
			return arg0;
		}
	}

	/**
	 * Same byte-change rules as setByteAlt, written as nested tests. The marked slot is refused
	 * when freeTail is -1 or its byte is below HIGH_MARK, and both marker bytes return -1.
	 */
	int setByte(int idx, byte arg1, int arg2) {
		try {
			if (arg1 != FREE_MARK) {
				if (arg2 >= 1288056905) {
					throw new IllegalStateException();
				}
				if (arg1 != SKIP_MARK) {
					if (freeHead * -2024721091 == idx) {
						if (-1 == freeTail * -1261746769) {
							return -1;
						}
						if (arg2 >= 1288056905) {
							throw new IllegalStateException();
						}
						if (bytes[-1261746769 * freeTail] < HIGH_MARK) {
							return -1;
						}
					}
					if (arg1 == bytes[idx]) {
						return -1;
					}
					bytes[idx] = arg1;
					this.updateFreeSlots((short)28249);
					return idx;
				}
				if (arg2 >= 1288056905) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.s(" + ')');
		}
	}

	/**
	 * Same string-table update as putString, including null becoming "" and the cut to 80
	 * characters, with failures rethrown through ErrorWrapper with this method's tag.
	 */
	boolean putStringChecked(int arg0, String arg1, short arg2) {
		try {
			if (arg1 == null) {
				arg1 = "";
			} else if (arg1.length() > 80) {
				arg1 = arg1.substring(0, 80);
			}
			if (null != table) {
				AbstractBuffer v = table.get(arg0);
				if (v != null) {
					if (arg2 != 1104) {
						throw new IllegalStateException();
					}
					if (v instanceof CacheEntry) {
						if (arg2 != 1104) {
							throw new IllegalStateException();
						}
						CacheEntry cacheEntry = (CacheEntry)v;
						if (cacheEntry.value instanceof String) {
							if (arg1.equals(cacheEntry.value)) {
								if (arg2 != 1104) {
									throw new IllegalStateException();
								}
								return false;
							}
							cacheEntry.unlink(716636375);
							table.put(new CacheEntry(arg1), cacheEntry.key * -7079834572201697215L);
							return true;
						}
					}
					v.unlink(1887686584);
				}
			} else {
				table = new ListenerList(4);
			}
			table.put(new CacheEntry(arg1), arg0);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ig.c(" + ')');
		}
	}

	/**
	 * The height ObjectDefinition2's script op pushes: one of the four unmultiplied bytes beside
	 * baseX/baseY/baseZ/baseLevel, none pinned. No line sets it.
	 */
	byte height;

	/**
	 * The strings SpriteLoader3's script op pushes by index. Several fields of VarStore have this
	 * type and none is pinned; no line sets it.
	 */
	String[] keys;
	/**
	 * The value the script op Scroller.pushPlayerStat pushes from the script's VarStore; which
	 * of the store's scalars it is, no line pins, so no line sets it yet.
	 */
	public int value;

	/** The value RingIterator.pushLocalValue pushes. No line sets it. */
	public int currentValue;

	/**
	 * The strings FrameDecoder's script op pushes by index (its line names them table, which here is
	 * the ListenerList above). With keys (SpriteLoader3's op) they are two ops for the two string
	 * tables strings and extraStrings, and nothing pins which is which; no line sets it.
	 */
	String[] tableStrings;
}
