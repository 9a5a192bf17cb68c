/*
 * An output stream whose every write throws IOException, plus two static helpers. The first clears
 * the login buffer and the client's player, entity and scene state in a fixed sequence ending with
 * a cache flush. The second looks up a cached holder and applies its defaults.
 */
package unnamed;
import java.io.IOException;
import java.io.OutputStream;

public class ThrowingOutputStream extends OutputStream {

    ThrowingOutputStream() {
    }

    // Every write fails
    @Override
    public void write(int value) throws IOException {
        throw new IOException();
    }

    public void rejectWrite(int value) throws IOException {
        throw new IOException();
    }

    /**
     * The byte argument is unused. The login buffer is reset and its cached fields and counters
     * cleared before the player slots and entities are touched.
     */
    static void resetClientState(final byte b) {
        LoginManager.loginBuffer.reset((byte) 123);
        LoginManager.loginBuffer.buffer.index = 0;
        LoginManager.loginBuffer.cachedA = null;
        LoginManager.loginBuffer.cachedB = null;
        LoginManager.loginBuffer.cachedC = null;
        LoginManager.loginBuffer.cachedD = null;
        LoginManager.loginBuffer.bytesLeft = 0;
        LoginManager.loginBuffer.pendingCount = 0;
        client.tickCounter = 0;
        NodeCleaner.clearNodes(-1951712472);
        BitMath.resetBits(98349977);
        // All 2048 player slots are emptied, and the local player reference is cleared after them.
        for (int i = 0; i < 2048; i++) {
            client.playerList[i] = null;
        }
        GameContext2.localPlayer = null;
        // Spawn nodes whose object is null are skipped; the rest get a fixed faceEntity value.
        for (int i = 0; i < client.npcCount * -21115473; i++) {
            Entity e = (Entity) client.spawnNodes[i].object;
            if (e != null) {
                e.faceEntity = -1353779221;
            }
        }
        CalendarHolder.resetCalendar((byte) -1);
        ClientStateHelper.resetClientState(ValueTypeResolver.resolve(-1780045659), (byte) -43);
        ColorChannelProvider.setGameState(12, -498938472);
        // All 100 scene flags are set to true after game state 12 is set.
        for (int i = 0; i < 100; i++) {
            client.sceneFlags[i] = true;
        }
        CachedModelRef.sendResizeScreenPacket(1506805328);
        GraphicsFactory.pendingModel = null;
        ConfigStateTimer.lastTime = 0L;
        Bzip2Tables.initTables(167898349);
        ClientCache.cacheHandle.flush(-2085785054);
    }

    /**
     * Looks up entry n with the first argument 3; the byte argument is unused.
     */
    public static void openInterface(final int n, final byte b) {
        SpriteHolder holder = ConfigLookup.lookupCached(3, n);
        holder.applyDefaults(1158370404);
    }

}
