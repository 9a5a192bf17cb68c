/*
 * Runs the client's login handshake and keeps the login, phase and status values it shares with
 * other classes, mostly in static fields here and on other classes. While
 * CallbackHandler.loginStage is set, each processLogin call advances a two-stage exchange. The
 * primary stage opens a socket, sends a login block with seed keys and an encrypted body, then
 * moves to the secondary stage. The secondary stage polls for one response byte; on success it
 * installs ciphers derived from seedKeys and sets client state 16. The send methods work only in
 * that state and encrypt their name payloads with the same seedKeys. Getters substitute a default
 * when a shared field is null; the last few methods are script operations that pop their arguments
 * from a ScriptState.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * All state lives in static fields, and most of it sits on other classes: loginStage,
 * loginResponse, cachePool, cachedSprites and statusText. The constructor always throws, so the
 * class is used only through its static members.
 */
public class LoginManager {
    /**
     * Four seeds returned by SceneSprite.sendLoginSeed on each primary stage. They key encryptXtea
     * in every name packet, build outCipher directly, and build inCipher after 50 is added to
     * each.
     */
    static int[] seedKeys;
    /**
     * Read through getLoginState and its two copies, which return Tier.VALUE_MINUS_2 while this is
     * null. resetState stores that same value.
     */
    static ActionType2 loginState;
    /**
     * Each processLogin call adds a fixed step, and the scaled result is compared with the 250 or
     * 2000 timeout. retryConnect sets it back to 0 before the next attempt.
     */
    static int ticks = 0;
    static final int maxRetries = 3;
    /**
     * A null value reads as Category.ALPHA through getPhase, getCurrentPhase and getActivePhase.
     * Each name packet of type NAME_UPDATE sets it to BETA after queueing.
     */
    static Category phase;
    /**
     * While this is still 0 the handshake timeout is 250, and 2000 after that. retryConnect
     * compares its scaled value with 2 to decide between another host and giving up.
     */
    static int retryCount = 0;
    public static SessionState sessionState;

    /**
     * Shared by buildKeyPacket and buildKeyPacketAlt for both the returned seeds and the random
     * padding written after them.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Acts only when the scaled game state equals 15 and both GameIndex.isNotKindSix and
     * FileIo.isFiActive return false; it then moves the client to state 5. checkSessionReady and
     * checkConnectionReady run the same test and differ only in the last argument passed to
     * setClientState.
     */
    public static void checkLoginReady() {
        // The empty branch means that in any state other than 15 nothing is checked or changed.
        if (15 != Client.gameState * 1169669643) {
        } else if (!GameIndex.isNotKindSix(-1058466545) && !FileIo.isFiActive(-1035757927)) {
            TextFormatter.setClientState(5, -1814427437);
        }
    }

    /**
     * Never returns null: a missing cachePool reads as ValueHolder.MINUS_TWO, the value resetState
     * also stores.
     */
    public static ValueHolder getMode() {
        if (null == FileStore.cachePool) {
            return ValueHolder.MINUS_TWO;
        } else {
            return FileStore.cachePool;
        }
    }

    /**
     * Same test and transition to state 5 as checkLoginReady.
     */
    public static void checkSessionReady() {
        if (15 != Client.gameState * 1169669643) {
        } else if (!GameIndex.isNotKindSix(-1058466545) && !FileIo.isFiActive(-1035757927)) {
            TextFormatter.setClientState(5, 633855512);
        }
    }

    /**
     * Same test and transition to state 5 as checkLoginReady.
     */
    public static void checkConnectionReady() {
        if (15 != Client.gameState * 1169669643) {
        } else if (!GameIndex.isNotKindSix(-1058466545) && !FileIo.isFiActive(-1035757927)) {
            TextFormatter.setClientState(5, 97503833);
        }
    }

    /**
     * A null phase is reported as ALPHA, so callers never need a null check.
     */
    public static Category getPhase() {
        if (null == phase) {
            return Category.ALPHA;
        } else {
            return phase;
        }
    }

    /**
     * Returns every shared login field to its starting value. Setting loginStage to
     * Dispatcher.primary means the next processLogin call opens a fresh socket and sends the login
     * block. Clearing statusText drops any message left by setErrorMessageA or setErrorMessageB.
     */
    static void resetState() {
        CallbackHandler.loginStage = Dispatcher.primary;
        CacheHolder.loginResponse = StateType.NEG_THREE;
        loginState = Tier.VALUE_MINUS_2;
        phase = Category.ALPHA;
        FileStore.cachePool = ValueHolder.MINUS_TWO;
        ScriptHelper.cachedSprites = TextureMode.MINUS_TWO;
        AnimationSource.statusText = null;
    }

    /**
     * True while a handshake is in flight. processLogin clears the stage once the response byte is
     * read, and retryConnect clears it when it gives up.
     */
    static boolean isStageSet() {
        return null != CallbackHandler.loginStage;
    }

    /**
     * Same test as isStageSet.
     */
    static boolean isStageActive() {
        return null != CallbackHandler.loginStage;
    }

