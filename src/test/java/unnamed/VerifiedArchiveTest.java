/*
 * Builds reference-table indexes byte by byte, wraps them in a stored container and checks how
 * VerifiedArchive parses them. The per-group arrays must be indexed by group id, large ids must be
 * read in their int form, name keys must find groups and files, and a bad checksum, digest or
 * format must be refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class VerifiedArchiveTest {
    /** A format-6 index of groups 0 and 3, in a stored container. */
    private static byte[] index(int format) {
        PacketBuffer out = new PacketBuffer(new byte[64]);
        out.writeByte(format, 0);
        out.writeIntBE(77, (short) 0); // revision
        out.writeByte(0, 0); // no keys, no digests
        out.writeShort(2, 0); // group count
        out.writeShort(0, 0); // group id deltas: 0, then 0 + 3
        out.writeShort(3, 0);
        out.writeIntBE(0x11111111, (short) 0); // checksums
        out.writeIntBE(0x33333333, (short) 0);
        out.writeIntBE(5, (short) 0); // versions
        out.writeIntBE(9, (short) 0);
        out.writeShort(2, 0); // file counts
        out.writeShort(1, 0);
        out.writeShort(0, 0); // group 0: files 0, 1
        out.writeShort(1, 0);
        out.writeShort(4, 0); // group 3: file 4
        return stored(out);
    }

    @Test
    public void indexIsReadIntoTablesKeyedByGroupIdWithDenseFileIdsDropped() {
        byte[] data = index(6);
        // The checksum is computed over the whole container, the same value the refusal test
        // offsets by one.
        VerifiedArchive archive = new VerifiedArchive(data, PacketBuffer.computeChecksum(data, data.length), null);
        assertEquals(77, archive.revision * 757611415);
        assertArrayEquals(new int[] {0, 3}, archive.groupIds);
        // slotCount is the highest group id plus one, 3 + 1 = 4, so the arrays below hold zeros
        // for the absent groups 1 and 2.
        assertEquals(4, archive.slotCount * 1773251483);
        assertArrayEquals(new int[] {0x11111111, 0, 0, 0x33333333}, archive.checksums);
        assertArrayEquals(new int[] {5, 0, 0, 9}, archive.versions);
        assertArrayEquals(new int[] {2, 0, 0, 1}, archive.fileCounts);
        // Group 0's files 0 and 1 form a dense run from zero, so no id array is kept for it, while
        // group 3's lone file 4 is kept.
        assertNull(archive.fileIds[0]);
        assertArrayEquals(new int[] {4}, archive.fileIds[3]);
        // Each entry is the group's highest file id plus one: 1 + 1 = 2 for group 0, 4 + 1 = 5 for
        // group 3.
        assertArrayEquals(new int[] {2, 0, 0, 5}, archive.fileSlots);
    }

    /** A stored container of the given index bytes. */
    private static byte[] stored(PacketBuffer out) {
        int length = out.offset * -1227117707;
        PacketBuffer container = new PacketBuffer(new byte[length + 5]);
        // Type 0 (stored) and the payload length as a big-endian int are the five header bytes
        // counted in length + 5.
        container.writeByte(0, 0);
        container.writeIntBE(length, (short) 0);
        container.writeBytes(out.buffer, 0, length, 0);
        return container.buffer;
    }

    @Test
    public void format7ReadsLargeIdsInTheirIntFormAndNameKeysFindGroupsAndFiles() {
        PacketBuffer out = new PacketBuffer(new byte[96]);
        out.writeByte(7, 0);
        out.writeIntBE(1, (short) 0);
        out.writeByte(1, 0); // name keys follow
        out.writeShort(2, 0);
        out.writeShort(0, 0); // group ids 0, then 0 + 40000 in the int form (top bit set)
        out.writeIntBE(40000 | Integer.MIN_VALUE, (short) 0);
        out.writeIntBE(111, (short) 0); // group keys
        out.writeIntBE(222, (short) 0);
        out.writeIntBE(0, (short) 0); // checksums
        out.writeIntBE(0, (short) 0);
        out.writeIntBE(0, (short) 0); // versions
        out.writeIntBE(0, (short) 0);
        out.writeShort(1, 0); // file counts
        out.writeShort(2, 0);
        out.writeShort(0, 0); // group 0: file 0
        out.writeShort(0, 0); // group 40000: files 0, 3
        out.writeShort(3, 0);
        out.writeIntBE(7, (short) 0); // file keys
        out.writeIntBE(8, (short) 0);
        out.writeIntBE(9, (short) 0);
        byte[] data = stored(out);
        VerifiedArchive archive = new VerifiedArchive(data, PacketBuffer.computeChecksum(data, data.length), null);
        assertArrayEquals(new int[] {0, 40000}, archive.groupIds);
        // The largest id, 40000, sets the size, though only two groups exist.
        assertEquals(40001, archive.slotCount * 1773251483);
        assertEquals(40000, archive.groupIndex.lookup(222, (byte) 0));
        assertEquals(0, archive.groupIndex.lookup(111, (byte) 0));
        assertArrayEquals(new int[] {0, 3}, archive.fileIds[40000]);
        // The table spans file ids 0 to 3, with -1 for the absent files 1 and 2; keys 8 and 9 are
        // the last two file keys, for files 0 and 3.
        assertArrayEquals(new int[] {8, -1, -1, 9}, archive.fileLookups[40000]);
        assertEquals(3, archive.fileIndexes[40000].lookup(9, (byte) 0));
        assertEquals(-1, archive.fileIndexes[40000].lookup(7, (byte) 0));
    }

    @Test
    public void aWrongChecksumDigestOrFormatRefusesTheIndex() {
        byte[] data = index(6);
        int crc = PacketBuffer.computeChecksum(data, data.length);
        refuse(data, crc + 1, null);
        refuse(data, crc, new byte[63]);
        refuse(data, crc, new byte[64]);
        // Formats 4 and 8 sit on either side of the 6 and 7 the passing tests use, and both are
        // refused despite a correct checksum.
        for (int format : new int[] {4, 8}) {
            byte[] other = index(format);
            refuse(other, PacketBuffer.computeChecksum(other, other.length), null);
        }
    }

    private static void refuse(byte[] data, int checksum, byte[] digest) {
        try {
            new VerifiedArchive(data, checksum, digest);
            // Reached only if the constructor returned; the message shows which digest got
            // through.
            fail(Arrays.toString(digest));
        } catch (RuntimeException expected) {
        }
    }
}
