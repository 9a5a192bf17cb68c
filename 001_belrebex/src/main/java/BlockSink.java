package unnamed;
/**
 * All three write methods take offset, data and length, in that order.
 */
public interface BlockSink {

	long getStamp();

	int getIndex();

	long getStampAlt();

	void writeChunk(int offset, byte[] data, int length);

	int getLimit();

	int getPosition();

	int getSize();

	long getMarker();

	int getCounter();

	void writeBlock(int offset, byte[] data, int length);

	int getCapacity();

	long getTicks();

	void writeBuffer(int offset, byte[] data, int length);

	int getFlags();

	
}
