/*
 * Stand-in for pridalix.ogg.OggSyncState, pridalix's wrapper of libogg's ogg_sync_state: it takes
 * raw bytes and hands out whole pages. The work is done by JOrbis' com.jcraft.jogg.SyncState.
 */
package pridalix.ogg;

import com.jcraft.jogg.SyncState;

import pridalix.misc.SimplePeer;

public class OggSyncState extends SimplePeer {

    private final SyncState sync = new SyncState();

    public OggSyncState() {
        sync.init();
        peer = 1L;
    }

    @Override
    protected void clear() {
        sync.clear();
    }

    /**
     * Appends the first length bytes of data to the bytes waiting to be cut into pages. False if
     * the bytes could not be taken.
     */
    public boolean write(byte[] data, int length) {
        int index = sync.buffer(length);
        if (index < 0) {
            return false;
        }
        System.arraycopy(data, 0, sync.data, index, length);
        return sync.wrote(length) == 0;
    }

    /**
     * As ogg_sync_pageout: 1 when a whole page was put in page, 0 when more bytes are needed, -1
     * when bytes were skipped to find the next page.
     */
    public int pageOut(OggPage page) {
        return sync.pageout(page.page);
    }
}
