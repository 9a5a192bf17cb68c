package unnamed;
import belrebex.memory.Buffer;

/**
 * Array-target buffer that also carries a stride. Some getters return the stride and others return
 * the buffer id.
 */
public class GlVertexBuffer extends GlBuffer implements VertexBuffer {
	int stride;

	@Override
	public int getCounter() {
		return stride;
	}

	GlVertexBuffer(GlContext toolkit, int stride, Buffer buffer, int capacity,
			boolean streaming) {
		// 34962 matches ARRAY_TARGET.
		super(toolkit, 34962, buffer, capacity, streaming);
		this.stride = stride;
	}

	@Override
	public int getSize() {
		return bufferId;
	}

	@Override
	public int getIndex() {
		return stride;
	}

	GlVertexBuffer(GlContext toolkit, int stride, byte[] data, int capacity,boolean streaming) {
		super(toolkit, 34962, data, capacity, streaming);
		this.stride = stride;
	}

	@Override
	void bind() {
		context.bindVertexBuffer(this);
	}

	@Override
	public void writeChunk(int stride, byte[] data, int length) {
		replaceData(data, length);
		this.stride = stride;
	}

	@Override
	void bindForRead() {
		context.bindVertexBuffer(this);
	}

	@Override
	public int getLimit() {
		return bufferId;
	}

	@Override
	public int getCapacity() {
		return stride;
	}

	@Override
	public long getStampAlt() {
		return 0L;
	}

	/**
	 * Same as writeChunk: upload, then replace the stride.
	 */
	@Override
	public void writeBuffer(int stride, byte[] data, int length) {
		replaceData(data, length);
		this.stride = stride;
	}

	@Override
	public long getMarker() {
		return 0L;
	}

	@Override
	public long getStamp() {
		return 0L;
	}

	@Override
	public long getTicks() {
		return 0L;
	}

	@Override
	public int getPosition() {
		return bufferId;
	}

	@Override
	public int getFlags() {
		return stride;
	}

	/**
	 * Same as writeChunk.
	 */
	@Override
	public void writeBlock(int stride, byte[] data, int length) {
		replaceData(data, length);
		this.stride = stride;
	}
}
