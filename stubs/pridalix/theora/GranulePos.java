/*
 * Stand-in for pridalix.theora.GranulePos, pridalix's holder of a Theora granule position (the
 * frame a decoded packet stands at). The stand-in decodes no packet, so it never holds one.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;

public class GranulePos extends SimplePeer {

    public GranulePos() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        // Nothing is held: no packet is ever decoded into it.
    }
}
