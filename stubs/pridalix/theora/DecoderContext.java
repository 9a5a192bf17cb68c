/*
 * Stand-in for pridalix.theora.DecoderContext, pridalix's wrapper of libtheora's th_dec_ctx. No
 * pure-Java Theora decoder is served by the package registries and SetupInfo.decodeHeader never
 * completes the headers, so a context decodes nothing: each call answers as libtheora does for a
 * stream it cannot decode (TH_EIMPL), and no frame is ever written.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;
import pridalix.ogg.OggPacket;

public class DecoderContext extends SimplePeer {

    public DecoderContext(TheoraInfo info, SetupInfo setup) {
        peer = 1L;
    }

    @Override
    protected void clear() {
        // Nothing is held: this stand-in keeps no decoder state.
    }

    /**
     * As th_decode_packetin: 0 when the packet was decoded, negative on an error.
     */
    public int decodePacketIn(OggPacket packet, GranulePos granulePos) {
        return SetupInfo.TH_EIMPL;
    }

    /**
     * As th_decode_ycbcr_out: 0 when the picture was written into frame.
     */
    public int decodeFrame(Frame frame) {
        return SetupInfo.TH_EIMPL;
    }

    /**
     * As th_granule_frame: the frame index of the granule position, -1 for none.
     */
    public long granuleFrame(GranulePos granulePos) {
        return -1L;
    }

    /**
     * As th_granule_time: the end time of the granule position in seconds, -1 for none.
     */
    public double granuleTime(GranulePos granulePos) {
        return -1.0;
    }

    /**
     * The highest post-processing level (TH_DECCTL_GET_PPLEVEL_MAX); this context has none.
     */
    public int getMaxPostProcessingLevel() {
        return 0;
    }

    /**
     * Sets the post-processing level (TH_DECCTL_SET_PPLEVEL); 0 on success, TH_EIMPL otherwise.
     */
    public int setPostProcessingLevel(int level) {
        return level == 0 ? 0 : SetupInfo.TH_EIMPL;
    }
}
