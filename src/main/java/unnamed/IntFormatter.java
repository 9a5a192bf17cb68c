/*
 * Runs the client's login handshake and keeps the session state it needs in static fields.
 * Credential setters and the startLogin/restoreSession helpers fill username, password,
 * sessionToken and sessionKey and pick a connection and service code. beginSession then primes
 * loginState, stateTicks and retryCount, and processLoginStep is called again and again to move
 * loginState one stage at a time. A stage that lacks bytes on the socket returns early and is
 * retried on the next call. seedKeys from createSeedPacket are used to XTEA-encrypt the login
 * block and to build both stream ciphers, then cleared; timeouts and IO failures close the
 * connection and retry up to three times. The other helpers reset per-session client state, write
 * archive checksum blocks, format integers in a radix and push or pop script stack values.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public class IntFormatter {
    /**
     * Set only by the STATE_DONE stage, from the 4-byte int the server sends just before the
     * client shows display mode 53.
     */
    public static int loginErrorCode = 0;
    /**
     * Read as lastStatus * -1248809603; processLoginStep compares the result with 49 and 52 to
     * decide whether timeout ticks count and whether a code-49 reply is shown.
     */
    public static int lastStatus = 1732909142;
    /**
     * Read as lastSubStatus * 1267956289; a result of 42 stops timeout ticks from counting under
     * the STATE_SEND_KEYS service code.
     */
    public static int lastSubStatus = 1764545662;
    public static int lastFlags = 1579590706;
    public static int lastServerId = -1316319003;
    public static int lastRegion = -1807180403;
    /**
     * Zeroed by beginSession unless the service code is 124, and set from the single byte that the
     * STATE_TIMEOUT stage reads.
     */
    public static int lastCode = 0;
    /**
     * Filled in by STATE_READ_ACK from a 16-bit value when the pending reply code is 45;
     * beginSession restores the initializer value.
     */
    public static int lastMode = 1056279055;
    /**
     * Filled in by STATE_READ_ACK from the first reply byte for pending codes 29 and 45;
     * beginSession restores the initializer value.
     */
    public static int lastKey = -2018144099;
    /**
     * Set by STATE_READ_CHALLENGE from two bytes combined high byte first.
     */
    public static int lastPort = 0;
    /**
     * Kept scaled: the logical key is sessionKey * -1905008687, and setters store newKey *
     * 570087729. The reset value -570087729 equals -1 * 570087729, so it stands for a logical key
     * of -1, which hasPendingLogin reads as "no key".
     */
    static int sessionKey = -570087729;
    /**
     * Kept scaled: the logical token is sessionToken * 8043317136439053201L, and beginSession
     * stores token * -6048268175556668047L. The reset value 6048268175556668047L is what that
     * store gives for a logical token of -1, which the login block treats as "send the username
     * instead".
     */
    static long sessionToken = 6048268175556668047L;
    /**
     * When true, processLoginStep allows a 6000-tick timeout from STATE_LOADING on and builds the
     * short member packet layouts; a code-35 reply during auto-login can switch it on.
     */
    static boolean isMember = false;
    /**
     * Set by beginSession from isLoginRestore; when true, empty credentials are accepted, and a
     * code-35 reply may retry the login as a member.
     */
    static boolean autoLogin = false;
    /**
     * Four XTEA key words shared between createSeedPacket and processLoginStep. They decrypt
     * server replies and encrypt the login block, seed the outbound cipher, are raised by 50 to
     * seed the inbound cipher, and are then set to null.
     */
    static int[] seedKeys;
    /**
     * Kept scaled like sessionToken; read as sessionTime * 3006570323393701149L when the
     * credential packets are written, and filled from a saved session or from the 16-byte
     * WAIT_REPLY stage.
     */
    static long sessionTime = 0L;
    /**
     * The connection that processLoginStep drives; the startLogin and restoreSession helpers point
     * it at client.lobbyConnection or client.connection, and beginSession needs it set because it
     * writes connection.failed.
     */
    static SessionManager connection;
    /**
     * The login stage, read as loginState * 909917703 and compared with the STATE_ constants; the
     * initializer value is the one every failure and completion path writes back.
     */
    static int loginState = -774578614;
    public static String username = "";
    public static String password = "";
    /**
     * Ticks spent in the current attempt, read as stateTicks * 260576125 and compared with a
     * timeout of 500, 2000 or 6000; it is zeroed on every retry.
     */
    static int stateTicks = 0;
    /**
     * Attempts made so far, read as retryCount * 933699075; timeouts, IO errors and code-23
     * replies retry only while it is below 3.
     */
    static int retryCount = 0;
    /**
     * If set when a code-2 reply arrives, that reply is consumed by clearing the flag and
     * restarting the login instead of finishing it.
     */
    static boolean awaitingConfirm = false;
    static boolean sessionActive = false;

    /**
     * SecureRandom source for the four seed key words.
     */
    private static final SecureRandom SEED_RANDOM = new SecureRandom();

    /**
     * Logical stage values that loginState * 909917703 is compared with; several are also compared
     * with ServiceLocator2.refCount * -51788129, which selects the service the login talks to. The
     * numeric order matters, because the timeout choice uses < STATE_PENDING and >= STATE_LOADING.
     */
    static final int STATE_IDLE = 6;
    static final int STATE_START = 103;
    static final int STATE_QUEUED = 14;
    static final int STATE_CONNECTED = 86;
    static final int STATE_RECONNECT = 4;
    static final int STATE_CHECK_VERSION = 36;
    static final int STATE_LOAD_WORLD = 48;
    static final int STATE_SEND_LOGIN = 50;
    static final int STATE_READ_PLAYER = 183;
    static final int STATE_READ_WORLD = 170;
    static final int STATE_READ_SETTINGS = 203;
    static final int STATE_READ_HEADER = 220;
    static final int STATE_READ_BODY = 234;
    static final int STATE_READ_FINAL = 266;
    static final int STATE_READ_CHALLENGE = 218;
    /**
     * Also used as a service code: when ServiceLocator2.refCount * -51788129 equals 282, the login
     * uses SharedState.currentEntry and writes the longer login block with display and machine
     * details.
     */
    static final int STATE_SEND_KEYS = 282;
    static final int STATE_READ_ACK = 197;
    static final int STATE_SEND_HELLO = 142;
    static final int STATE_PENDING = 95;
    static final int STATE_LOADING = 61;
    static final int STATE_AUTH_OK = 160;
    /**
     * Also used as a service code; under it, code-49 replies are handled apart and beginSession
     * keeps lastCode, lastKey and lastMode.
     */
    static final int STATE_PING = 124;
    static final int STATE_DONE = 246;
    static final int STATE_WAIT_REPLY = 77;
    static final int STATE_KICKED = 111;
    static final int STATE_ACTIVE = 133;
    static final int STATE_READ_STATUS = 157;
    /**
     * Has the same value as STATE_PING, so a stage test for either constant matches the same
     * loginState.
     */
    static final int STATE_TIMEOUT = 124;
    static final int STATE_FINISH = 258;

    /**
     * Usernames longer than 320 chars are ignored silently, as is any call made while
     * Priority2.canOpenInterface returns false. Otherwise the login fields are cleared before the
     * new pair is stored and the client state is set to 6. A null username throws from length();
     * the password is not checked.
     */
    public static void setCredentials(String newUsername, String newPassword) {
        if (newUsername.length() > 320) return;
        if (!Priority2.canOpenInterface(215802974)) return;

        LoginFields.clear(1149818136);
        username = newUsername;
        password = newPassword;
        ChatSender.setClientState(6, 1861082378);
    }

    /**
     * When the requested key differs from the current logical key, the token is reset to logical
     * -1 first, because a token issued for the old key must not be reused. The new key is stored
     * scaled, the game connection is closed and the client state becomes 1.
     */
    public static void setSessionKey(int newKey) {
        if (!Priority2.canOpenInterface(677819124)) return;
        if (sessionKey * -1905008687 != newKey) {
            sessionToken = 6048268175556668047L;
        }
        sessionKey = newKey * 570087729;
        client.connection.close(-2114036094);
        ChatSender.setClientState(1, 389874325);
    }

    /**
     * Returns token, time and key to their "none" values (logical -1 for token and key), so
     * hasPendingLogin then falls through to the username and password path.
     */
    static final void clearSessionToken() {
        sessionToken = 6048268175556668047L;
        sessionTime = 0L;
        sessionKey = -570087729;
    }

    /**
     * Cancels a login that is in progress: closes the connection, resets KeyFrame counters and
     * refreshes the menu. Nothing happens when loginState is already STATE_IDLE.
     */
    public static final void checkLoginStateA() {
        if (loginState * 909917703 != STATE_IDLE) {
            connection.close(-2040764896);
            KeyFrame.resetCounters((byte) 23);
            ScriptHandler2.updateMenuState(1668927807);
        }
    }

    /**
     * Same cancel as checkLoginStateA, passing a different byte to KeyFrame.resetCounters.
     */
    public static final void checkLoginStateB() {
        if (loginState * 909917703 != STATE_IDLE) {
            connection.close(-2047842040);
            KeyFrame.resetCounters((byte) -65);
            ScriptHandler2.updateMenuState(1668927807);
        }
    }

    /**
     * Same cancel as checkLoginStateA, with its own KeyFrame.resetCounters argument.
     */
    public static final void checkLoginStateC() {
        if (loginState * 909917703 != STATE_IDLE) {
            connection.close(-2127064633);
            KeyFrame.resetCounters((byte) -62);
            ScriptHandler2.updateMenuState(1668927807);
        }
    }

    /**
     * Same cancel as checkLoginStateA, with its own KeyFrame.resetCounters argument.
     */
    public static final void checkLoginStateD() {
        if (loginState * 909917703 != STATE_IDLE) {
            connection.close(-2050098203);
            KeyFrame.resetCounters((byte) -63);
            ScriptHandler2.updateMenuState(1668927807);
        }
    }

    /**
     * Same key update as setSessionKey, except that the game connection is left open and the
     * client state is set to 6 instead of 1.
     */
    public static void setSessionKeyCopy(int newKey) {
        if (!Priority2.canOpenInterface(1438675808)) return;
        if (sessionKey * -1905008687 != newKey) {
            sessionToken = 6048268175556668047L;
        }
        sessionKey = newKey * 570087729;
        ChatSender.setClientState(6, 1413218581);
    }

    /**
     * Same checks and updates as setCredentials: over-long usernames and a refused interface gate
     * leave all fields unchanged.
     */
    public static void setCredentialsCopy(String newUsername, String newPassword) {
        if (newUsername.length() > 320) return;
        if (!Priority2.canOpenInterface(-179152001)) return;

        LoginFields.clear(1149818136);
        username = newUsername;
        password = newPassword;
        ChatSender.setClientState(6, -1156708370);
    }

    /**
     * Same steps as setSessionKey: the token is reset on a key change, the game connection is
     * closed and the client moves to state 1.
     */
    public static void setSessionKeyCopy2(int newKey) {
        if (!Priority2.canOpenInterface(2028459086)) return;
        if (sessionKey * -1905008687 != newKey) {
            sessionToken = 6048268175556668047L;
        }
        sessionKey = newKey * 570087729;
        client.connection.close(-2072458555);
        ChatSender.setClientState(1, -917960853);
    }

    /**
     * Puts loginState back to its initializer value and restores lastSubStatus and lastStatus, so
     * later timeout checks start from the initial statuses.
     */
    public static final void resetLoginState() {
        loginState = -774578614;
        IntFormatter.lastSubStatus = 1764545662;
        IntFormatter.lastStatus = 1732909142;
    }

    /**
     * Same reset as resetLoginState.
     */
    public static final void resetLoginStateCopy2() {
        loginState = -774578614;
        IntFormatter.lastSubStatus = 1764545662;
        IntFormatter.lastStatus = 1732909142;
    }

    /**
     * Same reset as clearSessionToken: token and key go back to logical -1 and the time to 0.
     */
    static final void clearSessionTokenCopy() {
        sessionToken = 6048268175556668047L;
        sessionTime = 0L;
        sessionKey = -570087729;
    }

    /**
     * Unlike setCredentials, this variant closes the game connection before storing the pair and
     * moves the client to state 1 instead of 6.
     */
    public static void setCredentialsCopy2(String newUsername, String newPassword) {
        if (newUsername.length() > 320) return;
        if (!Priority2.canOpenInterface(1187167948)) return;
        client.connection.close(-2106313494);
        LoginFields.clear(1149818136);
        IntFormatter.username = newUsername;
        IntFormatter.password = newPassword;
        ChatSender.setClientState(1, 1895733975);
    }

    /**
     * Same as setSessionKeyCopy: the connection stays open and the client state becomes 6.
     */
    public static void setSessionKeyCopy3(int newKey) {
        if (!Priority2.canOpenInterface(-81823737)) return;
        if (sessionKey * -1905008687 != newKey) {
            sessionToken = 6048268175556668047L;
        }
        sessionKey = newKey * 570087729;
        ChatSender.setClientState(6, 1282473678);
    }

    /**
     * Same reset as resetLoginState.
     */
    public final static void resetLoginStateCopy() {
        IntFormatter.loginState = -774578614;
        IntFormatter.lastSubStatus = 1764545662;
        IntFormatter.lastStatus = 1732909142;
    }


    /**
     * Same steps as setCredentials, with the 320-char limit and the interface gate checked in that
     * order.
     */
    public static void setCredentialsCopy3(String u, String p) {
        if (u.length() > 320) {
            return;
        }
        if (!Priority2.canOpenInterface(361594280)) {
            return;
        }
        LoginFields.clear(1149818136);
        IntFormatter.username = u;
        IntFormatter.password = p;
        ChatSender.setClientState(6, 2058296525);
    }

    /**
     * Moves a login that is parked at STATE_START on to its next stage; processLoginStep does
     * nothing while loginState is STATE_START, so this call releases it.
     */
    public static void advanceLoginState() {
        if (STATE_START != 909917703 * loginState) {
            return;
        }

        loginState = -1444802471;
    }

    /**
     * Builds an RSA-encrypted block from the shared session handshake: a zero long, the password
     * as a C string, the session time and the client token, in that order. rsaEncrypt runs last so
     * that every field is written before encryption.
     */
    static PacketBuffer createCredentialsPacketCopy() {
        PacketBuffer buf = TooltipFont.createSessionHandshake(-1476230877);

        buf.writeLong(0L);
        buf.writeCString2(password, -440656502);
        buf.writeLong(sessionTime * 3006570323393701149L);
        buf.writeLong(-6427155014014702799L * client.clientToken);
        buf.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        return buf;
    }

    /**
     * Acts only in client state 9. If ValueKind.isNotKindSix and MenuState.isOpen both return
     * false, the client is moved to state 2.
     */
    public static void checkPendingRequest() {
        if (client.gameState * 1169669643 != 9) return;
        if (!ValueKind.isNotKindSix(-1058466545) && !MenuState.isOpen(-1035757927)) ChatSender.setClientState(2, -370990033);
    }

    /**
     * Same gate as advanceLoginState: only STATE_START is moved on.
     */
    public static void advanceLoginStateCopy2() {
        if (STATE_START != 909917703 * loginState) {
            return;
        }

        loginState = -1444802471;
    }

    /**
     * Writes archive checksums as 4-byte big-endian ints in a fixed order that the reader must
     * match. That is 34 ints, or 36 when GyLookup.ready is false, because two entries are written
     * only then; two of the fixed ints are plain zeros.
     */
    static void writeCredentialBlockAlt(PacketReader out) {
        out.writeIntBE(WidgetSender.fileStore.getCRC(1071217089), (short) 5178);
        out.writeIntBE(ErrorWrapper.reporter.getCRC(1071217089), (short) 10865);
        out.writeIntBE(InterfaceConstants.currentContext.getCRC(1071217089), (short) 27763);
        out.writeIntBE(SceneRenderable.sharedArchive.getCRC(1071217089), (short) 14979);
        out.writeIntBE(ClientRequestQueue.archive.getCRC(1071217089), (short) 22061);
        out.writeIntBE(MapTileData.configArchive.getCRC(1071217089), (short) 14960);
        out.writeIntBE(Priority2.pendingTarget.getCRC(1071217089), (short) 9010);
        out.writeIntBE(MapArchive.index.lookup(1071217089), (short) 23598);
        out.writeIntBE(ChatMessageBuffer.archive.getCRC(1071217089), (short) 17054);
        out.writeIntBE(ArchiveStore.sharedArchive.getCRC(1071217089), (short) 21929);
        out.writeIntBE(MixerChannel.lastHandler.getCRC(1071217089), (short) 32038);
        // This entry and the last one in the block are left out when GyLookup.ready is true, so
        // the block is then 8 bytes shorter.
        if (!GyLookup.ready) {
            out.writeIntBE(ArchiveSet.primary.getCRC(1071217089), (short) 21294);
        }

        out.writeIntBE(BinaryArchive.index.lookup(1071217089), (short) 28312);
        out.writeIntBE(Stat.sharedInstance.getCRC(1071217089), (short) 27909);
        out.writeIntBE(ItemList.primaryStore.getCRC(1071217089), (short) 1883);
        out.writeIntBE(RsaKeys.rsaHolder.getCRC(1071217089), (short) 19019);
        out.writeIntBE(FontArchive.index.lookup(1071217089), (short) 22821);
        out.writeIntBE(VorbisArchive.index.lookup(1071217089), (short) 1148);
        out.writeIntBE(ScriptOpcodeHandlers.archive.getCRC(1071217089), (short) 24219);
        out.writeIntBE(ObjectMatcher.cacheRef.getCRC(1071217089), (short) 18458);
        out.writeIntBE(ListHandle.fontHolder.getCRC(1071217089), (short) 26441);
        out.writeIntBE(FilterBank.cachedArchive.getCRC(1071217089), (short) 28554);
        out.writeIntBE(UpdateFlags.store.getCRC(1071217089), (short) 23758);
        out.writeIntBE(MathUtils.table.getCRC(1071217089), (short) 2822);
        out.writeIntBE(RecordKind.sharedCodec.getCRC(1071217089), (short) 24474);
        out.writeIntBE(SpotArchive.index.lookup(1071217089), (short) 5144);
        out.writeIntBE(ProjectionType.defaultProjection.getCRC(1071217089), (short) 17244);
        out.writeIntBE(ScriptOpcodes2.graphicsContext.getCRC(1071217089), (short) 28771);
        out.writeIntBE(WidgetLookup.checksum(-1854323362), (short) 12656);
        out.writeIntBE(ScriptOps7.getWorldId(2072673311), (short) 15461);
        out.writeIntBE(QuickChatArchive.index.lookup(1071217089), (short) 17459);
        out.writeIntBE(MaterialArchive.index.lookup(1071217089), (short) 25725);
        out.writeIntBE(ParticleArchive.index.lookup(1071217089), (short) 27224);
        // Two literal zero ints keep the fields that follow at the positions the reader expects.
        out.writeIntBE(0, (short) 4801);
        out.writeIntBE(0, (short) 31076);
        if (!GyLookup.ready) {
            out.writeIntBE(DefinitionDecoder.definitionCache.getCRC(1071217089), (short) 3377);
        }

    }

    /**
     * Same layout as createCredentialsPacketCopy: zero long, password, session time and client
     * token, then RSA encryption.
     */
    static PacketBuffer createCredentialsPacketCopy2() {
        PacketBuffer buf = TooltipFont.createSessionHandshake(-2138442070);

        buf.writeLong(0L);
        buf.writeCString2(password, 1034505161);
        buf.writeLong(sessionTime * 3006570323393701149L);
        buf.writeLong(-6427155014014702799L * client.clientToken);
        buf.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        return buf;
    }

    /**
     * Same layout as createCredentialsPacketCopy, built on a fresh handshake buffer.
     */
    static PacketBuffer createCredentialsPacketCopy3() {
        PacketBuffer buf = TooltipFont.createSessionHandshake(-2139546273);

        buf.writeLong(0L);
        buf.writeCString2(password, 1311301889);
        buf.writeLong(sessionTime * 3006570323393701149L);
        buf.writeLong(-6427155014014702799L * client.clientToken);
        buf.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
        return buf;
    }

    /**
     * Same as setCredentialsCopy2: it closes the game connection, stores u and p and moves the
     * client to state 1.
     */
    public static void setCredentialsCopy4(String u, String p) {
        if (u.length() > 320) {
            return;
        }
        if (!Priority2.canOpenInterface(1460115618)) {
            return;
        }
        client.connection.close(-2067737593);
        LoginFields.clear(1149818136);
        IntFormatter.username = u;
        IntFormatter.password = p;
        ChatSender.setClientState(1, 2080143783);
    }

    /**
     * @see #checkPendingRequest()
     */
    public static void checkPendingRequestCopy() {
        // Outside client state 9 the call has no effect.
        if (client.gameState * 1169669643 != 9) return;
        if (!ValueKind.isNotKindSix(-1058466545) && !MenuState.isOpen(-1035757927)) ChatSender.setClientState(2, -900246028);
    }

    /**
     * @see #checkPendingRequest()
     */
    public static void checkPendingRequestCopy2() {
        // Outside client state 9 the call has no effect.
        if (client.gameState * 1169669643 != 9) return;
        if (!ValueKind.isNotKindSix(-1058466545) && !MenuState.isOpen(-1035757927)) ChatSender.setClientState(2, -279326240);
    }

    /**
     * True for every stage except STATE_IDLE, STATE_START included, which processLoginStep skips.
     */
    public static final boolean isLoginPending() {
        return STATE_IDLE != IntFormatter.loginState * 909917703;
    }

    /**
     * Same test as isLoginPending.
     */
    public static final boolean isLoginPendingCopy() {
        return STATE_IDLE != IntFormatter.loginState * 909917703;
    }

    /**
     * Same gate as advanceLoginState.
     */
    public static void advanceLoginStateCopy() {
        if (STATE_START != 909917703 * loginState) {
            return;
        }

        loginState = -1444802471;
    }

    /**
     * Empties both credential strings; unless autoLogin is set, beginSession then refuses to start
     * and shows display mode 3.
     */
    static void clearCredentials() {
        password = "";
        username = "";
    }

    /**
     * Same as clearCredentials.
     */
    static void clearCredentialsCopy() {
        password = "";
        username = "";
    }

    /**
     * Same as clearCredentials.
     */
    static void clearCredentialsCopy2() {
        password = "";
        username = "";
    }

    /**
     * Same as clearCredentials.
     */
    static void clearCredentialsCopy3() {
        password = "";
        username = "";
    }

    /**
     * Same as clearCredentials.
     */
    static void clearCredentialsCopy4() {
        password = "";
        username = "";
    }

    /**
     * Handles an action on a component found by widgetId and itemIndex, and returns if no
     * component exists. An onLoad script is queued first, and the action is then sent only if the
     * component's settings allow option identifier - 1 and the client is in state 9, 12 or 16.
     * dummy has to exceed 937308854; otherwise the method returns or throws IllegalStateException.
     * Any RuntimeException is wrapped with the tag "d.kv()".
     */
    public static void handleInterfaceAction(int identifier, int widgetId, int itemIndex, String data, int dummy) {
        try {
            ComponentState c = ComponentState.getComponent(widgetId, itemIndex, 1510271680);
            if (c == null)
                return;

            // The script event takes the component, the scaled option id and the data string, and
            // is sent whether or not the action itself goes out.
            if (null != c.onLoad) {
                if (dummy <= 937308854)
                    return;
                ScriptState2 event = new ScriptState2();
                event.frame = c;
                event.flags = identifier * 1973782401;
                event.name = data;
                event.args = c.onLoad;
                OperatorType.sendWithTimeout(event, -1930076920);
            }

            // hasShiftedFlag is passed the zero-based option, so identifier 1 checks the first
            // flag; a disabled option ends the call.
            if (!client.getComponentSettings(c).hasShiftedFlag(identifier - 1, 1641492415)) {
                if (dummy <= 937308854)
                    throw new IllegalStateException();
                return;
            }
            SessionManager conn = DisplayManager.getActiveTarget(-1647731404);
            // States 9 and 12 go straight on; any other state still needs dummy above 937308854
            // and state 16 to go on.
            if (9 != 1169669643 * client.gameState && client.gameState * 1169669643 != 12) {
                if (dummy <= 937308854) throw new IllegalStateException();
                if (16 != 1169669643 * client.gameState)
                    return;
            }

            // Components without a scriptLabel queue their actions locally through ListHandle;
            // labelled ones send a componentAction packet on the active connection's cipher.
            if (null == c.scriptLabel) {
                ListHandle.queueActions(conn, c, identifier, widgetId, itemIndex, (byte) -112);
            } else {
                Packet script = PacketFactory.createBuffer(OutgoingPacket.componentAction, conn.cipher, 2045736794);
                // The size byte is 7 plus the label's UTF-8 length, so it counts the label
                // together with the fixed-size fields written after it; changing the field list
                // means changing this sum.
                script.layout.writeByte(7 + ThreadRunner.utf8Length(c.scriptLabel, 1735789046), -1050235319);
                script.layout.writeShortLE128(itemIndex, -1775510624);
                script.layout.writeCString2(c.scriptLabel, -2099213176);
                script.layout.write128Byte(identifier, -1639482907);
                script.layout.writeIntMixed3(widgetId, -1566585287);
                conn.preparePacket(script, 404544287);
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("d.kv(").append(')').toString());
        }
    }

    /**
     * Chooses the client state after a login error. For the special game states, the result is 1
     * when the game connection has no stream and 9 when it has one. States 1 and 6 go to 15, state
     * 11 goes to 15 too, and every other state is left as it is.
     */
    static void reportLoginError() {
        if (SpriteLoader3.isSpecialType(1169669643 * client.gameState, 1852021654)) {
            if (client.connection.getStream(-1445305991) == null) ChatSender.setClientState(1, -1055174392);
            else ChatSender.setClientState(9, -588744916);
        } else if (client.gameState * 1169669643 != 1 && 6 != client.gameState * 1169669643) {
            if (11 == 1169669643 * client.gameState) {
                ChatSender.setClientState(15, 1274913133);
            }
        } else ChatSender.setClientState(15, -1370737854);
    }

    /**
     * Resumes a stored session on the lobby connection. A saved session blob supplies the token
     * and time as little-endian longs. A negative logical token (the -1 "none" value included)
     * shows display mode 35 and fails; otherwise the login starts in restore mode with empty
     * credentials.
     */
    static boolean restoreSession() {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;

        if (null != client.savedSession) {
            PacketBuffer buf = new PacketBuffer(client.savedSession);
            // The value read is scaled by -6048268175556668047L, the same factor beginSession
            // uses, so reads through 8043317136439053201L give back the raw long.
            sessionToken = buf.readLongLE((byte) 127) * -6048268175556668047L;
            sessionTime = buf.readLongLE((byte) 47) * -4862083897409206987L;
        }

        if (sessionToken * 8043317136439053201L < 0L) {
            TextCodec.setDisplayMode(35, -1361634746);
            return false;
        } else {
            return RenderDevice2.setLoginCredentials(false, true, "", "", sessionToken * 8043317136439053201L);
        }
    }

    /**
     * Primes a new login attempt. Outside restore mode the session key is reset to logical -1, and
     * empty username or password fails at once with display mode 3 and a menu refresh. On success
     * the last* fields are reset unless the service code is 124, connection.failed is cleared,
     * display mode -3 is shown and loginState is set to the stage that processLoginStep starts
     * from, with ticks and retries at 0. connection must already be set.
     */
    static boolean beginSession(boolean oldworld, boolean isLoginRestore, String username,
                            String password, long sessionToken) {
        isMember = oldworld;
        if (!isLoginRestore) {
            sessionKey = -570087729;
        }

        autoLogin = isLoginRestore;
        IntFormatter.username = username;
        IntFormatter.password = password;
        IntFormatter.sessionToken = -6048268175556668047L * sessionToken;
        // With autoLogin set, empty strings are allowed, because restore logins pass "" and rely
        // on the token.
        if (!autoLogin && (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
            TextCodec.setDisplayMode(3, 927575235);
            ScriptHandler2.updateMenuState(1668927807);
            return false;
        } else {
            // Under service code 124 (STATE_PING) the last* reply fields are kept from the
            // previous attempt.
            if (124 != ServiceLocator2.refCount * -51788129) {
                lastCode = 0;
                lastKey = -2018144099;
                lastMode = 1056279055;
            }
            IntFormatter.connection.failed = false;
            TextCodec.setDisplayMode(-3, -1433751168);
            // The same stored stage that processLoginStep writes back when it retries, so a first
            // attempt and a retry start in the same place.
            loginState = -375694334;
            stateTicks = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Same steps as beginSession: empty credentials fail unless restoring, and success resets the
     * retry state and the starting stage.
     */
    static boolean beginSessionCopy(boolean oldworld, boolean isLoginRestore, String username,
                            String password, long sessionToken) {
        isMember = oldworld;
        if (!isLoginRestore) {
            sessionKey = -570087729;
        }

        autoLogin = isLoginRestore;
        IntFormatter.username = username;
        IntFormatter.password = password;
        IntFormatter.sessionToken = -6048268175556668047L * sessionToken;
        if (!autoLogin && (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
            TextCodec.setDisplayMode(3, -1390579202);
            ScriptHandler2.updateMenuState(1668927807);
            return false;
        } else {
            if (124 != ServiceLocator2.refCount * -51788129) {
                lastCode = 0;
                lastKey = -2018144099;
                lastMode = 1056279055;
            }
            IntFormatter.connection.failed = false;
            TextCodec.setDisplayMode(-3, -1199754440);
            loginState = -375694334;
            stateTicks = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Same steps as beginSession, with its own TextCodec.setDisplayMode tags.
     */
    static boolean beginSessionCopy2(boolean oldworld, boolean isLoginRestore, String username,
                            String password, long sessionToken) {
        isMember = oldworld;
        if (!isLoginRestore) {
            sessionKey = -570087729;
        }

        autoLogin = isLoginRestore;
        IntFormatter.username = username;
        IntFormatter.password = password;
        IntFormatter.sessionToken = -6048268175556668047L * sessionToken;
        if (!autoLogin && (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
            TextCodec.setDisplayMode(3, 491818550);
            ScriptHandler2.updateMenuState(1668927807);
            return false;
        } else {
            if (124 != ServiceLocator2.refCount * -51788129) {
                lastCode = 0;
                lastKey = -2018144099;
                lastMode = 1056279055;
            }
            IntFormatter.connection.failed = false;
            TextCodec.setDisplayMode(-3, 126415931);
            loginState = -375694334;
            stateTicks = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Same steps as beginSession; a false result means nothing in loginState changed.
     */
    static boolean beginSessionCopy3(boolean oldworld, boolean isLoginRestore, String username,
                            String password, long sessionToken) {
        isMember = oldworld;
        if (!isLoginRestore) {
            sessionKey = -570087729;
        }

        autoLogin = isLoginRestore;
        IntFormatter.username = username;
        IntFormatter.password = password;
        IntFormatter.sessionToken = -6048268175556668047L * sessionToken;
        if (!autoLogin && (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
            TextCodec.setDisplayMode(3, 1066040177);
            ScriptHandler2.updateMenuState(1668927807);
            return false;
        } else {
            if (124 != ServiceLocator2.refCount * -51788129) {
                lastCode = 0;
                lastKey = -2018144099;
                lastMode = 1056279055;
            }
            IntFormatter.connection.failed = false;
            TextCodec.setDisplayMode(-3, -2063461801);
            loginState = -375694334;
            stateTicks = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Same steps as beginSession; connection must be non-null, since connection.failed is written.
     */
    static boolean beginSessionCopy4(boolean oldworld, boolean isLoginRestore, String username,
                            String password, long sessionToken) {
        isMember = oldworld;
        if (!isLoginRestore) {
            sessionKey = -570087729;
        }

        autoLogin = isLoginRestore;
        IntFormatter.username = username;
        IntFormatter.password = password;
        IntFormatter.sessionToken = -6048268175556668047L * sessionToken;
        if (!autoLogin && (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
            TextCodec.setDisplayMode(3, 1070989249);
            ScriptHandler2.updateMenuState(1668927807);
            return false;
        } else {
            if (124 != ServiceLocator2.refCount * -51788129) {
                lastCode = 0;
                lastKey = -2018144099;
                lastMode = 1056279055;
            }
            IntFormatter.connection.failed = false;
            TextCodec.setDisplayMode(-3, -515132037);
            loginState = -375694334;
            stateTicks = 0;
            retryCount = 0;
            return true;
        }
    }

    /**
     * Clears per-session state so the client can enter client state 12. The connection's read and
     * write offsets, queued packets and pending length are reset, and all 2048 player slots plus
     * the local player are nulled. Each live NPC render state gets a fixed ramp value, and all 100
     * dirty-widget flags are set so every interface redraws.
     */
    static void resetSessionA() {
        connection.clearQueue((byte) 3);
        connection.reader.offset = 0;
        connection.pending = null;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.pendingLength = 0;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        OggStream.flushQueue(-1660440956);
        FrameDecoder.resetCounters(1743734103);
        // Player slots are a fixed 2048 entries, cleared whatever the current player count.
        for (int i = 0; i < 2048; i++) {
            client.players[i] = null;
        }
        GameContext2.localPlayer = null;
        // Only the first npcCount * -21115473 NPC slots are visited, and a slot whose value is
        // null is skipped.
        for (int i = 0; i < client.npcCount * -21115473; i++) {
            RenderState actor = (RenderState) client.npcs[i].value;
            if (null != actor) {
                actor.ramp = -1353779221;
            }
        }
        Clock2.reset((byte) -1);
        TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-778536009), (byte) 5);
        // The state change comes after the clock and tile reset, so state 12 starts from cleared
        // data.
        ChatSender.setClientState(12, 868349324);
        for (int i = 0; i < 100; i++) {
            client.dirtyWidgets[i] = true;
        }
        LocationObject.sendRequest(-1550564966);
        RenderSettings.fontSource = null;
        StateSlotE.lastTimestamp = 0L;
        TextTags.resetClientState(-602244441);
        Entities.registry.clear(-109590099);
    }

    /**
     * Same clearing as resetSessionA, with its own tag arguments.
     */
    static void resetSessionB() {
        connection.clearQueue((byte) 59);
        connection.reader.offset = 0;
        connection.pending = null;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.pendingLength = 0;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        OggStream.flushQueue(-1772982776);
        FrameDecoder.resetCounters(-1516288458);
        for (int i = 0; i < 2048; i++) {
            client.players[i] = null;
        }
        GameContext2.localPlayer = null;
        for (int i = 0; i < client.npcCount * -21115473; i++) {
            RenderState actor = (RenderState) client.npcs[i].value;
            if (null != actor) {
                actor.ramp = -1353779221;
            }
        }
        Clock2.reset((byte) -1);
        TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-576876606), (byte) 3);
        ChatSender.setClientState(12, 1616602845);
        for (int i = 0; i < 100; i++) {
            client.dirtyWidgets[i] = true;
        }
        LocationObject.sendRequest(-1862055450);
        RenderSettings.fontSource = null;
        StateSlotE.lastTimestamp = 0L;
        TextTags.resetClientState(-914157464);
        Entities.registry.clear(-9075398);
    }

    /**
     * Same clearing as resetSessionA; after it the client is in state 12 with no players and every
     * widget marked dirty.
     */
    static void resetSessionC() {
        connection.clearQueue((byte) 36);
        connection.reader.offset = 0;
        connection.pending = null;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.pendingLength = 0;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        OggStream.flushQueue(-1637273661);
        FrameDecoder.resetCounters(-1390981681);
        for (int i = 0; i < 2048; i++) {
            client.players[i] = null;
        }
        GameContext2.localPlayer = null;
        for (int i = 0; i < client.npcCount * -21115473; i++) {
            RenderState actor = (RenderState) client.npcs[i].value;
            if (null != actor) {
                actor.ramp = -1353779221;
            }
        }
        Clock2.reset((byte) -1);
        TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-1272043136), (byte) -48);
        ChatSender.setClientState(12, 49433710);
        for (int i = 0; i < 100; i++) {
            client.dirtyWidgets[i] = true;
        }
        LocationObject.sendRequest(-1410395377);
        RenderSettings.fontSource = null;
        StateSlotE.lastTimestamp = 0L;
        TextTags.resetClientState(-1465010795);
        Entities.registry.clear(-1061664134);
    }

    /**
     * A reset variant that keeps connection.pending and pendingLength. It clears read and write
     * offsets, the last three packets and the update counters, and nulls several shared caches.
     * Each tileArray slot is then replaced by a fresh Stat from ClientHooks.primaryCache with
     * level and experience 0, and scenery entries and file-cache subsystems are reset.
     */
    static void resetSessionD() {
        connection.clearQueue((byte) 27);
        connection.reader.offset = 0;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        ActorStateHolder.resetState(1861835811);
        client.updateCount = 0;
        client.updateFlags = 0;
        client.updateTimer = 0;
        client.updateData = null;
        MathUtil.sharedCount = 0;
        AudioRingBuffer.sharedCache = null;
        FileUtils.sharedStore = null;
        Fingerprint.shared = null;
        KeyFrame.resetCounters((byte) 5);
        // One new Stat per existing slot: the array length sets the count and index i selects the
        // cache entry, so a 25-slot array gets entries 0 to 24.
        for (int i = 0; i < Flags.dataSource.tileArray.length; i++) {
            Stat slot = new Stat(ClientHooks.primaryCache.getEntry(i, 906857956), false);
            slot.setLevel(0, -56728881);
            slot.setExperienceChecked(0, (byte) -107);
            Flags.dataSource.tileArray[i] = slot;
        }
        Flags.dataSource.scenery.resetEntries(499135371);
        FileCache.resetSubsystems(-428038968);
    }

    /**
     * Same steps as resetSessionD, with different tag arguments.
     */
    static void resetSessionE() {
        connection.clearQueue((byte) 85);
        connection.reader.offset = 0;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        ActorStateHolder.resetState(1861835811);
        client.updateCount = 0;
        client.updateFlags = 0;
        client.updateTimer = 0;
        client.updateData = null;
        MathUtil.sharedCount = 0;
        AudioRingBuffer.sharedCache = null;
        FileUtils.sharedStore = null;
        Fingerprint.shared = null;
        KeyFrame.resetCounters((byte) 75);
        for (int i = 0; i < Flags.dataSource.tileArray.length; i++) {
            Stat slot = new Stat(ClientHooks.primaryCache.getEntry(i, -1546222793), false);
            slot.setLevel(0, -1249309037);
            slot.setExperienceChecked(0, (byte) -126);
            Flags.dataSource.tileArray[i] = slot;
        }
        Flags.dataSource.scenery.resetEntries(499135371);
        FileCache.resetSubsystems(-2052094231);
    }

    /**
     * Same steps as resetSessionD; each tileArray slot is rebuilt from the cache.
     */
    static void resetSessionF() {
        connection.clearQueue((byte) 89);
        connection.reader.offset = 0;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        ActorStateHolder.resetState(1861835811);
        client.updateCount = 0;
        client.updateFlags = 0;
        client.updateTimer = 0;
        client.updateData = null;
        MathUtil.sharedCount = 0;
        AudioRingBuffer.sharedCache = null;
        FileUtils.sharedStore = null;
        Fingerprint.shared = null;
        KeyFrame.resetCounters((byte) 48);
        for (int i = 0; i < Flags.dataSource.tileArray.length; i++) {
            Stat slot = new Stat(ClientHooks.primaryCache.getEntry(i, 1627996641), false);
            slot.setLevel(0, -160165275);
            slot.setExperienceChecked(0, (byte) -73);
            Flags.dataSource.tileArray[i] = slot;
        }
        Flags.dataSource.scenery.resetEntries(499135371);
        FileCache.resetSubsystems(641487184);
    }

    /**
     * Same steps as resetSessionD.
     */
    static void resetSessionG() {
        connection.clearQueue((byte) 106);
        connection.reader.offset = 0;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        ActorStateHolder.resetState(1861835811);
        client.updateCount = 0;
        client.updateFlags = 0;
        client.updateTimer = 0;
        client.updateData = null;
        MathUtil.sharedCount = 0;
        AudioRingBuffer.sharedCache = null;
        FileUtils.sharedStore = null;
        Fingerprint.shared = null;
        KeyFrame.resetCounters((byte) 105);
        for (int i = 0; i < Flags.dataSource.tileArray.length; i++) {
            Stat slot = new Stat(ClientHooks.primaryCache.getEntry(i, 1329016358), false);
            slot.setLevel(0, -543082161);
            slot.setExperienceChecked(0, (byte) -11);
            Flags.dataSource.tileArray[i] = slot;
        }
        Flags.dataSource.scenery.resetEntries(499135371);
        FileCache.resetSubsystems(167505647);
    }

    /**
     * Makes four new key words and writes them after a leading byte of 10. That is 17 bytes in a
     * buffer sized 518. Each word is nextDouble() times 99999999 truncated, so it lies in
     * 0..99999998 (0.5 gives 49999999). Calling this again replaces seedKeys, which any login in
     * progress is still using.
     */
    static PacketBuffer createSeedPacket()  {
        PacketBuffer buf = new PacketBuffer(518);

        seedKeys = new int[4];

        seedKeys[0] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[1] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[2] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[3] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);

        buf.writeByte(10, -1720745639);
        buf.writeIntBE(seedKeys[0], (short) 7588);
        buf.writeIntBE(seedKeys[1], (short) 6556);
        buf.writeIntBE(seedKeys[2], (short) 27182);
        buf.writeIntBE(seedKeys[3], (short) 22437);
        return buf;
    }

    /**
     * Same as createSeedPacket; the new keys replace the shared seedKeys.
     */
    static PacketBuffer createSeedPacketCopy() {
        PacketBuffer buf = new PacketBuffer(518);

        seedKeys = new int[4];

        seedKeys[0] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[1] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[2] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);
        seedKeys[3] = (int) (SEED_RANDOM.nextDouble() * 99999999.0D);

        buf.writeByte(10, 1048895693);
        buf.writeIntBE(seedKeys[0], (short) 29337);
        buf.writeIntBE(seedKeys[1], (short) 5758);
        buf.writeIntBE(seedKeys[2], (short) 16237);
        buf.writeIntBE(seedKeys[3], (short) 21231);
        return buf;
    }

    /**
     * Same clearing as resetSessionA.
     */
    static void resetSessionH() {
        connection.clearQueue((byte) 121);
        connection.reader.offset = 0;
        connection.pending = null;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.pendingLength = 0;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        OggStream.flushQueue(-1747551849);
        FrameDecoder.resetCounters(-221827852);
        for (int i = 0; i < 2048; i++) {
            client.players[i] = null;
        }
        GameContext2.localPlayer = null;
        for (int i = 0; i < client.npcCount * -21115473; i++) {
            RenderState actor = (RenderState) client.npcs[i].value;
            if (null != actor) {
                actor.ramp = -1353779221;
            }
        }
        Clock2.reset((byte) -1);
        TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-1416248508), (byte) -62);
        ChatSender.setClientState(12, -1112286740);
        for (int i = 0; i < 100; i++) {
            client.dirtyWidgets[i] = true;
        }
        LocationObject.sendRequest(-1486234431);
        RenderSettings.fontSource = null;
        StateSlotE.lastTimestamp = 0L;
        TextTags.resetClientState(332973031);
        Entities.registry.clear(-1207883629);
    }

    /**
     * Same clearing as resetSessionA.
     */
    static void resetSessionI() {
        connection.clearQueue((byte) 99);
        connection.reader.offset = 0;
        connection.pending = null;
        connection.lastPacket = null;
        connection.secondLastPacket = null;
        connection.thirdLastPacket = null;
        connection.pendingLength = 0;
        connection.writeOffset = 0;
        client.cycleCount = 0;
        OggStream.flushQueue(-2069665762);
        FrameDecoder.resetCounters(-788521004);
        for (int i = 0; i < 2048; i++) {
            client.players[i] = null;
        }
        GameContext2.localPlayer = null;
        for (int id = 0; id < client.npcCount * -21115473; id++) {
            RenderState actor = (RenderState) client.npcs[id].value;
            if (null != actor) {
                actor.ramp = -1353779221;
            }
        }
        Clock2.reset((byte) -1);
        TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-2065750675), (byte) -60);
        ChatSender.setClientState(12, -409027462);
        for (int id = 0; id < 100; ++id) {
            client.dirtyWidgets[id] = true;
        }
        LocationObject.sendRequest(2001356421);
        RenderSettings.fontSource = null;
        StateSlotE.lastTimestamp = 0L;
        TextTags.resetClientState(130498139);
        Entities.registry.clear(-2109115539);
    }

    /**
     * Every construction attempt fails: Error is not a RuntimeException, so the catch never runs
     * and the Error reaches the caller.
     */
    IntFormatter() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrapError(e1, new StringBuilder().append("d.<init>(").append(')').toString());
        }
    }

    /**
     * Computes the maximum id across all button types once, caches it in ButtonType.cachedMaxId and
     * returns that cached value on later calls.
     */
    public static int getSessionValue(int i) {
        try {
            // A stored value that reads back as -1 means the maximum has not been computed yet.
            if (-1 == 1416282657 * ButtonType.cachedMaxId) {
                ButtonType entries[] = IncomingPacket.getAllButtonTypes((byte) 114);
                for (int loadIndex = 0; loadIndex < entries.length; loadIndex++) {
                    // A call with i at or above 705136007 fails here once the scan has at least
                    // one entry.
                    if (i >= 705136007) {
                        throw new IllegalStateException();
                    }
                    ButtonType entry = entries[loadIndex];
                    if (777602711 * entry.id > 1416282657 * ButtonType.cachedMaxId) {
                        ButtonType.cachedMaxId = -2026217033 * entry.id;
                    }
                }
                // The scan's result is adjusted once before it is read back; later calls skip the
                // scan if the stored value no longer reads as -1.
                ButtonType.cachedMaxId += 1489060321;
            }
            return 1416282657 * ButtonType.cachedMaxId;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("d.y(").append(')').toString());
        }
    }

    /**
     * Pushes one int: intStackSize is raised first, and the value goes into the new top slot (size
     * - 1), which is the id of ParamTable.sharedLayout. Errors are wrapped with "d.vo()".
     */
    static final void pushLoginResult(ScriptState state, int i) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ParamTable.sharedLayout.getId(1489225975);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("d.vo(").append(')').toString());
        }
    }

    /**
     * Pops three ints (opcode, operand, limit) by lowering intStackSize and reading the three
     * slots from the new top upward. The opcode's upper 16 bits choose a ScriptHandler script
     * block and its lower 16 bits the entry in it: 0x00030005 gives block 3, entry 5.
     */
    static final void dispatchScript(ScriptState state, int i) {
        try {
            state.intStackSize -= 1497406113;
            int opcode = state.intStack[1861835811 * state.intStackSize];
            int operand = state.intStack[1861835811 * state.intStackSize + 1];
            int limit = state.intStack[2 + 1861835811 * state.intStackSize];
            ConfigStateLogin.getConfigEntry(opcode, 101871800);
            PositionTracker.appendSequenceEntry(ScriptHandler.scriptBlocks[opcode >>> 16], opcode & 0xffff, operand, limit, state.secondary, state, (byte) 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("d.bz(").append(')').toString());
        }
    }

    /**
     * Formats i in a radix from 2 to 36; any other radix throws IllegalArgumentException, which
     * the catch below wraps like any other failure. magic must equal 1861835811. When showPlus is
     * set and i is not negative, the digits are built by hand with a leading '+'; otherwise
     * Integer.toString handles it, including a minus sign.
     */
    static String toRadixString(int i, int radix, boolean showPlus, int magic) {
        try {
            if (radix >= 2) {
                if (magic != 1861835811) {
                    throw new IllegalStateException();
                }
                if (radix <= 36) {
                    if (showPlus && i >= 0) {
                        // Length starts at 2 for the '+' and the lowest digit, and each further
                        // division by radix adds one. i=255 in radix 16 gives val 15, one more
                        // division and len 3; i=0 gives len 2, which is "+0".
                        int len = 2;
                        int val = i / radix;
                        while (0 != val) {
                            if (magic != 1861835811) {
                                throw new IllegalStateException();
                            }
                            val /= radix;
                            len++;
                        }
                        char[] digits = new char[len];
                        digits[0] = '+';
                        // Fills digits from right to left with i mod radix. For 255 in radix 16,
                        // res is 15 twice, and 15+87 is 'f', so the result is "+ff"; values below
                        // 10 become '0'..'9'.
                        for (int j = len - 1; j > 0; j--) {
                            int val2 = i;
                            i /= radix;
                            int res = val2 - radix * i;
                            if (res >= 10) {
                                digits[j] = (char) (res + 87);
                            } else {
                                digits[j] =  (char) (48 + res);
                            }

                        }
                        return new String(digits);
                    } else {
                        return Integer.toString(i, radix);
                    }
                }
            }
            throw new IllegalArgumentException("" + radix);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("d.w(")
                    .append(')').toString());
        }
    }

    /**
     * Same 34 or 36 big-endian checksum ints, in the same order as writeCredentialBlockAlt; both
     * blocks have to stay in step with what the server reads.
     */
    static void writeCredentialBlock(PacketReader out) {
        out.writeIntBE(WidgetSender.fileStore.getCRC(1071217089), (short) 4996);
        out.writeIntBE(ErrorWrapper.reporter.getCRC(1071217089), (short) 8924);
        out.writeIntBE(InterfaceConstants.currentContext.getCRC(1071217089), (short) 17712);
        out.writeIntBE(SceneRenderable.sharedArchive.getCRC(1071217089), (short) 17739);
        out.writeIntBE(ClientRequestQueue.archive.getCRC(1071217089), (short) 20717);
        out.writeIntBE(MapTileData.configArchive.getCRC(1071217089), (short) 26080);
        out.writeIntBE(Priority2.pendingTarget.getCRC(1071217089), (short) 11625);
        out.writeIntBE(MapArchive.index.lookup(1071217089), (short) 23617);
        out.writeIntBE(ChatMessageBuffer.archive.getCRC(1071217089), (short) 12792);
        out.writeIntBE(ArchiveStore.sharedArchive.getCRC(1071217089), (short) 24269);
        out.writeIntBE(MixerChannel.lastHandler.getCRC(1071217089), (short) 22943);
        if (!GyLookup.ready) {
            out.writeIntBE(ArchiveSet.primary.getCRC(1071217089), (short) 10568);
        }

        out.writeIntBE(BinaryArchive.index.lookup(1071217089), (short) 19835);
        out.writeIntBE(Stat.sharedInstance.getCRC(1071217089), (short) 30263);
        out.writeIntBE(ItemList.primaryStore.getCRC(1071217089), (short) 25868);
        out.writeIntBE(RsaKeys.rsaHolder.getCRC(1071217089), (short) 10060);
        out.writeIntBE(FontArchive.index.lookup(1071217089), (short) 1953);
        out.writeIntBE(VorbisArchive.index.lookup(1071217089), (short) 7567);
        out.writeIntBE(ScriptOpcodeHandlers.archive.getCRC(1071217089), (short) 27780);
        out.writeIntBE(ObjectMatcher.cacheRef.getCRC(1071217089), (short) 32394);
        out.writeIntBE(ListHandle.fontHolder.getCRC(1071217089), (short) 32349);
        out.writeIntBE(FilterBank.cachedArchive.getCRC(1071217089), (short) 14730);
        out.writeIntBE(UpdateFlags.store.getCRC(1071217089), (short) 27717);
        out.writeIntBE(MathUtils.table.getCRC(1071217089), (short) 23365);
        out.writeIntBE(RecordKind.sharedCodec.getCRC(1071217089), (short) 3575);
        out.writeIntBE(SpotArchive.index.lookup(1071217089), (short) 18554);
        out.writeIntBE(ProjectionType.defaultProjection.getCRC(1071217089), (short) 6361);
        out.writeIntBE(ScriptOpcodes2.graphicsContext.getCRC(1071217089), (short) 3744);
        out.writeIntBE(WidgetLookup.checksum(-1952532116), (short) 24435);
        out.writeIntBE(ScriptOps7.getWorldId(2049141844), (short) 1750);
        out.writeIntBE(QuickChatArchive.index.lookup(1071217089), (short) 13451);
        out.writeIntBE(MaterialArchive.index.lookup(1071217089), (short) 15970);
        out.writeIntBE(ParticleArchive.index.lookup(1071217089), (short) 10932);
        out.writeIntBE(0, (short) 8893);
        out.writeIntBE(0, (short) 21717);
        if (!GyLookup.ready) {
            out.writeIntBE(DefinitionDecoder.definitionCache.getCRC(1071217089), (short) 8230);
        }

    }

    /**
     * Zero long, password as C string, session time, client token, all RSA-encrypted with the
     * client key pair after the last field is written.
     */
    static PacketBuffer createCredentialsPacket() {
        PacketBuffer packet = TooltipFont.createSessionHandshake(-1610850907);

        packet.writeLong(0L);

        packet.writeCString2(password, 330748129);
        packet.writeLong(sessionTime * 3006570323393701149L);

        packet.writeLong(-6427155014014702799L * client.clientToken);

        packet.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);

        return packet;
    }

    /**
     * Picks the first usable way to log in, in priority order: a saved session decides through its
     * session time check, a key other than logical -1 through MenuState.isLoginReady, and
     * otherwise a login with the stored username and password.
     */
    static boolean hasPendingLogin() {
        if (null != client.savedSession) {
            return MiscUtils.checkSessionTime(2066834054);
        } else if (sessionKey * -1905008687 != -1) {
            return MenuState.isLoginReady(-1713103487);
        } else {
            return SpriteEntry.tryLogin(username, password, 1054468419);
        }
    }

    /**
     * Same priority order as hasPendingLogin.
     */
    static boolean hasPendingLoginCopy() {
        if (null != client.savedSession) {
            return MiscUtils.checkSessionTime(941455261);
        } else if (sessionKey * -1905008687 != -1) {
            return MenuState.isLoginReady(-1713103487);
        } else {
            return SpriteEntry.tryLogin(username, password, 1320456851);
        }
    }

    /**
     * Empty body; a call has no effect.
     */
    static void onStatusChanged(int nextState) {

    }

    /**
     * Empty body; duration is ignored.
     */
    static void onEventA(int duration) {

    }

    /**
     * Empty body; duration is ignored.
     */
    static void onEventB(int duration) {

    }

    /**
     * Empty body; duration is ignored.
     */
    static void onEventC(int duration) {

    }

    /**
     * Token login on the lobby connection: the first flag is true when no token is held (logical
     * -1), the restore flag is true and the credentials are empty.
     */
    static boolean startLoginA() {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(-1L == sessionToken * 8043317136439053201L, true, "", "", 8043317136439053201L * sessionToken);
    }

    /**
     * Password login on the game connection, with a service code other than the lobby one and
     * token -1.
     */
    static boolean startLoginB(String userD, String passD) {
        ServiceLocator2.refCount = 2119916036;
        connection = client.connection;
        return RenderDevice2.setLoginCredentials(false, false, userD, passD, -1L);
    }

    /**
     * Same as startLoginB: game connection, restore flag false and token -1.
     */
    static boolean startLoginC(String userC, String passC) {
        ServiceLocator2.refCount = 2119916036;
        connection = client.connection;
        return RenderDevice2.setLoginCredentials(false, false, userC, passC, -1L);
    }

    /**
     * Password login on the lobby connection with token -1.
     */
    static boolean startLoginD(String userB, String passB) {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(false, false, userB, passB, -1L);
    }

    /**
     * Same as startLoginD.
     */
    static boolean startLoginE(String user, String pass) {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(false, false, user, pass, -1L);
    }

    /**
     * Same as startLoginD.
     */
    static boolean startLoginF(String userC, String passC) {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(false, false, userC, passC, -1L);
    }

    /**
     * Token login like startLoginA, but on the game connection with the game service code.
     */
    static boolean startLoginG() {
        ServiceLocator2.refCount = 2119916036;
        connection = client.connection;
        return RenderDevice2.setLoginCredentials(sessionToken * 8043317136439053201L == -1L, true, "", "", 8043317136439053201L * sessionToken);
    }

    /**
     * Same as startLoginA.
     */
    static boolean startLoginH() {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(-1L == sessionToken * 8043317136439053201L, true, "", "", 8043317136439053201L * sessionToken);
    }

    /**
     * Same as startLoginA.
     */
    static boolean startLoginI() {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        return RenderDevice2.setLoginCredentials(-1L == sessionToken * 8043317136439053201L, true, "", "", 8043317136439053201L * sessionToken);
    }

    /**
     * Same as restoreSession: a negative logical token shows display mode 35 and returns false.
     */
    static boolean restoreSessionCopy() {
        ServiceLocator2.refCount = -1829172570;
        connection = client.lobbyConnection;
        if (null != client.savedSession) {
            PacketBuffer buf = new PacketBuffer(client.savedSession);
            sessionToken = buf.readLongLE((byte) 126) * -6048268175556668047L;
            sessionTime = buf.readLongLE((byte) 25) * -4862083897409206987L;
        }

        if (sessionToken * 8043317136439053201L < 0L) {
            TextCodec.setDisplayMode(35, 329262841);
            return false;
        } else {
            return RenderDevice2.setLoginCredentials(false, true, "", "", sessionToken * 8043317136439053201L);
        }
    }

    /**
     * Advances the login by as many stages as the available bytes allow in one call. Each stage
     * block runs only if loginState matches it, and most fall through into the next stage's block.
     * A block that needs more socket bytes returns and runs again on the next call. Only
     * IOException is caught here: it causes a retry, and after three retries a -4 error. Runtime
     * exceptions, such as a length mismatch, reach the caller.
     */
    static final void processLoginStep() {
        // Idle logins, and logins held at STATE_START until advanceLoginState, are not touched.
        if (909917703 * loginState == STATE_IDLE || loginState * 909917703 == STATE_START) {
            return;
        }
        try {
            int timeout;
            // First attempts get 500 ticks before STATE_PENDING; retries, or stages from
            // STATE_PENDING on, get 2000; member logins from STATE_LOADING on get 6000. So a first
            // attempt in STATE_QUEUED (14) times out after 500 ticks.
            if (retryCount * 933699075 == 0 && 909917703 * loginState < STATE_PENDING) {
                timeout = 500;
            } else {
                timeout = 2000;
            }

            if (IntFormatter.isMember && 909917703 * loginState >= STATE_LOADING) {
                timeout = 6000;
            }
            // Ticks are counted only in two cases: under service 282 when neither waiting at
            // STATE_READ_CHALLENGE nor with sub-status 42, or under service 124 when the status is
            // neither 49 nor 52.
            if (-51788129 * ServiceLocator2.refCount == STATE_SEND_KEYS && STATE_READ_CHALLENGE != loginState * 909917703 && 42 != 1267956289 * lastSubStatus
                    || STATE_PING == ServiceLocator2.refCount * -51788129 && 49 != lastStatus * -1248809603 && 52 != -1248809603 * lastStatus) {
                stateTicks += 1730100693;
            }

            // On timeout the connection is closed. A fourth failure ends the login with display
            // mode -5; otherwise the chosen endpoint entry is reset and the login restarts from
            // beginSession's starting stage.
            if (stateTicks * 260576125 > timeout) {
                connection.close(-2131673824);
                if (933699075 * IntFormatter.retryCount >= 3) {
                    loginState = -774578614;
                    TextCodec.setDisplayMode(-5, -1598541153);
                    ScriptHandler2.updateMenuState(1668927807);
                    return;
                }
                if (STATE_SEND_KEYS == -51788129 * ServiceLocator2.refCount) {
                    SharedState.currentEntry.reset(2113600362);
                } else {
                    SharedState.mainEntry.reset(2136289498);
                }

                stateTicks = 0;
                retryCount += 1486683307;
                loginState = -375694334;
            }

            // Opens the socket to currentEntry under service 282 or to mainEntry otherwise, with a
            // 15000 timeout, and sends the opening packet.
            if (STATE_QUEUED == loginState * 909917703) {
                if (STATE_SEND_KEYS == ServiceLocator2.refCount * -51788129) {
                    connection.attachStream(CacheSettings.openSocket(SharedState.currentEntry.openSocket(-591147364), 15000, (byte) -14), SharedState.currentEntry.name, 1737448498);
                } else {
                    connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -19), SharedState.mainEntry.name, 1737448498);
                }

                connection.clearQueue((byte) 78);
                Packet loginPacket = PositionTracker.createBuffer((byte) 60);
                // Members send an opcode byte, a 0 short that endPacketVarShort later fills with
                // the body length, the ints 788 and 1, an optional game-state-8 flag, and an
                // RSA-encrypted block. Non-members send only the opcode byte.
                if (IntFormatter.isMember) {
                    loginPacket.layout.writeByte(-741871453 * AttributeType.OVERRIDE.id, -1934879940);
                    loginPacket.layout.writeShortLE2(0, -1152627304);
                    // The offset just after the size short; subtracting it from the final offset
                    // gives the body length, so a 140-byte body writes 140 into that short.
                    int packetSizeStart = loginPacket.layout.offset * -1227117707;
                    loginPacket.layout.writeIntBE(788, (short) 26983);
                    loginPacket.layout.writeIntBE(1, (short) 24817);
                    if (STATE_SEND_KEYS == -51788129 * ServiceLocator2.refCount) {
                        loginPacket.layout.writeByte(1169669643 * client.gameState == 8 ? 1 : 0, -1158465742);
                    }

                    PacketBuffer creds = TooltipFont.createSessionHandshake(-2021727536);
                    // The RSA block carries the logical session key, random padding values, the
                    // layout id, world flags, six random ints, the client token and the group id.
                    creds.writeByte(-1905008687 * IntFormatter.sessionKey, -180354477);
                    creds.writeShortLE2((int) (Math.random() * 9.9999999E7), 1084704994);
                    creds.writeByte(ParamTable.sharedLayout.getId(1489225975), 855380753);
                    creds.writeIntBE(2091488585 * client.worldFlags, (short) 2261);

                    for (int credIndex = 0; credIndex < 6; credIndex++) {
                        creds.writeIntBE((int) (Math.random() * 9.9999999E7), (short) 26743);
                    }

                    creds.writeLong(client.clientToken * -6427155014014702799L);
                    creds.writeByte(275252979 * client.context.groupId, -1541225322);
                    creds.writeByte((int) (Math.random() * 9.9999999E7), 206318930);
                    creds.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);

                    loginPacket.layout.writeBytes(creds.buffer, 0, -1227117707 * creds.offset, -857064024);
                    loginPacket.layout.endPacketVarShort(loginPacket.layout.offset * -1227117707 - packetSizeStart, 1528476792);
                } else {
                    loginPacket.layout.writeByte(-741871453 * AttributeType.ALT.id, -1725717733);
                }

                connection.preparePacket(loginPacket, 1717928985);
                connection.flush((byte) -61);
                // The stage is changed only after the packet is flushed, so a flush IOException
                // leaves this stage to be retried.
                loginState = -352504388;
            }

            // The first reply byte must be 0. Any other value ends the login with that value as
            // the display mode, after closing the connection. On 0, members and non-members go on
            // to different stages.
            if (STATE_CHECK_VERSION == 909917703 * loginState) {
                if (!connection.getStream(-205420808).isAvailable(1, -796026909)) return;
                connection.getStream(216819904).read(connection.reader.buffer, 0, 1, 1910566979);
                connection.reader.offset = 0;
                int responseCode = connection.reader.readUnsignedByte((byte) 17);
                if (responseCode != 0) {
                    loginState = -774578614;
                    ClientHooks.noOpHook(responseCode, (byte) -38);
                    TextCodec.setDisplayMode(responseCode, -457847811);
                    connection.close(-2107917154);
                    ScriptHandler2.updateMenuState(1668927807);
                    return;
                }
                connection.reader.offset = 0;
                if (IntFormatter.isMember) loginState = -1901661616;
                else loginState = -1080703110;
            }

            // Reads a 2-byte length and parks it in reader.offset, so the next stage knows how
            // many bytes to wait for.
            if (909917703 * loginState == STATE_LOAD_WORLD) {
                if (!connection.getStream(-739299903).isAvailable(2, 257466566)) return;
                connection.getStream(-1779129605).read(connection.reader.buffer, 0, 2, 1784609680);
                connection.reader.offset = 0;
                connection.reader.offset = connection.reader.readUnsignedShort(325021781) * -367686435;
                loginState = -728198722;
            }

            // Waits for the number of bytes held in reader.offset, decrypts them with seedKeys and
            // reads one string, which is passed to OperatorType.openBrowser.
            if (loginState * 909917703 == STATE_SEND_LOGIN) {
                if (!connection.getStream(-255618777).isAvailable(-1227117707 * connection.reader.offset, -130209889)) return;
                connection.getStream(1538276637).read(connection.reader.buffer, 0, -1227117707 * connection.reader.offset, 2126309923);
                connection.reader.xteaDecryptAll(seedKeys, (byte) 107);
                connection.reader.offset = 0;
                String cacheDir = connection.reader.readCString7(37539540);
                connection.reader.offset = 0;
                OperatorType.openBrowser(cacheDir, true, CallbackType.defaultKind.getName(-1016229344), client.clientContext, -1278796957);
                loginState = -716603749;
            }

            // Only a byte of 1 moves the login on; any other byte is consumed and the stage reads
            // again on the next call.
            if (909917703 * loginState == STATE_LOADING) {
                if (!connection.getStream(1658726326).isAvailable(1, -891943706)) return;
                connection.getStream(-2090443718).read(connection.reader.buffer, 0, 1, 1904140461);
                if ((connection.reader.buffer[0] & 0xff) == 1) loginState = 81164811;
            }

            // Sixteen encrypted bytes hold two little-endian longs: the new session token, then
            // the session time. Both are stored in their scaled form.
            if (909917703 * loginState == STATE_WAIT_REPLY) {
                if (!connection.getStream(2051932548).isAvailable(16, 412829177)) return;
                connection.getStream(1627606774).read(connection.reader.buffer, 0, 16, 1928919930);
                connection.reader.offset = -1588015664;
                connection.reader.xteaDecryptAll(seedKeys, (byte) 99);
                connection.reader.offset = 0;
                sessionToken = connection.reader.readLongLE((byte) 118) * -6048268175556668047L;
                sessionTime = connection.reader.readLongLE((byte) 110) * -4862083897409206987L;
                loginState = -1080703110;
            }

            // Builds and sends the main login block, then sets up the stream ciphers. Service 282
            // writes display size, settings, machine info, build numbers and flags; other services
            // write a shorter set. Both end with archive checksums, XTEA encryption and the length
            // fill.
            if (STATE_CONNECTED == 909917703 * loginState) {
                connection.reader.offset = 0;
                connection.clearQueue((byte) 123);

                Packet response = PositionTracker.createBuffer((byte) 13);
                PacketReader packetData = response.layout;

                AttributeType mode;
                if (STATE_SEND_KEYS == -51788129 * ServiceLocator2.refCount) {
                    if (IntFormatter.isMember) {
                        mode = AttributeType.ACTIVE;
                    } else {
                        mode = AttributeType.BASE;
                    }

                    packetData.writeByte(-741871453 * mode.id, -580540092);
                    packetData.writeShortLE2(0, -1581018895);
                    int responseLen = -1227117707 * packetData.offset;
                    // Start of the XTEA-encrypted region. For members it is the start of the body;
                    // non-members move it past the RSA credential block, so the RSA bytes are not
                    // encrypted twice.
                    int opcodeOrFlags = -1227117707 * packetData.offset;
                    if (!IntFormatter.isMember) {
                        packetData.writeIntBE(788, (short) 32050);
                        packetData.writeIntBE(1, (short) 19502);
                        packetData.writeByte(client.gameState * 1169669643 == 8 ? 1 : 0, 565757242);
                        int credOffset = -1227117707 * packetData.offset;
                        PacketBuffer credData = Alignment.newLoginPacket(608634211);
                        packetData.writeBytes(credData.buffer, 0, credData.offset * -1227117707, 1903564150);
                        opcodeOrFlags = packetData.offset * -1227117707;
                        // A 1 byte means no token is held (logical -1) and the username follows; a
                        // 0 byte means the 8-byte token follows.
                        packetData.writeByte(-1L == 8043317136439053201L * sessionToken ? 1 : 0, 687265178);
                        if (sessionToken * 8043317136439053201L == -1L) {
                            packetData.writeCString2(username, 174235288);
                        } else {
                            packetData.writeLong(sessionToken * 8043317136439053201L);
                        }
                    }

                    packetData.writeByte(LocDefinition.getRenderMode(-1779030351), -1234514533);
                    packetData.writeShortLE2(1466617077 * DisplayInfo.canvasWidth, 2129533844);
                    packetData.writeShortLE2(client.viewportHeight * -2099024843, -2034524473);
                    packetData.writeByte(Config.instance.options.getValue(12633220), -1156161850);
                    EntryTable.readHeader(packetData, 1475377721);
                    packetData.writeCString2(client.settingsString, 432513595);
                    packetData.writeIntBE(client.worldFlags * 2091488585, (short) 4501);
                    PacketBuffer a2 = FrameScheduler.settings.encode(235587316);
                    packetData.writeByte(a2.offset * -1227117707, -1791102793);
                    packetData.writeBytes(a2.buffer, 0, -1227117707 * a2.offset, -987447578);
                    client.loginSent = true;
                    // The machine-info buffer is sized by MachineInfo.size, and its whole array is
                    // copied, not just up to its offset.
                    PacketBuffer a3 = new PacketBuffer(MachineInfo.instance.size(-772674431));
                    MachineInfo.instance.write(a3, -1986108885);
                    packetData.writeBytes(a3.buffer, 0, a3.buffer.length, -772815768);
                    packetData.writeIntBE(client.affiliateId * 363669211, (short) 21343);
                    packetData.writeIntBE(1551426341 * client.clientBuild, (short) 25758);
                    packetData.writeIntBE(1703694501 * client.clientSubBuild, (short) 22225);
                    packetData.writeCString2(ClientSetup.statusText, -1809136636);
                    packetData.writeByte(client.sessionTag == null ? 0 : 1, -814698606);
                    if (client.sessionTag != null) packetData.writeCString2(client.sessionTag, -2075760550);
                    packetData.writeByte(LibraryLoader.instance.isLoaded("pridalix", -140288121) ? 1 : 0, -164568302);
                    packetData.writeByte(client.safeMode ? 1 : 0, 855318690);
                    packetData.writeByte(client.highDetail ? 1 : 0, -1669687529);
                    packetData.writeByte(-1996085571 * LinkList.counter, -1816916993);
                    packetData.writeIntBE(client.buildSeed * -346396513, (short) 7606);
                    packetData.writeCString2(client.launcherParams, 995250985);
                    // Writes 0 when the saved cache reference has the same key as currentEntry,
                    // and 1 when they differ or there is no saved reference.
                    packetData.writeByte(null != ScriptVarAdapter.cacheRef && SharedState.currentEntry.key * 1101985059 == ScriptVarAdapter.cacheRef.key * 1101985059 ? 0 : 1, -1148444550);
                    ModelUtil.writeCrcs(packetData, -1434751751);
                    // Encrypts from the start mark to the end with seedKeys, then fills the size
                    // short with the length measured from just after it.
                    packetData.encryptXtea(seedKeys, opcodeOrFlags, -1227117707 * packetData.offset, 1729577601);
                    packetData.endPacketVarShort(-1227117707 * packetData.offset - responseLen, 2045009564);
                } else {
                    if (IntFormatter.isMember) {
                        mode = AttributeType.ACTIVE;
                    } else {
                        mode = AttributeType.LOCAL;
                    }

                    packetData.writeByte(-741871453 * mode.id, -439289416);
                    packetData.writeShortLE2(0, -1524222270);
                    int responseLen = packetData.offset * -1227117707;
                    int opcodeOrFlags = packetData.offset * -1227117707;
                    // Same credential section as the service-282 branch, without the game-state
                    // flag byte.
                    if (!IntFormatter.isMember) {
                        packetData.writeIntBE(788, (short) 28534);
                        packetData.writeIntBE(1, (short) 21363);
                        PacketBuffer credData = Alignment.newLoginPacket(608634211);
                        packetData.writeBytes(credData.buffer, 0, credData.offset * -1227117707, -231532855);
                        opcodeOrFlags = packetData.offset * -1227117707;
                        packetData.writeByte(8043317136439053201L * sessionToken == -1L ? 1 : 0, -17995853);
                        if (-1L == 8043317136439053201L * sessionToken) {
                            packetData.writeCString2(username, 286832601);
                        } else {
                            packetData.writeLong(8043317136439053201L * sessionToken);
                        }
                    }

                    packetData.writeByte(client.context.groupId * 275252979, -487229972);
                    packetData.writeByte(ParamTable.sharedLayout.getId(1489225975), 283942189);
                    EntryTable.readHeader(packetData, 1503616298);
                    packetData.writeCString2(client.settingsString, -1922181514);
                    PacketBuffer a2 = FrameScheduler.settings.encode(1649735109);
                    packetData.writeByte(-1227117707 * a2.offset, -1096184226);
                    packetData.writeBytes(a2.buffer, 0, -1227117707 * a2.offset, -929283987);
                    PacketBuffer a3 = new PacketBuffer(MachineInfo.instance.size(-1816653324));
                    MachineInfo.instance.write(a3, -1194988599);
                    packetData.writeBytes(a3.buffer, 0, a3.buffer.length, -1590251184);
                    packetData.writeIntBE(363669211 * client.affiliateId, (short) 25346);
                    packetData.writeCString2(ClientSetup.statusText, 1045797899);
                    packetData.writeIntBE(client.worldFlags * 2091488585, (short) 29265);
                    packetData.writeIntBE(-346396513 * client.buildSeed, (short) 2062);
                    packetData.writeCString2(client.launcherParams, -896177894);
                    ModelUtil.writeCrcs(packetData, -1434751751);
                    packetData.encryptXtea(seedKeys, opcodeOrFlags, -1227117707 * packetData.offset, 1729577601);
                    packetData.endPacketVarShort(packetData.offset * -1227117707 - responseLen, 1802206581);
                }

                connection.preparePacket(response, 1544523111);
                connection.flush((byte) -12);

                // Outbound traffic uses the seed keys as they are, and inbound traffic uses each
                // word plus 50 (12345678 becomes 12345728). seedKeys is then set to null, so a
                // later login needs createSeedPacket again.
                connection.cipher = new KeyedScrambler(seedKeys);

                for (int credIndex = 0; credIndex < 4; ++credIndex) {
                    seedKeys[credIndex] += 50;
                }

                connection.inCipher = new KeyedScrambler(seedKeys);
                new KeyedScrambler(seedKeys);
                connection.reader.setKeyChecked(connection.inCipher, 1679313267);
                seedKeys = null;
                loginState = 2052396265;
            }

            // Dispatches on the one-byte login reply. 2 is success: with awaitingConfirm set it
            // restarts instead, and under service 282 it clears transient session data. 21, 52, 15
            // and 53 each go to their own follow-up stage. 1 and 42 show their code and stop here.
            // 23 retries while fewer than 3 attempts were made, and 35 during auto-login retries
            // as a member. Any other code ends the login with that code shown.
            if (STATE_PENDING == 909917703 * loginState) {
                if (!connection.getStream(-715146380).isAvailable(1, -1105070532)) return;
                connection.getStream(1527937362).read(connection.reader.buffer, 0, 1, 1935711590);
                int responseCode = connection.reader.readUnsignedByte((byte) 47);
                connection.reader.offset = 0;
                if (responseCode == 21) {
                    loginState = -259744604;
                } else if (1 == responseCode) {
                    loginState = -1843686751;
                    TextCodec.setDisplayMode(responseCode, 1008648525);
                    return;
                } else if (responseCode == 52) {
                    // Remembers reply code 52 so later stages can show it.
                    Dispatcher.pendingCount = 695411721 * responseCode;
                    loginState = 231899460;
                } else if (2 == responseCode) {
                    if (awaitingConfirm) {
                        awaitingConfirm = false;
                        loginState = -375694334;
                        return;
                    }

                    if (-51788129 * ServiceLocator2.refCount == STATE_SEND_KEYS) {
                        SessionHolder.session.clearTransient((byte) 86);
                        loginState = 1052857966;
                    } else {
                        loginState = 1711486850;
                    }
                } else if (responseCode == 15) {
                    connection.pendingLength = 1667584342;
                    loginState = 994883101;
                } else {
                    // A code-23 reply restarts from the first stage and counts as a retry; the
                    // fourth one falls through to the generic error below.
                    if (23 == responseCode && retryCount * 933699075 < 3) {
                        stateTicks = 0;
                        retryCount += 1486683307;
                        loginState = -375694334;
                        connection.close(-2050712413);
                        return;
                    }

                    if (42 == responseCode) {
                        loginState = -941563434;
                        TextCodec.setDisplayMode(responseCode, -1610720064);
                        return;
                    }

                    // Under service 124, code 49 is shown unless the status is already 52, and the
                    // stage stays put outside client state 11, so the same reply is read again on
                    // later calls.
                    if (-51788129 * ServiceLocator2.refCount == STATE_PING && 49 == responseCode && client.gameState * 1169669643 != 11) {
                        if (52 != -1248809603 * lastStatus) {
                            TextCodec.setDisplayMode(responseCode, -1763244134);
                        }

                        return;
                    }

                    // Auto-login with a session key but without the member flag gets one retry as
                    // a member; isMember stays true afterwards, so a second 35 falls through.
                    if (autoLogin && !isMember && -1 != sessionKey * -1905008687 && responseCode == 35) {
                        isMember = true;
                        stateTicks = 0;
                        loginState = -375694334;
                        connection.close(-2072956822);
                        return;
                    }

                    if (53 != responseCode) {
                        loginState = -774578614;
                        TextCodec.setDisplayMode(responseCode, -197456687);
                        connection.close(-2106266387);
                        ScriptHandler2.updateMenuState(1668927807);
                        return;
                    }

                    loginState = -1692952102;
                }
            }

            // Reads one byte into lastCode and ends the login with display mode 21.
            if (loginState * 909917703 == STATE_TIMEOUT) {
                if (!connection.getStream(1398101909).isAvailable(1, 1145002761)) return;
                connection.getStream(77147513).read(connection.reader.buffer, 0, 1, 2022091833);
                lastCode = (connection.reader.buffer[0] & 0xff) * 1493760826;
                loginState = -774578614;
                TextCodec.setDisplayMode(21, -749328066);
                connection.close(-2125883496);
                ScriptHandler2.updateMenuState(1668927807);
                return;
            }

            // Combines two bytes high byte first: 0x1F and 0x90 give 8080. The return ends this
            // call even though loginState has changed.
            if (909917703 * loginState == STATE_READ_CHALLENGE) {
                if (!connection.getStream(-912176536).isAvailable(2, 597303701)) return;
                connection.getStream(-19644012).read(connection.reader.buffer, 0, 2, 1753346096);
                lastPort = 489066161 * (((connection.reader.buffer[0] & 0xff) << 8) + (connection.reader.buffer[1] & 0xff));
                loginState = 2052396265;
                return;
            }

            // Reads a 4-byte int into loginErrorCode, shows display mode 53 and closes the
            // connection.
            if (loginState * 909917703 == STATE_DONE) {
                if (!connection.getStream(1887636788).isAvailable(4, 579195973)) return;
                connection.getStream(-1054395748).read(connection.reader.buffer, 0, 4, 2114427328);
                loginErrorCode = connection.reader.readIntBE(-420395262) * -812196589;
                connection.reader.offset = 0;
                loginState = -774578614;
                TextCodec.setDisplayMode(53, -985737487);
                connection.close(-2137656259);
                ScriptHandler2.updateMenuState(1668927807);
                return;
            }

            // The reply code stored earlier sets the read size: 29 reads one byte into lastKey,
            // and 45 reads three bytes into lastKey and a 16-bit lastMode. Any other stored code
            // throws IllegalStateException, which is not caught here. The login then ends with
            // that code shown.
            if (STATE_READ_ACK == 909917703 * loginState) {
                if (1706535481 * Dispatcher.pendingCount == 29) {
                    if (!connection.getStream(-1988590255).isAvailable(1, 487589583)) return;
                    connection.getStream(1235788836).read(connection.reader.buffer, 0, 1, 1867875157);
                    lastKey = 2018144099 * (connection.reader.buffer[0] & 0xff);
                } else {
                    if (45 != 1706535481 * Dispatcher.pendingCount) {
                        throw new IllegalStateException();
                    }

                    if (!connection.getStream(1943834755).isAvailable(3, 957293777)) return;
                    connection.getStream(-1583018708).read(connection.reader.buffer, 0, 3, 1771879001);
                    lastKey = (connection.reader.buffer[0] & 0xff) * 2018144099;
                    lastMode = (((connection.reader.buffer[1] & 0xff) << 8) + (connection.reader.buffer[2] & 0xff)) * -1056279055;
                }

                loginState = -774578614;
                TextCodec.setDisplayMode(1706535481 * Dispatcher.pendingCount, -217954218);
                connection.close(-2052002255);
                ScriptHandler2.updateMenuState(1668927807);
                return;
            }

            // Reads a 2-byte payload length into Utf8Writer.payloadSize for the next stage.
            if (STATE_READ_HEADER == loginState * 909917703) {
                if (!connection.getStream(792725054).isAvailable(2, -742775413)) return;
                connection.getStream(-1943182861).read(connection.reader.buffer, 0, 2, 1773323732);
                connection.reader.offset = 0;
                Utf8Writer.payloadSize = connection.reader.readUnsignedShort(-799693697) * 2120783083;
                connection.reader.offset = 0;
                loginState = -143794874;
                return;
            }

            // Reads the payload into an array one byte longer than it, whose last byte stays 0,
            // and reads a C string from it for AppletHolder3.openJsUrl. Under service 124 outside
            // client state 11 the login goes on; otherwise it ends after the stored code is shown.
            if (909917703 * loginState == STATE_READ_BODY) {
                if (!connection.getStream(1955560957).isAvailable(-1978436669 * Utf8Writer.payloadSize, 2027504723)) return;
                connection.getStream(-296449341).read(connection.reader.buffer, 0, Utf8Writer.payloadSize * -1978436669, 2065578308);
                connection.reader.offset = 0;
                byte[] credData = new byte[Utf8Writer.payloadSize * -1978436669 + 1];
                connection.reader.readBytesChecked(credData, 0, -1978436669 * Utf8Writer.payloadSize, (byte) -15);
                connection.reader.offset = 0;
                AppletHolder3.openJsUrl(new PacketBuffer(credData).readCString(1913432158), true, client.clientContext);
                TextCodec.setDisplayMode(Dispatcher.pendingCount * 1706535481, -1775147175);
                if (ServiceLocator2.refCount * -51788129 == STATE_PING && 11 != 1169669643 * client.gameState) {
                    loginState = 2052396265;
                    return;
                }
                loginState = -774578614;
                connection.close(-2121039284);
                ScriptHandler2.updateMenuState(1668927807);
                return;
            }

            // Reads a 2-byte length into connection.pendingLength; the next stage waits for that
            // many bytes.
            if (loginState * 909917703 == STATE_FINISH) {
                if (!connection.getStream(-1410520435).isAvailable(2, -498032871)) return;
                connection.getStream(-1508149308).read(connection.reader.buffer, 0, 2, 1831219361);
                connection.reader.offset = 0;
                connection.pendingLength = connection.reader.readUnsignedShort(47062182) * -833792171;
                loginState = 1451742246;
            }

            // The first byte says whether a follow-up request is needed. The settings loop runs
            // until the offset reaches pendingLength, so each entry has to be fully decoded or the
            // loop overruns.
            if (909917703 * loginState == STATE_READ_FINAL) {
                if (!connection.getStream(-95741339).isAvailable(-1763971587 * connection.pendingLength, -431800057)) return;
                connection.getStream(-2093440565).read(connection.reader.buffer, 0, -1763971587 * connection.pendingLength, 2039876791);
                connection.reader.offset = 0;
                boolean hasExtra = connection.reader.readUnsignedByte((byte) 2) == 1;
                // the remaining bytes are key/value setting entries
                while (-1227117707 * connection.reader.offset < connection.pendingLength * -1763971587) {
                    CacheKey nodePkt = SharedData.dataNode.readDefinedValue(connection.reader, -2019918341);
                    SessionHolder.session.store.putObject(1906407831 * nodePkt.hash, nodePkt.value, (byte) 96);
                }

                // With the flag set, a one-byte request is sent and the login waits for its reply;
                // without it, the login goes to the stage that the code-2 reply leads to under
                // service 282.
                if (hasExtra) {
                    Packet extraRequest = PositionTracker.createBuffer((byte) 43);
                    extraRequest.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -719153157);
                    connection.preparePacket(extraRequest, -334568189);
                    connection.flush((byte) -57);
                    loginState = -1421612525;
                } else {
                    loginState = 1052857966;
                }
            }

            // Reply 2 goes on to read the account status. Replies 29 and 45 are stored for
            // STATE_READ_ACK, and any other reply ends the login with that code shown.
            if (STATE_ACTIVE == loginState * 909917703) {
                if (!connection.getStream(-1538839315).isAvailable(1, -260250915)) return;
                connection.getStream(-1461401558).read(connection.reader.buffer, 0, 1, 2127700666);
                int responseCode = connection.reader.buffer[0] & 0xff;
                if (2 != responseCode) {
                    if (29 != responseCode && responseCode != 45) {
                        loginState = -774578614;
                        TextCodec.setDisplayMode(responseCode, -910800376);
                        connection.close(-2041919971);
                        ScriptHandler2.updateMenuState(1668927807);
                        return;
                    }

                    Dispatcher.pendingCount = 695411721 * responseCode;
                    loginState = 1769461715;
                    return;
                }

                loginState = 1711486850;
            }

            // One byte gives the length of the status block that the next stage reads.
            if (STATE_SEND_HELLO == 909917703 * loginState) {
                if (!connection.getStream(-1735455533).isAvailable(1, 2113627236)) return;
                connection.getStream(1453570944).read(connection.reader.buffer, 0, 1, 1794074439);
                ObjectTable.instanceCounter = (connection.reader.buffer[0] & 0xff) * -1981115555;
                loginState = -224959685;
            }

            // Waits for the whole status block, then parses one of two layouts, chosen by service.
            // Both fill the player rights and feature flags, and the non-282 layout also sets up
            // the local player's name, the clock offset, counters, the resolver thread and the
            // saved cache reference. Feature flags then choose an applet method to call by name,
            // and the login finishes unless the service is 282.
            if (909917703 * loginState == STATE_READ_STATUS) {
                PacketReader payload = connection.reader;
                if (ServiceLocator2.refCount * -51788129 == STATE_SEND_KEYS) {
                    if (!connection.getStream(-265846949).isAvailable(ObjectTable.instanceCounter * 1387092213, 1043991636)) return;
                    connection.getStream(1285358983).read(payload.buffer, 0, 1387092213 * ObjectTable.instanceCounter, 1959674800);
                    payload.offset = 0;
                    client.playerRights = payload.readUnsignedByte((byte) 50) * 1499461959;
                    client.RANGED_VALUE = payload.readUnsignedByte((byte) 97) * -235228635;
                    client.featureOn = payload.readUnsignedByte((byte) 38) == 1;
                    client.featureB = payload.readUnsignedByte((byte) 120) == 1;
                    client.featureC = payload.readUnsignedByte((byte) 77) == 1;
                    client.featureD = payload.readUnsignedByte((byte) 58) == 1;
                    client.localPlayerIndex = payload.readUnsignedShort(-2020118624) * -361223693;
                    client.featureF = payload.readUnsignedByte((byte) 10) == 1;
                    VarLookupResolver.lastSeenCount = payload.readShortSigned(1168901515) * -1344113599;
                    client.membersWorld = payload.readUnsignedByte((byte) 81) == 1;
                    RenderConstants3.label = payload.readCString(1430766370);
                    // The members-world flag is passed to the loc types of both regions, the
                    // variant definitions and the shared font, so member-only content follows the
                    // server's value.
                    client.world.getLocTypes(-1733423668).setMembersOnly(client.membersWorld, 542864077);
                    Category2.categoryLoader.getRegion((byte) -100).getLocTypes(-1106386969).setMembersOnly(client.membersWorld, 1858663275);
                    VariantType.definitions.setMembers(client.membersWorld, -1961644802);
                    OpType.sharedFont.setMembers(client.membersWorld, 1615788054);
                } else {
                    if (!connection.getStream(-1151903570).isAvailable(ObjectTable.instanceCounter * 1387092213, 2116108261)) return;
                    connection.getStream(-477807126).read(payload.buffer, 0, 1387092213 * ObjectTable.instanceCounter, 1775409004);
                    payload.offset = 0;
                    client.playerRights = payload.readUnsignedByte((byte) 63) * 1499461959;
                    client.RANGED_VALUE = payload.readUnsignedByte((byte) 115) * -235228635;
                    client.featureOn = payload.readUnsignedByte((byte) 95) == 1;
                    VarLookupResolver.lastSeenCount = payload.readShortSigned(-1941170438) * -1344113599;
                    GameContext2.localPlayer.moveMode = (byte) payload.readUnsignedByte((byte) 99);
                    client.featureB = payload.readUnsignedByte((byte) 89) == 1;
                    client.featureC = payload.readUnsignedByte((byte) 33) == 1;
                    WeakIdentityCache.nextId = payload.readLongLE((byte) 66) * -8932705596971512407L;
                    // Offset from the local clock: the server's id value minus the current time
                    // minus the next long in the block.
                    ClientResetState.lastTickTime = (WeakIdentityCache.nextId * 106468578767431321L - Clock.now((byte) 1) - payload.readLongBE(-757858415)) * 3702385921493880053L;
                    int connFlags = payload.readUnsignedByte((byte) 99);
                    client.featureF = 0 != (connFlags & 1);
                    LoginFlags.secondFlag = (connFlags & 2) != 0;
                    Renderer2.frameCounter = payload.readIntBE(-525011174) * 640739117;
                    RenderContext.lastOffset = payload.readIntBE(-1760694382) * 848209327;
                    TintedPanel.countA = payload.readUnsignedShort(272868013) * 2090383209;
                    LinkNode.sessionCounter = payload.readUnsignedShort(-1198324550) * 1876636021;
                    ClientRequestQueue.counter = payload.readUnsignedShort(432605429) * -1276372409;
                    EntryTable3.loadCount = payload.readIntBE(-1619439775) * 1948293875;
                    // The resolver thread is started once for each login that reaches this stage.
                    ButtonUtil.hostNameResolver = new HostResolver(-424604101 * EntryTable3.loadCount);
                    new Thread(ButtonUtil.hostNameResolver).start();
                    ScriptOps7.opIndex = payload.readUnsignedByte((byte) 118) * 1556522001;
                    LoginStats.recentCount = payload.readUnsignedShort(-1334608833) * 244772947;
                    RequestQueueWorker.sequenceNumber = payload.readUnsignedShort(-265950688) * -263363385;
                    RenderInfo.active = payload.readUnsignedByte((byte) 37) == 1;
                    Player2 player = GameContext2.localPlayer;
                    Player2 player2 = GameContext2.localPlayer;
                    String displayName = payload.readCString7(37539540);
                    Session2.lastName = displayName;
                    player2.name = displayName;
                    player.plainName = displayName;
                    ScriptRunner.counter = payload.readUnsignedByte((byte) 39) * -100176053;
                    StringContext.instanceCount = payload.readIntBE(1068634960) * -769311279;
                    ScriptVarAdapter.cacheRef = new LoadEntry();
                    ScriptVarAdapter.cacheRef.key = payload.readUnsignedShort(-608721178) * -1383538037;
                    // A key of 65535 is replaced by a fixed stored value.
                    if (1101985059 * ScriptVarAdapter.cacheRef.key == 65535) {
                        ScriptVarAdapter.cacheRef.key = 1383538037;
                    }

                    ScriptVarAdapter.cacheRef.name = payload.readCString7(37539540);
                    if (DeploymentMode.kind != SceneTileRefresher.cache) {
                        ScriptVarAdapter.cacheRef.hashA = ScriptVarAdapter.cacheRef.key * 208405019 - 1359108544;
                        ScriptVarAdapter.cacheRef.hashB = 643117681 * ScriptVarAdapter.cacheRef.key + 69205360;
                    }

                    if (DeploymentMode.standalone != SceneTileRefresher.cache && (DeploymentMode.restricted != SceneTileRefresher.cache || client.playerRights * 907272311 < 2)
                            && SharedState.currentEntry.isCompatible(TextCodec.overlayImage, -1324538968)) {
                        WorldSwitcher.start(-1555195481);
                    }
                }

                // The "zap" method is invoked when featureOn is set without featureC, or when
                // featureF is set; otherwise "unzap" is. A failed "zap" call falls back to showing
                // a page when JavaScript is enabled, and all failures are ignored.
                if (client.featureOn && !client.featureC || client.featureF) {
                    try {
                        Reflection.invokeMethod(ClassRegistry.applet, "zap", (short) 3367);
                    } catch (Throwable var11) {
                        if (client.jsEnabled) {
                            try {
                                ClassRegistry.applet.getAppletContext().showDocument(new URL(ClassRegistry.applet.getCodeBase(), "blank.ws"), "tbi");
                            } catch (Exception var10) {
                                ;
                            }
                        }
                    }
                } else {
                    try {
                        Reflection.invokeMethod(ClassRegistry.applet, "unzap", (short) 10936);
                    } catch (Throwable var12) {
                        ;
                    }
                }

                if (DeploymentMode.kind == SceneTileRefresher.cache) {
                    CallbackType.altKind.invokeNoArgsSafe(189073469);
                }

                // Services other than 282 finish here: the stage is reset, display mode 2 is
                // shown, caches are flushed and the client enters state 9 with no pending packet.
                if (STATE_SEND_KEYS != -51788129 * ServiceLocator2.refCount) {
                    loginState = -774578614;
                    TextCodec.setDisplayMode(2, 656627883);
                    Camera2.flushCaches(2027483419);
                    ChatSender.setClientState(9, -884246604);
                    connection.pending = null;
                    return;
                }

                loginState = 960098182;
            }

            // Reads the 3-byte header of the first game packet, which the next stage decodes.
            if (STATE_READ_WORLD == 909917703 * loginState) {
                if (!connection.getStream(-72653528).isAvailable(3, 638278765)) return;
                connection.getStream(2102778895).read(connection.reader.buffer, 0, 3, 1970065431);
                loginState = 2145156049;
            }

            // Decodes the first packet's opcode and length from the header. When isSmallValue
            // reports true, a fourth byte is read into position 3 first, and the stage returns to
            // wait if it is not there yet.
            if (loginState * 909917703 == STATE_READ_PLAYER) {
                PacketReader payload = connection.reader;
                payload.offset = 0;
                if (payload.isSmallValue(246270548)) {
                    if (!connection.getStream(-74606676).isAvailable(1, 115219603)) return;
                    connection.getStream(-132229658).read(payload.buffer, 3, 1, 1993726610);
                }

                connection.pending = PacketFactory.allTypes((byte) -39)[payload.readSmartValue(-1562053999)];
                connection.pendingLength = payload.readUnsignedShort(1326120318) * -833792171;
                loginState = -612248992;
            }

            // Reads the first packet, ends the login with display mode 2 and lets
            // BitUtils.addLocalPlayer consume the front. The rest is copied into a new reader and
            // queued: as secondary when the packet type is rebuildType, as primary otherwise. A
            // mismatch between bytes consumed and the packet length throws with both numbers.
            if (909917703 * loginState == STATE_AUTH_OK) {
                if (!connection.getStream(1597951216).isAvailable(-1763971587 * connection.pendingLength, 1859059227)) return;
                connection.getStream(-468296766).read(connection.reader.buffer, 0, connection.pendingLength * -1763971587, 2090895289);
                connection.reader.offset = 0;
                int headerLen = -1763971587 * connection.pendingLength;
                loginState = -774578614;
                TextCodec.setDisplayMode(2, -1392595695);
                SceneLoader.prepare((byte) -13);
                BitUtils.addLocalPlayer(connection.reader, 1257967568);

                // The remaining byte count: a 200-byte packet with 45 bytes consumed queues 155
                // bytes.
                int payloadLen = headerLen - -1227117707 * connection.reader.offset;
                PacketReader pkt2 = new PacketReader(payloadLen);
                System.arraycopy(connection.reader.buffer, -1227117707 * connection.reader.offset, pkt2.buffer, 0, payloadLen);
                connection.reader.offset += -367686435 * payloadLen;
                if (ScriptDecoder.rebuildType == connection.pending) {
                    client.eventQueue.enqueue(new QueuedPacket(PacketSource.secondary, pkt2), 1699028559);
                } else {
                    client.eventQueue.enqueue(new QueuedPacket(PacketSource.primary, pkt2), 2052429603);
                }

                if (-1227117707 * connection.reader.offset != headerLen) {
                    throw new RuntimeException(connection.reader.offset * -1227117707 + " " + headerLen);
                }
                connection.pending = null;
                return;
            }

            // STATE_READ_SETTINGS is the one stage handled below; every other state ends the call
            // here.
            if (STATE_READ_SETTINGS != loginState * 909917703) {
                return;
            }

            // A pendingLength of -2 means the length is not known yet, so two bytes are read to
            // get it first.
            if (-1763971587 * connection.pendingLength == -2) {
                if (!connection.getStream(-1230539822).isAvailable(2, 1518326977)) return;
                connection.getStream(-691666658).read(connection.reader.buffer, 0, 2, 1945907274);
                connection.reader.offset = 0;
                connection.pendingLength = connection.reader.readUnsignedShort(-1359368008) * -833792171;
            }

            if (!connection.getStream(-1201116509).isAvailable(-1763971587 * connection.pendingLength, 109329691)) {
                return;
            }
            connection.getStream(-1953127821).read(connection.reader.buffer, 0, connection.pendingLength * -1763971587, 2077557943);
            connection.reader.offset = 0;
            int nodePayloadLen = -1763971587 * connection.pendingLength;
            loginState = -774578614;
            // Ends the login with display mode 15, resets game state and sets the load flag before
            // the local player is decoded from the payload; the whole payload has to be consumed
            // or a RuntimeException is thrown.
            TextCodec.setDisplayMode(15, -1671682433);
            ThrowingOutputStream.resetGameState((byte) 51);
            ToggleState.setLoadFlag(true, (byte) 16);
            BitUtils.addLocalPlayer(connection.reader, 1435638918);
            if (connection.reader.offset * -1227117707 != nodePayloadLen) {
                throw new RuntimeException(connection.reader.offset * -1227117707 + " " + nodePayloadLen);
            }

            connection.pending = null;
        } catch (IOException ioEx) {
            // A network failure closes the connection and retries against the reset endpoint entry
            // until three retries have been made; after that it ends the login with display mode
            // -4.
            connection.close(-2089921562);
            if (retryCount * 933699075 < 3) {
                if (STATE_SEND_KEYS == -51788129 * ServiceLocator2.refCount) {
                    SharedState.currentEntry.reset(2082617568);
                } else {
                    SharedState.mainEntry.reset(2089213492);
                }

                stateTicks = 0;
                retryCount += 1486683307;
                loginState = -375694334;
            } else {
                loginState = -774578614;
                TextCodec.setDisplayMode(-4, 1032843285);
                ScriptHandler2.updateMenuState(1668927807);
            }
        }
    }
}
