/*
 * Streams bytes into a native heap buffer. Each write method copies its data to the start of the
 * buffer, growing the buffer when it is too small, and each long getter returns the buffer's
 * address.
 */
package unnamed;
public class StreamBuffer extends NativeBuffer implements SegmentSink {
    @Override
    public int getSize() {
        return 0;
    }

    /**
     * The int argument is not stored; only data and length reach the buffer.
     */
    StreamBuffer(GlContext renderer, int i, byte[] data, int length) {
        super(renderer, data, length);
    }

    @Override
    public long getTotal() {
        return buffer.method64();
    }

    @Override
    public void writeRange(int offset, byte[] data, int length) {
        replaceBytes(data, length);
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public long getTimeA() {
        return buffer.method64();
    }

    @Override
    public void writeSegment(int offset, byte[] data, int length) {
        replaceBytes(data, length);
    }

    @Override
    public long getTimeC() {
        return buffer.method64();
    }

    @Override
    public long getTimeB() {
        return buffer.method64();
    }

    @Override
    public void writeSpan(int offset, byte[] data, int length) {
        replaceBytes(data, length);
    }
}
