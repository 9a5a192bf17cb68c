/*
 * Extends a packet buffer with a bit-level reader and with single-byte reads and writes that
 * subtract or add a key drawn from a cipher object. Bit access begins by deriving bitIndex from
 * the byte offset. Reads then pull fields of up to 32 bits across byte boundaries with the shared
 * bitMasks table, and alignment turns bitIndex back into a byte offset, rounded up. Keyed reads
 * subtract cipher.getKey from each byte and keyed writes add it. The peek methods look at the byte
 * at offset without changing offset.
 */
package unnamed;
public class RSBitBuffer extends PacketBuffer {

	/**
	 * Entry n holds the lowest n bits set, for example entry 5 is 31 (binary 11111); entry 0 stays
	 * 0 and entry 32 is -1, all 32 bits.
	 */
	static int[] bitMasks;

	int bitIndex;

	ColorUtil cipher;

	/**
	 * Adds 7 to the scaled bit index before the integer division by 8, so a position partway into
	 * a byte moves past that byte: 17 bits gives (7 + 17) / 8 = 3.
	 */
	public void alignToByte() {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public int readBitsUnchecked(int amount) {
		int bytePos = (-608803727 * bitIndex) >> 3;
		// Number of unread bits left in the current byte: 8 minus the position inside it, so 8 at
		// a byte boundary.
		int bitOffset = 8 - (bitIndex * -608803727 & 7);
		int offset = 0;
		// The whole amount is added to bitIndex up front; the loop below then consumes the local
		// copy of amount.
		bitIndex += amount * -178201455;
		// While the field needs more bits than the current byte has left, that byte's remaining
		// low bits are masked, shifted left past the bits still to come and added; every later
		// byte then supplies 8 bits. Example: position 5, amount 6 takes 3 bits from byte 0
		// shifted left by 3, then the top 3 bits of byte 1.
		for (; amount > bitOffset; bitOffset = 8) {
			offset += (buffer[bytePos++] & bitMasks[bitOffset]) << amount - bitOffset;
			amount -= bitOffset;
		}
		// If the field ends exactly at the byte end, the masked bits are used as they are;
		// otherwise the byte is shifted right to drop the bits that follow the field.
		if (bitOffset == amount)
			offset += buffer[bytePos] & bitMasks[bitOffset];
		else
			offset += buffer[bytePos] >> bitOffset - amount & bitMasks[amount];
		return offset;
	}

	/**
	 * offset is updated before the store, and the written index is derived from its new value
	 * minus one.
	 */
	public void putByteWithKey(int id, int unused) {
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (id + cipher.getKey(-2103816334));
	}

	public boolean peekSignFlag(int unused) {
		// Subtracts the peeked key from the byte at the current offset without moving offset. It
		// returns true for unkeyed values of 128 or more, which readKeyedSmart treats as the start
		// of a two-byte value.
		int id = buffer[-1227117707 * offset] - cipher.peekKey(-1542228498) & 0xff;
		if (id < 128)
			return false;
		else
			return true;
	}

	/**
	 * Values 0 to 127 come from one byte. Otherwise the byte less 128 becomes the high byte and a
	 * second keyed byte the low byte: 0x81 followed by 0x02 gives (1 << 8) + 2 = 258.
	 */
	public int readKeyedSmart(int unused) {
		// The mask is applied after the subtraction, so the keyed result wraps into 0 to 255.
		int id = buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-106899557) & 0xff;
		if (id < 128)
			return id;
		id = (id -= 128) << 8;
		id += buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-695296696) & 0xff;
		return id;
	}

	/**
	 * Bit reads start at the current byte position; the next method performs the same computation.
	 */
	public void beginBitAccess() {
		bitIndex = offset * -182105560;
	}

	public void initBitAccess(int unused) {
		bitIndex = offset * -182105560;
	}

	/**
	 * Same algorithm as readBitsUnchecked; the second argument is not used.
	 */
	public int readBits(int amount, int unused) {
		int bytePos = (-608803727 * bitIndex) >> 3;
		int bitOffset = 8 - (bitIndex * -608803727 & 7);
		int offset = 0;
		bitIndex += amount * -178201455;
		for (; amount > bitOffset; bitOffset = 8) {
			offset += (buffer[bytePos++] & bitMasks[bitOffset]) << amount - bitOffset;
			amount -= bitOffset;
		}
		if (bitOffset == amount)
			offset += buffer[bytePos] & bitMasks[bitOffset];
		else
			offset += buffer[bytePos] >> bitOffset - amount & bitMasks[amount];
		return offset;
	}

	/**
	 * Reads a specific amount of keyed bytes(bytes with decryption bytes) into a byte buffer.
	 */
	public void readKeyedBytes(byte[] buffer, int pos, int len) {
		// The array parameter shadows the field, so the source is this.buffer. Each of the len
		// bytes has its own key subtracted and advances offset once; a len of 0 reads nothing.
		for (int i = 0; i < len; ++i)
			buffer[pos + i] = (byte) (this.buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-1682190684));
	}

	public int getBitsRemaining(int length, int unused) {
		// length counts bytes, so the result is the bits in that many bytes minus the bits already
		// read. It goes negative once reads pass that length.
		return length * 8 - -608803727 * bitIndex;
	}

	/**
	 * Same two-form decoding as readKeyedSmart.
	 */
	public int readKeyedSmartUnsigned() {
		int value = buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(861695647) & 0xff;
		if (value < 128)
			return value;
		value = (value - 128) << 8;
		value += buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(1419325420) & 0xff;
		return value;
	}

	/**
	 * This setter and the ones after it all replace the cipher that every keyed read, write and
	 * peek draws from, so one must be set before any keyed call.
	 */
	public void setCipher(ColorUtil cipher) {
		this.cipher = cipher;
	}

	public void setKeyGenerator(ColorUtil keyGenerator) {
		cipher = keyGenerator;
	}

	public void setIsaac(ColorUtil cipher) {
		this.cipher = cipher;
	}

	public void setStreamCipher(ColorUtil z) {
		cipher = z;
	}

	public void writeKeyedByte(int value) {
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (value + cipher.getKey(1747051642));
	}

	public RSBitBuffer(int capacity) {
		super(capacity);
	}

	public void finishBitAccess(int unused) {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public void writeKeyedByteB(int value) {
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (value + cipher.getKey(-1280123155));
	}

	public int readKeyedSmartB() {
		int value = buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-1247200844) & 0xff;
		if (value < 128)
			return value;
		value = (value - 128) << 8;
		value += buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-1790042978) & 0xff;
		return value;
	}

	/**
	 * The flag argument is ignored.
	 */
	public void setCipherWithFlag(ColorUtil z, int flag) {
		cipher = z;
	}

	public int readKeyedSmartC() {
		int value = buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(262687142) & 0xff;
		if (value < 128)
			return value;
		value = (value - 128) << 8;
		value += buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-2103292178) & 0xff;
		return value;
	}

	public void alignToByteB() {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public void alignToByteC() {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public void writeKeyedByteC(int value) {
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (value + cipher.getKey(529522243));
	}

	/**
	 * Reads rather than writes: it copies entryCount keyed bytes into src starting at matrixId,
	 * subtracting a key from each. When the last argument is 1 the loop never runs.
	 */
	public void writeKeyedBytes(byte[] src, int matrixId, int entryCount, byte unused) {
		for (int i = 0; i < entryCount && unused != 1; ++i)
			src[matrixId + i] = (byte) (buffer[(offset -= 367686435) * -1227117707 - 1] - cipher.getKey(-3441385));
	}

	public boolean peekSignFlagB() {
		int id = buffer[-1227117707 * offset] - cipher.peekKey(-1596499049) & 0xff;
		if (id < 128)
			return false;
		else
			return true;
	}

	public void alignToByteD() {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public void alignToByteE() {
		offset = (7 + bitIndex * -608803727) / 8 * -367686435;
	}

	public int getBitsLeft(int length) {
		return length * 8 - -608803727 * bitIndex;
	}

	static {
		// Fills the mask table; 33 entries so that index 32 is valid.
		bitMasks = new int[33];
		bitMasks[1] = 1;
		bitMasks[2] = 3;
		bitMasks[3] = 7;
		bitMasks[4] = 15;
		bitMasks[5] = 31;
		bitMasks[6] = 63;
		bitMasks[7] = 127;
		bitMasks[8] = 255;
		bitMasks[9] = 511;
		bitMasks[10] = 1023;
		bitMasks[11] = 2047;
		bitMasks[12] = 4095;
		bitMasks[13] = 8191;
		bitMasks[14] = 16383;
		bitMasks[15] = 32767;
		bitMasks[16] = 65535;
		bitMasks[17] = 131071;
		bitMasks[18] = 262143;
		bitMasks[19] = 524287;
		bitMasks[20] = 1048575;
		bitMasks[21] = 2097151;
		bitMasks[22] = 4194303;
		bitMasks[23] = 8388607;
		bitMasks[24] = 16777215;
		bitMasks[25] = 33554431;
		bitMasks[26] = 67108863;
		bitMasks[27] = 134217727;
		bitMasks[28] = 268435455;
		bitMasks[29] = 536870911;
		bitMasks[30] = 1073741823;
		bitMasks[31] = 2147483647;
		bitMasks[32] = -1;
	}

}
