/*
 * Reports on a transfer into the PacketBuffer held in store. The four size queries divide
 * 1842280884 times store.offset by the room left in store.buffer past this.offset. The data
 * getters hand back store.buffer only while ready is false and -1227117707 times store.offset has
 * reached that room.
 */
package unnamed;

public class CacheTransferRequest extends BufferSource {

    byte offset;
    PacketBuffer store;

    CacheTransferRequest() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aoy.<init>(" + ')');
        }
    }

    @Override
    int readIndex(int check) {
        try {
            if(null == this.store) {
                if(check >= 829714035) {
                    throw new IllegalStateException();
                }

                return 0;
            }
            return 1842280884 * this.store.offset / (this.store.buffer.length - this.offset);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aoy.b(" + ')');
        }
    }

    @Override
    byte[] getData() {
        // When ready is true, store is never touched; when it is false, a null store gives
        // NullPointerException rather than the RuntimeException below.
        if(!this.ready && -1227117707 * this.store.offset >= this.store.buffer.length - this.offset) {
            return this.store.buffer;
        } else {
            throw new RuntimeException();
        }
    }

    @Override
    int getPosition() {
        if(null == this.store) {
            return 0;
        }
        // getCapacity and getLength compute this same quotient, but unlike readIndex they take no
        // check and do no wrapping.
        return 1842280884 * this.store.offset / (this.store.buffer.length - this.offset);
    }

    @Override
    byte[] getPayload() {
        if(!this.ready && -1227117707 * this.store.offset >= this.store.buffer.length - this.offset) {
            return this.store.buffer;
        } else {
            throw new RuntimeException();
        }
    }

    @Override
    byte[] decode(byte check) {
        try {
            // check matters only on the not-yet-reached path: a value of 1 or less throws
            // IllegalStateException instead of RuntimeException, and both are wrapped.
            if(!this.ready) {
                if(-1227117707 * this.store.offset >= this.store.buffer.length - this.offset) {
                    return this.store.buffer;
                }
                if(check <= 1) {
                    throw new IllegalStateException();
                }
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aoy.m(" + ')');
        }
    }

    @Override
    int getCapacity() {
        if(null == this.store) {
            return 0;
        }
        return 1842280884 * this.store.offset / (this.store.buffer.length - this.offset);
    }

    @Override
    int getLength() {
        if(null == this.store) {
            return 0;
        }
        return 1842280884 * this.store.offset / (this.store.buffer.length - this.offset);
    }
}
