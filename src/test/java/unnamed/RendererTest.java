package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class RendererTest {
    @Test
    public void packedTextUnpacksToTheSameBytesAndBothSidesCountTheBytesTheyMoved() {
        // 'a' takes 1 bit, 'b' 2 bits, every other byte value 10 bits.
        byte[] table = new byte[256];
        Arrays.fill(table, (byte) 10);
        table['a'] = 1;
        table['b'] = 2;
        Renderer codec = new Renderer(table);
        byte[] text = {'a', 'b', 'b', 'a', 0};
        byte[] packed = new byte[8];
        // 1 + 2 + 2 + 1 + 10 bits fill two bytes, written from offset 3.
        assertEquals(2, codec.encode(text, 0, text.length, packed, 3, 0));
        byte[] unpacked = new byte[text.length];
        assertEquals(2, codec.decode(packed, 3, unpacked, 0, text.length, 0));
        assertArrayEquals(text, unpacked);
        // A partly filled last byte still counts as read and written.
        assertEquals(1, codec.encode(text, 0, 2, packed, 0, 0));
        assertEquals(1, codec.decode(packed, 0, unpacked, 0, 2, 0));
    }
}
