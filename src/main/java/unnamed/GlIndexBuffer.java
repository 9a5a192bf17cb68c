/*
 * Index-buffer form of GlBuffer that always uses the element-array target and binds through the
 * context's index-buffer binding for both use and read. It serves SegmentSink by forwarding every
 * write to replaceData and ignoring the first argument.
 */
package unnamed;
public class GlIndexBuffer extends GlBuffer implements SegmentSink {
	@Override
	public long getTimeB() {
		return 0L;
	}

	/**
	 * Both size and offset report the GL buffer id, while the time and total getters always return
	 * 0.
	 */
	@Override
	public int getSize() {
		return bufferId;
	}

	@Override
	public long getTimeC() {
		return 0L;
	}

	@Override
	void bind() {
		context.bindIndexBuffer(this);
	}

	@Override
	public void writeRange(int unused, byte[] data, int length) {
		replaceData(data, length);
	}

	@Override
	void bindForRead() {
		context.bindIndexBuffer(this);
	}

	@Override
	public long getTimeA() {
		return 0L;
	}

	@Override
	public int getOffset() {
		return bufferId;
	}

	GlIndexBuffer(GlContext toolkit, int unused, byte[] data, int capacity,
			boolean streaming) {
		super(toolkit, 34963, data, capacity, streaming);
	}

	@Override
	public void writeSegment(int unused, byte[] data, int length) {
		replaceData(data, length);
	}

	@Override
	public void writeSpan(int unused, byte[] data, int length) {
		replaceData(data, length);
	}

	@Override
	public long getTotal() {
		return 0L;
	}
}
