package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;

/** The two string forms of the wire: one byte a char in the Windows-1252 set, and UTF-8 with a length. */
public class TextEncodingTest {
    private static final Charset CP1252 = Charset.forName("windows-1252");

    @Test
    public void everyWindows1252CharIsWrittenAsItsByteAndReadBack() {
        StringBuilder text = new StringBuilder();
        for (int code = 1; code < 256; code++) {
            // Five bytes of the set stand for no char.
            if (code != 0x81 && code != 0x8d && code != 0x8f && code != 0x90 && code != 0x9d) {
                text.append(new String(new byte[] {(byte) code}, CP1252));
            }
        }
        String all = text.toString();
        // One byte a char, and one more for what writeString puts after them; only the chars are
        // compared.
        PacketBuffer out = new PacketBuffer(new byte[all.length() + 1]);
        out.writeString(all, 0);
        assertArrayEquals(all.getBytes(CP1252), Arrays.copyOf(out.buffer, all.length()));
        assertEquals(all, new PacketBuffer(out.buffer).readString(0));
    }

    @Test
    public void aCharOutsideTheSetIsWrittenAsAQuestionMark() {
        PacketBuffer out = new PacketBuffer(new byte[4]);
        out.writeString("a\u0142b", 0);
        assertEquals("a?b", new PacketBuffer(out.buffer).readString(0));
    }

    @Test
    public void utf8StringsKeepCharsOfEveryWidthAndBadBytesBecomeReplacements() {
        // A one-byte, a two-byte and a three-byte char, then a surrogate pair for a char past
        // U+FFFF.
        String text = "A\u00e9\u20ac\ud83d\ude00";
        PacketBuffer out = new PacketBuffer(new byte[16]);
        out.writeJString(text, (byte) 0);
        // The 0 marker, a length byte, then 1 + 2 + 3 bytes and 3 for each half of the pair.
        assertEquals(14, out.offset * -1227117707);
        assertEquals(text, new PacketBuffer(out.buffer).readStringLen(0));
        // A stray continuation byte and an overlong 2-byte form each give U+FFFD.
        byte[] bad = {(byte) 0x80, (byte) 0xc1, (byte) 0x81, 'z'};
        assertEquals("\ufffd\ufffdz", StringDecoder.decode(bad, 0, bad.length, 2067719169));
    }
}
