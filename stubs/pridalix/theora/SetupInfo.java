/*
 * Stand-in for pridalix.theora.SetupInfo, pridalix's wrapper of libtheora's th_setup_info and of
 * its header decoding (th_decode_headerin). No pure-Java Theora decoder is served by the package
 * registries, so this stand-in decodes no video: every header is refused with libtheora's
 * TH_EIMPL, and the callers take their own path for a stream that cannot be decoded.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;
import pridalix.ogg.OggPacket;

public class SetupInfo extends SimplePeer {

    /**
     * libtheora's TH_EIMPL: the bitstream uses a feature the decoder does not have.
     */
    static final int TH_EIMPL = -23;

    public SetupInfo() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        // Nothing is held: the stand-in keeps no header data.
    }

    /**
     * As th_decode_headerin: 0 once the headers are complete, positive while more are needed,
     * negative on an error. This stand-in cannot decode Theora, so it always gives TH_EIMPL.
     */
    public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
        return TH_EIMPL;
    }
}
