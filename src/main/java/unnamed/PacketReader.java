/*
 * Adds two kinds of reading to PacketBuffer: a bit reader that walks buffer by bitPos, and byte
 * reads and writes scrambled through a KeyedScrambler. Bit reading is bracketed: markPosition sets
 * bitPos from the byte offset, readBits consumes bits, and an align method rounds back to a byte
 * offset. Each keyed write adds key.nextWord to the value, and each keyed read subtracts it and
 * keeps 8 bits, so key must be set before the first keyed call. The two peeking checks use
 * key.nextValue instead and leave offset where it is.
 */
package unnamed;

public class PacketReader extends PacketBuffer {

	/**
	 * Entry n has the low n bits set, for n from 0 to 32; readBits masks each chunk with it.
	 */
	static final int[] MASKS;

	int bitPos;

	KeyedScrambler key;

	/**
	 * Rounds the bit position up to whole bytes: after 13 bits, offset becomes (13 + 7) / 8 = 2.
	 * The other align methods do the same.
	 */
	public void alignToByte() {
		this.offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
	}

	/**
	 * Reads count bits, most significant first. Each loop pass takes the rest of the current byte
	 * and shifts it up by the bits still owed; the last byte is shifted down to drop bits not yet
	 * read. With 3 bits left in 00000101 and then 11000000, readBits(5) adds 101 << 2 = 20, then
	 * (11000000 >> 6) & 3 = 3, giving 23. The masks also strip the sign that Java bytes carry.
	 */
	public int readBits(int count) {
		int byteIndex = -608803727 * this.bitPos >> 3;
		int bitsInByte = 8 - (-608803727 * this.bitPos & 7);
		int value = 0;
		this.bitPos += -178201455 * count;

		for (; count > bitsInByte; bitsInByte = 8) {
			value += (this.buffer[byteIndex++] & MASKS[bitsInByte]) << count - bitsInByte;
			count -= bitsInByte;
		}

		if (bitsInByte == count) {
			value += this.buffer[byteIndex] & MASKS[bitsInByte];
		} else {
			value += this.buffer[byteIndex] >> bitsInByte - count & MASKS[count];
		}

		return value;
	}

	static {
		MASKS = new int[] { 0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1 };
	}

