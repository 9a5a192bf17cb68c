package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** A Vorbis codebook read from its setup header bits, then entries decoded through its tree. */
public class CodebookTest {
    /** Packs values least significant bit first, as the decoder's bit reader takes them. */
    private static final class Bits {
        /**
         * 64 bytes, or 512 bits, holds every header built here.
         */
        final byte[] bytes = new byte[64];
        int position;

        Bits put(int value, int count) {
            for (int i = 0; i < count; i++, position++) {
                // Each bit is ORed into place, so a buffer must only ever be written forward from
                // a zeroed start.
                bytes[position >> 3] |= ((value >>> i) & 1) << (position & 7);
            }
            return this;
        }
    }

    /** A float in the header's form: 21-bit mantissa, 10-bit exponent biased by 788, sign. */
    private static int packed(int mantissa, int exponent, boolean negative) {
        // The value is mantissa * 2^(exponent - 788). So packed(1, 788, true) is -1.0 and
        // packed(1, 787, false) is 0.5.
        return (negative ? Integer.MIN_VALUE : 0) | exponent << 21 | mantissa;
    }

    private static VorbisDecoder reader(Bits bits) {
        VorbisDecoder decoder = new VorbisDecoder(0f);
        decoder.initBitReader(bits.bytes, 0);
        return decoder;
    }

    private static Bits header(int[] lengths) {
        // This writes the Vorbis codebook sync pattern, then the dimension count (1) in 16 bits,
        // then the entry count in 24 bits.
        Bits bits = new Bits().put(0x564342, 24).put(1, 16).put(lengths.length, 24);
        bits.put(0, 1).put(1, 1); // not ordered, sparse
        for (int length : lengths) {
            // In sparse form each entry has a used bit, and only used entries store length - 1 in
            // 5 bits.
            bits.put(length == 0 ? 0 : 1, 1);
            if (length != 0) {
                bits.put(length - 1, 5);
            }
        }
        bits.put(1, 4); // lookup type 1
        bits.put(packed(1, 788, true), 32); // minimum -1.0
        bits.put(packed(1, 787, false), 32); // delta 0.5
        bits.put(3, 4).put(0, 1); // 4-bit values, not sequential
        // With one dimension, lookup type 1 reads one value per entry. Entry 4 stores 8, and 8 *
        // 0.5 - 1.0 = 3.0.
        for (int i = 0; i < lengths.length; i++) {
            bits.put(i * 2, 4);
        }
        return bits;
    }

    @Test
    public void headerLengthsGiveCanonicalCodewordsAndEachEntryItsVector() {
        int[] lengths = {2, 1, 0, 3, 3};
        Bits bits = header(lengths);
        int end = bits.position;
        // Codewords in order of entry: 00, 1, (unused), 010, 011.
        bits.put(0b110, 3).put(0b1, 1).put(0b00, 2).put(0b010, 3);
        VorbisDecoder input = reader(bits);
        Codebook book = new Codebook();
        book.readCodebookHeader(input);
        assertArrayEquals(lengths, book.codewordLengths);
        // The header must consume exactly the bits written, so the entry reads start right after
        // it.
        assertEquals(end, book.skipBytes * 8 + book.skipBits);
        assertEquals(4, book.readEntry(input));
        assertEquals(1, book.readEntry(input));
        assertEquals(0, book.readEntry(input));
        assertEquals(3, book.readEntry(input));
        // value * 0.5 - 1.0, one dimension.
        assertArrayEquals(new float[] {3.0f}, book.vectors[4], 0f);
        assertArrayEquals(new float[] {-1.0f}, book.vectors[0], 0f);
    }

    @Test
    public void orderedLengthsRiseByGroupAndAGroupLongerThanTheEntriesLeftIsRefused() {
        // 3 entries from length 1: a group of 1 (in 2 bits, for 3 left), then of 2 (2 bits, 2 left).
        Bits bits = new Bits().put(0x564342, 24).put(1, 16).put(3, 24);
        // This is the ordered form: a flag, then the first length - 1, then group counts. Each
        // count is read in as many bits as the number of entries left needs, here 2 each time. A
        // trailing lookup type of 0 ends the header.
        bits.put(1, 1).put(0, 5).put(1, 2).put(2, 2).put(0, 4);
        Codebook book = new Codebook();
        book.readCodebookHeader(reader(bits));
        assertArrayEquals(new int[] {1, 2, 2}, book.codewordLengths);

        Bits bad = new Bits().put(0x564342, 24).put(1, 16).put(2, 24);
        // Two entries are left but the group claims 3, so the header is refused with
        // IllegalStateException.
        bad.put(1, 1).put(0, 5).put(3, 2);
        try {
            new Codebook().readCodebookHeader(reader(bad));
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
