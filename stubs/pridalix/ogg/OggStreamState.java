/*
 * Stand-in for pridalix.ogg.OggStreamState, pridalix's wrapper of libogg's ogg_stream_state: it
 * takes the pages of one logical stream and hands out its packets. The work is done by JOrbis'
 * com.jcraft.jogg.StreamState; the packet a peek looks at is taken out and kept (copied) until the
 * next packetOut.
 */
package pridalix.ogg;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

import pridalix.misc.SimplePeer;

public class OggStreamState extends SimplePeer {

    private final StreamState state = new StreamState();
    private Packet peeked;
    private final Packet skipped = new Packet();

    public OggStreamState(int serialNumber) {
        state.init(serialNumber);
        peer = 1L;
    }

    @Override
    protected void clear() {
        state.clear();
        peeked = null;
    }

    /**
     * Adds a page of this stream. False if the page was refused (another stream, or malformed).
     */
    public boolean pageIn(OggPage page) {
        return state.pagein(page.page) == 0;
    }

    /**
     * As ogg_stream_packetout: 1 when the next packet was put in packet, 0 when more pages are
     * needed, -1 when data was lost before it.
     */
    public int packetOut(OggPacket packet) {
        if (peeked != null) {
            copy(peeked, packet.packet);
            peeked = null;
            return 1;
        }
        return state.packetout(packet.packet);
    }

    /**
     * Takes the next packet out and drops it; same results as packetOut(OggPacket).
     */
    public int packetOut() {
        if (peeked != null) {
            peeked = null;
            return 1;
        }
        return state.packetout(skipped);
    }

    /**
     * As ogg_stream_packetpeek: like packetOut, but the packet stays the next one out.
     */
    public int packetPeek(OggPacket packet) {
        if (peeked == null) {
            Packet next = new Packet();
            int result = state.packetout(next);
            if (result != 1) {
                return result;
            }
            byte[] bytes = new byte[next.bytes];
            System.arraycopy(next.packet_base, next.packet, bytes, 0, next.bytes);
            next.packet_base = bytes;
            next.packet = 0;
            peeked = next;
        }
        copy(peeked, packet.packet);
        return 1;
    }

    private static void copy(Packet from, Packet to) {
        to.packet_base = from.packet_base;
        to.packet = from.packet;
        to.bytes = from.bytes;
        to.b_o_s = from.b_o_s;
        to.e_o_s = from.e_o_s;
        to.granulepos = from.granulepos;
        to.packetno = from.packetno;
    }
}
