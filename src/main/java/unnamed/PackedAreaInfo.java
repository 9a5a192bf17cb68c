/*
 * Decodes a fixed-length record from a packet buffer: one big-endian int is split into three bit
 * fields, then six unsigned bytes are read in order, each stored scaled in its own final field.
 */
package unnamed;

public class PackedAreaInfo extends AbstractBuffer {
	public final int sizeX;
	public final int flags;
	public final int sizeY;
	public final int index;
	public final int mode;
	public final int extra;
	public final int offsetA;
	public final int offsetB;
	public final int stride;

	PackedAreaInfo(PacketBuffer buffer) {
		try {
			// packed as a 4-bit field followed by two 14-bit fields
			int packed = buffer.readIntBEu(-2087352916);
			// Top 4 bits give flags, bits 14 to 27 give sizeX and the low 14 bits sizeY; for
			// example 0x10004003 yields flags 1, sizeX 1 and sizeY 3.
			this.flags = (packed >>> 28) * 1713944657;
			this.sizeX = (packed >>> 14 & 16383) * -748787685;
			this.sizeY = (packed & 16383) * -1994731387;
			this.offsetA = buffer.readUnsignedByte((byte) 44) * -524050325;
			this.offsetB = buffer.readUnsignedByte((byte) 53) * 1899345693;
			this.stride = buffer.readUnsignedByte((byte) 21) * 669865943;
			this.mode = buffer.readUnsignedByte((byte) 85) * 1102744063;
			this.index = buffer.readUnsignedByte((byte) 117) * 1504554563;
			this.extra = buffer.readUnsignedByte((byte) 25) * -89260709;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afn.<init>(" + ')');
		}
	}
}
