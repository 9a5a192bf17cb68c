/*
 * Checks that loading interface 0 through ConfigTable.tryLoadArchive reads its groups from the
 * archive handed to LabelledValue.initArchives, not from ArchiveStore.sharedArchive. Source builds
 * a reference table in memory, wraps it with stored, and answers every group fetch with the same
 * wrapped 256-byte group. The test gives the interface archive one group and the shared archive
 * none, so a result of one decoded item can only have come from the interface archive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The loading's interface load (STATE_LOAD_SCRIPTS: ConfigTable.tryLoadArchive) reads its groups
 * from the interface archive LabelledValue.initArchives sets and sizes the tables from, not from
 * another opened archive.
 */
public class InterfaceArchiveLoadTest {
    /** A source serving one reference table and its group 0. */
    static final class Source extends ArchiveStreamBase {
        final VerifiedArchive index;
        final byte[] group;

        /**
         * The table is written column by column (all group ids, then all checksums, then all
         * versions, then file counts, then file ids), so each loop must cover every group before
         * the next column starts; with groups 0 only the header and a count of zero are written.
         */
        Source(int groups) {
            PacketBuffer out = new PacketBuffer(new byte[64]);
            out.writeByte(6, 0);
            out.writeIntBE(1, (short) 0); // revision
            out.writeByte(0, 0); // no keys, no digests
            out.writeShort(groups, 0);
            for (int i = 0; i < groups; i++) out.writeShort(0, 0); // group 0
            for (int i = 0; i < groups; i++) out.writeIntBE(0, (short) 0); // checksum
            for (int i = 0; i < groups; i++) out.writeIntBE(0, (short) 0); // version
            for (int i = 0; i < groups; i++) out.writeShort(1, 0); // one file
            for (int i = 0; i < groups; i++) out.writeShort(0, 0); // file 0
            // The checksum is computed over the wrapped bytes, the same array VerifiedArchive
            // receives, so the table and its checksum always agree.
            byte[] table = stored(out.buffer, out.offset * -1227117707);
            this.index = new VerifiedArchive(table, PacketBuffer.computeChecksum(table, table.length), null);
            // An empty component: every field zero.
            this.group = stored(new byte[256], 256);
        }

        /**
         * Wraps data in a container: one type byte 0, a four-byte big-endian length, then the
         * data, so the array is length + 5 bytes; 256 bytes of group data give a 261-byte
         * container.
         */
        static byte[] stored(byte[] data, int length) {
            PacketBuffer container = new PacketBuffer(new byte[length + 5]);
            container.writeByte(0, 0);
            container.writeIntBE(length, (short) 0);
            container.writeBytes(data, 0, length, 0);
            return container.buffer;
        }

        @Override VerifiedArchive getBuffer(int index) { return this.index; }
        /**
         * Each call returns a fresh copy, so a reader that changes the bytes leaves this.group
         * intact for the next fetch.
         */
        @Override byte[] fetchGroup(int index, byte guard) { return this.group.clone(); }
        @Override void requestGroup(int start, int end) {}
        /**
         * Progress queries answer 100, the request, seek and skip calls do nothing, and every
         * stream method returns the one table.
         */
        @Override int readUnsigned(int index) { return 100; }
        @Override void seek(int position) {}
        @Override void skip(int count) {}
        @Override VerifiedArchive createStream() { return this.index; }
        @Override int groupPercent(int index, byte guard) { return 100; }
        @Override VerifiedArchive openStream() { return this.index; }
        @Override VerifiedArchive duplicateStream() { return this.index; }
        @Override int readIntAt(int index) { return 100; }
        @Override byte[] readByteArray(int index) { return this.group.clone(); }
    }

    @Test
    public void theRootInterfaceComesFromTheInterfaceArchive() {
        IndexedArchive interfaces = new IndexedArchive(new Source(1), false, 1);
        // The archive STATE_LOAD_UI opens as ArchiveStore.sharedArchive holds no group.
        ArchiveStore.sharedArchive = new IndexedArchive(new Source(0), false, 1);
        LabelledValue.initArchives(interfaces, null, null, null, (short) 0);
        // Group 0 holds one file, so scriptBlocks[0] gets exactly one item, decoded from the
        // all-zero group.
        assertTrue(ConfigTable.tryLoadArchive(0, null, (short) 256));
        assertEquals(1, ScriptHandler.scriptBlocks[0].items.length);
        assertNotNull(ScriptHandler.scriptBlocks[0].items[0]);
    }
}
