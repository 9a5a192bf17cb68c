/*
 * Builds HTTP URLs of the form /ms?m=..&a=..&g=.. for a configurable host and port. Each request
 * runs as a ChatLog task on a two-thread executor and comes back as a RemoteEntry. All fetch
 * variants share one gate: a and g must be nonnegative, the in-flight counter below 10, the source
 * enabled unless a and g are both 255, and REQUEST_DELAY passed since nextAllowed. releaseSlot
 * undoes the counter change that each submission makes. Static helpers also work the script int
 * stack, decode base64, and look up a player by name to send a packet.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Issues HTTP requests to the configured host on a small thread pool.
 */
public class RemoteSource {

    String host;
    /**
     * Stored times 853411731; URL building multiplies it by -535351653 to get the port number it
     * passes to URL.
     */
    int port;

    /**
     * Stored times -2007552233 and multiplied by 332331175 where it is written as the m query
     * value.
     */
    final int baseId;

    public RemoteSource(String host, int port, int baseId) {
        try {
            // The source starts disabled with a fresh pool, so only the 255/255 request passes
            // fetch until a setEnabled method turns it on.
            this.inFlight = 0;
            this.executor = Executors.newFixedThreadPool(POOL_SIZE);
            this.enabled = false;

            this.host = host;
            this.port = 853411731 * port;
            this.baseId = -2007552233 * baseId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.<init>()");
        }
    }

    /**
     * Changes only host and port; entries already submitted keep the URL they were built with.
     */
    public void configure(String host, int port, byte b) {
        try {
            this.host = host;
            this.port = 853411731 * port;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.m()");
        }
    }

    public void stop() {
        // shutdown lets tasks already submitted run, but any later submit is rejected with
        // RejectedExecutionException.
        this.executor.shutdown();
    }

    RemoteEntry fetch(int a, int g, byte type, boolean keepAlive, int nochange, int hash, int b) {
        try {
            // A negative a or g throws a RuntimeException with the message "a,g". If a is
            // nonnegative and b is at or above -1840194058, an IllegalStateException is thrown
            // instead.
            if (a < 0 || g < 0) {
                if (a >= 0 && b >= -1840194058) throw new IllegalStateException();
                throw new RuntimeException(a + "," + g);
            }
            // For example, fetch passes 1466434816, above the 121233890 limit in isSaturated, so a
            // full pool yields true and this returns null.
            if (this.isSaturated(1466434816)) {
                if (b >= -1840194058) throw new IllegalStateException();
                return null;
            }
            boolean is5Square = g == 255 && a == 255;
            if (!this.enabled) {
                if (b >= -1840194058) throw new IllegalStateException();
                if (!is5Square)
                    return null;
            }
            // Requests are refused until the monotonic time exceeds the scaled nextAllowed plus
            // REQUEST_DELAY; equal values also refuse.
            if (this.nextAllowed * 4526286209094182677L + (long)REQUEST_DELAY >= Clock.monotonicTimeChecked((byte)1)) {
                if (b >= -1840194058) throw new IllegalStateException();
                return null;
            }
            String url = null;
            // The 255/255 URL carries the current monotonic time as cb; all others carry nochange
            // as c and hash as v.
            if (is5Square) {
                url = "&cb=" + Clock.monotonicTimeChecked((byte)1);
            } else {
                url = "&c=" + nochange + "&v=" + hash;
            }
            URL u = null;
            try {
                u = new URL("http", this.host, this.port * -535351653, "/ms?m=" + this.baseId * 332331175 + "&a=" + a + "&g=" + g + url);
            } catch (MalformedURLException e) {
                // A URL that cannot be built returns null before the counter is touched, so no
                // slot is taken.
                return null;
            }
            RemoteEntry entry = new RemoteEntry(type);
            entry.buffered = keepAlive;
            // The counter changes only after the URL is built and just before submit. releaseSlot
            // subtracts the negated amount, which restores the counter exactly even across int
            // wraparound.
            inFlight -= 2076689203;
            // ChatLog receives this source, the URL and the entry, and the Future that submit
            // returns is attached to the entry.
            entry.setFuture(this.executor.submit(new ChatLog(this, u, entry)), 2068736688);
            return entry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.y()");
        }
    }

