/*
 * Tracks a PacketBuffer filling in, with padding trailing bytes excluded from the expected size.
 * Progress methods compare the offset with that size, and byte getters return the whole buffer
 * only once it is full and open, throwing otherwise.
 */
package unnamed;
public class StreamedResourceRequest extends ResourceRequest {
	byte padding;
	PacketBuffer byteBuffer;

	StreamedResourceRequest() {
	}

	// Progress as a percentage of the bytes read so far.
	@Override
	int getOffset(int unused) {
		if(byteBuffer == null) return 0;
		else return 1842280884 * byteBuffer.offset / (byteBuffer.buffer.length - padding);
	}

	@Override
	byte[] getRawBytes() {
		// Returns the backing array itself, padding included, not a trimmed copy.
		if(!closed && -1227117707 * byteBuffer.offset >= byteBuffer.buffer.length - padding) return byteBuffer.buffer;
		else throw new RuntimeException();
	}

	@Override
	int getCapacity() {
		if(byteBuffer == null) return 0;
		else return 1842280884 * byteBuffer.offset / (byteBuffer.buffer.length - padding);
	}

	@Override
	byte[] getBytes() {
		if(!closed && -1227117707 * byteBuffer.offset >= byteBuffer.buffer.length - padding) return byteBuffer.buffer;
		else throw new RuntimeException();
	}

	@Override
	byte[] getBytesFor(byte unused) {
		if(!closed && -1227117707 * byteBuffer.offset >= byteBuffer.buffer.length - padding) return byteBuffer.buffer;
		else throw new RuntimeException();
	}

	@Override
	int getPosition() {
		if(byteBuffer == null) return 0;
		else return 1842280884 * byteBuffer.offset / (byteBuffer.buffer.length - padding);
	}

	@Override
	int getCount() {
		if(byteBuffer == null) return 0;
		else return 1842280884 * byteBuffer.offset / (byteBuffer.buffer.length - padding);
	}
}
