/*
 * Streams a series of archive entries to callers as one continuous run of bytes, handed out in
 * chunks the size of each caller's array. On first use, read loads child 0 of entry index and
 * decodes it as a table of unsigned 16-bit entry ids, one per page. prepare then fetches up to ten
 * upcoming pages that the store already holds into window, and read copies from window[0] through
 * pageBuffer into the caller's array via inputBuffer. position, offsets and window are shared
 * state, so pages come out in table order and each page is dropped once it has been fully copied.
 * readChecked takes the same steps, adds mode checks and wraps runtime failures through
 * ErrorWrapper.
 */
package unnamed;

import java.io.IOException;

public class PageReader extends OggMediaDecoder {

    /**
     * Supplies both the page table and the pages; isChildLoaded is polled first, so an entry is
     * fetched only once the store has it.
     */
    final IndexedArchive store;
    final int index;
    static final int WINDOW_SIZE = 10;
    /**
     * Up to ten fetched pages: slot 0 holds the page at position and slot i the one i entries
     * later. A slot stays null until that page is fetched.
     */
    final byte[][] window;
    /**
     * Page table of entry ids read as unsigned shorts. It stays null until the table entry has
     * been loaded, which is how read recognises a first call.
     */
    int[] offsets;
    int position;
    /**
     * Holds the page being copied; its offset keeps the read point across calls when a page is
     * only partly consumed.
     */
    final PacketBuffer pageBuffer;
    /**
     * Used first to parse the table bytes and then as a write cursor over the caller's array. Its
     * buffer is cleared before each return so the caller's array is not held.
     */
    final PacketBuffer inputBuffer;

    @Override
    int read(byte[] input) throws IOException {
        // Lazy table load: returns 0 (nothing copied) while the table entry is not in the store,
        // so callers can retry later.
        if (this.offsets == null) {
            if (!this.store.isChildLoaded(-2067380263 * this.index, 0, 1811961363)) {
                return 0;
            }
            byte[] bytes = this.store.getEntryBytes(-2067380263 * this.index, 0, -967246781);
            if (null == bytes) {
                throw new IllegalStateException("");
            }
            this.inputBuffer.buffer = bytes;
            this.inputBuffer.offset = 0;
            // Two bytes per id, so an odd trailing byte is ignored: a 7-byte table gives 3 ids. An
            // empty table leaves offsets empty, and the check below then returns -1.
            int i = bytes.length >> 1;
            this.offsets = new int[i];
            for (int j = 0; j < i; j++) {
                this.offsets[j] = this.inputBuffer.readUnsignedShort(1823552283);
            }
        }
        // -1 marks the end of the stream: every page in the table has already been copied out.
        if (1601621277 * this.position >= this.offsets.length) {
            return -1;
        }
        // Tops up the window before copying; pages not yet loaded stay null and stop the loop
        // below.
        this.prepare((byte) 2);
        this.inputBuffer.buffer = input;
        this.inputBuffer.offset = 0;
        // Each pass copies from one page until the caller's array is full, the next page is not
        // loaded, or the table runs out. Example: a 100-byte array, 60 bytes left in the current
        // page and an 80-byte next page copies 60, drops the page, copies 40 and returns 100,
        // leaving the second page's offset at 40 for the next call.
        while (this.inputBuffer.offset * -1227117707 < this.inputBuffer.buffer.length) {
            if (this.pageBuffer.buffer == null) {
                // The next page has not been fetched yet, so this returns the short count copied
                // so far, possibly 0, rather than waiting.
                if (null == this.window[0]) {
                    this.inputBuffer.buffer = null;
                    return this.inputBuffer.offset * -1227117707;
                }
                this.pageBuffer.buffer = this.window[0];
            }
            // k is the room left in the caller's array and l the unread bytes of the page. A tie
            // goes to the whole-page branch, which ends the page and lets the loop finish with the
            // array full.
            int k = this.inputBuffer.buffer.length - this.inputBuffer.offset * -1227117707;
            int l = this.pageBuffer.buffer.length - -1227117707 * this.pageBuffer.offset;
            if (k < l) {
                // This partial copy fills the array exactly; pageBuffer keeps the page and its
                // offset so the next call resumes mid-page.
                this.pageBuffer.readBytes(this.inputBuffer.buffer, this.inputBuffer.offset * -1227117707, k, -437410480);
                this.inputBuffer.buffer = null;
                return input.length;
            }
            // The whole remainder of the page fits, so it is copied and the page is released; the
            // loop relies on this write moving inputBuffer's offset forward.
            this.inputBuffer.writeBytesRange(this.pageBuffer.buffer, -1227117707 * this.pageBuffer.offset, l, -1459729575);
            this.pageBuffer.buffer = null;
            this.pageBuffer.offset = 0;
            // Moves on to the following page: position is updated here and the window is shifted
            // below so that window[0] again lines up with position.
            this.position -= 231449291;
            // shift the window down by one page
            for (int i1 = 0; i1 < 9; i1++) {
                this.window[i1] = this.window[1 + i1];
            }
            // The freed last slot is refilled by prepare at the start of a later read.
            this.window[9] = null;
            // The table ran out during this call, so the bytes copied are returned; the next call
            // then gets -1.
            if (1601621277 * this.position >= this.offsets.length) {
                this.inputBuffer.buffer = null;
                return -1227117707 * this.inputBuffer.offset;
            }
        }
        this.inputBuffer.buffer = null;
        return input.length;
    }

