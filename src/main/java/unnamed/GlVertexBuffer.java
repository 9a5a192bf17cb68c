/*
 * Wraps a GL array buffer together with a stride, created from either a native Buffer or a byte
 * array. Later uploads go through GlBuffer.replaceData, which reallocates only when the length
 * exceeds capacity, and then overwrite the stride. Binding for writing and for reading both go to
 * the context's vertex-buffer binding.
 */
package unnamed;
import belrebex.memory.Buffer;

/**
 * Array-target buffer that also carries a stride. Some getters return the stride and others return
 * the buffer id.
 */
public class GlVertexBuffer extends GlBuffer implements IndexBufferSource {
	int stride;

	@Override
	public int getIndexCount() {
		return stride;
	}

	GlVertexBuffer(GlContext toolkit, int stride, Buffer buffer, int capacity,
			boolean streaming) {
		// 34962 matches ARRAY_TARGET.
		super(toolkit, 34962, buffer, capacity, streaming);
		this.stride = stride;
	}

	@Override
	public int getType() {
		return bufferId;
	}

	@Override
	public int getStride() {
		return stride;
	}

	/**
	 * Same as the Buffer constructor, except the data is read from the byte array starting at
	 * offset 0.
	 */
	GlVertexBuffer(GlContext toolkit, int stride, byte[] data, int capacity,boolean streaming) {
		super(toolkit, 34962, data, capacity, streaming);
		this.stride = stride;
	}

	@Override
	void bind() {
		context.bindVertexBuffer(this);
	}

	@Override
	public void upload(int stride, byte[] data, int length) {
		// The stride is set only after the data call, so if replaceData throws, the old stride
		// stays in place.
		replaceData(data, length);
		this.stride = stride;
	}

	@Override
	void bindForRead() {
		context.bindVertexBuffer(this);
	}

	@Override
	public int getFlags() {
		return bufferId;
	}

	@Override
	public int getCount() {
		return stride;
	}

	@Override
	public long getAddress() {
		return 0L;
	}

	/**
	 * Same as upload: upload, then replace the stride.
	 */
	@Override
	public void updateDataAlt(int stride, byte[] data, int length) {
		replaceData(data, length);
		this.stride = stride;
	}

	@Override
	public long getBasePointer() {
		return 0L;
	}

	@Override
	public long getEndPointer() {
		return 0L;
	}

	@Override
	public long getHandle() {
		return 0L;
	}

	@Override
	public int getOffset() {
		return bufferId;
	}

	@Override
	public int getLength() {
		return stride;
	}

	/**
	 * Same as upload.
	 */
	@Override
	public void updateDataCopy(int stride, byte[] data, int length) {
		replaceData(data, length);
		this.stride = stride;
	}
}
