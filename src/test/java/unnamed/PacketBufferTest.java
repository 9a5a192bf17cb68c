/*
 * Exercises PacketBuffer's wire forms in order: each value written is read back with its matching
 * reader, bad input must be refused without moving the offset, XTEA must touch whole 8-byte blocks
 * only, and an appended checksum must detect a flipped bit. The last test drives PacketReader's
 * bit access across byte boundaries. The offset field is held scaled, so position() multiplies it
 * back, and tests that set it directly scale the value they store.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class PacketBufferTest {
    /** The position behind the scaled offset field. */
    private static int position(PacketBuffer buffer) {
        return buffer.offset * -1227117707;
    }

    @Test
    public void valuesWrittenInTheWireFormsReadBackInTheSameOrder() {
        PacketBuffer out = new PacketBuffer(new byte[64]);
        out.writeSmart(100, 0);
        out.writeSmart(200, 0);
        out.writeVarint(300, 0);
        out.writeCString("abc", 0);
        out.writeIntBE(-123456789, (short) 0);
        out.writeMedium(-2, (byte) 0);
        out.writeShortLE(0x1234, 0);
        // One byte for the small smart, two for the larger one, two for the varint of 300.
        assertEquals(1 + 2 + 2 + 5 + 4 + 3 + 2, position(out));

        PacketBuffer in = new PacketBuffer(out.buffer);
        assertEquals(100, in.readSmart(0));
        assertEquals(200, in.readSmart(0));
        assertEquals(300, in.readVarint((byte) 8));
        // writeCString took 5 bytes for "abc": a leading 0 byte, the three characters and a
        // closing 0, so that leading byte is read on its own before readCString.
        assertEquals(0, in.readUnsignedByte(0));
        assertEquals("abc", in.readCString(0));
        assertEquals(-123456789, in.readIntBEu(0));
        // -2 went out as three bytes, 0xFFFFFE; the signed medium read carries bit 23 up into the
        // sign, giving -2 again.
        assertEquals(-2, in.readMediumSigned(0));
        assertEquals(0x1234, in.readUnsignedShortLE(0));
    }

    @Test
    public void smartRefusesValuesPastFifteenBitsAndCStringRefusesAnEmbeddedNul() {
        PacketBuffer out = new PacketBuffer(new byte[8]);
        try {
            // 32768 is 2^15, the first value too large; the refusal arrives as a RuntimeException
            // wrapping an IllegalArgumentException.
            out.writeSmart(32768, 0);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        try {
            out.writeCString("a\0b", 0);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        // Neither refused write advanced the offset, so nothing was written before the check
        // failed.
        assertEquals(0, position(out));
    }

    @Test
    public void xteaEnciphersWholeBlocksOnlyAndDecipheringRestoresThem() {
        int[] key = {1, 2, 3, 4};
        byte[] plain = new byte[20];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7 + 1);
        }
        PacketBuffer buffer = new PacketBuffer(plain.clone());
        buffer.offset = 20 * -367686435;
        // 20 bytes are two 8-byte blocks plus 4 left over; the offset stays at 20 afterwards.
        buffer.encryptXtea(key, 0, 20, 0);
        assertEquals(20, position(buffer));
        // The first 16 bytes, the two whole blocks, must differ from the plain bytes.
        assertFalse(Arrays.equals(Arrays.copyOf(plain, 16), Arrays.copyOf(buffer.buffer, 16)));
        // The 4 bytes past the last whole block stay as they were.
        assertArrayEquals(Arrays.copyOfRange(plain, 16, 20), Arrays.copyOfRange(buffer.buffer, 16, 20));
        buffer.xteaDecrypt(key);
        assertArrayEquals(plain, buffer.buffer);
    }

    @Test
    public void checksumWrittenAfterTheDataVerifiesAndAChangedByteFailsIt() {
        PacketBuffer buffer = new PacketBuffer(new byte[12]);
        buffer.writeIntBE(0x01020304, (short) 0);
        buffer.writeIntBE(0x05060708, (short) 0);
        // The checksum fills the last 4 of the 12 bytes; flipping one bit in byte 3 must make
        // verification fail.
        buffer.writeChecksum(0);
        assertTrue(buffer.verifyChecksum(0));
        buffer.buffer[3] ^= 1;
        assertFalse(buffer.verifyChecksum(0));
    }

    @Test
    public void bitReadsCrossByteBoundariesMostSignificantFirstThenAlignToTheNextByte() {
        PacketReader reader = new PacketReader(8);
        reader.buffer[0] = 0x05;
        reader.buffer[1] = (byte) 0b1011_0110;
        reader.buffer[2] = (byte) 0b1100_0000;
        reader.buffer[3] = 0x7f;
        reader.offset = 1 * -367686435;
        // Offset 1 skips byte 0, so bits are taken from 0b10110110 first: the top three give
        // 0b101.
        reader.markPosition();
        assertEquals(0b101, reader.readBits(3));
        // 5 low bits of byte 1, then the top 2 bits of byte 2.
        assertEquals(0b10110_11, reader.readBits(7));
        // The bit position counts from byte 0: 8 skipped + 3 + 7 read = 18, so 128 - 18 = 110 bits
        // remain.
        assertEquals(16 * 8 - 18, reader.getBitsRemaining(16, 0));
        // Bit 18 rounds up to bit 24, byte 3, so the next byte read is 0x7f.
        reader.alignToByte();
        assertEquals(0x7f, reader.readUnsignedByte(0));
    }
}
