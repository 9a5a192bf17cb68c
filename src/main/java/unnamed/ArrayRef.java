/*
 * Holds a level and an integer x, height and y position, each field kept multiplied by its own
 * constant and read back through a matching one. Instances are built directly or taken from a
 * shared pool by the obtain* factories. They can be filled from explicit values, a packed int,
 * another instance or a PacketBuffer. They go out as a Vector3, a text dump, or a byte record
 * whose field order is the same in every writer. Pool access is synchronized on the pool array,
 * and the static methods at the end push and pop values on a ScriptState's int stack.
 */
package unnamed;

public class ArrayRef extends AbstractBuffer implements ItemSink {

	/**
	 * Every field is stored scaled: plane as level × 598605485 (read via × 1183716645), coordX as
	 * x × 1026090093 (read via × -1716599451), height × -522647413 (read via × 1296113443), coordY
	 * × -1727375597 (read via × 193530651); new code must use the same pairs.
	 */
	public int plane;
	public int coordX;
	public int coordY;
	public int height;
	/**
	 * Read only as poolSize × -982782151; a product of zero means the pool has nothing to hand
	 * out.
	 */
	static int poolSize = 0;
	// Recycled instances, handed out by the obtain* factories
	static ArrayRef[] pool = new ArrayRef[0];

	static int getPlaneCount() {
		return 13;
	}

