/*
 * Stand-in for pridalix.misc.SimplePeer, the base of pridalix's wrappers around native objects
 * (Ogg, Vorbis, Theora). A wrapper holds a peer while its object exists; method7437() frees it
 * once, and method7436() tells that there is none. The stand-ins under stubs/ keep their object in
 * Java and mark it with a non-zero peer; part 1's pridalix.vorbis classes set theirs natively.
 */
package pridalix.misc;

public abstract class SimplePeer {

    /**
     * Non-zero while the wrapped object exists.
     */
    protected long peer;

    protected SimplePeer() {
    }

    /**
     * Frees the wrapped object. Called at most once, while the peer is set.
     */
    protected abstract void clear();

    /**
     * The same release as clear(), under the other names the pridalix.vorbis peers declare.
     */
    protected void z() {
        clear();
    }

    protected void j() {
        clear();
    }

    protected void g() {
        clear();
    }

    /**
     * True when there is no wrapped object: it was never made, or it was released.
     */
    public boolean method7436() {
        return peer == 0L;
    }

    /**
     * Releases the wrapped object; later calls do nothing.
     */
    public void method7437() {
        if (peer != 0L) {
            clear();
            peer = 0L;
        }
    }
}
