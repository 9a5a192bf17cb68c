/*
 * Plain holder pairing an index buffer source with an index, mode and count, which the constructor
 * narrows to short or byte, so larger values wrap.
 */
package unnamed;
public class BufferSlot {
	short index;
	byte mode;
	IndexBufferSource buffer;
	byte count;

	BufferSlot(IndexBufferSource buffer, int index, int mode, int count) {
		this.buffer = buffer;
		this.index = (short) index;
		this.mode = (byte) mode;
		this.count = (byte) count;
	}
}
