package unnamed;

/**
 * OpenGL array source: what the GL toolkit reads to draw from a buffer, either a buffer object
 * (GlVertexBuffer) or client memory (NativeIndexBuffer, over a NativeBuffer). getType, getFlags
 * and getOffset answer the buffer object's id (0 in client memory); getIndexCount, getStride,
 * getCount and getLength the per-element figure (the vertex stride, or the index type the
 * client-memory buffer was given); the four long getters the client-memory address (0 for a
 * buffer object); the three writes replace the bytes (and store the new figure in client memory).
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
