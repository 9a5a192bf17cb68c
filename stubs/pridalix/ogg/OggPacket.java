/*
 * Stand-in for pridalix.ogg.OggPacket, pridalix's wrapper of libogg's ogg_packet. The packet is
 * held in a JOrbis com.jcraft.jogg.Packet, filled by OggStreamState.
 */
package pridalix.ogg;

import com.jcraft.jogg.Packet;

import pridalix.misc.SimplePeer;

public class OggPacket extends SimplePeer {

    final Packet packet = new Packet();

    public OggPacket() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        packet.packet_base = null;
        packet.packet = 0;
        packet.bytes = 0;
    }

    /**
     * A copy of the packet's bytes.
     */
    public byte[] getData() {
        byte[] data = new byte[packet.bytes];
        if (packet.bytes > 0) {
            System.arraycopy(packet.packet_base, packet.packet, data, 0, packet.bytes);
        }
        return data;
    }

    /**
     * As libtheora's th_packet_iskeyframe: 1 for a key frame, 0 for another frame (or an empty
     * packet), -1 for a header packet.
     */
    public int isKeyFrame() {
        if (packet.bytes <= 0) {
            return 0;
        }
        int first = packet.packet_base[packet.packet];
        if ((first & 0x80) != 0) {
            return -1;
        }
        return (first & 0x40) == 0 ? 1 : 0;
    }

    /**
     * True for a Theora header packet: 0x80 followed by "theora".
     */
    public boolean isTheora() {
        return startsWith(0x80, "theora");
    }

    /**
     * True for a Vorbis header packet: 1 followed by "vorbis".
     */
    public boolean isVorbis() {
        return startsWith(0x01, "vorbis");
    }

    private boolean startsWith(int type, String name) {
        if (packet.bytes < 1 + name.length() || (packet.packet_base[packet.packet] & 0xff) != type) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (packet.packet_base[packet.packet + 1 + i] != name.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
