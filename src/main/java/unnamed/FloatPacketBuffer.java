/*
 * Adds float writing to PacketBuffer: each writer takes the int that Stream.floatToRawIntBits
 * returns and stores it as four bytes. Before each byte, offset is moved on, and the byte is
 * written at the slot just before the new offset, so the four bytes land in a row with no gap.
 */
package unnamed;

import belrebex.memory.Stream;

public class FloatPacketBuffer extends PacketBuffer {
	/**
	 * Lowest byte first: bits 0x11223344 are written as 44, 33, 22, 11.
	 */
	void writeFloatLE(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
	}
	FloatPacketBuffer(int size) {
		super(size);
	}
	/**
	 * Highest byte first: bits 0x11223344 are written as 11, 22, 33, 44. writeFloatBEAlt does the
	 * same step for step.
	 */
	void writeFloatBE(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
	}
	void writeFloatBEAlt(float value) {
		int bits = Stream.floatToRawIntBits(value);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 24);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 16);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) (bits >> 8);
		buffer[(offset -= 367686435) * -1227117707 - 1] = (byte) bits;
	}
}
