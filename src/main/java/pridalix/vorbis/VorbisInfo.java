/*
 * Native info object whose headerIn takes a VorbisComment and an OggPacket; rate and channels are
 * public Java fields.
 */
package pridalix.vorbis;

import pridalix.misc.SimplePeer;
import pridalix.ogg.OggPacket;

public class VorbisInfo extends SimplePeer {

    public int rate;
    public int channels;
    
    public VorbisInfo() {
        init();
        if (method7436()) {
            throw new IllegalStateException();
        }
    }

    private static native void initFields();
    
    static {
        // The static block runs once at class initialization, so initFields has run before any
        // constructor calls init.
        initFields();
    }
    
    private native void init();

    /**
     * Returns the native int result to the caller unchanged.
     */
    public native int headerIn(VorbisComment vorbisComment, OggPacket packet);
    
    @Override
    protected native void clear();

    @Override
    protected native void z();

    @Override
    protected native void j();

    @Override
    protected native void g();
}
