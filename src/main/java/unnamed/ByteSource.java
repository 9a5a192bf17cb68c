/*
 * Holds a byte array in data and answers BufferSource's queries from the inherited ready flag
 * alone. While ready is false, each size query returns 100 and each data getter returns data; once
 * ready is true, the size queries return 0 and the data getters throw RuntimeException.
 */
package unnamed;

public class ByteSource extends BufferSource {

    int pendingCount;
    static final int CODE_TWO = 2;
    static final int CODE_ONE = 1;
    static final int CODE_THREE = 3;
    CacheStore source;
    byte[] data;

    @Override
    int getCapacity() {
        if(ready) {
           return 0;
        }
        return 100;
    }

    @Override
    byte[] decode(byte check) {
        try {
            if(ready) {
               throw new RuntimeException();
            } else {
               return data;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aon.m(" + ')');
        }
    }

    @Override
    int readIndex(int check) {
        try {
            if(ready) {
               return 0;
            }

            return 100;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aon.b(" + ')');
        }
    }

    @Override
    byte[] getData() {
        if(ready) {
           throw new RuntimeException();
        } else {
           return data;
        }
    }

    @Override
    byte[] getPayload() {
        if(ready) {
           throw new RuntimeException();
        } else {
           return data;
        }
    }

    @Override
    int getPosition() {
        if(ready) {
           return 0;
        } else {
           return 100;
        }
    }

    ByteSource() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aon.<init>(" + ')');
        }
    }

    @Override
    int getLength() {
        if(ready) {
           return 0;
        }

        return 100;
    }

    /**
     * True when the file was read at once on the caller's thread because no queued write for it
     * was found; false for a request queued for the worker.
     */
    boolean cached;
}
