package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Chat text through the huffman codec the loading installs (ModelData.install): written as the chat
 * packets write it (StringWriter.writeString), read as the packet readers read it
 * (ScriptOpcodeHandlers.readBoundedString).
 */
public class ChatCodecTest {
    @Test
    public void chatTextIsPackedWithTheInstalledTableAndReadBack() {
        // 'a' takes 1 bit, 'b' 2 bits, every other byte value 10 bits.
        byte[] table = new byte[256];
        Arrays.fill(table, (byte) 10);
        table['a'] = 1;
        table['b'] = 2;
        // Installing replaces the shared codec, so the old one is saved and put back in finally
        // for the tests that follow.
        Renderer before = CacheCodec.textCodec;
        ModelData.install(new Renderer(table), 0);
        try {
            PacketBuffer out = new PacketBuffer(new byte[16]);
            // The length smart (5), then 1 + 2 + 2 + 1 + 10 bits in two bytes.
            assertEquals(3, StringWriter.writeString(out, "abbac", (short) 31436));
            PacketBuffer in = new PacketBuffer(out.buffer);
            // The value 32767 only bounds the decoded length, and 5 chars fits well within it.
            assertEquals("abbac", ScriptOpcodeHandlers.readBoundedString(in, 32767, -1539024122));
            // Reading consumes exactly the 3 bytes written, leaving nothing behind.
            assertEquals(3, in.offset * -1227117707);
        } finally {
            CacheCodec.textCodec = before;
        }
    }
}
