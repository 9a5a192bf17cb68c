/*
 * Native block object tied to a DSPState at construction; synthesis takes an OggPacket and returns
 * a native int result.
 */
package pridalix.vorbis;

import pridalix.misc.SimplePeer;
import pridalix.ogg.OggPacket;

public class VorbisBlock extends SimplePeer {

    public VorbisBlock(DSPState dspState) {
        init(dspState);
        // A true result from method7436() right after init aborts construction with
        // IllegalStateException.
        if (method7436()) {
            throw new IllegalStateException();
        }
    }

    private native void init(DSPState dspState);

    public native int synthesis(OggPacket packet);
    
    @Override
    protected native void clear();

    @Override
    protected native void z();

    @Override
    protected native void j();

    @Override
    protected native void g();
}
