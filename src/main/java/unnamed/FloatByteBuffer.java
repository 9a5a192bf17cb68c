/*
 * Writes a float's raw int bits as four bytes, advancing offset before each byte so it lands just
 * below the new position. Bits 0x3F800000 come out 00 00 80 3F little-endian and 3F 80 00 00
 * big-endian.
 */
package unnamed;
import belrebex.memory.Stream;

public class FloatByteBuffer extends PacketBuffer {
	void writeFloatLittleEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		// Low byte first.
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
	}

	FloatByteBuffer(int size) {
		super(size);
	}

	void writeFloatBigEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
	}

	/**
	 * Byte order identical to writeFloatBigEndian.
	 */
	void writeFloatBigEndianAlt(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
	}
}