    /**
     * Works only after a login has succeeded, because processLogin sets state 16 and installs
     * outCipher before any of these packets can be built. In any other state the name is dropped
     * without a packet.
     */
    public static void sendNameRequest(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_UPDATE, Client.connection.outCipher, 2071205154);
        // A zero short reserves room for the length, which writeShortLength fills in once the
        // payload size is known.
        packet.layout.writeShort(0, 1513652879);
        // The start is taken after the placeholder, so both the encrypted range and the stored
        // length cover only the name bytes.
        int start = packet.layout.offset * -1227117707;
        packet.layout.writeString(name, 658154658);
        // The end of the range passed to encryptXtea is read after this adjustment, so the offset
        // must be moved before encryption and before the length is computed.
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        // Length is end minus start. For example, if the name bytes begin at offset 3 and the
        // adjusted end is 19, the placeholder receives 16.
        packet.layout.writeShortLength(packet.layout.offset * -1227117707 - start, 1062301177);
        Client.connection.queue(packet, 579529140);
        // The phase switches to BETA only after the packet is queued, so getPhase reports BETA
        // from then on.
        phase = Category.BETA;
    }

    static void setMode(ValueHolder mode) {
        FileStore.cachePool = mode;
        AnimationSource.statusText = null;
    }

    /**
     * Builds the same NAME_UPDATE layout as sendNameRequest: short length placeholder, encrypted
     * name, then length back-filled.
     */
    public static void sendNameReply(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_UPDATE, Client.connection.outCipher, 2088870535);
        packet.layout.writeShort(0, 475883081);
        int start = packet.layout.offset * -1227117707;
        packet.layout.writeString(name, 1351557766);
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        packet.layout.writeShortLength(packet.layout.offset * -1227117707 - start, 931400822);
        // Queued on Client.connection; the phase change below follows the same order as in
        // sendNameRequest.
        Client.connection.queue(packet, 1944778572);
        phase = Category.BETA;
    }

    /**
     * Same NAME_UPDATE packet and phase change to BETA as sendNameRequest.
     */
    public static void sendNameUpdate(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_UPDATE, Client.connection.outCipher, 2024969847);
        packet.layout.writeShort(0, 1047274955);
        int start = packet.layout.offset * -1227117707;
        packet.layout.writeString(name, -401756720);
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        packet.layout.writeShortLength(packet.layout.offset * -1227117707 - start, 2065212225);
        Client.connection.queue(packet, 730480847);
        phase = Category.BETA;
    }

    /**
     * Uses NAME_SYNC with a one-byte length placeholder instead of a short, so writeByteLength
     * must be paired with it. It updates the sub-state instead of the phase.
     */
    public static void sendNameSync(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_SYNC, Client.connection.outCipher, 2084138125);
        packet.layout.writeByte(0, 330208545);
        int start = -1227117707 * packet.layout.offset;
        packet.layout.writeString(name, -1299659447);
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        // The length of the encrypted span is written back into the single reserved byte.
        packet.layout.writeByteLength(-1227117707 * packet.layout.offset - start, -1188375767);
        Client.connection.queue(packet, 264119919);
        // After this, getSubState reports MINUS_THREE.
        ScriptHelper.cachedSprites = TextureMode.MINUS_THREE;
    }

    /**
     * Queues an IDLE packet with no body. It then stores MINUS_THREE and clears the status text,
     * so getMode and getStatusText reflect it at once.
     */
    public static void sendIdleA() {
        if (16 != Client.gameState * 1169669643) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.IDLE, Client.connection.outCipher, 2033683324);
        Client.connection.queue(packet, 1507350385);
        FileStore.cachePool = ValueHolder.MINUS_THREE;
        AnimationSource.statusText = null;
    }

    /**
     * Identical to sendIdleA apart from the trailing arguments.
     */
    public static void sendIdleB() {
        if (16 != Client.gameState * 1169669643) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.IDLE, Client.connection.outCipher, 2029540116);
        Client.connection.queue(packet, -1099477690);
        FileStore.cachePool = ValueHolder.MINUS_THREE;
        AnimationSource.statusText = null;
    }

    // Advances the login handshake by one step: connect and send the login block, then await the response.
    static void processLoginA() {
        // With no stage set there is no handshake in flight, so the call does nothing and ticks
        // are not advanced.
        if (null == CallbackHandler.loginStage) {
            return;
        }
        try {
            // The first attempt, while retryCount is 0, waits 250; any retried attempt waits 2000.
            int timeout = 0 == -1118324697 * retryCount ? 250 : 2000;
            ticks += 2119639773;
            // Once the scaled tick count passes the timeout, the login is handed to
            // ClientSetup.resetLogin.
            if (ticks * 1772995957 > timeout) {
                ClientSetup.resetLogin((byte) 10);
            }

            // The primary stage connects to SharedState.mainEntry, builds the whole login block
            // and flushes it in one call. It then switches to secondary so the polling below can
            // run in the same call.
            if (Dispatcher.primary == CallbackHandler.loginStage) {
                Client.connection.setSocket(ScriptRunner2.openSocket(SharedState.mainEntry.getHost(-591147364), 15000, (byte) -9), SharedState.mainEntry.port, 1737448498);
                // The connection is reset after the socket is attached, so nothing left from an
                // earlier attempt goes out with the new login block.
                Client.connection.reset((byte) 26);
                OutgoingPacket packet = DrawOp.createBuffer((byte) 96);
                packet.layout.writeByte(Tables.current.id * -741871453, -339187932);
                // A short placeholder for the block length; sizeStart is taken right after it, so
                // the length counts everything that follows.
                packet.layout.writeShort(0, -1296915735);
                int sizeStart = packet.layout.offset * -1227117707;
                packet.layout.writeShort(788, 1633944796);
                packet.layout.writeShort(1, -174278509);
                // sendLoginSeed writes the seed block into the packet and returns its four seeds.
                // They must be stored before encryption starts below, because encryptXtea uses
                // seedKeys.
                seedKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                // encryptStart comes after the seed block, so the seed block stays outside the
                // encryptXtea range while the fields after it are encrypted.
                int encryptStart = packet.layout.offset * -1227117707;
                packet.layout.writeString(Client.loginKey, -388645349);
                packet.layout.writeShort(2091488585 * Client.displayMode, -630162610);
                packet.layout.writeInt(1551426341 * Client.screenWidth, (short) 31295);
                packet.layout.writeInt(1703694501 * Client.screenHeight, (short) 14315);
                packet.layout.writeString(ClientSetup.clientToken, -201293851);
                packet.layout.writeByte(Strings.sharedBuffer.getId(1489225975), -1146853353);
                packet.layout.writeByte(275252979 * Client.clientLanguage.id, -508281145);
                EntryTable.readHeader(packet.layout, 1647188214);
                String token = Client.sessionToken;
                // A presence byte of 0 or 1 comes first, and the token string follows only when it
                // is 1, so the reader must check the flag before reading a string.
                packet.layout.writeByte(null == token ? 0 : 1, -765616218);
                if (token != null) {
                    packet.layout.writeString(token, -1204669520);
                }

                GraphicsSettings.instance.write(packet.layout, 1123804445);
                packet.layout.offset += 1721162251;
                // Encryption runs after the offset adjustment and before the length is written,
                // matching the order used by the name packets.
                packet.layout.encryptXtea(seedKeys, encryptStart, -1227117707 * packet.layout.offset, 1729577601);
                // The stored length runs from sizeStart to the end, covering the fixed shorts, the
                // seed block and the encrypted fields.
                packet.layout.writeShortLength(-1227117707 * packet.layout.offset - sizeStart, 2002792579);
                Client.connection.queue(packet, -1746010089);
                // Flushing sends the block now, because the secondary branch below starts waiting
                // for the server's reply.
                Client.connection.flush((byte) -48);
                CallbackHandler.loginStage = Dispatcher.secondary;
            }

            // Any stage other than secondary has nothing more to do in this call.
            if (Dispatcher.secondary != CallbackHandler.loginStage) {
                return;
            }

            // A missing socket here means the connection was lost, so the login is reset instead
            // of polled.
            if (Client.connection.getSocket(-2090796018) == null) {
                ClientSetup.resetLogin((byte) 81);
                return;
            }

            // Reads only when at least one byte is available; otherwise the method returns and
            // polls again on the next call, while ticks keep rising toward the timeout.
            if (Client.connection.getSocket(803910954).isAvailable(1, 2026118126)) {
                Client.connection.getSocket(-351474928).read(Client.connection.inBuffer.buffer, 0, 1, 1812872041);
                // The byte is masked to 0–255 and mapped through Casts.forId over
                // ModeFlags.getAllModes. The result stays in loginResponse for other code to read.
                CacheHolder.loginResponse = (StateType) Casts.forId(ModeFlags.getAllModes((byte) 0), Client.connection.inBuffer.buffer[0] & 255, (byte) -38);
                // Any response other than POS_TWO closes the connection. The stage is still
                // cleared below, so no further polling happens.
                if (CacheHolder.loginResponse != StateType.POS_TWO) {
                    Client.connection.close(-2043355575);
                } else {
                    // Outgoing traffic uses the seeds as they are, and incoming traffic uses each
                    // seed plus 50; for example, seeds {7, 8, 9, 10} give {57, 58, 59, 60}. The
                    // ciphers are installed before state 16 is set, because every send method
                    // encrypts with outCipher once that state holds.
                    Client.connection.outCipher = new MathUtil3(seedKeys);
                    int[] inSeeds = new int[4];

                    for (int i = 0; i < 4; ++i) {
                        inSeeds[i] = 50 + seedKeys[i];
                    }

                    Client.connection.inCipher = new MathUtil3(inSeeds);
                    new MathUtil3(inSeeds);
                    // The input buffer must hold the new inCipher before any game packet is read
                    // through it.
                    Client.connection.inBuffer.setCipher(Client.connection.inCipher, 1600307735);
                    // State 16 is the state every send method in this class checks before building
                    // a packet.
                    TextFormatter.setClientState(16, -691571247);
                    Client.connection.reset((byte) 41);
                    // Offset, recent-packet history and idle count are cleared so the first game
                    // packet is parsed from a clean buffer.
                    Client.connection.inBuffer.offset = 0;
                    Client.connection.lastPacket = null;
                    Client.connection.secondLastPacket = null;
                    Client.connection.thirdLastPacket = null;
                    Client.connection.idleCycles = 0;
                    // The pending queue of GameDefaults.dataSource is emptied and FileCache
                    // subsystems reset as the session begins.
                    GameDefaults.dataSource.queue.clear(499135371);
                    FileCache.resetSubsystems(-989880377);
                }

                // Both outcomes clear the handshake and the stage, so later processLogin calls
                // return at once until resetState or retryConnect sets primary again.
                Client.connection.handshake = null;
                CallbackHandler.loginStage = null;
            }
        } catch (IOException e) {
            ClientSetup.resetLogin((byte) 17);
        }
    }

    /**
     * Identical to sendIdleA apart from the trailing arguments.
     */
    public static void sendIdleC() {
        if (16 != Client.gameState * 1169669643) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.IDLE, Client.connection.outCipher, 2055341269);
        Client.connection.queue(packet, 1488958415);
        FileStore.cachePool = ValueHolder.MINUS_THREE;
        AnimationSource.statusText = null;
    }

    /**
     * Same null-to-ALPHA rule as getPhase.
     */
    public static Category getCurrentPhase() {
        if (phase == null) {
            return Category.ALPHA;
        } else {
            return phase;
        }
    }

    /**
     * Stores the mode and clears the status text, so no stale message shows with the new mode.
     */
    static void setModeDefault(ValueHolder mode) {
        FileStore.cachePool = mode;
        AnimationSource.statusText = null;
    }

    /**
     * Substitutes Tier.VALUE_MINUS_2 for null so callers never see a null login state.
     */
    public static ActionType2 getLoginState() {
        if (null == loginState) {
            return Tier.VALUE_MINUS_2;
        } else {
            return loginState;
        }
    }

    /**
     * Same as getLoginState.
     */
    public static ActionType2 getLoginStateCached() {
        if (null == loginState) {
            return Tier.VALUE_MINUS_2;
        } else {
            return loginState;
        }
    }

    /**
     * Same as getLoginState.
     */
    public static ActionType2 getLoginStateOrDefault() {
        if (null == loginState) {
            return Tier.VALUE_MINUS_2;
        } else {
            return loginState;
        }
    }

    /**
     * Stores the value as given; a null stored here still reads as VALUE_MINUS_2 through the
     * getters.
     */
    static void setLoginState(ActionType2 state) {
        loginState = state;
    }

    /**
     * Same NAME_UPDATE packet and phase change to BETA as sendNameRequest.
     */
    public static void sendNameNotice(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_UPDATE, Client.connection.outCipher, 2004798999);
        packet.layout.writeShort(0, 1361023723);
        int start = packet.layout.offset * -1227117707;
        packet.layout.writeString(name, 1020633876);
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        packet.layout.writeShortLength(packet.layout.offset * -1227117707 - start, 1886334602);
        Client.connection.queue(packet, -534755221);
        phase = Category.BETA;
    }

    /**
     * Same null-to-ALPHA rule as getPhase.
     */
    public static Category getActivePhase() {
        if (phase == null) {
            return Category.ALPHA;
        } else {
            return phase;
        }
    }

    /**
     * A null sub-state reads as TextureMode.MINUS_TWO, the value resetState stores.
     */
    public static TextureMode getSubState() {
        if (ScriptHelper.cachedSprites == null) {
            return TextureMode.MINUS_TWO;
        } else {
            return ScriptHelper.cachedSprites;
        }
    }

    /**
     * Same as getSubState.
     */
    public static TextureMode getSubStateCached() {
        if (ScriptHelper.cachedSprites == null) {
            return TextureMode.MINUS_TWO;
        } else {
            return ScriptHelper.cachedSprites;
        }
    }

    /**
     * Overwrites the phase that the name packets and resetState also write.
     */
    static void setPhase(Category value) {
        phase = value;
    }

    /**
     * May return null: resetState, every setMode variant and the IDLE senders clear it, and only
     * setErrorMessageA and setErrorMessageB store a message.
     */
    public static String getStatusText() {
        return AnimationSource.statusText;
    }

    public static String getStatusTextCached() {
        return AnimationSource.statusText;
    }

    /**
     * A null passed here reads as MINUS_TWO through getSubState.
     */
    static void setSubState(TextureMode mode) {
        ScriptHelper.cachedSprites = mode;
    }

    static void setPhaseFromLogin(Category value) {
        phase = value;
    }

    static void setPhaseReset(Category value) {
        phase = value;
    }

    /**
     * Identical to sendIdleA apart from the trailing arguments.
     */
    public static void sendIdleD() {
        if (16 != Client.gameState * 1169669643) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.IDLE, Client.connection.outCipher, 2008059146);
        Client.connection.queue(packet, -2025959277);
        FileStore.cachePool = ValueHolder.MINUS_THREE;
        AnimationSource.statusText = null;
    }

    static void setSubStateReset(TextureMode mode) {
        ScriptHelper.cachedSprites = mode;
    }

    /**
     * Always throws, so no instance can be created and every member is reached statically.
     */
    LoginManager() throws Throwable {
        throw new Error();
    }

    /**
     * Same effect as setMode: new mode, status text cleared.
     */
    static void setModeIdle(ValueHolder mode) {
        FileStore.cachePool = mode;
        AnimationSource.statusText = null;
    }

    /**
     * Same effect as setMode: new mode, status text cleared.
     */
    static void setModeWait(ValueHolder mode) {
        FileStore.cachePool = mode;
        AnimationSource.statusText = null;
    }

    /**
     * Sends the value as a single byte, with no length placeholder or encryption, and changes no
     * login state. Nothing is sent outside state 16.
     */
    public static void sendIntPacket(int value) {
        if (16 != 1169669643 * Client.gameState) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.INT_VALUE, Client.connection.outCipher, 2036513645);
        packet.layout.writeByte(value, -1692450270);
        Client.connection.queue(packet, 1869199473);
    }

    /**
     * Same NAME_SYNC layout and sub-state change as sendNameSync.
     */
    public static void sendNameQuery(String name) {
        if (Client.gameState * 1169669643 != 16) {
            return;
        }
        OutgoingPacket packet = PacketFactory.createBuffer(PacketType.NAME_SYNC, Client.connection.outCipher, 2119378060);
        packet.layout.writeByte(0, -322035212);
        int start = -1227117707 * packet.layout.offset;
        packet.layout.writeString(name, -921706005);
        packet.layout.offset += 1721162251;
        packet.layout.encryptXtea(seedKeys, start, -1227117707 * packet.layout.offset, 1729577601);
        packet.layout.writeByteLength(-1227117707 * packet.layout.offset - start, -1188375767);
        Client.connection.queue(packet, -1626483882);
        ScriptHelper.cachedSprites = TextureMode.MINUS_THREE;
    }

    /**
     * Pairs the PLUS_TWO mode with a message; this and setErrorMessageB are the only methods here
     * that leave statusText non-null.
     */
    static void setErrorMessageA(String message) {
        FileStore.cachePool = ValueHolder.PLUS_TWO;
        AnimationSource.statusText = message;
    }

    /**
     * Same as setErrorMessageA.
     */
    static void setErrorMessageB(String message) {
        FileStore.cachePool = ValueHolder.PLUS_TWO;
        AnimationSource.statusText = message;
    }

    /**
     * Runs the same two-stage handshake as processLoginA: connect and send on primary, then poll
     * one response byte on secondary. On POS_TWO it installs the seed-derived ciphers and sets
     * state 16.
     */
    static void processLoginB() {
        if (null == CallbackHandler.loginStage) {
            return;
        }
        try {
            int timeout = 0 == -1118324697 * retryCount ? 250 : 2000;
            ticks += 2119639773;
            if (ticks * 1772995957 > timeout) {
                ClientSetup.resetLogin((byte) 48);
            }

            if (Dispatcher.primary == CallbackHandler.loginStage) {
                Client.connection.setSocket(ScriptRunner2.openSocket(SharedState.mainEntry.getHost(-591147364), 15000, (byte) -26), SharedState.mainEntry.port, 1737448498);
                Client.connection.reset((byte) 50);
                OutgoingPacket packet = DrawOp.createBuffer((byte) 19);
                packet.layout.writeByte(Tables.current.id * -741871453, -527414059);
                packet.layout.writeShort(0, 1495908581);
                int sizeStart = packet.layout.offset * -1227117707;
                packet.layout.writeShort(788, 835037415);
                packet.layout.writeShort(1, 503730039);
                // The seeds must be in seedKeys before encryptXtea and before cipher setup on
                // success.
                seedKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                int encryptStart = packet.layout.offset * -1227117707;
                packet.layout.writeString(Client.loginKey, -1491658646);
                packet.layout.writeShort(2091488585 * Client.displayMode, 2041216129);
                packet.layout.writeInt(1551426341 * Client.screenWidth, (short) 6259);
                packet.layout.writeInt(1703694501 * Client.screenHeight, (short) 10144);
                packet.layout.writeString(ClientSetup.clientToken, -1377075640);
                packet.layout.writeByte(Strings.sharedBuffer.getId(1489225975), -1424328985);
                packet.layout.writeByte(275252979 * Client.clientLanguage.id, -206230655);
                EntryTable.readHeader(packet.layout, 1638707652);
                String token = Client.sessionToken;
                packet.layout.writeByte(null == token ? 0 : 1, -1538787043);
                if (token != null) {
                    packet.layout.writeString(token, 40724193);
                }

                GraphicsSettings.instance.write(packet.layout, 411335726);
                packet.layout.offset += 1721162251;
                packet.layout.encryptXtea(seedKeys, encryptStart, -1227117707 * packet.layout.offset, 1729577601);
                packet.layout.writeShortLength(-1227117707 * packet.layout.offset - sizeStart, 1040133918);
                Client.connection.queue(packet, -1313960642);
                Client.connection.flush((byte) -51);
                CallbackHandler.loginStage = Dispatcher.secondary;
            }

            if (Dispatcher.secondary != CallbackHandler.loginStage) {
                return;
            }

            if (Client.connection.getSocket(-162752186) == null) {
                ClientSetup.resetLogin((byte) 15);
                return;
            }

            // Reads only once a byte is available; until then each call just adds ticks toward the
            // timeout.
            if (Client.connection.getSocket(-984803336).isAvailable(1, -60401909)) {
                Client.connection.getSocket(-1586475502).read(Client.connection.inBuffer.buffer, 0, 1, 2128981424);
                CacheHolder.loginResponse = (StateType) Casts.forId(ModeFlags.getAllModes((byte) 0), Client.connection.inBuffer.buffer[0] & 255, (byte) -62);
                if (CacheHolder.loginResponse != StateType.POS_TWO) {
                    Client.connection.close(-2116964372);
                } else {
                    // Same cipher derivation as processLoginA: outgoing uses the seeds, incoming
                    // uses each seed plus 50.
                    Client.connection.outCipher = new MathUtil3(seedKeys);
                    int[] inSeeds = new int[4];

                    for (int i = 0; i < 4; ++i) {
                        inSeeds[i] = 50 + seedKeys[i];
                    }

                    Client.connection.inCipher = new MathUtil3(inSeeds);
                    new MathUtil3(inSeeds);
                    Client.connection.inBuffer.setCipher(Client.connection.inCipher, 1998840787);
                    TextFormatter.setClientState(16, -2001078226);
                    Client.connection.reset((byte) 55);
                    Client.connection.inBuffer.offset = 0;
                    Client.connection.lastPacket = null;
                    Client.connection.secondLastPacket = null;
                    Client.connection.thirdLastPacket = null;
                    Client.connection.idleCycles = 0;
                    GameDefaults.dataSource.queue.clear(499135371);
                    FileCache.resetSubsystems(-1529609174);
                }

                // Clearing the stage stops further polling after either outcome.
                Client.connection.handshake = null;
                CallbackHandler.loginStage = null;
            }
        } catch (IOException e) {
            ClientSetup.resetLogin((byte) 107);
        }
    }

    /**
     * Same handshake steps and outcomes as processLoginA.
     */
    static void processLoginC() {
        if (null == CallbackHandler.loginStage) {
            return;
        }
        try {
            int timeout = 0 == -1118324697 * retryCount ? 250 : 2000;
            ticks += 2119639773;
            if (ticks * 1772995957 > timeout) {
                ClientSetup.resetLogin((byte) 80);
            }

            if (Dispatcher.primary == CallbackHandler.loginStage) {
                Client.connection.setSocket(ScriptRunner2.openSocket(SharedState.mainEntry.getHost(-591147364), 15000, (byte) -121), SharedState.mainEntry.port, 1737448498);
                Client.connection.reset((byte) 122);
                OutgoingPacket packet = DrawOp.createBuffer((byte) 24);
                packet.layout.writeByte(Tables.current.id * -741871453, -866312069);
                packet.layout.writeShort(0, 656486742);
                int sizeStart = packet.layout.offset * -1227117707;
                packet.layout.writeShort(788, 1438963590);
                packet.layout.writeShort(1, 627452711);
                // Seeds are stored before the body is encrypted with them.
                seedKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                int encryptStart = packet.layout.offset * -1227117707;
                packet.layout.writeString(Client.loginKey, 437754589);
                packet.layout.writeShort(2091488585 * Client.displayMode, -1034098406);
                packet.layout.writeInt(1551426341 * Client.screenWidth, (short) 12513);
                packet.layout.writeInt(1703694501 * Client.screenHeight, (short) 3677);
                packet.layout.writeString(ClientSetup.clientToken, -1391454260);
                packet.layout.writeByte(Strings.sharedBuffer.getId(1489225975), -888592984);
                packet.layout.writeByte(275252979 * Client.clientLanguage.id, 70391419);
                EntryTable.readHeader(packet.layout, 1595525530);
                String token = Client.sessionToken;
                packet.layout.writeByte(null == token ? 0 : 1, -1488203737);
                if (token != null) {
                    packet.layout.writeString(token, 857900443);
                }

                GraphicsSettings.instance.write(packet.layout, -1374331008);
                packet.layout.offset += 1721162251;
                packet.layout.encryptXtea(seedKeys, encryptStart, -1227117707 * packet.layout.offset, 1729577601);
                packet.layout.writeShortLength(-1227117707 * packet.layout.offset - sizeStart, 1273436632);
                Client.connection.queue(packet, -1235276399);
                Client.connection.flush((byte) -95);
                CallbackHandler.loginStage = Dispatcher.secondary;
            }

            if (Dispatcher.secondary != CallbackHandler.loginStage) {
                return;
            }

            if (Client.connection.getSocket(-1256981203) == null) {
                ClientSetup.resetLogin((byte) 99);
                return;
            }

            if (Client.connection.getSocket(950751791).isAvailable(1, 411782908)) {
                Client.connection.getSocket(841051393).read(Client.connection.inBuffer.buffer, 0, 1, 2074928896);
                // The response byte, masked to 0–255, chooses loginResponse; only POS_TWO proceeds
                // to cipher setup.
                CacheHolder.loginResponse = (StateType) Casts.forId(ModeFlags.getAllModes((byte) 0), Client.connection.inBuffer.buffer[0] & 255, (byte) -56);
                if (CacheHolder.loginResponse != StateType.POS_TWO) {
                    Client.connection.close(-2085713871);
                } else {
                    Client.connection.outCipher = new MathUtil3(seedKeys);
                    int[] inSeeds = new int[4];

                    for (int i = 0; i < 4; ++i) {
                        inSeeds[i] = 50 + seedKeys[i];
                    }

                    Client.connection.inCipher = new MathUtil3(inSeeds);
                    new MathUtil3(inSeeds);
                    Client.connection.inBuffer.setCipher(Client.connection.inCipher, 1431769321);
                    TextFormatter.setClientState(16, 1875293580);
                    Client.connection.reset((byte) 120);
                    Client.connection.inBuffer.offset = 0;
                    Client.connection.lastPacket = null;
                    Client.connection.secondLastPacket = null;
                    Client.connection.thirdLastPacket = null;
                    Client.connection.idleCycles = 0;
                    GameDefaults.dataSource.queue.clear(499135371);
                    FileCache.resetSubsystems(-694164765);
                }

                // Handshake and stage are cleared whether the login succeeded or not.
                Client.connection.handshake = null;
                CallbackHandler.loginStage = null;
            }
        } catch (IOException e) {
            ClientSetup.resetLogin((byte) 77);
        }
    }

    /**
     * Same handshake steps and outcomes as processLoginA.
     */
    static void processLoginD() {
        if (null == CallbackHandler.loginStage) {
            return;
        }
        try {
            int timeout = 0 == -1118324697 * retryCount ? 250 : 2000;
            ticks += 2119639773;
            if (ticks * 1772995957 > timeout) {
                ClientSetup.resetLogin((byte) 87);
            }

            if (Dispatcher.primary == CallbackHandler.loginStage) {
                Client.connection.setSocket(ScriptRunner2.openSocket(SharedState.mainEntry.getHost(-591147364), 15000, (byte) -11), SharedState.mainEntry.port, 1737448498);
                Client.connection.reset((byte) 43);
                OutgoingPacket packet = DrawOp.createBuffer((byte) 42);
                packet.layout.writeByte(Tables.current.id * -741871453, -513858533);
                packet.layout.writeShort(0, 2073955061);
                int sizeStart = packet.layout.offset * -1227117707;
                packet.layout.writeShort(788, 169968431);
                packet.layout.writeShort(1, 375799095);
                // Seeds are stored before the body is encrypted with them.
                seedKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                int encryptStart = packet.layout.offset * -1227117707;
                packet.layout.writeString(Client.loginKey, 1420198683);
                packet.layout.writeShort(2091488585 * Client.displayMode, 747036169);
                packet.layout.writeInt(1551426341 * Client.screenWidth, (short) 6230);
                packet.layout.writeInt(1703694501 * Client.screenHeight, (short) 9532);
                packet.layout.writeString(ClientSetup.clientToken, -883269091);
                packet.layout.writeByte(Strings.sharedBuffer.getId(1489225975), -1261993134);
                packet.layout.writeByte(275252979 * Client.clientLanguage.id, -1243964935);
                EntryTable.readHeader(packet.layout, 1225389860);
                String token = Client.sessionToken;
                packet.layout.writeByte(null == token ? 0 : 1, -1759618899);
                if (token != null) {
                    packet.layout.writeString(token, -1534927814);
                }

                GraphicsSettings.instance.write(packet.layout, -924208400);
                packet.layout.offset += 1721162251;
                packet.layout.encryptXtea(seedKeys, encryptStart, -1227117707 * packet.layout.offset, 1729577601);
                packet.layout.writeShortLength(-1227117707 * packet.layout.offset - sizeStart, 1410323574);
                Client.connection.queue(packet, 1142826775);
                Client.connection.flush((byte) -126);
                CallbackHandler.loginStage = Dispatcher.secondary;
            }

            if (Dispatcher.secondary != CallbackHandler.loginStage) {
                return;
            }

            if (Client.connection.getSocket(1824538683) == null) {
                ClientSetup.resetLogin((byte) 68);
                return;
            }

            if (Client.connection.getSocket(1448020970).isAvailable(1, -79480911)) {
                Client.connection.getSocket(1133394812).read(Client.connection.inBuffer.buffer, 0, 1, 2120120048);
                // The response byte, masked to 0–255, chooses loginResponse; only POS_TWO proceeds
                // to cipher setup.
                CacheHolder.loginResponse = (StateType) Casts.forId(ModeFlags.getAllModes((byte) 0), Client.connection.inBuffer.buffer[0] & 255, (byte) -95);
                if (CacheHolder.loginResponse != StateType.POS_TWO) {
                    Client.connection.close(-2069743380);
                } else {
                    Client.connection.outCipher = new MathUtil3(seedKeys);
                    int[] inSeeds = new int[4];

                    for (int i = 0; i < 4; ++i) {
                        inSeeds[i] = 50 + seedKeys[i];
                    }

                    Client.connection.inCipher = new MathUtil3(inSeeds);
                    new MathUtil3(inSeeds);
                    Client.connection.inBuffer.setCipher(Client.connection.inCipher, 1999508745);
                    TextFormatter.setClientState(16, -1074838184);
                    Client.connection.reset((byte) 43);
                    Client.connection.inBuffer.offset = 0;
                    Client.connection.lastPacket = null;
                    Client.connection.secondLastPacket = null;
                    Client.connection.thirdLastPacket = null;
                    Client.connection.idleCycles = 0;
                    GameDefaults.dataSource.queue.clear(499135371);
                    FileCache.resetSubsystems(-833885209);
                }

                // Handshake and stage are cleared whether the login succeeded or not.
                Client.connection.handshake = null;
                CallbackHandler.loginStage = null;
            }
        } catch (IOException e) {
            ClientSetup.resetLogin((byte) 30);
        }
    }

    // Writes the RSA-encrypted block carrying fresh cipher seeds and returns those seeds.
    static int[] buildKeyPacket(OutgoingPacket packet) {
        // A 518-byte scratch buffer holds the plain block before encryptRsa replaces its contents.
        ByteReader block = new ByteReader(518);
        int[] seeds = new int[4];

        for (int i = 0; i < 4; ++i) {
            // nextDouble is in [0, 1), so each seed lies between 0 and 99999998. For example, 0.5
            // gives 49999999.5, which truncates to 49999999.
            seeds[i] = (int) (secureRandom.nextDouble() * 9.9999999E7);
        }

        block.writeByte(10, -2068201556);
        block.writeInt(seeds[0], (short) 17863);
        block.writeInt(seeds[1], (short) 15621);
        block.writeInt(seeds[2], (short) 3108);
        block.writeInt(seeds[3], (short) 9916);

        // Ten more random ints and a random short follow the seeds. They are written into the
        // block but not returned.
        for (int i = 0; i < 10; ++i) {
            block.writeInt((int) (secureRandom.nextDouble() * 9.9999999E7), (short) 30352);
        }

        block.writeShort((int) (secureRandom.nextDouble() * 9.9999999E7), 124001892);
        // Encrypted with the client exponent and modulus from RsaKeys.
        block.encryptRsa(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        // Only the bytes up to the block's offset after encryption are copied into the outgoing
        // packet.
        packet.layout.writeBytes(block.buffer, 0, block.offset * -1227117707, -731736418);
        // The caller receives the seeds unencrypted so it can key its own ciphers with the same
        // values.
        return seeds;
    }

    /**
     * Closes the current connection, then either tries the next host or gives up. A retry advances
     * SharedState.mainEntry, zeroes ticks, raises retryCount and sets the stage back to primary,
     * so the next processLogin call reconnects.
     */
    static void retryConnect() {
        Client.connection.close(-2133120211);
        // Once the scaled retryCount reaches 2, the else branch stops retrying.
        if (-1118324697 * retryCount < 2) {
            SharedState.mainEntry.next(2120758532);
            ticks = 0;
            retryCount += 1862154135;
            CallbackHandler.loginStage = Dispatcher.primary;
        } else {
            // Giving up clears the stage so processLogin goes idle, records NEG_FIVE as the
            // response, and moves the client to state 15.
            CallbackHandler.loginStage = null;
            CacheHolder.loginResponse = StateType.NEG_FIVE;
            TextFormatter.setClientState(15, -1302821946);
        }
    }

    /**
     * Builds the same block as buildKeyPacket: four returned seeds, random padding, then RSA
     * encryption and a copy into the packet.
     */
    static int[] buildKeyPacketAlt(OutgoingPacket packet) {
        ByteReader block = new ByteReader(518);
        int[] seeds = new int[4];

        for (int i = 0; i < 4; ++i) {
            seeds[i] = (int) (secureRandom.nextDouble() * 9.9999999E7);
        }

        block.writeByte(10, -1026217524);
        block.writeInt(seeds[0], (short) 28320);
        block.writeInt(seeds[1], (short) 31537);
        block.writeInt(seeds[2], (short) 9159);
        block.writeInt(seeds[3], (short) 28394);

        for (int i = 0; i < 10; ++i) {
            block.writeInt((int) (secureRandom.nextDouble() * 9.9999999E7), (short) 27937);
        }

        block.writeShort((int) (secureRandom.nextDouble() * 9.9999999E7), -1580422124);
        block.encryptRsa(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        packet.layout.writeBytes(block.buffer, 0, block.offset * -1227117707, 928839805);
        return seeds;
    }

    /**
     * Same retry-or-give-up logic as retryConnect.
     */
    static void retryConnectAlt() {
        Client.connection.close(-2077886835);
        if (-1118324697 * retryCount < 2) {
            SharedState.mainEntry.next(2136526711);
            ticks = 0;
            retryCount += 1862154135;
            CallbackHandler.loginStage = Dispatcher.primary;
        } else {
            CallbackHandler.loginStage = null;
            CacheHolder.loginResponse = StateType.NEG_FIVE;
            TextFormatter.setClientState(15, -1923484584);
        }
    }

    /**
     * Same effect as setMode: new mode, status text cleared.
     */
    static void setModeQuiet(ValueHolder mode) {
        FileStore.cachePool = mode;
        AnimationSource.statusText = null;
    }

    /**
     * Returns a new array of 125 OpCode constants in which index i holds OP_i, so a caller can
     * change it without affecting others. A RuntimeException is rethrown wrapped with a tag naming
     * this method.
     */
    static OpCode[] getFlags(int check) {
        try {
            return new OpCode[]{OpCode.OP_0, OpCode.OP_1, OpCode.OP_2, OpCode.OP_3, OpCode.OP_4, OpCode.OP_5, OpCode.OP_6, OpCode.OP_7, OpCode.OP_8, OpCode.OP_9, OpCode.OP_10, OpCode.OP_11, OpCode.OP_12, OpCode.OP_13, OpCode.OP_14, OpCode.OP_15, OpCode.OP_16, OpCode.OP_17, OpCode.OP_18, OpCode.OP_19, OpCode.OP_20, OpCode.OP_21, OpCode.OP_22, OpCode.OP_23, OpCode.OP_24, OpCode.OP_25, OpCode.OP_26, OpCode.OP_27, OpCode.OP_28, OpCode.OP_29, OpCode.OP_30, OpCode.OP_31, OpCode.OP_32, OpCode.OP_33, OpCode.OP_34, OpCode.OP_35, OpCode.OP_36, OpCode.OP_37, OpCode.OP_38, OpCode.OP_39, OpCode.OP_40, OpCode.OP_41, OpCode.OP_42, OpCode.OP_43, OpCode.OP_44, OpCode.OP_45, OpCode.OP_46, OpCode.OP_47, OpCode.OP_48, OpCode.OP_49, OpCode.OP_50, OpCode.OP_51, OpCode.OP_52, OpCode.OP_53, OpCode.OP_54, OpCode.OP_55, OpCode.OP_56, OpCode.OP_57, OpCode.OP_58, OpCode.OP_59, OpCode.OP_60, OpCode.OP_61, OpCode.OP_62, OpCode.OP_63, OpCode.OP_64, OpCode.OP_65, OpCode.OP_66, OpCode.OP_67, OpCode.OP_68, OpCode.OP_69, OpCode.OP_70, OpCode.OP_71, OpCode.OP_72, OpCode.OP_73, OpCode.OP_74, OpCode.OP_75, OpCode.OP_76, OpCode.OP_77, OpCode.OP_78, OpCode.OP_79, OpCode.OP_80, OpCode.OP_81, OpCode.OP_82, OpCode.OP_83, OpCode.OP_84, OpCode.OP_85, OpCode.OP_86, OpCode.OP_87, OpCode.OP_88, OpCode.OP_89, OpCode.OP_90, OpCode.OP_91, OpCode.OP_92, OpCode.OP_93, OpCode.OP_94, OpCode.OP_95, OpCode.OP_96, OpCode.OP_97, OpCode.OP_98, OpCode.OP_99, OpCode.OP_100, OpCode.OP_101, OpCode.OP_102, OpCode.OP_103, OpCode.OP_104, OpCode.OP_105, OpCode.OP_106, OpCode.OP_107, OpCode.OP_108, OpCode.OP_109, OpCode.OP_110, OpCode.OP_111, OpCode.OP_112, OpCode.OP_113, OpCode.OP_114, OpCode.OP_115, OpCode.OP_116, OpCode.OP_117, OpCode.OP_118, OpCode.OP_119, OpCode.OP_120, OpCode.OP_121, OpCode.OP_122, OpCode.OP_123, OpCode.OP_124};
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.m(").append(')').toString());
        }
    }

    /**
     * Lowers context.top and reads the four ids starting there as x, y, z and a duration. The
     * duration is divided by 1000, so 2500 becomes 2.5 seconds. The vector built from x, y and z
     * and that duration go to Game.currentFrame.moveTo.
     */
    static final void applyVectorEffect(ScriptState context, int check) throws LoadException {
        try {
            context.top -= 1996541484;
            float x = context.ids[1861835811 * context.top];
            float y = context.ids[1 + 1861835811 * context.top];
            float z = context.ids[context.top * 1861835811 + 2];
            float seconds = context.ids[1861835811 * context.top + 3] / 1000.0F;
            Game.currentFrame.moveTo(ModelBounds.toVector(x, y, z), seconds, (byte) 97);
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.akz(").append(')').toString());
        }
    }

    /**
     * Passes the table's items and the component state to RandomUtil.applyMenu; any
     * RuntimeException is rethrown wrapped with this method's tag.
     */
    public static void applyMenuAction(ItemTable table, ComponentState state, boolean flag, int check) {
        try {
            RandomUtil.applyMenu(table.items, state, flag, (byte) -118);
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.kj(").append(')').toString());
        }
    }

    /**
     * Sets SequenceCache2.ambient from the value, then clears the secondary and shared model
     * caches. Each is cleared while holding that cache's own lock, so other threads synchronized
     * on it do not see a partly cleared cache.
     */
    public static void resetCaches(int value, int check) {
        try {
            SequenceCache2.ambient = value * 781185207;
            synchronized (ModelBuilder.secondaryCache) {
                ModelBuilder.secondaryCache.clear((byte) 1);
            }

            synchronized (ModelBuilder.sharedCache) {
                ModelBuilder.sharedCache.clear((byte) 1);
            }
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.r(").append(')').toString());
        }
    }

    /**
     * Pops two strings, with the disabled text first and the enabled text second, and pushes back
     * one. The enabled text is chosen only when the local player's settings exist and are enabled;
     * a null settings object falls back to the disabled text.
     */
    static final void pushConditionalString(ScriptState context, int check) {
        try {
            context.count -= -1719695526;
            String whenDisabled = (String) context.values[801282085 * context.count];
            String whenEnabled = (String) context.values[1 + 801282085 * context.count];
            if (null != GameContext2.localPlayer.settings && GameContext2.localPlayer.settings.enabled) {
                if (194945084 != check) {
                    throw new IllegalStateException();
                }

                // Raising count first and writing at the slot before the new top leaves exactly
                // one string where the two were.
                context.values[(context.count += 1287635885) * 801282085 - 1] = whenEnabled;
            } else {
                context.values[(context.count += 1287635885) * 801282085 - 1] = whenDisabled;
            }
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.abk(").append(')').toString());
        }
    }

    /**
     * Pops one id and applies it as the new value of the preferences' current option. It then
     * flushes the store through Cleaner and clears Client.preferencesDirty, since the change has
     * just been written.
     */
    static final void runDiSetup(ScriptState context, byte check) {
        try {
            Config.preferences.applyChange(Config.preferences.currentOption, context.ids[(context.top -= 499135371) * 1861835811], (short) 376);
            Cleaner.flushStore(-607413108);
            Client.preferencesDirty = false;
        } catch (RuntimeException e) {
            throw RuntimeErrors.wrap(e, new StringBuilder().append("s.ans(").append(')').toString());
        }
    }
}
