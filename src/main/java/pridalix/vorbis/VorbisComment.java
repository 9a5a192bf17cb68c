/*
 * Native comment object with no Java-side fields, passed to VorbisInfo.headerIn.
 */
package pridalix.vorbis;

import pridalix.misc.SimplePeer;

public class VorbisComment extends SimplePeer {

    public VorbisComment() {
        init();
        // Throws IllegalStateException if method7436() is true after init, so no instance is
        // returned.
        if (method7436()) {
            throw new IllegalStateException();
        }
    }

    private native void init();
    
    @Override
    protected native void clear();

    @Override
    protected native void z();

    @Override
    protected native void j();

    @Override
    protected native void g();
}
