/*
 * Wraps a packed flag word and a second value, each stored multiplied by a constant. Every
 * accessor multiplies packedFlags by one read constant and then does one of three things: it tests
 * bit 0, 21, 22, 23 or a caller-chosen bit, extracts the three-bit field at bits 18..20, or passes
 * the product to EntryTable3.extractSlice. Guarded variants throw IllegalStateException when their
 * bit is set and a mode argument matches, and each catch rethrows through ErrorWrapper.wrapError
 * with a short tag. Two static helpers decode a LocInfo record from an archive entry and reset
 * IntFormatter's username and password.
 */
package unnamed;

public final class ObjectFlags extends AbstractBuffer {

	public final int secondaryFlags;
	public static final int FLAG_BIT_2 = 2;
	public static final int FLAG_BIT_4 = 4;
	public static final int FLAG_BIT_8 = 8;
	public static final int FLAG_BIT_32 = 32;
	public final int packedFlags;
	public static final int FLAG_BIT_64 = 64;
	/**
	 * Built from packed 0, so the stored word is 0, every bit test returns false and getLayer
	 * returns 0.
	 */
	static final ObjectFlags EMPTY = new ObjectFlags(0, -1);
	public static final int FLAG_BIT_16 = 16;
	public static final int FLAG_BIT_1 = 1;

	public final boolean hasFlag22() {
		return (packedFlags * 1458128309 >> 22 & 1) != 0;
	}

