/*
 * Stand-in for pridalix.theora.TheoraComment, pridalix's wrapper of libtheora's th_comment (the
 * comment header). The code only creates and releases it.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;

public class TheoraComment extends SimplePeer {

    public TheoraComment() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        // Nothing is held: the stand-in keeps no header data.
    }
}
