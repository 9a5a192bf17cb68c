/*
 * Keeps index data in a native heap buffer along with the number of indices it holds. The three
 * update methods each rewrite the buffer from its start and then store the new count. Every
 * pointer getter returns the same buffer address, the count getters return indexCount, and type,
 * flags and offset are 0.
 */
package unnamed;
import belrebex.memory.Buffer;

public class NativeIndexBuffer extends NativeBuffer implements IndexBufferSource {
    int indexCount;

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Takes over an existing native buffer as it is; nothing is allocated or copied.
     */
    NativeIndexBuffer(GlContext renderer, int count, Buffer buffer) {
        super(renderer, buffer);
        indexCount = count;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getIndexCount() {
        return indexCount;
    }

    @Override
    public int getStride() {
        return indexCount;
    }

    NativeIndexBuffer(GlContext renderer, int count, byte[] data, int length) {
        super(renderer, data, length);
        indexCount = count;
    }

    @Override
    public void upload(int count, byte[] data, int length) {
        // replaceBytes allocates a new buffer from the owner's heap when the current one is
        // smaller than length, so an address read before an upload may no longer apply.
        replaceBytes(data, length);
        indexCount = count;
    }

    @Override
    public long getAddress() {
        return buffer.method64();
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getCount() {
        return indexCount;
    }

    @Override
    public int getLength() {
        return indexCount;
    }

    @Override
    public long getBasePointer() {
        return buffer.method64();
    }

    @Override
    public long getEndPointer() {
        return buffer.method64();
    }

    @Override
    public long getHandle() {
        return buffer.method64();
    }

    @Override
    public void updateDataAlt(int count, byte[] data, int length) {
        replaceBytes(data, length);
        indexCount = count;
    }

    @Override
    public void updateDataCopy(int count, byte[] data, int length) {
        replaceBytes(data, length);
        indexCount = count;
    }
}