	public final boolean isPrimary(int dummy) {
		try {
			return 0 != (packedFlags * 1458128309 & 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.m(" + ')');
		}
	}

	/**
	 * The shift is bit + 1 because + binds tighter than >>: bit 0 tests bit 1, and bit 31 shifts
	 * by 32, which Java reduces to 0, so it tests bit 0.
	 */
	public final boolean hasShiftedFlag(int bit, int dummy) {
		try {
			return (packedFlags * 1458128309 >> bit + 1 & 1) != 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.b(" + ')');
		}
	}

	public final boolean isVisible() {
		return 0 != (packedFlags * 1458128309 & 1);
	}

	/**
	 * Throws when bit 23 is set and mode is 1; with the bit clear it returns false for any mode.
	 */
	public final boolean hasFlag23(byte mode) {
		try {
			boolean result;
			if (0 != (1458128309 * packedFlags >> 23 & 1)) {
				if (mode == 1) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.x(" + ')');
		}
	}

	public final boolean hasFlag21(int mode) {
		try {
			boolean result;
			if ((1458128309 * packedFlags >> 21 & 1) != 0) {
				if (mode == -1849551036) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.j(" + ')');
		}
	}

	/**
	 * Unlike hasFlag22, this throws when bit 22 is set and mode is 9 or less, so a true result
	 * needs mode 10 or more.
	 */
	public final boolean hasFlag22Checked(byte mode) {
		try {
			boolean result;
			if ((packedFlags * 1458128309 >> 22 & 1) != 0) {
				if (mode <= 9) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.g(" + ')');
		}
	}

	/**
	 * The other hash getters differ only in the second argument passed to extractSlice.
	 */
	public final int getHash() {
		return EntryTable3.extractSlice(1458128309 * packedFlags, -1306201608);
	}

	public final boolean isEnabled() {
		return 0 != (packedFlags * 1458128309 & 1);
	}

	/**
	 * Bits 18..20 give a value from 0 to 7; a decoded word of 0x140000, which has bits 18 and 20
	 * set, yields 5.
	 */
	public final int getLayer(int dummy) {
		try {
			return packedFlags * 1458128309 >> 18 & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.z(" + ')');
		}
	}

	public final boolean isActive() {
		return 0 != (packedFlags * 1458128309 & 1);
	}

	public final boolean hasShiftedFlagAlt(int bit) {
		return (packedFlags * 1458128309 >> bit + 1 & 1) != 0;
	}

	public final int getHashAlt(int dummy) {
		try {
			return EntryTable3.extractSlice(1458128309 * packedFlags, 527677731);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.d(" + ')');
		}
	}

	public final int getHashCopy() {
		return EntryTable3.extractSlice(1458128309 * packedFlags, -799194845);
	}

	/**
	 * Int multiplication wraps on overflow, so any input is accepted.
	 */
	public ObjectFlags(int packed, int secondary) {
		try {
			this.packedFlags = packed * -1923661667;
			this.secondaryFlags = secondary * 1422968475;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.<init>(" + ')');
		}
	}

	public final int getLayerIndex() {
		return packedFlags * 1458128309 >> 18 & 7;
	}

	public final boolean hasFlag21Alt() {
		return (1458128309 * packedFlags >> 21 & 1) != 0;
	}

	public final int getHashLast() {
		return EntryTable3.extractSlice(1458128309 * packedFlags, -1833377273);
	}

	public final boolean hasFlag23Alt() {
		return 0 != (1458128309 * packedFlags >> 23 & 1);
	}

	public final boolean hasFlag23Copy() {
		return 0 != (1458128309 * packedFlags >> 23 & 1);
	}

	public final boolean hasFlag23Extra() {
		return 0 != (1458128309 * packedFlags >> 23 & 1);
	}

	public final boolean hasFlag23Last() {
		return 0 != (1458128309 * packedFlags >> 23 & 1);
	}

	/**
	 * Reads the entry as one sequential record, so the read order is the format. It reads two
	 * strings, two ints, a byte that counts as true only when it equals 1, and two more bytes.
	 * Then comes a count byte and that many nine-field parts, appended in order. A count of 0
	 * reads no parts and never checks guard; any other count with a guard other than 477959751
	 * throws before the first part.
	 */
	static LocInfo decodeFlags(IndexedArchive archive, int group, int file, int guard) {
		try {
			PacketBuffer reader = new PacketBuffer(archive.getEntryBytes(group, file, 1316425933));
			LocInfo locInfo = new LocInfo(
				file,
				reader.readCString(-950665840),
				reader.readCString(-841795445),
				reader.readIntBEu(-249387132),
				reader.readIntBEu(1529628374),
				reader.readUnsignedByte((byte) 40) == 1,
				reader.readUnsignedByte((byte) 76),
				reader.readUnsignedByte((byte) 57)
			);
			int count = reader.readUnsignedByte((byte) 22);
			for (int index = 0; index < count; index++) {
				if (guard != 477959751) {
					throw new IllegalStateException();
				}
				locInfo.entries.linkLast(
					new ShapePart(
						reader.readUnsignedByte((byte) 103),
						reader.readUnsignedShort(1982894664),
						reader.readUnsignedShort(1085080314),
						reader.readUnsignedShort(3146625),
						reader.readUnsignedShort(-900437638),
						reader.readUnsignedShort(-2042775564),
						reader.readUnsignedShort(-1839531322),
						reader.readUnsignedShort(1104431027),
						reader.readUnsignedShort(1928324331)
					),
					-1364105110
				);
			}
			locInfo.recalculateBoundsAt(1212362301);
			return locInfo;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.j(" + ')');
		}
	}

	/**
	 * The argument is never read.
	 */
	static void resetStrings(int unused)  {
		try {
			IntFormatter.password = "";
			IntFormatter.username = "";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afi.p(" + ')');
		}
	}


	/**
	 * The count SpriteCache.hasInteractions tests first (the left-out twin SplitArchiveLoader calls
	 * it optionCount). getLayer and getHashAlt both fit and both pass its dummy.
	 */
	public final int getChildCount(int dummy) {
		throw new IllegalStateException("ObjectFlags.getChildCount: which of getLayer/getHashAlt this is stands in no line");
	}

	/**
	 * The flag SpriteCache.hasInteractions tests second (the twin's hasFlag). hasFlag23 and
	 * hasFlag22Checked both fit and both pass its dummy.
	 */
	public final boolean hasPendingUpdate(byte dummy) {
		throw new IllegalStateException("ObjectFlags.hasPendingUpdate: which of hasFlag23/hasFlag22Checked this is stands in no line");
	}

	/**
	 * The value the script op Mode2 pushes for a component's settings. It is getLayer or
	 * getHashAlt (both unguarded), and nothing pins which.
	 */
	public final int getRegionValue(int dummy) {
		throw new IllegalStateException("which component setting Mode2 pushes (ObjectFlags.getRegionValue) is not pinned");
	}
}