	/**
	 * If the pool is empty, builds a fresh instance; otherwise steps poolSize down, re-decodes the
	 * slot at the new index in place and returns that slot, which stays referenced from pool. For
	 * packedPos -1 a recycled instance keeps its old coordX, height and coordY, because
	 * decodePackedChecked only sets plane in that case.
	 */
	public static ArrayRef obtainPacked(int packedPos, boolean hasHeight) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(packedPos, hasHeight);
			} else {
				pool[(poolSize -= 24268553) * -982782151].decodePackedChecked(packedPos, hasHeight, (byte) 109);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Same steps as obtainPacked; only the byte handed to decodePackedChecked differs.
	 */
	public static ArrayRef obtainPackedTwo(int packedPos, boolean hasHeight) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(packedPos, hasHeight);
			} else {
				pool[(poolSize -= 24268553) * -982782151].decodePackedChecked(packedPos, hasHeight, (byte) 95);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Same steps as obtainPacked; only the byte handed to decodePackedChecked differs.
	 */
	public static ArrayRef obtainPackedAlt(int packedPos, boolean hasHeight) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(packedPos, hasHeight);
			} else {
				pool[(poolSize -= 24268553) * -982782151].decodePackedChecked(packedPos, hasHeight, (byte) 125);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Pooled copy of other: reuses a slot via copyFrom when one is available, else uses the copy
	 * constructor; either way all four scaled fields match other.
	 */
	public static ArrayRef obtainCopy(ArrayRef other) {
		synchronized (pool) {
			if (0 == -982782151 * poolSize) {
				return new ArrayRef(other);
			} else {
				pool[(poolSize -= 24268553) * -982782151].copyFrom(other, 804607229);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Same as obtainCopy except for the int passed to copyFrom.
	 */
	public static ArrayRef obtainCopyAlt(ArrayRef other) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(other);
			} else {
				pool[(poolSize -= 24268553) * -982782151].copyFrom(other, 1149576951);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Argument order is level, x, height, y, shared with setCoords and the four-int constructor; y
	 * comes last, after height.
	 */
	public static ArrayRef obtainCoords(int level, int x, int height, int y) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(level, x, height, y);
			} else {
				pool[(poolSize -= 24268553) * -982782151].setCoords(level, x, height, y, (byte) 15);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Identical to obtainCoords, down to the byte passed to setCoords.
	 */
	public static ArrayRef obtainCoordsAlt(int level, int x, int height, int y) {
		synchronized (pool) {
			if (0 == poolSize * -982782151) {
				return new ArrayRef(level, x, height, y);
			} else {
				pool[(poolSize -= 24268553) * -982782151].setCoords(level, x, height, y, (byte) 15);
				return pool[poolSize * -982782151];
			}
		}
	}

	/**
	 * Leaves coordX, height and coordY at 0 and stores plane as -598605485, which is 598605485 ×
	 * -1, so it reads back as level -1.
	 */
	public ArrayRef() {
		try {
			plane = -598605485;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.<init>(" + ')'));
		}
	}

	/**
	 * Scales each argument into its field; there are no range checks, so any int is accepted.
	 */
	public ArrayRef(int level, int x, int height, int y) {
		try {
			plane = 598605485 * level;
			coordX = x * 1026090093;
			this.height = height * -522647413;
			coordY = y * -1727375597;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.<init>(" + ')'));
		}
	}

	/**
	 * Same assignments as setCoords, without the RuntimeException wrapping.
	 */
	void setRawCoords(int level, int x, int height, int y) {
		plane = level * 598605485;
		coordX = x * 1026090093;
		this.height = height * -522647413;
		coordY = y * -1727375597;
	}

	void setCoords(int level, int x, int height, int y, byte dummy) {
		try {
			plane = level * 598605485;
			coordX = x * 1026090093;
			this.height = height * -522647413;
			coordY = y * -1727375597;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.h(" + ')'));
		}
	}

	// Packed position: bits 28-29 plane, bits 14-27 x tile, bits 0-13 y tile
	ArrayRef(int packedPos, boolean hasHeight) {
		try {
			// -1 needs its own case: decoded normally it would give plane 3 and x and y tiles of
			// 16383, since -1 >> 28 & 3 = 3 and the 14-bit masks keep all ones. Here only plane is
			// set (level -1), and the other fields keep their default of 0.
			if (packedPos == -1) {
				plane = -598605485;
			} else {
				plane = (598605485) * (packedPos >> 28 & 3);
				// Tiles become fine coordinates by shifting left 9 (× 512): x tile 50 gives 25600
				// before scaling, and y tile 3 gives 1536.
				coordX = (1026090093) * ((packedPos >> 14 & 16383) << 9);
				// Zero stays zero under any multiplier, so no scaling is needed.
				height = 0;
				coordY = ((packedPos & 16383) << 9) * (-1727375597);
				// The offsets are added to the already scaled values, so they apply in stored form
				// rather than to the tile numbers.
				if (hasHeight) {
					coordX += 686058752;
					coordY += 173478656;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.<init>(" + ')'));
		}
	}

	/**
	 * Same decode as the packed constructor, but on -1 only plane changes; coordX, height and
	 * coordY keep whatever this instance held before.
	 */
	void decodePacked(int packedPos, boolean hasHeight) {
		if (packedPos == -1) {
			plane = -598605485;
		} else {
			plane = (598605485) * (packedPos >> 28 & 3);
			coordX = (1026090093) * ((packedPos >> 14 & 16383) << 9);
			height = 0;
			coordY = ((packedPos & 16383) << 9) * (-1727375597);
			if (hasHeight) {
				coordX += 686058752;
				coordY += 173478656;
			}
		}
	}

	/**
	 * Identical to decodePacked.
	 */
	void decodePackedAlt(int packedPos, boolean hasHeight) {
		if (packedPos == -1) {
			plane = -598605485;
		} else {
			plane = (598605485) * (packedPos >> 28 & 3);
			coordX = (1026090093) * ((packedPos >> 14 & 16383) << 9);
			height = 0;
			coordY = ((packedPos & 16383) << 9) * (-1727375597);
			if (hasHeight) {
				coordX += 686058752;
				coordY += 173478656;
			}
		}
	}

	/**
	 * Identical to decodePacked.
	 */
	void decodePackedTwo(int packedPos, boolean hasHeight) {
		if (packedPos == -1) {
			plane = -598605485;
		} else {
			plane = (598605485) * (packedPos >> 28 & 3);
			coordX = (1026090093) * ((packedPos >> 14 & 16383) << 9);
			height = 0;
			coordY = ((packedPos & 16383) << 9) * (-1727375597);
			if (hasHeight) {
				coordX += 686058752;
				coordY += 173478656;
			}
		}
	}

	/**
	 * decodePacked with RuntimeException wrapping; the obtainPacked* factories use it to refill
	 * pooled instances.
	 */
	void decodePackedChecked(int packedPos, boolean hasHeight, byte dummy) {
		try {
			if (packedPos == -1) {
				plane = -598605485;
			} else {
				plane = (598605485) * (packedPos >> 28 & 3);
				coordX = (1026090093) * ((packedPos >> 14 & 16383) << 9);
				height = 0;
				coordY = ((packedPos & 16383) << 9) * (-1727375597);
				if (hasHeight) {
					coordX += 686058752;
					coordY += 173478656;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.s(" + ')'));
		}
	}

	/**
	 * Copies stored values directly; × 1 leaves them unchanged, and since both instances share one
	 * scaling no re-encoding is needed.
	 */
	ArrayRef(ArrayRef other) {
		try {
			plane = other.plane * 1;
			coordX = 1 * other.coordX;
			height = other.height * 1;
			coordY = 1 * other.coordY;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.<init>(" + ')'));
		}
	}

	/**
	 * Same copy as the copy constructor, into an existing instance; obtainCopy and obtainCopyAlt
	 * rely on it.
	 */
	void copyFrom(ArrayRef other, int dummy) {
		try {
			plane = other.plane * 1;
			coordX = other.coordX * 1;
			height = other.height * 1;
			coordY = 1 * other.coordY;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.p(" + ')'));
		}
	}

	/**
	 * Same four-field copy as copyFrom, without exception wrapping.
	 */
	void overwriteFrom(ArrayRef other) {
		plane = other.plane * 1;
		coordX = other.coordX * 1;
		height = other.height * 1;
		coordY = 1 * other.coordY;
	}

	/**
	 * Identical to overwriteFrom.
	 */
	void replaceFrom(ArrayRef other) {
		plane = other.plane * 1;
		coordX = other.coordX * 1;
		height = other.height * 1;
		coordY = 1 * other.coordY;
	}

	/**
	 * Identical to overwriteFrom.
	 */
	void setFromCopy(ArrayRef other) {
		plane = other.plane * 1;
		coordX = other.coordX * 1;
		height = other.height * 1;
		coordY = 1 * other.coordY;
	}

	/**
	 * Identical to overwriteFrom.
	 */
	void assignFrom(ArrayRef other) {
		plane = other.plane * 1;
		coordX = other.coordX * 1;
		height = other.height * 1;
		coordY = 1 * other.coordY;
	}

	/**
	 * Decodes into a Vector3 ordered (x, height, y): height becomes the middle component and y the
	 * last.
	 */
	public Vector3 toPoint() {
		return new Vector3(coordX * -1716599451, 1296113443 * height, coordY * 193530651);
	}

	/**
	 * Same result as toPoint.
	 */
	public Vector3 toPointChecked(int dummy) {
		try {
			return new Vector3(coordX * -1716599451, 1296113443 * height, coordY * 193530651);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.k(" + ')'));
		}
	}

	/**
	 * The size comes from OperatorType.getFixedLimit((byte) 1), not from this instance's fields.
	 */
	@Override
	public int getEncodedSize(int dummy) {
		try {
			return OperatorType.getFixedLimit((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.m(" + ')'));
		}
	}

	/**
	 * Same value as getEncodedSize.
	 */
	@Override
	public int getLength() {
		return OperatorType.getFixedLimit((byte) 1);
	}

	/**
	 * Reads in the order writeState writes: an unsigned byte for plane, then x, height and y as
	 * ints. Changing the order on either side breaks round trips.
	 */
	@Override
	public void decodeFrom(PacketBuffer buf) {
		plane = buf.readUnsignedByte((byte) 36) * 598605485;
		coordX = buf.readIntBEu(-1237162845) * 1026090093;
		height = buf.readIntBEu(79335760) * -522647413;
		coordY = buf.readIntBEu(-1061102937) * -1727375597;
	}

	/**
	 * Delegates to writeState, as write, encodeFull and encodeLite do, so all four emit the same
	 * bytes.
	 */
	@Override
	public void encode(PacketBuffer buf) {
		writeState(buf, (byte) 31);
	}

	/**
	 * Decodes each field before writing it: level as one byte, then x, height and y as ints.
	 */
	void writeState(PacketBuffer buf, byte dummy) {
		try {
			buf.writeByte(plane * 1183716645, 594728702);
			buf.writeIntBE(coordX * -1716599451, (short) 14477);
			buf.writeIntBE(height * 1296113443, (short) 11782);
			buf.writeIntBE(193530651 * coordY, (short) 4434);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.t(" + ')'));
		}
	}

	/**
	 * Same byte sequence as writeState, without exception wrapping; writeCompact, writeTail,
	 * writeHeader and writeAll below write the same sequence too.
	 */
	void writeFullState(PacketBuffer buf) {
		buf.writeByte(plane * 1183716645, -1106386313);
		buf.writeIntBE(coordX * -1716599451, (short) 29130);
		buf.writeIntBE(height * 1296113443, (short) 26143);
		buf.writeIntBE(193530651 * coordY, (short) 27798);
	}

	void writeCompact(PacketBuffer buf) {
		buf.writeByte(plane * 1183716645, -886876246);
		buf.writeIntBE(coordX * -1716599451, (short) 21741);
		buf.writeIntBE(height * 1296113443, (short) 9507);
		buf.writeIntBE(193530651 * coordY, (short) 5041);
	}

	void writeTail(PacketBuffer buf) {
		buf.writeByte(plane * 1183716645, -1957325908);
		buf.writeIntBE(coordX * -1716599451, (short) 28812);
		buf.writeIntBE(height * 1296113443, (short) 14960);
		buf.writeIntBE(193530651 * coordY, (short) 9592);
	}

	void writeHeader(PacketBuffer buf) {
		buf.writeByte(plane * 1183716645, 515575237);
		buf.writeIntBE(coordX * -1716599451, (short) 10100);
		buf.writeIntBE(height * 1296113443, (short) 19294);
		buf.writeIntBE(193530651 * coordY, (short) 17290);
	}

	void writeAll(PacketBuffer buf) {
		buf.writeByte(plane * 1183716645, -1452101445);
		buf.writeIntBE(coordX * -1716599451, (short) 12778);
		buf.writeIntBE(height * 1296113443, (short) 18230);
		buf.writeIntBE(193530651 * coordY, (short) 8614);
	}

	/**
	 * Delegates to writeState.
	 */
	@Override
	public void write(PacketBuffer buf, int dummy) {
		try {
			writeState(buf, (byte) 19);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.b(" + ')'));
		}
	}

	/**
	 * Same reads, in the same order, as decodeFrom, with RuntimeException wrapping.
	 */
	@Override
	public void read(PacketBuffer buf, int dummy) {
		try {
			plane = buf.readUnsignedByte((byte) 108) * 598605485;
			coordX = buf.readIntBEu(-176333418) * 1026090093;
			height = buf.readIntBEu(-1142218075) * -522647413;
			coordY = buf.readIntBEu(1446254756) * -1727375597;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.d(" + ')'));
		}
	}

	/**
	 * Same output as encode; encodeLite below gives the same output as well.
	 */
	@Override
	public void encodeFull(PacketBuffer buf) {
		writeState(buf, (byte) 77);
	}

	@Override
	public void encodeLite(PacketBuffer buf) {
		writeState(buf, (byte) 43);
	}

	/**
	 * Prints the decoded level, x, height and y, then splits x and y three ways: value >> 15, bits
	 * 9-14 (>> 9 & 63) and the low 9 bits (& 511). For x = 100000 the split is 3, 3, 160, since
	 * 100000 >> 9 is 195 and 195 & 63 is 3.
	 */
	@Override
	public String toString() {
		try {
			return ("Level: " + plane * 1183716645) + " Coord: " + (coordX * -1716599451) + ","
					+ (height * 1296113443) + "," + (coordY * 193530651) + " Coord Split: "
					+ (coordX * -1716599451 >> 15) + "," + (coordY * 193530651 >> 15) + ","
					+ (-1716599451 * coordX >> 9 & 63) + "," + (coordY * 193530651 >> 9 & 63) + ","
					+ (-1716599451 * coordX & 511) + "," + (193530651 * coordY & 511);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.toString(" + ')'));
		}
	}

	/**
	 * Same text as toString without wrapping; describeLong, describeShort and describeSplit return
	 * the same text.
	 */
	public String describe() {
		return ("Level: " + plane * 1183716645) + " Coord: " + (coordX * -1716599451) + "," + (height * 1296113443) + ","
				+ (coordY * 193530651) + " Coord Split: " + (coordX * -1716599451 >> 15) + ","
				+ (coordY * 193530651 >> 15) + "," + (-1716599451 * coordX >> 9 & 63) + ","
				+ (coordY * 193530651 >> 9 & 63) + "," + (-1716599451 * coordX & 511) + "," + (193530651 * coordY & 511);
	}

	public String describeLong() {
		return ("Level: " + plane * 1183716645) + " Coord: " + (coordX * -1716599451) + "," + (height * 1296113443) + ","
				+ (coordY * 193530651) + " Coord Split: " + (coordX * -1716599451 >> 15) + ","
				+ (coordY * 193530651 >> 15) + "," + (-1716599451 * coordX >> 9 & 63) + ","
				+ (coordY * 193530651 >> 9 & 63) + "," + (-1716599451 * coordX & 511) + "," + (193530651 * coordY & 511);
	}

	public String describeShort() {
		return ("Level: " + plane * 1183716645) + " Coord: " + (coordX * -1716599451) + "," + (height * 1296113443) + ","
				+ (coordY * 193530651) + " Coord Split: " + (coordX * -1716599451 >> 15) + ","
				+ (coordY * 193530651 >> 15) + "," + (-1716599451 * coordX >> 9 & 63) + ","
				+ (coordY * 193530651 >> 9 & 63) + "," + (-1716599451 * coordX & 511) + "," + (193530651 * coordY & 511);
	}

	public String describeSplit() {
		return ("Level: " + plane * 1183716645) + " Coord: " + (coordX * -1716599451) + "," + (height * 1296113443) + ","
				+ (coordY * 193530651) + " Coord Split: " + (coordX * -1716599451 >> 15) + ","
				+ (coordY * 193530651 >> 15) + "," + (-1716599451 * coordX >> 9 & 63) + ","
				+ (coordY * 193530651 >> 9 & 63) + "," + (-1716599451 * coordX & 511) + "," + (193530651 * coordY & 511);
	}

	/**
	 * Pushes two ints: decoded Flags.cursorPos plus RegionLoader.baseX, then decoded
	 * CameraOffset.centerY plus RegionLoader.baseY. Each push first advances intStackSize and then
	 * writes at the decoded size minus 1, so the second value ends on top.
	 */
	static final void pushLevelAndCoords(ScriptState context, byte dummy) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = (Flags.cursorPos * -1306320807)
					+ RegionLoader.baseX;
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = (-1322860315 * CameraOffset.centerY)
					+ RegionLoader.baseY;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.afy(" + ')'));
		}
	}

	/**
	 * Pushes 1 if the settings flag passes isFlagSet, else 0. The slot is claimed before the
	 * check, so the early return when dummy >= 256 leaves the stack grown with that slot
	 * unwritten.
	 */
	static final void pushVisibility(ScriptState context, short dummy) {
		try {
			int[] ids = context.intStack;
			int index = (context.intStackSize += 499135371) * 1861835811 - 1;
			int value;
			if (Config.stringUtils.settings.isFlagSet(1653912997)) {
				if (dummy >= 256) {
					return;
				}
				value = 1;
			} else {
				value = 0;
			}
			ids[index] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.ase(" + ')'));
		}
	}

	/**
	 * Pops two ints in one step by lowering intStackSize. The lower slot goes to playSimple as the
	 * first argument and the slot above it as the second; the popped slots are not cleared.
	 */
	static final void runScript(ScriptState context, int dummy) {
		try {
			context.intStackSize -= 998270742;
			RenderDevice2.defaultStore.playSimple(context.intStack[context.intStackSize * 1861835811],
					context.intStack[1 + context.intStackSize * 1861835811], -1623207771);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("agm.tv(" + ')'));
		}
	}
}
