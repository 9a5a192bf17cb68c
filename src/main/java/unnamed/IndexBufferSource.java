package unnamed;

/**
 * OpenGL client-memory buffer: a count, byte size and native address over a NativeBuffer, drawn
 * from client memory rather than a buffer object. NativeIndexBuffer implements it; its int getters
 * all answer the element count (getType, getFlags and getOffset answer 0), its long getters the
 * native address, and the three writes replace the bytes and then store the new count.
 */
public interface IndexBufferSource {

	int getType();

	int getFlags();

	int getIndexCount();

	int getStride();

	void upload(int count, byte[] data, int length);

	long getAddress();

	int getOffset();

	int getCount();

	int getLength();

	long getBasePointer();

	long getEndPointer();

	long getHandle();

	void updateDataAlt(int count, byte[] data, int length);

	void updateDataCopy(int count, byte[] data, int length);
}