    boolean isSaturated(int b) {
        try {
            // The counter times 595726341 is compared with 10. When that limit is reached and b is
            // at most 121233890, IllegalStateException is thrown instead of returning true.
            if (this.inFlight * 595726341 >= 10) {
                if (b <= 121233890) throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.b()");
        }
    }

    public void reconfigureA(String host, int port) {
        this.host = host;
        this.port = 853411731 * port;
    }

    public void reconfigureB(String host, int port) {
        this.host = host;
        this.port = 853411731 * port;
    }

    public void reconfigureC(String host, int port) {
        this.host = host;
        this.port = 853411731 * port;
    }

    /**
     * Uses the same gate, URL and submission as fetch but without the paths that depend on b; a
     * negative a or g still throws RuntimeException.
     */
    RemoteEntry fetchA(int a, int g, byte type, boolean keepAlive, int nochange, int hash) {
        if (a < 0 || g < 0) throw new RuntimeException(a + "," + g);
        if (this.isSaturated(2041578616))
            return null;
        boolean is5Square = g == 255 && a == 255;
        if (!this.enabled && !is5Square)
            return null;
        if (this.nextAllowed * 4526286209094182677L + (long)REQUEST_DELAY >= Clock.monotonicTimeChecked((byte)1)) return null;
        String url = null;
        if (is5Square) {
            url = "&cb=" + Clock.monotonicTimeChecked((byte)1);
        } else {
            url = "&c=" + nochange + "&v=" + hash;
        }
        URL u = null;
        try {
            u = new URL("http", this.host, this.port * -535351653, "/ms?m=" + this.baseId * 332331175 + "&a=" + a + "&g=" + g + url);
        } catch (MalformedURLException e) {
            return null;
        }
        RemoteEntry entry = new RemoteEntry(type);
        entry.buffered = keepAlive;
        inFlight -= 2076689203;
        entry.setFuture(this.executor.submit(new ChatLog(this, u, entry)), -777032085);
        return entry;
    }

    boolean isSaturatedA() {
        if (this.inFlight * 595726341 >= 10) return true;
        return false;
    }

    void setEnabledA(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isSaturatedB() {
        if (this.inFlight * 595726341 >= 10) return true;
        return false;
    }

    RemoteEntry fetchB(int a, int g, byte type, boolean keepAlive, int nochange, int hash) {
        if (a < 0 || g < 0) throw new RuntimeException(a + "," + g);
        if (this.isSaturated(628134696))
            return null;
        boolean is5Square = g == 255 && a == 255;
        if (!this.enabled && !is5Square)
            return null;
        if (this.nextAllowed * 4526286209094182677L + (long)REQUEST_DELAY >= Clock.monotonicTimeChecked((byte)1)) return null;
        String url = null;
        if (is5Square) {
            url = "&cb=" + Clock.monotonicTimeChecked((byte)1);
        } else {
            url = "&c=" + nochange + "&v=" + hash;
        }
        URL u = null;
        try {
            u = new URL("http", this.host, this.port * -535351653, "/ms?m=" + this.baseId * 332331175 + "&a=" + a + "&g=" + g + url);
        } catch (MalformedURLException e) {
            return null;
        }
        RemoteEntry entry = new RemoteEntry(type);
        entry.buffered = keepAlive;
        inFlight -= 2076689203;
        entry.setFuture(this.executor.submit(new ChatLog(this, u, entry)), 1315422953);
        return entry;
    }

    void setEnabledB(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isSaturatedC() {
        if (this.inFlight * 595726341 >= 10) return true;
        return false;
    }

    void setEnabledC(boolean enabled, int b) {
        try {
            this.enabled = enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.g()");
        }
    }

    boolean isSaturatedD() {
        if (this.inFlight * 595726341 >= 10) return true;
        return false;
    }

    RemoteEntry fetchDefault() {
        // Requests the 255/255 URL with b = -2090267542, which is below -1840194058, so the gates
        // in fetch return null on refusal instead of throwing.
        return this.fetch(255, 255, (byte) 0, true, 0, 0, -2090267542);
    }

    RemoteEntry fetchDefaultChecked(int b) {
        try {
            return this.fetch(255, 255, (byte) 0, true, 0, 0, -1907512607);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.d()");
        }
    }

    void releaseSlot(int b) {
        try {
            // Reverses the counter change made by one submission in fetch, so each call must pair
            // with one submitted request.
            this.inFlight -= -2076689203;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.z()");
        }
    }

    void releaseSlotA() {
        this.inFlight -= -2076689203;
    }

    void releaseSlotB() {
        this.inFlight -= -2076689203;
    }

    public void stopNow(int b) {
        try {
            this.executor.shutdown();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.j()");
        }
    }

    public void stopAll() {
        this.executor.shutdown();
    }

    static final int IDLE_TIMEOUT = 60000;
    boolean enabled;
    long nextAllowed;
    /**
     * Volatile, so a write from one thread is seen by later reads on other threads.
     */
    volatile int inFlight;
    /**
     * At most this many ChatLog tasks run at once; further ones wait in the executor's queue.
     */
    static final int POOL_SIZE = 2;
    ExecutorService executor;
    static final int READY_LIMIT = 10;

    RemoteEntry requestB(int a, int g, byte type, boolean keepAlive, int nochange, int hash) {
        if (a < 0 || g < 0) throw new RuntimeException(a + "," + g);
        if (this.isSaturated(1557068207))
            return null;
        boolean is5Square = g == 255 && a == 255;
        if (!this.enabled && !is5Square)
            return null;
        if (this.nextAllowed * 4526286209094182677L + (long)REQUEST_DELAY >= Clock.monotonicTimeChecked((byte)1)) return null;
        String url = null;
        if (is5Square) {
            url = "&cb=" + Clock.monotonicTimeChecked((byte)1);
        } else {
            url = "&c=" + nochange + "&v=" + hash;
        }
        URL u = null;
        try {
            u = new URL("http", this.host, this.port * -535351653, "/ms?m=" + this.baseId * 332331175 + "&a=" + a + "&g=" + g + url);
        } catch (MalformedURLException e) {
            return null;
        }
        RemoteEntry entry = new RemoteEntry(type);
        entry.buffered = keepAlive;
        inFlight -= 2076689203;
        entry.setFuture(this.executor.submit(new ChatLog(this, u, entry)), 1422981360);
        return entry;
    }

    static final int REQUEST_DELAY = 10000;
    static final int RETRY_DELAY = 10000;
    static final void pushArrayLength(ScriptState frame, byte b) {
        try {
            // The item id is popped, then the counter is raised back so the result overwrites the
            // same slot. If levelReqs is null and b is 5 or more, the method returns and the id
            // stays in that slot.
            ModelData3 def = Registry.renderer.getItem(frame.intStack[(frame.intStackSize -= 499135371) * 1861835811], 181631935);
            int index = (frame.intStackSize += 499135371) * 1861835811 - 1;
            if (def.levelReqs == null && b >= 5) return;
            frame.intStack[index] = def.levelReqs == null ? 0 : def.levelReqs.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.h()");
        }
    }
    static final void resetEntity(ScriptState frame, int b) {
        try {
            int i = frame.intStack[(frame.intStackSize -= 499135371) * 1861835811];
            // The high 16 bits of the popped id choose the script block, and the full id chooses
            // the config entry.
            SlotKind3.resetEntityState(ConfigStateLogin.getConfigEntry(i, 41320779), ScriptHandler.scriptBlocks[i >> 16], frame, -134372048);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.ds()");
        }
    }

    static final void runScriptOrThrow(ScriptState frame, int b) throws GenericLoadException {
        try {
            int code = frame.intStack[(frame.intStackSize -= 499135371) * 1861835811];
            ModeOption old = SoundStream.fromId(code, -262674297);
            // An unknown code returns quietly unless b is 429602439, in which case a
            // RuntimeException is thrown and wrapped.
            if (old == null) {
                if (b != 429602439) return;
                throw new RuntimeException();
            }
            else {
                CameraManager.sceneLoader.setMode(old, (byte) 3);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.aky()");
        }
    }

    static final void pushFrameCount(ScriptState frame, byte b) {
        try {
            frame.intStack[(frame.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.scheduler.countAt(-1056354878);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.aop()");
        }
    }
    public static byte[] decodeBase64Bytes(String str, byte b) {
        try {
            int length = str.length();
            if (0 == length) {
                if (b != 0) throw new IllegalStateException();
                return new byte[0];
            }
            // The length is rounded up to a multiple of 4, and each 4-character group gives 3
            // bytes before padding is removed. For example, length 6 gives padded 8 and size 6,
            // and since 8 - 2 >= 6 the size drops to 4.
            int padded = length + 3 & 0xfffffffc;
            int size = padded / 4 * 3;
            if (padded - 2 >= length) size -= 2;
            else {
                if (b != 0) throw new IllegalStateException();
                // If lookupCharIndex returns -1 for the last group's third character, two bytes
                // are removed. Otherwise a missing or rejected fourth character removes one. With
                // length 8 and both last characters accepted, the size stays 6.
                if (Utf8Codec.lookupCharIndex(str.charAt(padded - 2), 1682930349) != -1) {
                    if (padded - 1 < length && Utf8Codec.lookupCharIndex(str.charAt(padded - 1), 1181651149) != -1) ;
                    else {
                        size--;
                    }
                } else size -= 2;
            }
            byte[] bytes = new byte[size];
            Base64Decoder.decodeBase64(str, bytes, 0, -69041255);
            return bytes;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.z()");
        }
    }
    public static StringContext findStringContext(int id, int b) {
        try {
            // Returns the first supported type whose id times 137107985 equals id, or null. A b at
            // or above 499135371 throws on the first element.
            StringContext[] types = ChatLog.getSupportedTypes((byte) 12);
            int i = 0;
            for (; i < types.length; i++) {
                if (b >= 499135371) throw new IllegalStateException();
                StringContext str = types[i];
                if (137107985 * str.id == id) return str;
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.b()");
        }
    }
    /**
     * Acts only in target mode (client.spellSelected), a is 1530851485, and modifier bit 8 or 16 is held.
     */
    public static void reportPlayer(String input, int a) {
        try {
            if (!client.spellSelected) return;
            if (a != 1530851485) return;
            if (0 == (-2131569097 * SelectionState.targetMask & 24)) {
                if (a != 1530851485) throw new IllegalStateException();
                return;
            }
            boolean possibleSpammer = false;
            int i = -992464627 * InterfaceScripts.activeCount;
            int[] indices = InterfaceScripts.activeIndices;

            int index = 0;

            // Only the first matching player is acted on. Names are compared ignoring case, and
            // players without a plainName are skipped.
            for (; index < i; index++) {
                if (a != 1530851485) return;
                Player2 player = client.players[indices[index]];
                if (null != player.plainName && player.plainName.equalsIgnoreCase(input)) {
                    if (a != 1530851485) throw new IllegalStateException();
                    sendReport:
                    {
                        // For the local player, bit 16 sends the packet at once. Otherwise, as for
                        // any other player, bit 8 must be set, or the loop moves on to the next
                        // index.
                        if (player == GameContext2.localPlayer) {
                            if (0 != (-2131569097 * SelectionState.targetMask & 16)) break sendReport;
                            if (a != 1530851485) return;
                        }
                        if (0 == (-2131569097 * SelectionState.targetMask & 8)) continue;
                    }

                    // The packet carries the selected slot, a zero byte, the selected component
                    // hash, the matched player index and the selected item id, in that order, and
                    // is then prepared on the client connection.
                    Packet buffer = PacketFactory.createBuffer(OutgoingPacket.playerAction, client.connection.cipher, 2072505523);
                    buffer.layout.writeShort128(client.selectedSlot * -789894219, (byte) 13);
                    buffer.layout.writeByte128(0, -1227117707);
                    buffer.layout.writeIntMixed3(-276127571 * ComponentArray.selectedComponentHash, -1566585287);
                    buffer.layout.writeShort128(indices[index], (byte) -30);
                    buffer.layout.writeShort(client.selectedItemId * -681497109, -690944761);
                    client.connection.preparePacket(buffer, 1682888132);
                    ObjectFactory.applyScreenConfig(player.pathX[0], player.pathY[0], -1337502052);
                    possibleSpammer = true;
                    break;
                }
            }
            // With no match, a type-4 message is logged made of the not-found text followed by
            // input.
            if (!possibleSpammer)
                CountState.logMessage(4, LocalizedText.notFoundText.getText(ParamTable.sharedLayout, (short) 8295) + input, -2122424980);
            // Pending state is cleared while target mode is still on, whether or not a player
            // matched.
            if (client.spellSelected) {
                if (a != 1530851485) {
                    throw new IllegalStateException();
                }
                TaskStatus.clearPendingState(-330530444);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.kn()");
        }
    }
    static final void initScriptFrame(ScriptState frame, int b) {
        try {
            TileCursor frameset = frame.secondary ? frame.secondaryQueue : frame.primaryQueue;
            CommandRouter.initScriptState(frameset.current, frameset.level, frame, 1435151868);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.hy()");
        }
    }
    static final void pushClientVersion(ScriptState frame, int b) {
        try {
            frame.intStack[(frame.intStackSize += 499135371) * 1861835811 - 1] = client.worldFlags * 2091488585;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "np.vv()");
        }
    }
}
