package unnamed;
public class Location extends AbstractBuffer implements Encodable {

	// Reuses a pooled instance when one is left, otherwise creates a new one.
	public static Location getPooledCoords(int plane, int x, int height, int y) {
		// The pool lock covers the whole check and take, so two threads cannot be handed the same
		// instance. When poolCount reads zero a new Location is built. Otherwise the count is
		// stepped down before indexing, so the instance taken is the one at the new top, and it is
		// reset before it is returned.
		synchronized (pool) {
			if (poolCount * -982782151 == 0) {
				Location location = new Location(plane, x, height, y);
				return location;
			}
			// setCoords overwrites all four fields, so nothing from the instance's earlier use
			// survives.
			pool[(poolCount -= 24268553) * -982782151].setCoords(plane, x, height, y, (byte) 15);
			Location location = pool[-982782151 * poolCount];
			return location;
		}
	}

	/**
	 * Same steps as getPooledCoords, field for field.
	 */
	public static Location getPooledCoordsAlt(int plane, int x, int height, int y) {
		synchronized (pool) {
			if (poolCount * -982782151 == 0) {
				Location location = new Location(plane, x, height, y);
				return location;
			}
			pool[(poolCount -= 24268553) * -982782151].setCoords(plane, x, height, y, (byte) 15);
			Location location = pool[-982782151 * poolCount];
			return location;
		}
	}

	/**
	 * A reused instance gets all four fields of source through copyFrom, and a new one gets them
	 * from the copy constructor. Either way the result is a different object from source with
	 * equal values.
	 */
	public static Location getPooledCopy(Location source) {
		synchronized (pool) {
			if (poolCount * -982782151 == 0) {
				Location location = new Location(source);
				return location;
			}
			pool[(poolCount -= 24268553) * -982782151].copyFrom(source, 804607229);
			Location location = pool[poolCount * -982782151];
			return location;
		}
	}

	/**
	 * Same steps as getPooledCopy.
	 */
	public static Location getPooledCopyAlt(Location location) {
		synchronized (pool) {
			if (poolCount * -982782151 == 0) {
				Location other = new Location(location);
				return other;
			}
			pool[(poolCount -= 24268553) * -982782151].copyFrom(location, 1149576951);
			Location other = pool[poolCount * -982782151];
			return other;
		}
	}

	/**
	 * When packedCoord is -1 and an instance is reused, setPacked resets only the plane, so x,
	 * height and y keep what that instance held before. A freshly built one has them at zero.
	 */
	public static Location getPooledLocation(int packedCoord, boolean flag) {
		synchronized (pool) {
			if (-982782151 * poolCount == 0) {
				Location location = new Location(packedCoord, flag);
				return location;
			}
			pool[(poolCount -= 24268553) * -982782151].setPacked(packedCoord, flag, (byte) 109);
			Location location = pool[poolCount * -982782151];
			return location;
		}
	}

	/**
	 * Identical to getPooledLocation apart from the ignored byte argument passed to setPacked.
	 */
	public static Location getPooledLocationAlt(int packedCoord, boolean flag) {
		synchronized (pool) {
			if (-982782151 * poolCount == 0) {
				Location location = new Location(packedCoord, flag);
				return location;
			}
			pool[(poolCount -= 24268553) * -982782151].setPacked(packedCoord, flag, (byte) 125);
			Location location = pool[poolCount * -982782151];
			return location;
		}
	}

	/**
	 * Identical to getPooledLocation apart from the ignored byte argument.
	 */
	public static Location getPooledLocationThird(int packedCoord, boolean flag) {
		synchronized (pool) {
			if (-982782151 * poolCount == 0) {
				Location location = new Location(packedCoord, flag);
				return location;
			}
			pool[(poolCount -= 24268553) * -982782151].setPacked(packedCoord, flag, (byte) 95);
			Location location = pool[poolCount * -982782151];
			return location;
		}
	}

	static int getVersion() {
		return 13;
	}

	/**
	 * The byte argument is ignored; setCoordsAlt does the same work without it.
	 */
	void setCoords(int plane, int x, int height, int y, byte unused) {
		this.plane = 598605485 * plane;
		this.x = 1026090093 * x;
		this.height = -522647413 * height;
		this.y = -1727375597 * y;
	}

