/*
 * Runs the client's login handshake and, once logged in, sends small name-lookup, logout and
 * one-byte command packets; it also keeps several shared status fields and a few script-stack
 * helpers. resetLoginState arms the handshake at the primary stage. A handshake method, called
 * once per tick, then opens a socket, sends the login packet and moves to the secondary stage,
 * where it waits for one response byte. On success the ciphers are built from isaacKeys and the
 * client enters state 16, which every sender here requires; retryLogin re-arms the primary stage a
 * limited number of times. Most methods exist as near-identical copies that differ only in
 * trailing arguments.
 */
package unnamed;
import java.io.IOException;
import java.security.SecureRandom;

public class LoginHelper {

    /**
     * Four session key ints returned by SceneSprite.sendLoginSeed during the handshake. They key
     * the XTEA encryption of the login packet and of later name packets, and on success they seed
     * the outbound cipher directly and the inbound cipher with 50 added to each.
     */
    static int[] isaacKeys;
    /**
     * Read through the getPendingStatus getters, which turn null into ACTION_NEG2; resetLoginState
     * stores that same default.
     */
    static ActionType2 pendingStatus;
    /**
     * Advanced once per handshake tick and compared, as scaled here, against the 250 or 2000
     * timeout; resetLoginState and retryLogin both set it back to 0.
     */
    static int loginTimer = 0;
    static final int MAX_ATTEMPTS = 3;
    /**
     * Set to BETA once a name request is queued; the getCurrentAction getters turn null into
     * ALPHA.
     */
    static Category currentAction;
    /**
     * Whether this reads as zero picks the short 250 or the long 2000 timeout, and retryLogin only
     * re-arms the handshake while it reads below 2.
     */
    static int retryCount = 0;
    /**
     * The update-server index and archive requester; ClientStateLoader creates it and waits for
     * its index, ArchiveOpener takes each archive's loader from it.
     */
    public static MapRegionLoader pendingDialog;

    /**
     * Shared source for the session keys and the random padding written by buildLoginBlock and
     * buildLoginBlock2.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * Moves the client to state 5 only when the game state reads 15, the ValueKind check is false
     * and no menu is open. State 15 is the state retryLogin sets after giving up, so this call
     * follows a failed login.
     */
    public static void tryReconnect() {
        if ( client.gameState * 1169669643 == 15 && !ValueKind.isNotKindSix(-1058466545) ) {
            if ( !MenuState.isOpen(-1035757927) )
                ChatSender.setClientState( 5, -1814427437 );
        }
    }

    /**
     * Null-safe read of FileStore.cachePool; it falls back to MINUS_TWO, the same value
     * resetLoginState stores.
     */
    public static FogMode getPendingMode() {
        if ( FileStore.cachePool == null )
            return FogMode.MINUS_TWO;
        return FileStore.cachePool;
    }

    /**
     * Same conditions and effect as tryReconnect; only the argument passed to setClientState
     * differs.
     */
    public static void tryReconnectRetry() {
        if ( client.gameState * 1169669643 == 15 && !ValueKind.isNotKindSix(-1058466545) ) {
            if ( !MenuState.isOpen(-1035757927) )
                ChatSender.setClientState(5, 633855512);
        }
    }

    /**
     * Another copy of tryReconnect with a different trailing argument.
     */
    public static void tryReconnectDelayed() {
        if ( client.gameState * 1169669643 == 15 && !ValueKind.isNotKindSix(-1058466545) ) {
            if ( !MenuState.isOpen(-1035757927) )
                ChatSender.setClientState(5, 97503833);
        }
    }

    /**
     * Null-safe read of currentAction, defaulting to ALPHA.
     */
    public static Category getCurrentAction() {
        if ( currentAction == null )
            return Category.ALPHA;
        return currentAction;
    }

    /**
     * Must run before a handshake can start, because processLoginHandshake does nothing while the
     * stage is null. Setting the stage to primary makes the next handshake tick open the socket,
     * and zeroing retryCount selects the short 250 timeout.
     */
    static void resetLoginState() {
        LoginStageHolder.stage = Dispatcher.primary;
        loginTimer = 0;
        retryCount = 0;
        LoginResponseHolder.response = StateType.MINUS_THREE;
        pendingStatus = ActionType2.ACTION_NEG2;
        currentAction = Category.ALPHA;
        FileStore.cachePool = FogMode.MINUS_TWO;
        ScriptHelper.cachedSprites = TextureMode.MINUS_TWO;
        Alignment2.statusText = null;
    }

    /**
     * True from resetLoginState or retryLogin until the handshake reads its response byte or runs
     * out of retries, since both of those end by nulling the stage.
     */
    static boolean hasActiveLogin() {
        if (LoginStageHolder.stage != null)
            return true;
        return false;
    }

    /**
     * Same test as hasActiveLogin, written as a single expression.
     */
    static boolean hasActiveSession() {
        return LoginStageHolder.stage != null;
    }

