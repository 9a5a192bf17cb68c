/*
 * Holds two preset settings objects whose mode is the constructor id times 664862439, so PRIMARY
 * has mode 0 and SECONDARY has mode 664862439. Beside them sit static helpers that load a cached
 * archive, open a socket stream, and read ScriptState stack values into a component's parameters
 * or a loader's data array.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class CacheSettings {

    public static final CacheSettings PRIMARY = new CacheSettings(0);
    static final CacheSettings SECONDARY = new CacheSettings(1);
    final int mode;

    CacheSettings(int id) {
        try {
            this.mode = id * 664862439;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nq.<init>()");
        }
    }

    public static void loadCachedArchive(int id, int[] a, byte b) {
        try {
            // An id of -1 means there is nothing to load, and the items are queued only when
            // tryLoadArchive reports success.
            if (id == -1) return;
            if (!ConfigTable.tryLoadArchive(id, a, (short) 256))
                return;
            AsyncStreamWriter.queueItemData(ScriptHandler.scriptBlocks[id].items, (byte) 57);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nq.y()");
        }
    }

    static final void assignStringParam(ComponentState state, ClientFlags layout, ScriptState frame, int b) {
        try {
            String string = (String) frame.values[(frame.count -= 1287635885) * 801282085];
            if (ScriptArgParser.popIntArrayIfFlagged(string, frame, -257851831) != null) {
                if (b == -1002030623) return;
                // When an int array was taken, the last character is dropped before the arguments
                // are parsed. If b is -1002030623, the method returns here and leaves the
                // component unchanged.
                string = string.substring(0, string.length() - 1);
            }
            state.paramsO = Comparer.popArgumentsForCall(string, frame, (byte) -78);
            state.hasParamsSet = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nq.lp()");
        }
    }

    public static PacketStream openSocket(Socket socket, int callerCh, byte b) throws IOException {
        try {
            return new SocketNetworkStream(socket, callerCh);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nq.m()");
        }
    }

    static final void storeLoaderValue(ScriptState frame, byte b) {
        try {
            int count = (frame.intStackSize -= 998270742) * 1861835811;
            // The key and value come from two adjacent int slots at the lowered counter, key
            // first. The key indexes loader.data directly, so it must be in range.
            int key = frame.intStack[count];
            int value = frame.intStack[1 + count];
            frame.loader.data[key] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nq.aes()");
        }
    }

    /**
     * When set, ArchiveOpener gives archive loaders no disk store.
     */
    static boolean cacheDisabled;
}