	void setCoordsAlt(int plane, int x, int height, int y) {
		this.plane = 598605485 * plane;
		this.x = 1026090093 * x;
		this.height = -522647413 * height;
		this.y = -1727375597 * y;
	}

	// -1 only sets the plane to -1; otherwise plane, x and y are unpacked, x and y scaled by 512
	// and, when flag is set, offset.
	void setPacked(int packedCoord, boolean flag, byte unused) {
		// Example: packedCoord = (1 << 28) | (10 << 14) | 20 gives plane 1, x = 10 * 512 = 5120, y
		// = 20 * 512 = 10240 and height 0, each stored through its field multiplier. Bits above 29
		// are dropped, and the masks keep x and y within 0..16383 before scaling.
		if (packedCoord == -1) {
			plane = -598605485;
		} else {
			plane = 598605485 * ((packedCoord >> 28 & 0x3) << 0);
			x = 1026090093 * ((packedCoord >> 14 & 0x3fff) << 9);
			height = 0;
			y = -1727375597 * ((packedCoord & 0x3fff) << 9);
			if (flag) {
				// The offsets are added to values already in stored form, so they act on the
				// stored fields rather than on plain coordinates.
				x += 686058752;
				y += 173478656;
			}
		}
	}

	/**
	 * Same decoding as setPacked, without the byte argument.
	 */
	void setPackedAlt(int packedCoord, boolean flag) {
		if (packedCoord == -1) {
			plane = -598605485;
		} else {
			plane = 598605485 * ((packedCoord >> 28 & 0x3) << 0);
			x = 1026090093 * ((packedCoord >> 14 & 0x3fff) << 9);
			height = 0;
			y = -1727375597 * ((packedCoord & 0x3fff) << 9);
			if (flag) {
				x += 686058752;
				y += 173478656;
			}
		}
	}

	/**
	 * Same decoding as setPacked.
	 */
	void setPackedThird(int packedCoord, boolean flag) {
		if (packedCoord == -1) {
			plane = -598605485;
		} else {
			plane = 598605485 * ((packedCoord >> 28 & 0x3) << 0);
			x = 1026090093 * ((packedCoord >> 14 & 0x3fff) << 9);
			height = 0;
			y = -1727375597 * ((packedCoord & 0x3fff) << 9);
			if (flag) {
				x += 686058752;
				y += 173478656;
			}
		}
	}

	/**
	 * Same decoding as setPacked.
	 */
	void decodePacked(int packedCoord, boolean flag) {
		if (packedCoord == -1) {
			plane = -598605485;
		} else {
			plane = 598605485 * ((packedCoord >> 28 & 0x3) << 0);
			x = 1026090093 * ((packedCoord >> 14 & 0x3fff) << 9);
			height = 0;
			y = -1727375597 * ((packedCoord & 0x3fff) << 9);
			if (flag) {
				x += 686058752;
				y += 173478656;
			}
		}
	}

	@Override
	public void decodeFull(PacketBuffer buffer) {
		// Reads one unsigned byte for the plane, then three ints in x, height, y order. This is
		// the order the encode methods write, so both sides must change together.
		plane = 598605485 * buffer.readUnsignedByte((byte) 36);
		x = 1026090093 * buffer.readInt(-1237162845);
		height = -522647413 * buffer.readInt(79335760);
		y = -1727375597 * buffer.readInt(-1061102937);
	}

	@Override
	public void decodeFrom(PacketBuffer buffer, int unused) {
		// Same layout as decodeFull; the int argument is ignored.
		plane = 598605485 * buffer.readUnsignedByte((byte) 108);
		x = 1026090093 * buffer.readInt(-176333418);
		height = -522647413 * buffer.readInt(-1142218075);
		y = -1727375597 * buffer.readInt(1446254756);
	}

