package unnamed;

/**
 * The toolkit's index buffer, as Platform's createIndexBuffer/newIndexBuffer return it and its
 * bindIndexBuffer/setIndexBuffer and indexed draws take it: the Direct3D DxIndexBuffer and the
 * OpenGL ElementBuffer. The upload, lock and unlock slots are ChannelSource's, the immediate
 * release the two Lifecycle slots. The four sizing slots take an index count and grow the native
 * buffer to count times the index format's byte size (keeping it when already large enough); the
 * four getters answer that index format.
 */
public interface IndexBuffer extends ChannelSource, Lifecycle {

	void allocate(int count);

	void ensureCapacity(int count);

	void growTo(int count);

	void reserve(int count);

	BufferUsage getBufferLayout();

	BufferUsage getDescriptor();

	BufferUsage getLayoutRef();

	BufferUsage getLayoutCopy();
}
