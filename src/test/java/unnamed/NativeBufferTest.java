package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import belrebex.memory.NativeBuffer;

/**
 * Range checks of NativeBuffer.writeBytes, run without the native library.
 */
public class NativeBufferTest {
    /**
     * True when writeBytes refuses the range with a RuntimeException; false when it lets the
     * range through to the native copy, which has no library loaded in a test and so fails with
     * UnsatisfiedLinkError.
     */
    private static boolean rejects(NativeBuffer buffer, byte[] bytes, int offset, int index, int length) {
        try {
            buffer.writeBytes(bytes, offset, index, length);
        } catch (RuntimeException e) {
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
        // A call that returns normally was neither refused nor copied, which the helper cannot
        // classify.
        throw new AssertionError("neither refused nor copied");
    }

    @Test
    public void writeBytesCopiesOnlyARangeInsideBothTheArrayAndTheBuffer() throws Exception {
        NativeBuffer buffer = new NativeBuffer() {
        };
        byte[] four = new byte[4];
        // The native side fills size and address; size is read as size * 1459285171, whose
        // inverse is 1732092539.
        Field size = NativeBuffer.class.getDeclaredField("size");
        size.setAccessible(true);
        // 8 * 1732092539 reads back as 8 through getSize.
        size.setInt(buffer, 8 * 1732092539);
        assertEquals(8, buffer.getSize());
        // No native memory behind it yet (address 0): even a range that fits is refused.
        assertTrue(rejects(buffer, four, 0, 0, 4));
        Field address = NativeBuffer.class.getDeclaredField("address");
        address.setAccessible(true);
        // Any non-zero address passes the check; the copy itself then fails in native code.
        address.setLong(buffer, 1L);

        // Both ends may be reached exactly: array 0..4 into buffer 4..8.
        assertFalse(rejects(buffer, four, 0, 4, 4));
        // Negative array offset.
        assertTrue(rejects(buffer, four, -1, 0, 4));
        // Array offset 1 plus length 4 runs past the 4-byte array.
        assertTrue(rejects(buffer, four, 1, 0, 4));
        // Negative buffer index.
        assertTrue(rejects(buffer, four, 0, -1, 4));
        // Buffer index 5 plus length 4 is 9, past size 8.
        assertTrue(rejects(buffer, four, 0, 5, 4));
    }
}
