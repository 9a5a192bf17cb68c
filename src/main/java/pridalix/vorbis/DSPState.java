/*
 * Holds a native decoding state built from a VorbisInfo, which VorbisBlock instances take in their
 * constructors; the public methods are native calls on that state.
 */
package pridalix.vorbis;

import pridalix.misc.SimplePeer;

public class DSPState extends SimplePeer {

    public DSPState(VorbisInfo info) {
        init(info);
        // When method7436() returns true after init, the constructor throws IllegalStateException,
        // so the caller never gets the instance.
        if (method7436()) {
            throw new IllegalStateException();
        }
    }
    
    private native void init(VorbisInfo info);

    public native void blockIn(VorbisBlock block);
    
    public native float[][] pcmOut(int samples);
    
    public native void read(int samples);
    
    public native double granuleTime();
    
    @Override
    protected native void clear();

    @Override
    protected native void z();

    @Override
    protected native void j();

    @Override
    protected native void g();
}
