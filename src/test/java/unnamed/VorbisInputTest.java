package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The decode step of VorbisDecoder taking queued input chunks and cutting them into Ogg pages. */
public class VorbisInputTest {
    /** One whole Ogg page holding a single Vorbis comment packet (a header the decoder passes over). */
    private static PacketBuffer page() {
        byte[] bytes = new byte[35];
        bytes[0] = 'O';
        bytes[1] = 'g';
        bytes[2] = 'g';
        bytes[3] = 'S';
        // Bytes 4 to 25 stay zero (version, flags, granule, serial, page number, CRC): 27 + 1
        // lacing byte + 7 packet bytes = 35.
        bytes[26] = 1; // one segment
        bytes[27] = 7; // of seven bytes
        byte[] packet = {3, 'v', 'o', 'r', 'b', 'i', 's'};
        System.arraycopy(packet, 0, bytes, 28, packet.length);
        PacketBuffer chunk = new PacketBuffer(bytes);
        // The offset is set to the page length through its factor, so the whole array counts as
        // input.
        chunk.offset = bytes.length * -367686435;
        return chunk;
    }

    @Test
    public void aChunkOfWholePagesIsFinishedAndTheNextChunkIsTaken() {
        VorbisDecoder decoder = new VorbisDecoder(0f);
        decoder.enqueue(page());
        decoder.enqueue(page());

        decoder.processOutput();
        decoder.processOutput();

        // Two calls must use up both one-page chunks.
        assertEquals(0, decoder.inputQueue.size());
    }
}