	void encode(PacketBuffer buffer) {
		// Writes the plane byte, then x, height and y, the order decodeFull and decodeFrom read
		// back.
		buffer.writeByte(1183716645 * plane, -1106386313);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	void encodeHeader(PacketBuffer buffer) {
		// Same bytes as encode.
		buffer.writeByte(1183716645 * plane, -1957325908);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	void encodeBody(PacketBuffer buffer) {
		// Same bytes as encode.
		buffer.writeByte(1183716645 * plane, 515575237);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	void encodeFull(PacketBuffer buffer) {
		// Same bytes as encode.
		buffer.writeByte(1183716645 * plane, -1452101445);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	void encodePadded(PacketBuffer buffer, byte unused) {
		// Same bytes as encode; the byte argument is ignored.
		buffer.writeByte(1183716645 * plane, 594728702);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	void encodeCompact(PacketBuffer buffer) {
		// Same bytes as encode.
		buffer.writeByte(1183716645 * plane, -886876246);
		buffer.writeInt(-1716599451 * x);
		buffer.writeInt(1296113443 * height);
		buffer.writeInt(193530651 * y);
	}

	public Location(int plane, int x, int height, int y) {
		// Stores the same values as setCoords, field for field.
		this.plane = 598605485 * plane;
		this.x = 1026090093 * x;
		this.height = height * -522647413;
		this.y = y * -1727375597;
	}

	public Location() {
		// Only the plane is set, to the value setPacked uses for -1; x, height and y stay zero.
		plane = -598605485;
	}

	Location(Location other) {
		// The stored forms are copied directly, so no multiplier is needed; multiplying by 1
		// leaves them unchanged.
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	Location(int packedCoord, boolean flag) {
		// Same decoding as setPacked; this path runs when the pool is empty.
		if (packedCoord == -1) {
			plane = -598605485;
		} else {
			plane = 598605485 * ((packedCoord >> 28 & 0x3) << 0);
			x = 1026090093 * ((packedCoord >> 14 & 0x3fff) << 9);
			height = 0;
			y = -1727375597 * ((packedCoord & 0x3fff) << 9);
			if (flag) {
				x += 686058752;
				y += 173478656;
			}
		}
	}

	void copyFrom(Location other, int unused) {
		// The int argument is ignored; the four copyFrom variants all copy the stored fields
		// unchanged.
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	void copyFromAlt(Location other) {
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	void copyFromThird(Location other) {
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	void copyFromFourth(Location other) {
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	void copyFromFifth(Location other) {
		plane = 1 * other.plane;
		x = 1 * other.x;
		height = other.height * 1;
		y = 1 * other.y;
	}

	public Vector3 toPosition(int unused) {
		// Reads each field back through its read multiplier, in x, height, y order, and builds a
		// new Vector3 on every call.
		return new Vector3(x * -1716599451, 1296113443 * height, y * 193530651);
	}

	public Vector3 toPositionAlt() {
		return new Vector3(x * -1716599451, 1296113443 * height, y * 193530651);
	}

	@Override
	public int getType() {
		// getType and getSize both return the limit for key 1.
		return TypeLimits.getLimit((byte) 1);
	}

	@Override
	public int getSize(int unused) {
		return TypeLimits.getLimit((byte) 1);
	}

	@Override
	public void encodeWithPad(PacketBuffer buffer) {
		// All four pad encoders forward to encodePadded, whose byte argument is ignored, so they
		// write the same bytes as encode.
		encodePadded(buffer, (byte) 31);
	}

	@Override
	public void encodeWithPadAlt(PacketBuffer buffer) {
		encodePadded(buffer, (byte) 77);
	}

	@Override
	public void encodeWithPadThird(PacketBuffer buffer) {
		encodePadded(buffer, (byte) 43);
	}

	@Override
	public void encodeTo(PacketBuffer buffer, int unused) {
		encodePadded(buffer, (byte) 19);
	}

	@Override
	public String toString() {
		// Coord Split gives, in order, x and y shifted right by 15, then x and y bits 9 to 14,
		// then x and y low 9 bits. Example: x = 5120 gives 0, 10 and 0.
		return "Level: " + 1183716645 * plane + " Coord: " + -1716599451 * x + "," + 1296113443 * height + ","
				+ 193530651 * y + " Coord Split: " + (-1716599451 * x >> 15) + "," + (193530651 * y >> 15) + ","
				+ (-1716599451 * x >> 9 & 0x3f) + "," + (193530651 * y >> 9 & 0x3f) + "," + (-1716599451 * x & 0x1ff)
				+ "," + (193530651 * y & 0x1ff);
	}

	public String describe() {
		// Same text as toString.
		return "Level: " + 1183716645 * plane + " Coord: " + -1716599451 * x + "," + 1296113443 * height + ","
				+ 193530651 * y + " Coord Split: " + (-1716599451 * x >> 15) + "," + (193530651 * y >> 15) + ","
				+ (-1716599451 * x >> 9 & 0x3f) + "," + (193530651 * y >> 9 & 0x3f) + "," + (-1716599451 * x & 0x1ff)
				+ "," + (193530651 * y & 0x1ff);
	}

	public String describeAlt() {
		// Same text as toString.
		return "Level: " + 1183716645 * plane + " Coord: " + -1716599451 * x + "," + 1296113443 * height + ","
				+ 193530651 * y + " Coord Split: " + (-1716599451 * x >> 15) + "," + (193530651 * y >> 15) + ","
				+ (-1716599451 * x >> 9 & 0x3f) + "," + (193530651 * y >> 9 & 0x3f) + "," + (-1716599451 * x & 0x1ff)
				+ "," + (193530651 * y & 0x1ff);
	}

	public String describeThird() {
		// Same text as toString.
		return "Level: " + 1183716645 * plane + " Coord: " + -1716599451 * x + "," + 1296113443 * height + ","
				+ 193530651 * y + " Coord Split: " + (-1716599451 * x >> 15) + "," + (193530651 * y >> 15) + ","
				+ (-1716599451 * x >> 9 & 0x3f) + "," + (193530651 * y >> 9 & 0x3f) + "," + (-1716599451 * x & 0x1ff)
				+ "," + (193530651 * y & 0x1ff);
	}

	public String describeFourth() {
		// Same text as toString.
		return "Level: " + 1183716645 * plane + " Coord: " + -1716599451 * x + "," + 1296113443 * height + ","
				+ 193530651 * y + " Coord Split: " + (-1716599451 * x >> 15) + "," + (193530651 * y >> 15) + ","
				+ (-1716599451 * x >> 9 & 0x3f) + "," + (193530651 * y >> 9 & 0x3f) + "," + (-1716599451 * x & 0x1ff)
				+ "," + (193530651 * y & 0x1ff);
	}

	// Pushes two values: offset X plus base X, then base Y plus offset Y.
	static final void pushLocationCoords(ScriptState script, byte unused) {
		// Each push grows the stack size before indexing and writes slot size minus one, so the
		// second value lands directly above the first.
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = OffsetX.offset * -1306320807
				+ CoordBase.baseX;
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = CoordBase.baseY
				+ -1322860315 * OffsetY.offset;
	}

	static final void popLocationCoords(ScriptState script, int unused) {
		// Steps the size back by 998270742, which is 2 × 499135371, so the two top values are
		// popped. The lower slot, the first value pushed, becomes setRegion's first argument.
		script.intStackSize -= 998270742;
		MixerHolder.mixer.setRegion(script.intStack[1861835811 * script.intStackSize],
				script.intStack[script.intStackSize * 1861835811 + 1], -1623207771);
	}

	/**
	 * Fields are never held as raw values. Writes multiply by one fixed constant and reads by
	 * another, so any new access must use the same pair as the existing lines.
	 */
	public int x;
	public int plane;
	public int y;
	/**
	 * pool starts with length zero, and the getters index it through poolCount. poolCount must
	 * therefore never exceed the number of instances stored in pool.
	 */
	static Location[] pool = new Location[0];
	static int poolCount;
	public int height;

	// The stack slot is reserved before the check, so an early return still leaves it claimed.
	static final void pushLocationFlag(ScriptState script, short bound) {
		int[] intStack = script.intStack;
		int index = (script.intStackSize += 499135371) * 1861835811 - 1;
		int value;
		// Pushes 1 only when the key check passes and bound is below 256, and pushes 0 when the
		// check fails. On the early return the slot keeps whatever value the array held there.
		if (ClientGlobals.input.keyboard.isPressed(1653912997)) {
			if (bound >= 256) {
				return;
			}
			value = 1;
		} else {
			value = 0;
		}

		intStack[index] = value;
	}
}