	public void writeByteOffset2(int value, int unused) {
		try {
			// Keyed write: stores the low 8 bits of value plus the key's next word at offset, then
			// moves offset forward. writeKeyedByte and the other writeKeyed methods do the same.
			this.buffer[(this.offset -= 367686435) * -1227117707 - 1] = (byte) (value + this.key.nextWord(-2103816334));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.iv(" + ')');
		}
	}

	/**
	 * Looks at the byte at offset without moving offset and unscrambles it with key.nextValue. It
	 * returns true when that byte is 128 or more, which is the case in which readSmartValue reads
	 * a second byte.
	 */
	public boolean isSmallValue(int check) {
		try {
			if ((this.buffer[-1227117707 * this.offset] - this.key.nextValue(-1542228498) & 255) < 128) {
				if (check >= 2113653466) throw new IllegalStateException();
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.is(" + ')');
		}
	}

	public int readSmartValue(int check) {
		try {
			// Returns one unscrambled byte under 128 as it is. Otherwise that byte's low 7 bits
			// become the high byte over a second byte, so 129 then 5 gives (1 << 8) + 5 = 261, and
			// results stay within 0 to 32767.
			int firstByte = this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-106899557) & 255;
			if (firstByte < 128) {
				if (check >= -1478675178) throw new IllegalStateException();
				return firstByte;
			}
			return (firstByte - 128 << 8) + (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-695296696) & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.iz(" + ')');
		}
	}

	public void markPosition() {
		// Sets bitPos from the current byte offset; call it before readBits and an align method
		// after.
		this.bitPos = this.offset * -182105560;
	}

	public void markPositionChecked(int check) {
		try {
			bitPos = offset * -182105560;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.iw(" + ')');
		}
	}

	public int readBitsChecked(int count, int extra) {
		try {

			int byteIndex = -608803727 * this.bitPos >> 3;
			int bitsInByte = 8 - (-608803727 * this.bitPos & 7);
			int value = 0;
			this.bitPos += -178201455 * count;

			for (; count > bitsInByte; bitsInByte = 8) {
				value += (this.buffer[byteIndex++] & MASKS[bitsInByte]) << count - bitsInByte;
				count -= bitsInByte;
			}

			if (bitsInByte == count) {
				value += this.buffer[byteIndex] & MASKS[bitsInByte];
			} else {
				value += this.buffer[byteIndex] >> bitsInByte - count & MASKS[count];
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.id(" + ')');
		}
	}

	/**
	 * Copies count bytes from offset into bytes starting at start, subtracting a key word from
	 * each.
	 */
	public void readBytes(byte[] bytes, int start, int count) {
		for (int k = 0; k < count; ++k) {
			bytes[start + k] = (byte) (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-1682190684));
		}

	}

	/**
	 * Bits left in a buffer of the given byte length: 10 bytes with 37 bits read leaves 43.
	 */
	public int getBitsRemaining(int bytes, int extra) {
		try {
			return 8 * bytes - -608803727 * this.bitPos;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.io(" + ')');
		}
	}

	/**
	 * Same decoding as readSmartValue without the check argument; readUnsignedSmartB and
	 * readUnsignedSmartChecked repeat it.
	 */
	public int readUnsignedSmart() {
		int value = this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(861695647) & 255;
		return value < 128 ? value : (value - 128 << 8) + (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(1419325420) & 255);
	}

	public void setKeySource(KeyedScrambler key) {
		this.key = key;
	}

	public void setKeyProvider(KeyedScrambler key) {
		this.key = key;
	}

	public void setKeyHolder(KeyedScrambler key) {
		this.key = key;
	}

	public void setKeyValue(KeyedScrambler key) {
		this.key = key;
	}

	public void writeKeyedByte(int value) {
		this.buffer[(this.offset -= 367686435) * -1227117707 - 1] = (byte) (value + this.key.nextWord(1747051642));
	}

	public PacketReader(int capacity) {
		super(capacity);
	}

	public void alignChecked(int check) {
		try {
			offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.ik(" + ')');
		}
	}

	public void writeKeyedSigned(int value) {
		this.buffer[(this.offset -= 367686435) * -1227117707 - 1] = (byte) (value + this.key.nextWord(-1280123155));
	}

	public int readUnsignedSmartB() {
		int value = this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-1247200844) & 255;
		return value < 128 ? value : (value - 128 << 8) + (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-1790042978) & 255);
	}

	public void setKeyChecked(KeyedScrambler key, int check) {
		try {
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.iy(" + ')');
		}
	}

	public int readUnsignedSmartChecked() {
		int value = this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(262687142) & 255;
		return value < 128 ? value : (value - 128 << 8) + (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-2103292178) & 255);
	}

	public void alignForward() {
		this.offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
	}

	public void alignBack() {
		this.offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
	}

	public void writeKeyedValue(int value) {
		this.buffer[(this.offset -= 367686435) * -1227117707 - 1] = (byte) (value + this.key.nextWord(529522243));
	}

	public void readBytesChecked(byte[] bytes, int start, int count, byte force) {
		try {
			for (int k = 0; k < count; ++k) {
				// With force equal to 1 and count positive, this returns before copying anything
				// or moving offset.
				if (force == 1) return;
				bytes[start + k] = (byte) (this.buffer[(this.offset -= 367686435) * -1227117707 - 1] - this.key.nextWord(-3441385));
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amg.iq(" + ')');
		}
	}

	public boolean isLargeValue() {
		return (this.buffer[-1227117707 * this.offset] - this.key.nextValue(-1596499049) & 255) < 128 ? false : true;
	}

	public void alignUp() {
		this.offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
	}

	public void alignDown() {
		this.offset = ((bitPos * -608803727 + 7) / 8) * -367686435;
	}

	public int bitsRemaining(int bytes) {
		return 8 * bytes - bitPos * -608803727;
	}

	/**
	 * One axis of an npc model part's translation in NPCMasks' update block. readShortSignedLE and
	 * readShortSigned2 read different byte orders and no line says which the wire uses, nor the
	 * width (README, "Known gaps").
	 */
	public int readTranslationComponent(int guard) {
		throw new IllegalStateException("PacketReader.readTranslationComponent: the wire format of the model translation stands in no line");
	}

	/**
	 * One axis of an npc model part's rotation in NPCMasks' update block; as
	 * readTranslationComponent, its format stands in no line.
	 */
	public int readRotationComponent(int guard) {
		throw new IllegalStateException("PacketReader.readRotationComponent: the wire format of the model rotation stands in no line");
	}

	/**
	 * The two values CharDecoder.configureLayout writes after the component id. No twin writes this
	 * packet, and several of the buffer's writers fit each (the int-dummy writers the first, a
	 * byte-dummy short or medium writer the second), so their byte layout is not known.
	 */
	public void setHeight(int value, int dummy) {
		throw new IllegalStateException("the layout of CharDecoder's packet (PacketReader.setHeight) is not pinned");
	}

	/**
	 * Like setHeight, throws IllegalStateException for any arguments and writes nothing.
	 */
	public void setSpacing(int value, byte dummy) {
		throw new IllegalStateException("the layout of CharDecoder's packet (PacketReader.setSpacing) is not pinned");
	}
}