    /**
     * Same steps and return values as read. mode 4 makes it throw IllegalStateException at the
     * first mode check it reaches, and any runtime exception is rethrown through ErrorWrapper with
     * this method's tag.
     */
    @Override
    int readChecked(byte[] input, byte mode) throws IOException {
        try {
            if (this.offsets == null) {
                if (!this.store.isChildLoaded(this.index * -2067380263, 0, 1706582514)) {
                    return 0;
                }
                byte[] bytes = this.store.getEntryBytes(-2067380263 * this.index, 0, -301621779);
                if (null == bytes) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    throw new IllegalStateException("");
                }
                this.inputBuffer.buffer = bytes;
                this.inputBuffer.offset = 0;
                int i = bytes.length >> 1;
                this.offsets = new int[i];
                for (int j = 0; j < i; j++) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    this.offsets[j] = this.inputBuffer.readUnsignedShort(503659544);
                }
            }
            if (1601621277 * this.position >= this.offsets.length) {
                if (mode == 4) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            this.prepare((byte) 2);
            this.inputBuffer.buffer = input;
            this.inputBuffer.offset = 0;
            while (this.inputBuffer.offset * -1227117707 < this.inputBuffer.buffer.length) {
                if (this.pageBuffer.buffer == null) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    if (null == this.window[0]) {
                        this.inputBuffer.buffer = null;
                        return this.inputBuffer.offset * -1227117707;
                    }
                    this.pageBuffer.buffer = this.window[0];
                }
                int k = this.inputBuffer.buffer.length - this.inputBuffer.offset * -1227117707;
                int l = this.pageBuffer.buffer.length - -1227117707 * this.pageBuffer.offset;
                if (k < l) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    this.pageBuffer.readBytes(this.inputBuffer.buffer, this.inputBuffer.offset * -1227117707, k, -437410480);
                    this.inputBuffer.buffer = null;
                    return input.length;
                }
                this.inputBuffer.writeBytesRange(this.pageBuffer.buffer, -1227117707 * this.pageBuffer.offset, l, 1705713848);
                this.pageBuffer.buffer = null;
                this.pageBuffer.offset = 0;
                this.position -= 231449291;
                for (int i1 = 0; i1 < 9; i1++) {
                    this.window[i1] = this.window[1 + i1];
                }
                this.window[9] = null;
                if (1601621277 * this.position >= this.offsets.length) {
                    if (mode == 4) {
                        throw new IllegalStateException();
                    }
                    this.inputBuffer.buffer = null;
                    return -1227117707 * this.inputBuffer.offset;
                }
            }
            this.inputBuffer.buffer = null;
            return input.length;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahx.m(").append(')').toString());
        }
    }

    // Loads the pages of the next ten entries that are already available.
    public void prepare(byte b) {
        try {
            // There is nothing to fetch before read has loaded the table; any value of b returns
            // here.
            if (null == this.offsets) {
                if (b != 2) {
                    return;
                }
                return;
            }
            // Looks at most ten ids ahead of position and stops at the table end, so fewer slots
            // are filled near the end. Callers here pass 2; any other b throws
            // IllegalStateException once the loop runs.
            for (int i = 0; i < 10 && this.position * 1601621277 + i < this.offsets.length; i++) {
                if (b != 2) {
                    throw new IllegalStateException();
                }
                // Filled slots are kept, so each page is fetched once while it sits in the window;
                // a page not yet loaded is skipped and tried again on the next prepare.
                if (this.window[i] == null) {
                    if (b != 2) {
                        throw new IllegalStateException();
                    }
                    if (this.store.isChildLoaded(this.offsets[i + 1601621277 * this.position], 0, 769342748)) {
                        if (b != 2) {
                            throw new IllegalStateException();
                        }
                        this.window[i] = this.store.getEntryBytes(this.offsets[i + 1601621277 * this.position], 0, -287351063);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahx.ah(").append(')').toString());
        }
    }

    /**
     * Takes the value for the superclass, the archive and the entry id of the page table. window
     * starts empty, and offsets stays null until the first read.
     */
    public PageReader(int i, IndexedArchive store, int j) {
        super(i);
        try {
            this.window = new byte[10][];
            this.pageBuffer = new PacketBuffer(null);
            this.inputBuffer = new PacketBuffer(null);
            this.store = store;
            this.index = j * 1124321385;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahx.<init>(").append(')').toString());
        }
    }
}
