package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The hovered-slot lookup (SkillTable.findHoveredSlot) takes the level table's record while the
 * cursor definition the loader decodes (CursorDefinition.defaults) carries its flag, opcode 11.
 */
public class HoveredSlotSwitchTest {
    /** Serves a reference table of groups 0-7, one file each, every group holding {@code data}. */
    static final class Source extends ArchiveStreamBase {
        final VerifiedArchive index;
        final byte[] group;

        Source(byte[] data) {
            PacketBuffer out = new PacketBuffer(new byte[128]);
            // Format byte, then the revision int the comment names.
            out.writeByte(6, 0);
            out.writeIntBE(1, (short) 0); // revision
            out.writeByte(0, 0); // no keys, no digests
            out.writeShort(8, 0);
            // Group ids are written as deltas: 0 then seven 1s give ids 0 to 7.
            for (int i = 0; i < 8; i++) out.writeShort(i == 0 ? 0 : 1, 0); // groups 0-7
            for (int i = 0; i < 8; i++) out.writeIntBE(0, (short) 0); // checksum
            for (int i = 0; i < 8; i++) out.writeIntBE(0, (short) 0); // version
            for (int i = 0; i < 8; i++) out.writeShort(1, 0); // one file
            for (int i = 0; i < 8; i++) out.writeShort(0, 0); // file 0
            // The table is served as a stored container, the same wrapping its groups get.
            byte[] table = InterfaceArchiveLoadTest.Source.stored(out.buffer, out.offset * -1227117707);
            // The checksum is computed from the very bytes served, so the two always agree.
            this.index = new VerifiedArchive(table, PacketBuffer.computeChecksum(table, table.length), null);
            this.group = InterfaceArchiveLoadTest.Source.stored(data, data.length);
        }

        @Override VerifiedArchive getBuffer(int index) { return this.index; }
        /**
         * Each fetch returns a copy, so a caller that changes the bytes cannot alter later
         * fetches.
         */
        @Override byte[] fetchGroup(int index, byte guard) { return this.group.clone(); }
        @Override void requestGroup(int start, int end) {}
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
    public void theDecodedFlagSelectsTheLevelTable() {
        // As the loader does: the cursor definition from the config archive, here just opcode 11.
        CursorDefinition.defaults = new ObjectDefinition4(new IndexedArchive(new Source(new byte[] {11, 0}), false, 1));
        // 42 in the level table's record is what the lookup must return.
        LevelState.levelTable = new SlotRecord("", "", 42, 0, 0, 0L, 0, 0, false, false, 0L, false);
        // Static state that other tests may have set is cleared before the lookup.
        ColorKey.sharedLoader = null;
        client.activeOverlay = null;
        Menu.isOpen = false;
        assertEquals(42, SkillTable.findHoveredSlot(0));
    }
}
