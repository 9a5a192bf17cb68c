/*
 * Stand-in for pridalix.theora.TheoraInfo, pridalix's wrapper of libtheora's th_info (the stream's
 * frame size and rate, filled from the headers). No pure-Java Theora decoder is to be had here, so
 * nothing ever fills it: see SetupInfo.decodeHeader.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;

public class TheoraInfo extends SimplePeer {

    public int frameWidth;
    public int frameHeight;
    public int fpsNumerator;
    public int fpsDenominator;

    public TheoraInfo() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        frameWidth = 0;
        frameHeight = 0;
        fpsNumerator = 0;
        fpsDenominator = 0;
    }
}
