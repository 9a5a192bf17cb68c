/*
 * Stand-in for pridalix.ogg.OggPage, pridalix's wrapper of libogg's ogg_page, held in a JOrbis
 * com.jcraft.jogg.Page filled by OggSyncState.
 */
package pridalix.ogg;

import com.jcraft.jogg.Page;

import pridalix.misc.SimplePeer;

public class OggPage extends SimplePeer {

    final Page page = new Page();

    public OggPage() {
        peer = 1L;
    }

    @Override
    protected void clear() {
        page.header_base = null;
        page.body_base = null;
        page.header_len = 0;
        page.body_len = 0;
    }

    /**
     * The serial number of the logical stream the page belongs to.
     */
    public int getSerialNumber() {
        return page.serialno();
    }

    /**
     * True for the first page of a logical stream.
     */
    public boolean isBOS() {
        return page.bos() != 0;
    }
}