    /**
     * Does anything only in state 16, which a successful handshake sets. The body is a short
     * length placeholder followed by the name string, and the string is XTEA-encrypted with
     * isaacKeys.
     */
    public static void sendNameRequest( String playerName ) {
        if (client.gameState * 1169669643 == 16) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_REQUEST, client.connection.cipher, 2071205154);
            packetContext.layout.writeShort(0, 1513652879); // length placeholder, filled in by endPacketVarShort
            // Records the offset just past the placeholder, so both the encrypted range and the
            // stored length cover only the body.
            int packetStart = packetContext.layout.offset * -1227117707;
            packetContext.layout.writeString( playerName, 658154658);
            packetContext.layout.offset += 1721162251;
            // Encrypts from packetStart up to the current offset, which leaves the length
            // placeholder in clear.
            packetContext.layout.encryptXtea( LoginHelper.isaacKeys, packetStart, -1227117707 * packetContext.layout.offset, 1729577601 );
            // Fills the placeholder with the body length measured from packetStart.
            packetContext.layout.endPacketVarShort( packetContext.layout.offset * -1227117707 - packetStart, 1062301177 );
            client.connection.preparePacket(packetContext, 579529140);
            // Marks the request as sent, so getCurrentAction now reports BETA instead of the reset
            // value ALPHA.
            currentAction = Category.BETA;
        }
    }

    /**
     * Stores the mode and clears the status text, so the text only survives when it is set through
     * setPendingText, which also sets PLUS_TWO.
     */
    static void setPendingMode( FogMode mode ) {
        FileStore.cachePool = mode;
        Alignment2.statusText = null;
    }

    /**
     * Copy of sendNameRequest: same layout, encryption and BETA marker, with different trailing
     * arguments.
     */
    public static void sendNameRequestB( String playerName ) {
        if ( 16 == client.gameState * 1169669643) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_REQUEST, client.connection.cipher, 2088870535);
            packetContext.layout.writeShort( 0, 475883081 );
            int packetStart = packetContext.layout.offset * -1227117707;
            packetContext.layout.writeString( playerName, 1351557766);
            packetContext.layout.offset += 1721162251;
            packetContext.layout.encryptXtea( LoginHelper.isaacKeys, packetStart, -1227117707 * packetContext.layout.offset, 1729577601 );
            packetContext.layout.endPacketVarShort( packetContext.layout.offset * -1227117707 - packetStart, 931400822 );
            client.connection.preparePacket( packetContext, 1944778572 );
            currentAction = Category.BETA;
        }
    }

    /**
     * Third copy of sendNameRequest with identical packet layout.
     */
    public static void sendNameRequestC( String playerName ) {
        if ( client.gameState * 1169669643 == 16 ) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_REQUEST, client.connection.cipher, 2024969847);
            packetContext.layout.writeShort( 0, 1047274955 );
            int packetStart = packetContext.layout.offset * -1227117707;
            packetContext.layout.writeString( playerName, -401756720 );
            packetContext.layout.offset += 1721162251;
            packetContext.layout.encryptXtea( LoginHelper.isaacKeys, packetStart, -1227117707 * packetContext.layout.offset, 1729577601 );
            packetContext.layout.endPacketVarShort( packetContext.layout.offset * -1227117707 - packetStart, 2065212225 );
            client.connection.preparePacket(packetContext, 730480847);
            currentAction = Category.BETA;
        }
    }

    /**
     * Same scheme as sendNameRequest, but it uses the NAME_BYTE_REQUEST opcode and a one-byte
     * length placeholder filled by writeLength. Afterwards it sets cachedSprites to MINUS_THREE
     * instead of touching currentAction.
     */
    public static void sendByteNameRequest( String playerName ) {
        if ( client.gameState * 1169669643 == 16) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_BYTE_REQUEST, client.connection.cipher, 2084138125);
            packetContext.layout.writeByte(0, 330208545);
            int packetStart = -1227117707 * packetContext.layout.offset;
            packetContext.layout.writeString(playerName, -1299659447);
            packetContext.layout.offset += 1721162251;
            packetContext.layout.encryptXtea( LoginHelper.isaacKeys, packetStart, -1227117707 * packetContext.layout.offset, 1729577601 );
            packetContext.layout.writeLength( -1227117707 * packetContext.layout.offset - packetStart, -1188375767);
            client.connection.preparePacket(packetContext, 264119919);
            ScriptHelper.cachedSprites = TextureMode.MINUS_THREE;
        }
    }

    /**
     * Queues an empty LOGOUT packet in state 16, then sets cachePool to MINUS_THREE and clears the
     * status text, the same pair of fields setPendingMode writes.
     */
    public static void sendLogout() {
        if ( 16 == 1169669643 * client.gameState) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.LOGOUT, client.connection.cipher, 2033683324);
            client.connection.preparePacket(packetContext, 1507350385);
            FileStore.cachePool = FogMode.MINUS_THREE;
            Alignment2.statusText = null;
        }
    }

    /**
     * Copy of sendLogout with different trailing arguments.
     */
    public static void sendLogoutAlt() {
        if ( 16 == client.gameState * 1169669643) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.LOGOUT, client.connection.cipher, 2029540116);
            client.connection.preparePacket(packetContext, -1099477690);
            FileStore.cachePool = FogMode.MINUS_THREE;
            Alignment2.statusText = null;
        }
    }

    /**
     * Ticked repeatedly while a login is in progress, this acts as a two-stage state machine keyed
     * on LoginStageHolder.stage. Primary connects and sends the login packet, secondary polls for
     * the one-byte reply, and a null stage makes the call a no-op.
     */
    static void processLoginHandshake() {
        if (LoginStageHolder.stage != null)
            try {
                int TIMEOUT;
                // The first attempt gets the short timeout of 250 and every retry gets 2000, which
                // gives a reopened connection more ticks to answer.
                if (retryCount * -1118324697 == 0) {
                    TIMEOUT = 250;
                } else {
                    TIMEOUT = 2000;
                }
                loginTimer += 2119639773;
                // The timeout only calls advanceState. This tick still goes on through the stage
                // checks below, so whatever advanceState does takes effect alongside them.
                if (loginTimer * 1772995957 > TIMEOUT)
                    ClientSetup.advanceState( (byte) 10);
                if ( Dispatcher.primary == LoginStageHolder.stage) {
                    // Opens a socket to SharedState.mainEntry with 15000 passed as the connect
                    // argument and attaches it under the entry's name. An IOException here lands
                    // in the catch below.
                    client.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -9), SharedState.mainEntry.name, 1737448498);
                    client.connection.reset( (byte) 26 );
                    Packet packet = PositionTracker.createBuffer((byte) 96);
                    // The header is the DEFAULT attribute id byte, then a short placeholder for
                    // the length. The length counts everything written after the placeholder.
                    packet.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -339187932);
                    packet.layout.writeShort(0, -1296915735); // length placeholder, filled in by endPacketVarShort
                    int packetStart = packet.layout.offset * -1227117707;
                    // The two version shorts, 788 and 1, precede the seed block and stay
                    // unencrypted.
                    packet.layout.writeShort(788, 1633944796);
                    packet.layout.writeShort(1, -174278509);
                    // sendLoginSeed writes the seed block into the packet and returns the keys
                    // that encrypt the rest of this packet and later seed both ciphers.
                    LoginHelper.isaacKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                    // Everything written from here on is XTEA-encrypted, which covers the token,
                    // build numbers, status text, ids, password and client info.
                    int encryptionStart = packet.layout.offset * -1227117707;
                    packet.layout.writeString(client.loginToken, -388645349);
                    packet.layout.writeShort(2091488585 * client.worldFlags, -630162610);
                    packet.layout.writeInt(1551426341 * client.clientBuild);
                    packet.layout.writeInt(1703694501 * client.clientSubBuild);
                    packet.layout.writeString(ClientSetup.statusText, -201293851);
                    packet.layout.writeByte(ParamTable.sharedLayout.getId(1489225975), -1146853353);
                    packet.layout.writeByte( 275252979 * client.context.groupId, -508281145 );
                    EntryTable.readHeader(packet.layout, 1647188214);
                    String password = client.loginPassword;
                    // A presence byte of 0 or 1 comes before the optional password, so the reader
                    // can tell an absent password from one that was sent.
                    packet.layout.writeByte(password == null ? 0 : 1, -765616218);
                    if (password != null)
                        packet.layout.writeString(password, -1204669520);
                    ClientInfo.instance.encode(packet.layout, 1123804445);
                    packet.layout.offset += 1721162251;
                    // Encrypts only from encryptionStart, which keeps the version shorts and seed
                    // block readable.
                    packet.layout.encryptXtea(LoginHelper.isaacKeys, encryptionStart, -1227117707 * packet.layout.offset, 1729577601);
                    // The length covers everything from packetStart, so it includes the plain
                    // shorts, the seed block and the encrypted tail.
                    packet.layout.endPacketVarShort(-1227117707 * packet.layout.offset - packetStart, 2002792579);
                    client.connection.preparePacket(packet, -1746010089);
                    client.connection.flush( (byte) -48 );
                    // After flushing, the handshake moves to the secondary stage so the check
                    // below can start waiting for the reply.
                    LoginStageHolder.stage = Dispatcher.secondary;
                }
                // This is a separate if and not an else, so the reply is polled in the same tick
                // the packet was sent.
                if ( Dispatcher.secondary == LoginStageHolder.stage) {
                    if (client.connection.getStream() == null) {
                        ClientSetup.advanceState( (byte) 81);
                    } else if (client.connection.getStream().isAvailable(1, 2026118126)) {
                        client.connection.getStream().read(client.connection.reader.buffer, 0, 1, 1812872041);
                        // The reply byte is masked to the range 0..255 and looked up among
                        // ModeFlags.getAllModes to give the StateType response.
                        LoginResponseHolder.response = (StateType) IndexedSlot.findByKey( ModeFlags.getAllModes( (byte) 0), client.connection.reader.buffer[0] & 0xFF, (byte) -38);
                        // TWO is the accepted case. The outbound cipher uses isaacKeys as they
                        // are, and the inbound cipher adds 50 to each key, so a key of 1000
                        // becomes 1050.
                        if ( LoginResponseHolder.response == StateType.TWO) {
                            client.connection.cipher = new KeyedScrambler(LoginHelper.isaacKeys);
                            int[] isaacKeys = new int[4];
                            for (int i = 0; i < 4; i++)
                                isaacKeys[i] = 50 + LoginHelper.isaacKeys[i];
                            client.connection.inCipher = new KeyedScrambler(isaacKeys);
                            new KeyedScrambler(isaacKeys);
                            client.connection.reader.setKeyChecked(client.connection.inCipher, 1600307735);
                            // Entering state 16 enables every sender in this class. The reader
                            // offset, recent-packet history and pending length are then cleared so
                            // the first game packet is parsed from a clean state.
                            ChatSender.setClientState(16, -691571247);
                            client.connection.reset( (byte) 41 );
                            client.connection.reader.offset = 0;
                            client.connection.lastPacket = null;
                            client.connection.secondLastPacket = null;
                            client.connection.thirdLastPacket = null;
                            client.connection.pendingLength = 0;
                            Flags.dataSource.scenery.resetEntries(499135371);
                            FileCache.resetSubsystems(-989880377);
                        } else {
                            // Any other response closes the connection, and the code stays in
                            // LoginResponseHolder.response for callers to inspect.
                            client.connection.close(-2043355575);
                        }
                        client.connection.pending = null;
                        // Both outcomes end the handshake by nulling the stage, which makes later
                        // ticks no-ops.
                        LoginStageHolder.stage = null;
                    }
                }
            } catch (IOException ioexception) {
                // An I/O failure in either stage goes to advanceState, and the stage is left as it
                // was.
                ClientSetup.advanceState( (byte) 17);
            }
    }

    /**
     * Third copy of sendLogout.
     */
    public static void sendLogoutThird() {
        if ( 16 == 1169669643 * client.gameState ) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.LOGOUT, client.connection.cipher, 2055341269);
            client.connection.preparePacket(packetContext, 1488958415);
            FileStore.cachePool = FogMode.MINUS_THREE;
            Alignment2.statusText = null;
        }
    }


    /**
     * Copy of getCurrentAction.
     */
    public static Category getCurrentAction2() {
        if ( currentAction == null )
            return Category.ALPHA;
        return currentAction;
    }

    /**
     * Copy of setPendingMode.
     */
    static void setPendingMode2(FogMode mode) {
        FileStore.cachePool = mode;
        Alignment2.statusText = null;
    }

    /**
     * Null-safe read of pendingStatus, defaulting to ACTION_NEG2.
     */
    public static ActionType2 getPendingStatus() {
        if ( pendingStatus == null )
            return ActionType2.ACTION_NEG2;
        return pendingStatus;
    }

    /**
     * Copy of getPendingStatus.
     */
    public static ActionType2 getPendingStatus2() {
        if ( pendingStatus == null )
            return ActionType2.ACTION_NEG2;
        return pendingStatus;
    }

    /**
     * Another copy of getPendingStatus.
     */
    public static ActionType2 getPendingStatus3() {
        if ( pendingStatus == null )
            return ActionType2.ACTION_NEG2;
        return pendingStatus;
    }

    static void setPendingStatus(ActionType2 status) {
        pendingStatus = status;
    }

    /**
     * Copy of sendNameRequest that takes the string as uid; packetSize holds the body start
     * offset, not a size.
     */
    public static void sendNameRequestD( String uid ) {
        if (client.gameState * 1169669643 == 16) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_REQUEST, client.connection.cipher, 2004798999);
            packetContext.layout.writeShort(0, 1361023723);
            int packetSize = packetContext.layout.offset * -1227117707;
            packetContext.layout.writeString(uid, 1020633876);
            packetContext.layout.offset += 1721162251;
            packetContext.layout.encryptXtea(LoginHelper.isaacKeys, packetSize, -1227117707 * packetContext.layout.offset, 1729577601);
            packetContext.layout.endPacketVarShort(packetContext.layout.offset * -1227117707 - packetSize, 1886334602);
            client.connection.preparePacket(packetContext, -534755221);
            currentAction = Category.BETA;
        }
    }

    /**
     * Copy of getCurrentAction.
     */
    public static Category getCurrentAction3() {
        if ( currentAction == null )
            return Category.ALPHA;
        return currentAction;
    }

    /**
     * Null-safe read of ScriptHelper.cachedSprites, defaulting to MINUS_TWO, the value
     * resetLoginState stores; the byte-name senders set it to MINUS_THREE.
     */
    public static TextureMode getGroundItemState() {
        if ( ScriptHelper.cachedSprites == null )
            return TextureMode.MINUS_TWO;
        return ScriptHelper.cachedSprites;
    }

    /**
     * Copy of getGroundItemState.
     */
    public static TextureMode getGroundItemState2() {
        if ( ScriptHelper.cachedSprites == null )
            return TextureMode.MINUS_TWO;
        return ScriptHelper.cachedSprites;
    }

    static void setCurrentAction(Category action) {
        currentAction = action;
    }

    /**
     * Returns the shared status text, which is null after reset, a logout or any setPendingMode
     * call.
     */
    public static String getPendingText() {
        return Alignment2.statusText;
    }

    public static String getPendingText2() {
        return Alignment2.statusText;
    }

    static void setGroundItemState(TextureMode state) {
        ScriptHelper.cachedSprites = state;
    }

    static void setCurrentAction2(Category action) {
        currentAction = action;
    }

    static void setCurrentAction3(Category action) {
        currentAction = action;
    }

    /**
     * Fourth copy of sendLogout.
     */
    public static void sendLogoutFourth() {
        if ( 16 == 1169669643 * client.gameState) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.LOGOUT, client.connection.cipher, 2008059146);
            client.connection.preparePacket(packetContext, -2025959277);
            FileStore.cachePool = FogMode.MINUS_THREE;
            Alignment2.statusText = null;
        }
    }

    static void setGroundItemState2(TextureMode state) {
        ScriptHelper.cachedSprites = state;
    }

    /**
     * Throws on construction, so the class is only ever used through its static members.
     */
    LoginHelper() throws Throwable {
        throw new Error();
    }

    static void setPendingMode3(FogMode mode) {
        FileStore.cachePool = mode;
        Alignment2.statusText = null;
    }

    static void setPendingMode4(FogMode mode) {
        FileStore.cachePool = mode;
        Alignment2.statusText = null;
    }

    /**
     * Queues a packet whose body is the single command byte. It carries no length field and no
     * XTEA step, and like the others it is sent only in state 16.
     */
    public static void sendByteCommand( int command ) {
        if (16 == 1169669643 * client.gameState) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.BYTE_COMMAND, client.connection.cipher, 2036513645);
            packetContext.layout.writeByte( command, -1692450270 );
            client.connection.preparePacket(packetContext, 1869199473);
        }
    }

    /**
     * Copy of sendByteNameRequest: one-byte length, encrypted name, and cachedSprites set to
     * MINUS_THREE.
     */
    public static void sendNameByteRequest(String playerName) {
        if ( client.gameState * 1169669643 == 16) {
            Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.NAME_BYTE_REQUEST, client.connection.cipher, 2119378060);
            packetContext.layout.writeByte(0, -322035212);
            int packetStart = -1227117707 * packetContext.layout.offset;
            packetContext.layout.writeString( playerName, -921706005 );
            packetContext.layout.offset += 1721162251;
            packetContext.layout.encryptXtea( LoginHelper.isaacKeys, packetStart, -1227117707 * packetContext.layout.offset, 1729577601 );
            packetContext.layout.writeLength( -1227117707 * packetContext.layout.offset - packetStart, -1188375767);
            client.connection.preparePacket(packetContext, -1626483882);
            ScriptHelper.cachedSprites = TextureMode.MINUS_THREE;
        }
    }

    /**
     * Stores the text and sets cachePool to PLUS_TWO in the same call, so getPendingMode then
     * reports PLUS_TWO while this text is shown.
     */
    static void setPendingText(String text) {
        FileStore.cachePool = FogMode.PLUS_TWO;
        Alignment2.statusText = text;
    }

    static void setPendingText2(String text) {
        FileStore.cachePool = FogMode.PLUS_TWO;
        Alignment2.statusText = text;
    }

    /**
     * Copy of processLoginHandshake with the same stages, packet layout and cipher setup; only the
     * state codes passed to advanceState and other trailing arguments differ.
     */
    static void processLoginHandshake2() {
        if (LoginStageHolder.stage != null)
            try {
                int timeout;
                if (retryCount * -1118324697 == 0) {
                    timeout = 250;
                } else {
                    timeout = 2000;
                }
                loginTimer += 2119639773;
                if (loginTimer * 1772995957 > timeout)
                    ClientSetup.advanceState( (byte) 48);
                if ( Dispatcher.primary == LoginStageHolder.stage) {
                    client.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -26), SharedState.mainEntry.name, 1737448498);
                    client.connection.reset( (byte) 50 );
                    Packet packet = PositionTracker.createBuffer((byte) 19);
                    packet.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -527414059);
                    packet.layout.writeShort(0, 1495908581); // length placeholder, filled in by endPacketVarShort
                    int packetStart = packet.layout.offset * -1227117707;
                    packet.layout.writeShort(788, 835037415);
                    packet.layout.writeShort(1, 503730039);
                    LoginHelper.isaacKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                    int encryptionStart = packet.layout.offset * -1227117707;
                    packet.layout.writeString(client.loginToken, -1491658646);
                    packet.layout.writeShort(2091488585 * client.worldFlags, 2041216129);
                    packet.layout.writeInt(1551426341 * client.clientBuild);
                    packet.layout.writeInt(1703694501 * client.clientSubBuild);
                    packet.layout.writeString(ClientSetup.statusText, -1377075640);
                    packet.layout.writeByte(ParamTable.sharedLayout.getId(1489225975), -1424328985);
                    packet.layout.writeByte( 275252979 * client.context.groupId, -206230655 );
                    EntryTable.readHeader(packet.layout, 1638707652);
                    String password = client.loginPassword;
                    packet.layout.writeByte(password == null ? 0 : 1, -1538787043);
                    if (password != null)
                        packet.layout.writeString(password, 40724193);
                    ClientInfo.instance.encode(packet.layout, 411335726);
                    packet.layout.offset += 1721162251;
                    packet.layout.encryptXtea(LoginHelper.isaacKeys, encryptionStart, -1227117707 * packet.layout.offset, 1729577601);
                    packet.layout.endPacketVarShort(-1227117707 * packet.layout.offset - packetStart, 1040133918);
                    client.connection.preparePacket(packet, -1313960642);
                    client.connection.flush( (byte) -51);
                    LoginStageHolder.stage = Dispatcher.secondary;
                }
                if ( Dispatcher.secondary == LoginStageHolder.stage) {
                    if (client.connection.getStream() == null) {
                        ClientSetup.advanceState( (byte) 15);
                    } else if (client.connection.getStream().isAvailable(1, -60401909)) {
                        client.connection.getStream().read(client.connection.reader.buffer, 0, 1, 2128981424);
                        LoginResponseHolder.response = (StateType) IndexedSlot.findByKey( ModeFlags.getAllModes( (byte) 0), client.connection.reader.buffer[0] & 0xFF, (byte) -62);
                        if ( LoginResponseHolder.response == StateType.TWO) {
                            client.connection.cipher = new KeyedScrambler(LoginHelper.isaacKeys);
                            int[] isaacKeys = new int[4];
                            for (int i = 0; i < 4; i++)
                                isaacKeys[i] = 50 + LoginHelper.isaacKeys[i];
                            client.connection.inCipher = new KeyedScrambler(isaacKeys);
                            new KeyedScrambler(isaacKeys);
                            client.connection.reader.setKeyChecked(client.connection.inCipher, 1998840787);
                            ChatSender.setClientState(16, -2001078226);
                            client.connection.reset( (byte) 55 );
                            client.connection.reader.offset = 0;
                            client.connection.lastPacket = null;
                            client.connection.secondLastPacket = null;
                            client.connection.thirdLastPacket = null;
                            client.connection.pendingLength = 0;
                            Flags.dataSource.scenery.resetEntries(499135371);
                            FileCache.resetSubsystems(-1529609174);
                        } else {
                            client.connection.close(-2116964372);
                        }
                        client.connection.pending = null;
                        LoginStageHolder.stage = null;
                    }
                }
            } catch (IOException ioexception) {
                ClientSetup.advanceState( (byte) 107);
            }
    }

    /**
     * Third copy of the handshake state machine, differing only in trailing arguments.
     */
    static void processLoginHandshake3() {
        if (LoginStageHolder.stage != null)
            try {
                int timeout;
                if (retryCount * -1118324697 == 0) {
                    timeout = 250;
                } else {
                    timeout = 2000;
                }
                loginTimer += 2119639773;
                if (loginTimer * 1772995957 > timeout)
                    ClientSetup.advanceState( (byte) 80);
                if ( Dispatcher.primary == LoginStageHolder.stage) {
                    client.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -121), SharedState.mainEntry.name, 1737448498);
                    client.connection.reset( (byte) 122 );
                    Packet packet = PositionTracker.createBuffer((byte) 24);
                    packet.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -866312069);
                    packet.layout.writeShort(0, 656486742); // length placeholder, filled in by endPacketVarShort
                    int packetStart = packet.layout.offset * -1227117707;
                    packet.layout.writeShort(788, 1438963590);
                    packet.layout.writeShort(1, 627452711);
                    LoginHelper.isaacKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                    int encryptionStart = packet.layout.offset * -1227117707;
                    packet.layout.writeString(client.loginToken, 437754589);
                    packet.layout.writeShort(2091488585 * client.worldFlags, -1034098406);
                    packet.layout.writeInt(1551426341 * client.clientBuild);
                    packet.layout.writeInt(1703694501 * client.clientSubBuild);
                    packet.layout.writeString(ClientSetup.statusText, -1391454260);
                    packet.layout.writeByte(ParamTable.sharedLayout.getId(1489225975), -888592984);
                    packet.layout.writeByte( 275252979 * client.context.groupId, 70391419 );
                    EntryTable.readHeader(packet.layout, 1595525530);
                    String password = client.loginPassword;
                    packet.layout.writeByte(password == null ? 0 : 1, -1488203737);
                    if (password != null)
                        packet.layout.writeString(password, 857900443);
                    ClientInfo.instance.encode(packet.layout, -1374331008);
                    packet.layout.offset += 1721162251;
                    packet.layout.encryptXtea(LoginHelper.isaacKeys, encryptionStart, -1227117707 * packet.layout.offset, 1729577601);
                    packet.layout.endPacketVarShort(-1227117707 * packet.layout.offset - packetStart, 1273436632);
                    client.connection.preparePacket(packet, -1235276399);
                    client.connection.flush( (byte) -95);
                    LoginStageHolder.stage = Dispatcher.secondary;
                }
                if ( Dispatcher.secondary == LoginStageHolder.stage) {
                    if (client.connection.getStream() == null) {
                        ClientSetup.advanceState( (byte) 99);
                    } else if (client.connection.getStream().isAvailable(1, 411782908)) {
                        client.connection.getStream().read(client.connection.reader.buffer, 0, 1, 2074928896);
                        LoginResponseHolder.response = (StateType) IndexedSlot.findByKey( ModeFlags.getAllModes( (byte) 0), client.connection.reader.buffer[0] & 0xFF, (byte) -56);
                        if ( LoginResponseHolder.response == StateType.TWO) {
                            client.connection.cipher = new KeyedScrambler(LoginHelper.isaacKeys);
                            int[] isaacKeys = new int[4];
                            for (int i = 0; i < 4; i++)
                                isaacKeys[i] = 50 + LoginHelper.isaacKeys[i];
                            client.connection.inCipher = new KeyedScrambler(isaacKeys);
                            new KeyedScrambler(isaacKeys);
                            client.connection.reader.setKeyChecked(client.connection.inCipher, 1431769321);
                            ChatSender.setClientState(16, 1875293580);
                            client.connection.reset( (byte) 120 );
                            client.connection.reader.offset = 0;
                            client.connection.lastPacket = null;
                            client.connection.secondLastPacket = null;
                            client.connection.thirdLastPacket = null;
                            client.connection.pendingLength = 0;
                            Flags.dataSource.scenery.resetEntries(499135371);
                            FileCache.resetSubsystems(-694164765);
                        } else {
                            client.connection.close(-2085713871);
                        }
                        client.connection.pending = null;
                        LoginStageHolder.stage = null;
                    }
                }
            } catch (IOException ioexception) {
                ClientSetup.advanceState( (byte) 77);
            }
    }

    /**
     * Fourth copy of the handshake state machine, differing only in trailing arguments.
     */
    static void processLoginHandshake4() {
        if (LoginStageHolder.stage != null)
            try {
                int timeout;
                if (retryCount * -1118324697 == 0) {
                    timeout = 250;
                } else {
                    timeout = 2000;
                }
                loginTimer += 2119639773;
                if (loginTimer * 1772995957 > timeout)
                    ClientSetup.advanceState( (byte) 87);
                if ( Dispatcher.primary == LoginStageHolder.stage) {
                    client.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -11), SharedState.mainEntry.name, 1737448498);
                    client.connection.reset( (byte) 43 );
                    Packet packet = PositionTracker.createBuffer((byte) 42);
                    packet.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -513858533);
                    packet.layout.writeShort(0, 2073955061); // length placeholder, filled in by endPacketVarShort
                    int packetStart = packet.layout.offset * -1227117707;
                    packet.layout.writeShort(788, 169968431);
                    packet.layout.writeShort(1, 375799095);
                    LoginHelper.isaacKeys = SceneSprite.sendLoginSeed(packet, (byte) 3);
                    int encryptionStart = packet.layout.offset * -1227117707;
                    packet.layout.writeString(client.loginToken, 1420198683);
                    packet.layout.writeShort(2091488585 * client.worldFlags, 747036169);
                    packet.layout.writeInt(1551426341 * client.clientBuild);
                    packet.layout.writeInt(1703694501 * client.clientSubBuild);
                    packet.layout.writeString(ClientSetup.statusText, -883269091);
                    packet.layout.writeByte(ParamTable.sharedLayout.getId(1489225975), -1261993134);
                    packet.layout.writeByte( 275252979 * client.context.groupId, -1243964935 );
                    EntryTable.readHeader(packet.layout, 1225389860);
                    String password = client.loginPassword;
                    packet.layout.writeByte(password == null ? 0 : 1, -1759618899);
                    if (password != null)
                        packet.layout.writeString(password, -1534927814);
                    ClientInfo.instance.encode(packet.layout, -924208400);
                    packet.layout.offset += 1721162251;
                    packet.layout.encryptXtea(LoginHelper.isaacKeys, encryptionStart, -1227117707 * packet.layout.offset, 1729577601);
                    packet.layout.endPacketVarShort(-1227117707 * packet.layout.offset - packetStart, 1410323574);
                    client.connection.preparePacket(packet, 1142826775);
                    client.connection.flush( (byte) -126);
                    LoginStageHolder.stage = Dispatcher.secondary;
                }
                if ( Dispatcher.secondary == LoginStageHolder.stage) {
                    if (client.connection.getStream() == null) {
                        ClientSetup.advanceState( (byte) 68);
                    } else if (client.connection.getStream().isAvailable(1, -79480911)) {
                        client.connection.getStream().read(client.connection.reader.buffer, 0, 1, 2120120048);
                        LoginResponseHolder.response = (StateType) IndexedSlot.findByKey( ModeFlags.getAllModes( (byte) 0), client.connection.reader.buffer[0] & 0xFF, (byte) -95);
                        if ( LoginResponseHolder.response == StateType.TWO) {
                            client.connection.cipher = new KeyedScrambler(LoginHelper.isaacKeys);
                            int[] isaacKeys = new int[4];
                            for (int i = 0; i < 4; i++)
                                isaacKeys[i] = 50 + LoginHelper.isaacKeys[i];
                            client.connection.inCipher = new KeyedScrambler(isaacKeys);
                            new KeyedScrambler(isaacKeys);
                            client.connection.reader.setKeyChecked(client.connection.inCipher, 1999508745);
                            ChatSender.setClientState(16, -1074838184);
                            client.connection.reset( (byte) 43 );
                            client.connection.reader.offset = 0;
                            client.connection.lastPacket = null;
                            client.connection.secondLastPacket = null;
                            client.connection.thirdLastPacket = null;
                            client.connection.pendingLength = 0;
                            Flags.dataSource.scenery.resetEntries(499135371);
                            FileCache.resetSubsystems(-833885209);
                        } else {
                            client.connection.close(-2069743380);
                        }
                        client.connection.pending = null;
                        LoginStageHolder.stage = null;
                    }
                }
            } catch (IOException ioexception) {
                ClientSetup.advanceState( (byte) 30);
            }
    }

    /**
     * Builds an RSA-encrypted seed block and appends it to the packet, then returns the four
     * session keys it contains. The caller uses those keys for XTEA and for the ciphers.
     */
    static int[] buildLoginBlock( Packet packet ) {
        // 518 bytes of room for the plain block and its RSA-encrypted form.
        PacketBuffer encryptedBlock = new PacketBuffer(518);
        int[] sessionKeys = new int[4];
        for (int i = 0; i < 4; i++) {
            // Each key is drawn from 0 to 99999998, since the bound of nextInt is exclusive.
            sessionKeys[i] = SECURE_RANDOM.nextInt(99999999);
        }
        // A leading marker byte of 10, then the four keys, then ten random ints and a random short
        // as padding, all encrypted together.
        encryptedBlock.writeByte(10, -2068201556);
        encryptedBlock.writeInt(sessionKeys[0]);
        encryptedBlock.writeInt(sessionKeys[1]);
        encryptedBlock.writeInt(sessionKeys[2]);
        encryptedBlock.writeInt(sessionKeys[3]);
        for (int i = 0; i < 10; i++) {
            encryptedBlock.writeInt(SECURE_RANDOM.nextInt(99999999));
        }
        encryptedBlock.writeShort(SECURE_RANDOM.nextInt(99999999), 124001892);
        // Encrypts the block in place with the client exponent and modulus; the copy below then
        // uses the resulting offset as its length.
        encryptedBlock.cryptRSA(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        packet.layout.writeBytes(encryptedBlock.buffer, 0, encryptedBlock.offset * -1227117707, -731736418);
        // The same array whose values were written into the block, so the keys both sides derive
        // match.
        return sessionKeys;
    }

    /**
     * Called after a failed connection. It always closes the socket first, then either re-arms the
     * primary stage for another attempt with the longer timeout or gives up.
     */
    static void retryLogin() {
        client.connection.close(-2133120211);
        // Below the limit it resets the world entry and timer, bumps retryCount and restarts at
        // primary. Because retryCount is now nonzero, the next handshake waits 2000 instead of
        // 250.
        if (-1118324697 * retryCount < 2) {
            SharedState.mainEntry.reset(2120758532);
            loginTimer = 0;
            retryCount += 1862154135;
            LoginStageHolder.stage = Dispatcher.primary;
        } else {
            // Out of retries: the stage is cleared, the response becomes MINUS_FIVE and the client
            // enters state 15, the state tryReconnect looks for.
            LoginStageHolder.stage = null;
            LoginResponseHolder.response = StateType.MINUS_FIVE;
            ChatSender.setClientState(15, -1302821946);
        }
    }

    /**
     * Copy of buildLoginBlock with the same layout, key range and RSA step.
     */
    static int[] buildLoginBlock2(Packet packet) {
        PacketBuffer block = new PacketBuffer(518);
        int[] seedValues = new int[4];
        for (int i = 0; i < 4; i++) {
            seedValues[i] = SECURE_RANDOM.nextInt(99999999);
        }
        block.writeByte(10, -1026217524);
        block.writeInt(seedValues[0]);
        block.writeInt(seedValues[1]);
        block.writeInt(seedValues[2]);
        block.writeInt(seedValues[3]);
        for (int i = 0; i < 10; i++) {
            block.writeInt(SECURE_RANDOM.nextInt(99999999));
        }
        block.writeShort(SECURE_RANDOM.nextInt(99999999), -1580422124);
        block.cryptRSA(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        packet.layout.writeBytes(block.buffer, 0, block.offset * -1227117707, 928839805);
        return seedValues;
    }

    /**
     * Copy of retryLogin with the same limit and outcomes.
     */
    static void retryLogin2() {
        client.connection.close( -2077886835 );
        if (-1118324697 * retryCount < 2) {
            SharedState.mainEntry.reset(2136526711);
            loginTimer = 0;
            retryCount += 1862154135;
            LoginStageHolder.stage = Dispatcher.primary;
        } else {
            LoginStageHolder.stage = null;
            LoginResponseHolder.response = StateType.MINUS_FIVE;
            ChatSender.setClientState(15, -1923484584);
        }
    }

    /**
     * Copy of setPendingMode.
     */
    static void setPendingMode5(FogMode mode) {
        FileStore.cachePool = mode;
        Alignment2.statusText = null;
    }

    /**
     * Returns a new array on every call, with OpCode.OP_0 through OP_124 in order, 125 entries, so
     * index i holds OP_i whatever length is passed.
     */
    static OpCode[] getLoginStateArray( int length ) {
        return new OpCode[]{
                OpCode.OP_0,
                OpCode.OP_1,
                OpCode.OP_2,
                OpCode.OP_3,
                OpCode.OP_4,
                OpCode.OP_5,
                OpCode.OP_6,
                OpCode.OP_7,
                OpCode.OP_8,
                OpCode.OP_9,
                OpCode.OP_10,
                OpCode.OP_11,
                OpCode.OP_12,
                OpCode.OP_13,
                OpCode.OP_14,
                OpCode.OP_15,
                OpCode.OP_16,
                OpCode.OP_17,
                OpCode.OP_18,
                OpCode.OP_19,
                OpCode.OP_20,
                OpCode.OP_21,
                OpCode.OP_22,
                OpCode.OP_23,
                OpCode.OP_24,
                OpCode.OP_25,
                OpCode.OP_26,
                OpCode.OP_27,
                OpCode.OP_28,
                OpCode.OP_29,
                OpCode.OP_30,
                OpCode.OP_31,
                OpCode.OP_32,
                OpCode.OP_33,
                OpCode.OP_34,
                OpCode.OP_35,
                OpCode.OP_36,
                OpCode.OP_37,
                OpCode.OP_38,
                OpCode.OP_39,
                OpCode.OP_40,
                OpCode.OP_41,
                OpCode.OP_42,
                OpCode.OP_43,
                OpCode.OP_44,
                OpCode.OP_45,
                OpCode.OP_46,
                OpCode.OP_47,
                OpCode.OP_48,
                OpCode.OP_49,
                OpCode.OP_50,
                OpCode.OP_51,
                OpCode.OP_52,
                OpCode.OP_53,
                OpCode.OP_54,
                OpCode.OP_55,
                OpCode.OP_56,
                OpCode.OP_57,
                OpCode.OP_58,
                OpCode.OP_59,
                OpCode.OP_60,
                OpCode.OP_61,
                OpCode.OP_62,
                OpCode.OP_63,
                OpCode.OP_64,
                OpCode.OP_65,
                OpCode.OP_66,
                OpCode.OP_67,
                OpCode.OP_68,
                OpCode.OP_69,
                OpCode.OP_70,
                OpCode.OP_71,
                OpCode.OP_72,
                OpCode.OP_73,
                OpCode.OP_74,
                OpCode.OP_75,
                OpCode.OP_76,
                OpCode.OP_77,
                OpCode.OP_78,
                OpCode.OP_79,
                OpCode.OP_80,
                OpCode.OP_81,
                OpCode.OP_82,
                OpCode.OP_83,
                OpCode.OP_84,
                OpCode.OP_85,
                OpCode.OP_86,
                OpCode.OP_87,
                OpCode.OP_88,
                OpCode.OP_89,
                OpCode.OP_90,
                OpCode.OP_91,
                OpCode.OP_92,
                OpCode.OP_93,
                OpCode.OP_94,
                OpCode.OP_95,
                OpCode.OP_96,
                OpCode.OP_97,
                OpCode.OP_98,
                OpCode.OP_99,
                OpCode.OP_100,
                OpCode.OP_101,
                OpCode.OP_102,
                OpCode.OP_103,
                OpCode.OP_104,
                OpCode.OP_105,
                OpCode.OP_106,
                OpCode.OP_107,
                OpCode.OP_108,
                OpCode.OP_109,
                OpCode.OP_110,
                OpCode.OP_111,
                OpCode.OP_112,
                OpCode.OP_113,
                OpCode.OP_114,
                OpCode.OP_115,
                OpCode.OP_116,
                OpCode.OP_117,
                OpCode.OP_118,
                OpCode.OP_119,
                OpCode.OP_120,
                OpCode.OP_121,
                OpCode.OP_122,
                OpCode.OP_123,
                OpCode.OP_124 };
    }

    /**
     * Takes four ints off the script int stack: x, y, z and a speed in thousandths, so 2500
     * becomes 2.5F. It passes a pooled Vector3 and the speed to setTiltRateB.
     */
    static final void pushVector(ScriptState state, int value) throws GenericLoadException {
        // Lowers the stack size first, so the four reads below address the popped slots from the
        // new top upward.
        state.intStackSize -= 1996541484;
        float x = state.intStack[state.intStackSize * 1861835811];
        float y = state.intStack[1 + state.intStackSize * 1861835811];
        float z = state.intStack[1861835811 * state.intStackSize + 2];
        float speed = state.intStack[1861835811 * state.intStackSize + 3] / 1000.0F;
        CameraManager.sceneLoader.setTiltRateB(Vector3.obtain(x, y, z), speed, (byte) 97);
    }

    /**
     * Forwards only the items of clientFlags, together with the component and dirty flag, to
     * NPCMasks.refreshInterfaceLayout.
     */
    public static void setupNpcMask(ClientFlags clientFlags, ComponentState component, boolean dirty, int value) {
        NPCMasks.refreshInterfaceLayout(clientFlags.items, component, dirty, (byte) -118);
    }

    /**
     * Stores threshold, as scaled here, as the ambient value, then empties both model caches.
     */
    public static void resetCacheLocks(int threshold, int value) {
        SequenceCache2.ambient = threshold * 781185207;
        // Each cache is cleared while holding that cache's own monitor, so other code
        // synchronizing on it never sees a clear in progress.
        synchronized( ModelBuilder.secondaryCache ) {
            ModelBuilder.secondaryCache.clear((byte) 1);
        }
        synchronized( ModelBuilder.sharedCache ) {
            ModelBuilder.sharedCache.clear((byte) 1);
        }
    }

    /**
     * Pops two strings off the script object stack and pushes back one of them. It picks the
     * second when the local player's appearance exists and is flipped, and the first otherwise,
     * including when the appearance is null.
     */
    static final void pushStringOperand(ScriptState state, int value) {
        state.count -= -1719695526;
        String string1 = (String) state.values[801282085 * state.count];
        String string2 = (String) state.values[1 + state.count * 801282085];

        if (GameContext2.localPlayer.appearance != null && GameContext2.localPlayer.appearance.flipped) {
            // Raises the count again and writes into the slot just below the new top.
            state.values[(state.count += 1287635885) * 801282085 - 1] = string2;
        } else {
            state.values[(state.count += 1287635885) * 801282085 - 1] = string1;
        }
    }

    /**
     * Pops one int and applies it to the settings store's script option, then writes the settings
     * to file. preferencesChanged is cleared only after that write has been started.
     */
    static final void popAndReset(ScriptState state, byte value) {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.scriptOption, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short) 376);
        Bzip2State.writeBufferToFile(-607413108);
        client.preferencesChanged = false;
    }


}
