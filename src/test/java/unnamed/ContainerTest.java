/*
 * Builds containers by hand and checks that ScriptOps8.decompress unpacks stored (type 0), bzip2
 * (type 1) and gzip (type 2) payloads, and refuses negative lengths, lengths past
 * IndexedArchive.sizeLimit, a bad gzip magic and a truncated container. The last test runs
 * GzipDecompressor on a whole gzip file, sized from its trailer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class ContainerTest {
    private static final byte[] PAYLOAD = "container container container!".getBytes();

    /** PAYLOAD packed at block size 1, less the 4-byte "BZh1" head the container leaves out. */
    private static final byte[] BZIP2 = {49, 65, 89, 38, 83, 89, 1, -23, -6, 22, 0, 0, 3, 17, -128, 96, 0, 42, 33,
            -108, 0, 32, 0, 49, 0, 48, 43, -11, 38, 12, -120, 100, -49, -111, 98, 24, -122, 89, -62, -18, 72, -89,
            10, 18, 0, 61, 63, 66, -64};

    /** A container: compression type, packed length, the unpacked length unless stored, the bytes. */
    private static byte[] container(int type, byte[] packed, int unpackedLength) {
        // One type byte plus two 4-byte lengths fits every type; a stored container writes only
        // one length, leaving 4 bytes unused.
        PacketBuffer out = new PacketBuffer(new byte[packed.length + 9]);
        out.writeByte(type, 0);
        out.writeIntBE(packed.length, (short) 0);
        if (type != 0) {
            out.writeIntBE(unpackedLength, (short) 0);
        }
        out.writeBytes(packed, 0, packed.length, 0);
        // The copy keeps only the bytes written, so the 30-byte stored payload gives a 35-byte
        // container.
        return Arrays.copyOf(out.buffer, out.offset * -1227117707);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream before toByteArray is what writes the gzip trailer.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    private static void assertRefused(byte[] container) {
        try {
            ScriptOps8.decompress(container, (byte) 0);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void storedBzip2AndGzipContainersAllUnpackToThePayload() throws IOException {
        assertArrayEquals(PAYLOAD, ScriptOps8.decompress(container(0, PAYLOAD, 0), (byte) 0));
        assertArrayEquals(PAYLOAD, ScriptOps8.decompress(container(1, BZIP2, PAYLOAD.length), (byte) 0));
        assertArrayEquals(PAYLOAD, ScriptOps8.decompress(container(2, gzip(PAYLOAD), PAYLOAD.length), (byte) 0));
    }

    @Test
    public void negativeOrOverLimitLengthsBadGzipMagicAndTruncationAreRefused() throws IOException {
        assertRefused(container(2, gzip(PAYLOAD), -1));
        byte[] stored = container(0, PAYLOAD, 0);
        // Setting the top byte of the big-endian packed length makes it negative.
        stored[1] = -1;
        assertRefused(stored);
        // Past the archive's size limit (stored as limit * -1122131603), both lengths are refused.
        IndexedArchive.sizeLimit = 16 * -1122131603;
        try {
            assertRefused(container(0, PAYLOAD, 0));
            // The packed length 10 is under the limit of 16, but the stated unpacked length 30 is
            // over it.
            assertRefused(container(2, new byte[10], PAYLOAD.length));
        } finally {
            // The limit is a shared static, so it is put back even when an assertion fails.
            IndexedArchive.sizeLimit = 0;
        }
        byte[] gz = gzip(PAYLOAD);
        // A gzip stream starts with the magic bytes 0x1f 0x8b; changing the first must be refused.
        gz[0] = 0x1e;
        assertRefused(container(2, gz, PAYLOAD.length));
        byte[] whole = container(0, PAYLOAD, 0);
        // Dropping the last byte leaves fewer bytes than the packed length states.
        assertRefused(Arrays.copyOf(whole, whole.length - 1));
    }
    @Test
    public void aWholeGzipFileIsSizedByItsTrailerAndATrailerTooLargeForTheDataIsRefused() throws IOException {
        byte[] gz = gzip(PAYLOAD);
        assertArrayEquals(PAYLOAD, new GzipDecompressor().decompress(gz, (short) 0));
        // Deflate expands at most 1032 times: a stated length past that is refused before use.
        int limit = (gz.length - 18) * 1032;
        // limit counts the deflate bytes, the file less its 10-byte header and 8-byte trailer. The
        // last four bytes hold the stated length little-endian; only the low three are rewritten,
        // since limit + 1 fits in them here and the top byte is already 0 for a 30-byte payload.
        gz[gz.length - 4] = (byte) (limit + 1);
        gz[gz.length - 3] = (byte) ((limit + 1) >> 8);
        gz[gz.length - 2] = (byte) ((limit + 1) >> 16);
        try {
            new GzipDecompressor().decompress(gz, (short) 0);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
