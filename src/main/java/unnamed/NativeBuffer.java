package unnamed;
import belrebex.memory.Buffer;

public class NativeBuffer {
    Buffer buffer;
    GlContext owner;

    void writeBytes(byte[] data, int length) {
        // Takes a new buffer from nativeHeap only when there is none or method43() is below
        // length. Otherwise the existing buffer is overwritten from offset 0.
        if (buffer == null || buffer.method43() < length)
            buffer = owner.nativeHeap.method982(length, false);
        buffer.method100(data, 0, 0, length);
    }

    NativeBuffer(GlContext renderer, byte[] data, int length) {
        owner = renderer;
        buffer = owner.nativeHeap.method982(length, false);
        if (data != null)
            buffer.method100(data, 0, 0, length);
    }

    void replaceBytes(byte[] data, int length) {
        if (buffer == null || buffer.method43() < length)
            buffer = owner.nativeHeap.method982(length, false);
        buffer.method100(data, 0, 0, length);
    }

    /**
     * If buffer is null, the first write allocates one.
     */
    NativeBuffer(GlContext renderer, Buffer buffer) {
        owner = renderer;
        this.buffer = buffer;
    }

	/**
	 * The two mixer groups GameConstants' zone area sounds go to (the secondary one when the
	 * packet's last byte is 1). No line says which groups they are, so each is a group of its own.
	 */
	static final ColorPalette PRIMARY = new ColorPalette(20);
	static final ColorPalette SECONDARY = new ColorPalette(21);
}
