package unnamed;
import belrebex.memory.Stream;

public class FloatByteBuffer extends RSByteBuffer {
	/**
	 * Writes the raw float bits lowest byte first and advances index by four. For example, 1.0f
	 * (0x3F800000) becomes 00 00 80 3F.
	 */
	void writeFloatLittleEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) bits;
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
	}

	FloatByteBuffer(int size) {
		super(size);
	}

	/**
	 * Highest byte first, so 1.0f becomes 3F 80 00 00.
	 */
	void writeFloatBigEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) bits;
	}

	/**
	 * Identical to writeFloatBigEndian.
	 */
	void writeFloatBigEndianAlt(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(index -= 367686435) * -1227117707 - 1] = (byte) bits;
	}
}
