/*
 * Runs the client side of logging in. Credentials, the chosen world, a saved account hash and its
 * salt are kept in static fields, most of them encoded with multiply keys. The loginWith... and
 * loadSavedAccount methods pick a connection and a login mode, then hand off to LoginLauncher. The
 * startLogin variants record the inputs, reject empty credentials and zero the retry counters. The
 * builder methods produce the handshake block, the RSA-encrypted login block and the checksum
 * list, and the reset methods clear the shared loginContext and client-wide tables, so
 * loginContext must be assigned before any reset or handleNotReady call.
 */
package unnamed;
import java.security.SecureRandom;

public class LoginManager {

   // Most int and long fields hold values multiplied by a fixed key; reads multiply by the inverse.
   static boolean savedLoginFlag;
   /**
    * Chosen world id, written times 570087729 and read times -1905008687. For example, a world id
    * of -1 is stored as -1 * 570087729 = -570087729, the value used whenever no world is picked.
    */
   static int pendingWorldId;
   /**
    * Saved account hash, written times -6048268175556668047 and read times 8043317136439053201.
    * The stored value 6048268175556668047 is -1 times the write key, so it reads back as -1,
    * meaning no saved account.
    */
   static long savedAccountHash;
   /**
    * Current step of the login state machine. Readers multiply it by 909917703 and compare the
    * result against 6 and 103.
    */
   static int loginState;
   /**
    * Salt sent in the login block, written times -4862083897409206987 and read times
    * 3006570323393701149. The reset value 0 reads back as 0.
    */
   static long accountHashSalt;
   /**
    * The four random ints from the latest handshake; each createHandshakeBuffer call replaces the
    * whole array.
    */
   static int[] handshakeKeys;
   /**
    * When true, the startLogin variants keep pendingWorldId and allow an empty username or
    * password.
    */
   static boolean rememberLogin = false;
   /**
    * Set only by the setCredentials and startLogin methods and emptied by the clearCredentials
    * methods. The setCredentials methods cap its length at 320 characters.
    */
   public static String username;
   public static String password;
   static int failedAttempts;
   static int loginRetryCount;
   /**
    * These state constants are plain, unencoded ints; being final without initializers, they get
    * their values in the static block.
    */
   static final int stateLoginFailed;
   static final int stateLoginLimited;
   /**
    * loginTimeout and loginDelay are written by setLoginTimeout, each with its own key, depending
    * on the decoded login mode.
    */
   public static int loginTimeout;
   public static int loginDelay;
   public static int loginBackoff;
   public static int loginRetryTimer;
   public static int loginRetryLimit;
   public static int lastLoginWorld;
   public static int lastLoginTime;
   public static int lastLoginPort;
   public static int lastLoginFlag;
   static boolean loginPendingFlag;
   static final int stateNoNetwork;
   static final int stateReconnect;
   static final int stateDisconnected;
   static final int stateLockedRetry;
   static final int stateLockedModal;
   static final int stateAwaitingReply;
   static final int stateReady;
   static final int stateServerBusy;
   static final int stateUnreachable;
   static final int stateSessionExpired;
   static final int stateForbidden;
   static final int stateWorldFull;
   static final int stateBadVersion;
   static final int stateNeedsUpdate;
   static final int stateBusy;
   static final int stateTimedOut;
   static final int stateInBound;
   static final int stateUnknownWorld;
   static final int stateBadReply;
   static final int stateLoginWindow;
   static final int stateAuthFailed;
   static final int stateInvalidWorld;
   static final int stateNotAuthorized;
   static final int stateTryAgain;
   static final int stateServerFull;
   static final int stateRequestFailed;
   static final int stateIdle;
   public static int loginResultCode;
   static boolean pendingClear;
   /**
    * The connection that login uses. The loginWith... methods point it at client.connection or
    * client.sendContextB, and the reset, handleNotReady and startLogin methods dereference it.
    */
   static PacketSendContext loginContext;
   /**
    * One shared SecureRandom serves all handshake key draws.
    */
   private static final SecureRandom handshakeRandom = new SecureRandom();

   /**
    * Builds the opening handshake block in a 518-byte buffer: opcode byte 10 followed by four
    * random ints. Each int ranges from 0 to 99999998, because nextInt's bound is exclusive. The
    * same keys remain in handshakeKeys after the method returns.
    */
   static PacketBuffer createHandshakeBuffer() {
      PacketBuffer buffer = new PacketBuffer(518);
      LoginManager.handshakeKeys = new int[4];
      LoginManager.handshakeKeys[0] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[1] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[2] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[3] = handshakeRandom.nextInt(99999999);
      // The opcode goes first, then the keys in index order; changing this order changes the block
      // layout.
      buffer.writeByte(10, -1720745639);
      buffer.writeInt(LoginManager.handshakeKeys[0]);
      buffer.writeInt(LoginManager.handshakeKeys[1]);
      buffer.writeInt(LoginManager.handshakeKeys[2]);
      buffer.writeInt(LoginManager.handshakeKeys[3]);
      return buffer;
   }

   /**
    * Tears down a game session. It empties the login context's buffer and outgoing slots, drops
    * every player slot and the cached entity, and resets each NPC's face target. It then sets game
    * state 12, raises all 100 dirty flags and clears graphics, session time, Bzip2 tables and the
    * client cache.
    */
   static void resetLoginStateA() {
      LoginManager.loginContext.clearPending((byte)3);
      // Rewinding the buffer index and nulling the four outgoing slots leaves the context with
      // nothing queued or half-read; bytesLeft and readOffset are zeroed to match.
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingA = null;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.bytesLeft = 0;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      SessionState.resetSession(-1660440956);
      BitMath.resetState(1743734103);

      int index;
      // The player table has 2048 slots, and all of them are nulled.
      for(index = 0; index < 2048; ++index) {
         client.playerList[index] = null;
      }

      GameContext2.cachedEntity = null;

      // npcCount is stored encoded, so the loop bound is its decoded value. Slots whose objectRef
      // is null are skipped.
      for(index = 0; index < client.npcCount * -21115473; ++index) {
         Entity entity = (Entity)client.pendingObjects[index].objectRef;
         if(entity != null) {
            entity.faceEntity = -1353779221;
         }
      }

      CalendarHolder.resetCalendar((byte)-1);
      ClientStateHelper.resetClientState(ValueTypeResolver.resolveValueType(-778536009), (byte)5);
      // Game state 12 is set before the dirty flags, the resize packet and the cache flush, so
      // those steps come after the state change.
      GameConstants.setGameState(12, 868349324);

      for(index = 0; index < 100; ++index) {
         client.dirtyFlags[index] = true;
      }

      CachedModelRef.sendResizeScreenPacket(-1550564966);
      GraphicsFactory.graphicsCache = null;
      SessionHolder.sessionTimestamp = 0L;
      Bzip2Tables.resetTables(-602244441);
      ClientCache.cacheEntry.flushCache(-109590099);
   }

   /**
    * Builds the login block: a zero long, the password string, the decoded salt and the decoded
    * client token. It then RSA-encrypts the buffer with RsaKeys. cryptRSA runs last, so every
    * field written before it is covered by the encryption.
    */
   static PacketBuffer createLoginPacket() {
      PacketBuffer buffer = ClientRequestQueue.createBuffer(-1610850907);
      buffer.writeLong(0L);
      buffer.writeString(LoginManager.password, 330748129);
      // 3006570323393701149 is the read key for accountHashSalt, so the plain salt is written, not
      // its stored form.
      buffer.writeLong(3006570323393701149L * LoginManager.accountHashSalt);
      // clientToken is decoded the same way, with its own read key.
      buffer.writeLong(client.clientToken * -6427155014014702799L);
      buffer.cryptRSA(RsaKeys.EXPONENT, RsaKeys.MODULUS, (short)433);
      return buffer;
   }

   /**
    * Performs the same session teardown as resetLoginStateA; only the pass-through arguments
    * differ.
    */
   static void resetLoginStateB() {
      LoginManager.loginContext.clearPending((byte)59);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingA = null;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.bytesLeft = 0;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      SessionState.resetSession(-1772982776);
      BitMath.resetState(-1516288458);

      int index;
      for(index = 0; index < 2048; ++index) {
         client.playerList[index] = null;
      }

      GameContext2.cachedEntity = null;

      for(index = 0; index < client.npcCount * -21115473; ++index) {
         Entity entity = (Entity)client.pendingObjects[index].objectRef;
         if(entity != null) {
            entity.faceEntity = -1353779221;
         }
      }

      CalendarHolder.resetCalendar((byte)-1);
      ClientStateHelper.resetClientState(ValueTypeResolver.resolveValueType(-576876606), (byte)3);
      GameConstants.setGameState(12, 1616602845);

      for(index = 0; index < 100; ++index) {
         client.dirtyFlags[index] = true;
      }

      CachedModelRef.sendResizeScreenPacket(-1862055450);
      GraphicsFactory.graphicsCache = null;
      SessionHolder.sessionTimestamp = 0L;
      Bzip2Tables.resetTables(-914157464);
      ClientCache.cacheEntry.flushCache(-9075398);
   }

   /**
    * Selects a world while ArchiveHolder allows login. If the id differs from the decoded
    * pendingWorldId, the saved hash is reset to its -1 reading. The id is then stored encoded, the
    * main connection flushed and game state 1 set. Example: picking 5 while 3 is stored drops the
    * saved hash, but picking 3 again keeps it. When login is not allowed, nothing changes.
    */
   public static void setPendingWorldC(int worldId) {
      if(ArchiveHolder.isLoginAllowed(2028459086)) {
         if(-1905008687 * LoginManager.pendingWorldId != worldId) {
            LoginManager.savedAccountHash = 6048268175556668047L;
         }

         LoginManager.pendingWorldId = worldId * 570087729;
         client.connection.flushOutgoing(-2072458555);
         GameConstants.setGameState(1, -917960853);
      }
   }

   /**
    * Chooses how to resume a login, in this order: saved login bytes win, then a picked world
    * (decoded pendingWorldId other than -1), and otherwise a username/password connect. It returns
    * that helper's result.
    */
   static boolean hasPendingLogin() {
      if(client.savedLoginBytes != null) {
         return LoadState.loadLoginState(2066834054);
      } else if(LoginManager.pendingWorldId * -1905008687 != -1) {
         return DelegatingSource.startLoginSession(-1713103487);
      } else {
         return MusicPlayer.connectAccount(LoginManager.username, LoginManager.password, 1054468419);
      }
   }

   static void clearPendingStateA(int value) {
   }

   /**
    * Puts loginState, loginDelay and loginTimeout back to the same encoded defaults the static
    * block assigns.
    */
   public static final void resetLoginSettings() {
      LoginManager.loginState = -774578614;
      LoginManager.loginDelay = 1764545662;
      LoginManager.loginTimeout = 1732909142;
   }

   /**
    * Forgets the saved account: afterwards the hash reads -1, the salt 0 and pendingWorldId -1,
    * matching the static defaults.
    */
   static final void resetAccountHash() {
      LoginManager.savedAccountHash = 6048268175556668047L;
      LoginManager.accountHashSalt = 0L;
      LoginManager.pendingWorldId = -570087729;
   }

   /**
    * Performs the same teardown as resetLoginStateA, with different pass-through arguments.
    */
   static void resetLoginStateC() {
      LoginManager.loginContext.clearPending((byte)36);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingA = null;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.bytesLeft = 0;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      SessionState.resetSession(-1637273661);
      BitMath.resetState(-1390981681);

      int index;
      for(index = 0; index < 2048; ++index) {
         client.playerList[index] = null;
      }

      GameContext2.cachedEntity = null;

      for(index = 0; index < client.npcCount * -21115473; ++index) {
         Entity entity = (Entity)client.pendingObjects[index].objectRef;
         if(entity != null) {
            entity.faceEntity = -1353779221;
         }
      }

      CalendarHolder.resetCalendar((byte)-1);
      ClientStateHelper.resetClientState(ValueTypeResolver.resolveValueType(-1272043136), (byte)-48);
      GameConstants.setGameState(12, 49433710);

      for(index = 0; index < 100; ++index) {
         client.dirtyFlags[index] = true;
      }

      CachedModelRef.sendResizeScreenPacket(-1410395377);
      GraphicsFactory.graphicsCache = null;
      SessionHolder.sessionTimestamp = 0L;
      Bzip2Tables.resetTables(-1465010795);
      ClientCache.cacheEntry.flushCache(-1061664134);
   }

   /**
    * Logs in with the saved hash over client.sendContextB in the mode stored as -1829172570. The
    * first flag is true exactly when the decoded hash is -1, and the username and password are
    * passed as empty strings.
    */
   static boolean tryLoginWithSavedAccount() {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(-1L == LoginManager.savedAccountHash * 8043317136439053201L, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
   }

   /**
    * Performs the same world selection as setPendingWorldC: clears the hash on a change, stores
    * the id encoded, flushes the main connection and sets game state 1.
    */
   public static void setPendingWorld(int worldId) {
      if(ArchiveHolder.isLoginAllowed(677819124)) {
         if(-1905008687 * LoginManager.pendingWorldId != worldId) {
            LoginManager.savedAccountHash = 6048268175556668047L;
         }

         LoginManager.pendingWorldId = worldId * 570087729;
         client.connection.flushOutgoing(-2114036094);
         GameConstants.setGameState(1, 389874325);
      }
   }

   /**
    * When the decoded loginState is anything but 6, flushes the login context, resets KeyFrame
    * counters and clears the login message. At step 6 it does nothing.
    */
   public static final void handleNotReadyA() {
      if(6 != LoginManager.loginState * 909917703) {
         LoginManager.loginContext.flushOutgoing(-2040764896);
         KeyFrame.resetCounters((byte)23);
         LoginUi.clearLoginMessage(1668927807);
      }

   }

   /**
    * Behaves the same as handleNotReadyA: no effect at decoded step 6, otherwise a flush, counter
    * reset and message clear.
    */
   public static final void handleNotReadyB() {
      if(6 != LoginManager.loginState * 909917703) {
         LoginManager.loginContext.flushOutgoing(-2047842040);
         KeyFrame.resetCounters((byte)-65);
         LoginUi.clearLoginMessage(1668927807);
      }

   }

   /**
    * Writes the same three encoded defaults as resetLoginSettings.
    */
   public static final void resetLoginSettingsAlt() {
      LoginManager.loginState = -774578614;
      LoginManager.loginDelay = 1764545662;
      LoginManager.loginTimeout = 1732909142;
   }

   /**
    * Is a third copy of handleNotReadyA, with the same guard on decoded step 6.
    */
   public static final void handleNotReadyC() {
      if(6 != LoginManager.loginState * 909917703) {
         LoginManager.loginContext.flushOutgoing(-2127064633);
         KeyFrame.resetCounters((byte)-62);
         LoginUi.clearLoginMessage(1668927807);
      }

   }

   /**
    * Returns true for every decoded loginState except 6.
    */
   public static final boolean isLoginStateNotReady() {
      return 6 != LoginManager.loginState * 909917703;
   }

   public static final boolean isLoginStateNotReadyAlt() {
      return 6 != LoginManager.loginState * 909917703;
   }

   /**
    * Moves loginState from decoded step 103 to another encoded step; any other step is left as it
    * is.
    */
   public static void resetLoginStateIfReset() {
      if(103 == 909917703 * LoginManager.loginState) {
         LoginManager.loginState = -1444802471;
      }

   }

   /**
    * Builds the same block as createHandshakeBuffer and likewise replaces handshakeKeys.
    */
   static PacketBuffer createHandshakeBufferAlt() {
      PacketBuffer buffer = new PacketBuffer(518);
      LoginManager.handshakeKeys = new int[4];
      LoginManager.handshakeKeys[0] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[1] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[2] = handshakeRandom.nextInt(99999999);
      LoginManager.handshakeKeys[3] = handshakeRandom.nextInt(99999999);
      buffer.writeByte(10, 1048895693);
      buffer.writeInt(LoginManager.handshakeKeys[0]);
      buffer.writeInt(LoginManager.handshakeKeys[1]);
      buffer.writeInt(LoginManager.handshakeKeys[2]);
      buffer.writeInt(LoginManager.handshakeKeys[3]);
      return buffer;
   }

   public static void resetLoginStateIfResetAlt() {
      if(103 == 909917703 * LoginManager.loginState) {
         LoginManager.loginState = -1444802471;
      }

   }

   /**
    * Accepts the pair only when the username has at most 320 characters and login is allowed. It
    * then resets the profile UI, stores both strings and sets game state 6. A null username throws
    * NullPointerException from length(); the password is stored without any check.
    */
   public static void setCredentials(String newUsername, String newPassword) {
      if(newUsername.length() <= 320 && ArchiveHolder.isLoginAllowed(215802974)) {
         ProfileState.resetUiState(1149818136);
         LoginManager.username = newUsername;
         LoginManager.password = newPassword;
         GameConstants.setGameState(6, 1861082378);
      }
   }

   /**
    * Applies the same checks as setCredentials, but flushes the main connection first and sets
    * game state 1 instead of 6.
    */
   public static void setCredentialsAndSend(String newUsername, String newPassword) {
      if(newUsername.length() <= 320 && ArchiveHolder.isLoginAllowed(1187167948)) {
         client.connection.flushOutgoing(-2106313494);
         ProfileState.resetUiState(1149818136);
         LoginManager.username = newUsername;
         LoginManager.password = newPassword;
         GameConstants.setGameState(1, 1895733975);
      }
   }

   /**
    * Does the same as setCredentials: a length cap of 320, the login-allowed check, a UI reset,
    * then game state 6.
    */
   public static void setCredentialsB(String newUsername, String newPassword) {
      if(newUsername.length() <= 320 && ArchiveHolder.isLoginAllowed(361594280)) {
         ProfileState.resetUiState(1149818136);
         LoginManager.username = newUsername;
         LoginManager.password = newPassword;
         GameConstants.setGameState(6, 2058296525);
      }
   }

   /**
    * Performs world selection without a flush: the hash is cleared if the world changes, the id is
    * stored encoded, and game state 6 is set rather than 1.
    */
   public static void setPendingWorldB(int worldId) {
      if(ArchiveHolder.isLoginAllowed(-81823737)) {
         if(LoginManager.pendingWorldId * -1905008687 != worldId) {
            LoginManager.savedAccountHash = 6048268175556668047L;
         }

         LoginManager.pendingWorldId = 570087729 * worldId;
         GameConstants.setGameState(6, 1282473678);
      }
   }

   /**
    * Resets the hash, salt and world to their defaults in the same way as resetAccountHash.
    */
   static final void resetSavedAccount() {
      LoginManager.savedAccountHash = 6048268175556668047L;
      LoginManager.accountHashSalt = 0L;
      LoginManager.pendingWorldId = -570087729;
   }

   /**
    * Does the same as setCredentialsAndSend: it flushes the main connection before storing
    * credentials and sets game state 1.
    */
   public static void setCredentialsC(String newUsername, String newPassword) {
      if(newUsername.length() <= 320 && ArchiveHolder.isLoginAllowed(1460115618)) {
         client.connection.flushOutgoing(-2067737593);
         ProfileState.resetUiState(1149818136);
         LoginManager.username = newUsername;
         LoginManager.password = newPassword;
         GameConstants.setGameState(1, 2080143783);
      }
   }

   /**
    * Starts a username/password login on client.connection in the mode stored as 2119916036, with
    * the flag false, the remember flag false and a hash of -1.
    */
   static boolean loginWithCredentials(String user, String pass) {
      LoginModeHolder.loginMode = 2119916036;
      LoginManager.loginContext = client.connection;
      return LoginLauncher.setLoginCredentials(false, false, user, pass, -1L);
   }

   /**
    * Is identical to loginWithCredentials: same mode, same connection, same arguments.
    */
   static boolean loginWithCredentialsA(String user, String pass) {
      LoginModeHolder.loginMode = 2119916036;
      LoginManager.loginContext = client.connection;
      return LoginLauncher.setLoginCredentials(false, false, user, pass, -1L);
   }

   /**
    * Works like loginWithCredentials, but over client.sendContextB and in the mode stored as
    * -1829172570.
    */
   static boolean loginWithCredentialsB(String user, String pass) {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(false, false, user, pass, -1L);
   }

   /**
    * Is identical to loginWithCredentialsB.
    */
   static boolean loginWithCredentialsC(String user, String pass) {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(false, false, user, pass, -1L);
   }

   /**
    * Is identical to loginWithCredentialsB.
    */
   static boolean loginWithCredentialsD(String user, String pass) {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(false, false, user, pass, -1L);
   }

   /**
    * Performs a saved-hash login on client.connection in the mode stored as 2119916036; the first
    * flag is true when the decoded hash is -1.
    */
   static boolean loginWithAccountHash() {
      LoginModeHolder.loginMode = 2119916036;
      LoginManager.loginContext = client.connection;
      return LoginLauncher.setLoginCredentials(LoginManager.savedAccountHash * 8043317136439053201L == -1L, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
   }

   /**
    * Performs a saved-account login over client.sendContextB. If client.savedLoginBytes exists,
    * its first two longs replace the hash and salt, each encoded with its write key. A decoded
    * hash below zero, including -1, sets login status 35 and returns false without calling
    * LoginLauncher.
    */
   static boolean loadSavedAccount() {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      if(client.savedLoginBytes != null) {
         PacketBuffer buffer = new PacketBuffer(client.savedLoginBytes);
         // The read order fixes the layout: the first long is the hash and the second is the salt.
         LoginManager.savedAccountHash = buffer.readLong((byte)127) * -6048268175556668047L;
         LoginManager.accountHashSalt = buffer.readLong((byte)47) * -4862083897409206987L;
      }

      if(LoginManager.savedAccountHash * 8043317136439053201L < 0L) {
         IntParser.setLoginStatus(35, -1361634746);
         return false;
      } else {
         return LoginLauncher.setLoginCredentials(false, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
      }
   }

   /**
    * Works like loginWithAccountHash, but over client.sendContextB and in the mode stored as
    * -1829172570.
    */
   static boolean loginWithAccountHashAlt() {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(-1L == LoginManager.savedAccountHash * 8043317136439053201L, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
   }

   /**
    * Behaves the same as handleNotReadyA.
    */
   public static final void handleNotReadyD() {
      if(6 != LoginManager.loginState * 909917703) {
         LoginManager.loginContext.flushOutgoing(-2050098203);
         KeyFrame.resetCounters((byte)-63);
         LoginUi.clearLoginMessage(1668927807);
      }

   }

   /**
    * Follows the same steps as loadSavedAccount, including status 35 for a negative decoded hash.
    */
   static boolean loadSavedAccountAlt() {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      if(client.savedLoginBytes != null) {
         PacketBuffer buffer = new PacketBuffer(client.savedLoginBytes);
         LoginManager.savedAccountHash = buffer.readLong((byte)126) * -6048268175556668047L;
         LoginManager.accountHashSalt = buffer.readLong((byte)25) * -4862083897409206987L;
      }

      if(LoginManager.savedAccountHash * 8043317136439053201L < 0L) {
         IntParser.setLoginStatus(35, 329262841);
         return false;
      } else {
         return LoginLauncher.setLoginCredentials(false, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
      }
   }

   /**
    * Is a lighter teardown than resetLoginStateA: it keeps outgoingA and bytesLeft. It clears the
    * selection, hover and active fields, the sequence counter and both file sources. It then
    * rebuilds every bounded counter from the service registry, with value and offset 0, before
    * flushing the counter store and the render caches.
    */
   static void resetLoginStateD() {
      LoginManager.loginContext.clearPending((byte)27);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      RenderCache.resetState(1861835811);
      client.selectedIndex = 0;
      client.hoverIndex = 0;
      client.activeCount = 0;
      client.activeLabel = null;
      SequenceHolder.sequenceCounter = 0;
      AudioRingBuffer.graphicsArray = null;
      FileUtils.fileSourceA = null;
      DataHolder.fileSourceB = null;
      ModelLoadConfig.reset((byte)5);

      int index;
      BoundedCounter counter;
      // One new counter is built per existing slot, so the array length fixes how many services
      // are fetched; slot i gets service i.
      for(index = 0; index < ConfigTableHolder.configTable.boundedCounters.length; ++index) {
         counter = new BoundedCounter(ServiceLocator.serviceRegistry.getService(index, 906857956), false);
         counter.setValue(0, -56728881);
         counter.setOffsetWithFlag(0, (byte)-107);
         ConfigTableHolder.configTable.boundedCounters[index] = counter;
      }

      // The store is flushed only after every slot has been replaced.
      ConfigTableHolder.configTable.counterStore.flush(499135371);
      FileCache.clearRenderCaches(-428038968);
   }

   /**
    * Performs the same teardown and counter rebuild as resetLoginStateD.
    */
   static void resetLoginStateE() {
      LoginManager.loginContext.clearPending((byte)85);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      RenderCache.resetState(1861835811);
      client.selectedIndex = 0;
      client.hoverIndex = 0;
      client.activeCount = 0;
      client.activeLabel = null;
      SequenceHolder.sequenceCounter = 0;
      AudioRingBuffer.graphicsArray = null;
      FileUtils.fileSourceA = null;
      DataHolder.fileSourceB = null;
      ModelLoadConfig.reset((byte)75);

      int index;
      BoundedCounter counter;
      for(index = 0; index < ConfigTableHolder.configTable.boundedCounters.length; ++index) {
         counter = new BoundedCounter(ServiceLocator.serviceRegistry.getService(index, -1546222793), false);
         counter.setValue(0, -1249309037);
         counter.setOffsetWithFlag(0, (byte)-126);
         ConfigTableHolder.configTable.boundedCounters[index] = counter;
      }

      ConfigTableHolder.configTable.counterStore.flush(499135371);
      FileCache.clearRenderCaches(-2052094231);
   }

   /**
    * Performs the same teardown and counter rebuild as resetLoginStateD.
    */
   static void resetLoginStateF() {
      LoginManager.loginContext.clearPending((byte)89);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      RenderCache.resetState(1861835811);
      client.selectedIndex = 0;
      client.hoverIndex = 0;
      client.activeCount = 0;
      client.activeLabel = null;
      SequenceHolder.sequenceCounter = 0;
      AudioRingBuffer.graphicsArray = null;
      FileUtils.fileSourceA = null;
      DataHolder.fileSourceB = null;
      ModelLoadConfig.reset((byte)48);

      int index;
      BoundedCounter counter;
      for(index = 0; index < ConfigTableHolder.configTable.boundedCounters.length; ++index) {
         counter = new BoundedCounter(ServiceLocator.serviceRegistry.getService(index, 1627996641), false);
         counter.setValue(0, -160165275);
         counter.setOffsetWithFlag(0, (byte)-73);
         ConfigTableHolder.configTable.boundedCounters[index] = counter;
      }

      ConfigTableHolder.configTable.counterStore.flush(499135371);
      FileCache.clearRenderCaches(641487184);
   }

   /**
    * Performs the same teardown and counter rebuild as resetLoginStateD.
    */
   static void resetLoginStateG() {
      LoginManager.loginContext.clearPending((byte)106);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      RenderCache.resetState(1861835811);
      client.selectedIndex = 0;
      client.hoverIndex = 0;
      client.activeCount = 0;
      client.activeLabel = null;
      SequenceHolder.sequenceCounter = 0;
      AudioRingBuffer.graphicsArray = null;
      FileUtils.fileSourceA = null;
      DataHolder.fileSourceB = null;
      ModelLoadConfig.reset((byte)105);

      int index;
      BoundedCounter counter;
      for(index = 0; index < ConfigTableHolder.configTable.boundedCounters.length; ++index) {
         counter = new BoundedCounter(ServiceLocator.serviceRegistry.getService(index, 1329016358), false);
         counter.setValue(0, -543082161);
         counter.setOffsetWithFlag(0, (byte)-11);
         ConfigTableHolder.configTable.boundedCounters[index] = counter;
      }

      ConfigTableHolder.configTable.counterStore.flush(499135371);
      FileCache.clearRenderCaches(167505647);
   }

   /**
    * Does the same as setCredentials: a 320-character cap, the login-allowed check, then game
    * state 6.
    */
   public static void setCredentialsD(String newUsername, String newPassword) {
      if(newUsername.length() <= 320 && ArchiveHolder.isLoginAllowed(-179152001)) {
         ProfileState.resetUiState(1149818136);
         LoginManager.username = newUsername;
         LoginManager.password = newPassword;
         GameConstants.setGameState(6, -1156708370);
      }
   }

   /**
    * Performs the same full session teardown as resetLoginStateA, ending with the cache flush.
    */
   static void resetLoginStateH() {
      LoginManager.loginContext.clearPending((byte)121);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingA = null;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.bytesLeft = 0;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      SessionState.resetSession(-1747551849);
      BitMath.resetState(-221827852);

      int index;
      for(index = 0; index < 2048; ++index) {
         client.playerList[index] = null;
      }

      GameContext2.cachedEntity = null;

      for(index = 0; index < client.npcCount * -21115473; ++index) {
         Entity entity = (Entity)client.pendingObjects[index].objectRef;
         if(entity != null) {
            entity.faceEntity = -1353779221;
         }
      }

      CalendarHolder.resetCalendar((byte)-1);
      ClientStateHelper.resetClientState(ValueTypeResolver.resolveValueType(-1416248508), (byte)-62);
      GameConstants.setGameState(12, -1112286740);

      for(index = 0; index < 100; ++index) {
         client.dirtyFlags[index] = true;
      }

      CachedModelRef.sendResizeScreenPacket(-1486234431);
      GraphicsFactory.graphicsCache = null;
      SessionHolder.sessionTimestamp = 0L;
      Bzip2Tables.resetTables(332973031);
      ClientCache.cacheEntry.flushCache(-1207883629);
   }

   /**
    * Performs the same full session teardown as resetLoginStateA.
    */
   static void resetLoginStateI() {
      LoginManager.loginContext.clearPending((byte)99);
      LoginManager.loginContext.buffer.index = 0;
      LoginManager.loginContext.outgoingA = null;
      LoginManager.loginContext.outgoingB = null;
      LoginManager.loginContext.outgoingC = null;
      LoginManager.loginContext.outgoingD = null;
      LoginManager.loginContext.bytesLeft = 0;
      LoginManager.loginContext.readOffset = 0;
      client.pendingCount = 0;
      SessionState.resetSession(-2069665762);
      BitMath.resetState(-788521004);

      int index;
      for(index = 0; index < 2048; ++index) {
         client.playerList[index] = null;
      }

      GameContext2.cachedEntity = null;

      for(index = 0; index < client.npcCount * -21115473; ++index) {
         Entity entity = (Entity)client.pendingObjects[index].objectRef;
         if(entity != null) {
            entity.faceEntity = -1353779221;
         }
      }

      CalendarHolder.resetCalendar((byte)-1);
      ClientStateHelper.resetClientState(ValueTypeResolver.resolveValueType(-2065750675), (byte)-60);
      GameConstants.setGameState(12, -409027462);

      for(index = 0; index < 100; ++index) {
         client.dirtyFlags[index] = true;
      }

      CachedModelRef.sendResizeScreenPacket(2001356421);
      GraphicsFactory.graphicsCache = null;
      SessionHolder.sessionTimestamp = 0L;
      Bzip2Tables.resetTables(130498139);
      ClientCache.cacheEntry.flushCache(-2109115539);
   }

   /**
    * Does the same as setPendingWorldB: no flush, and game state 6.
    */
   public static void setPendingWorldD(int worldId) {
      if(ArchiveHolder.isLoginAllowed(1438675808)) {
         if(LoginManager.pendingWorldId * -1905008687 != worldId) {
            LoginManager.savedAccountHash = 6048268175556668047L;
         }

         LoginManager.pendingWorldId = 570087729 * worldId;
         GameConstants.setGameState(6, 1413218581);
      }
   }

   /**
    * Records the login inputs and decides whether a login can start. Without remember,
    * pendingWorldId goes back to -1, and an empty username or password fails with status 3 and a
    * cleared message. On success, the last-login fields reset unless the decoded loginMode is 124.
    * Status -3, a new loginState and zero counters follow. Example: remember false, user "a", pass
    * "" returns false; remember true with both empty returns true.
    */
   static boolean startLogin(boolean savedFlag, boolean remember, String user, String pass, long accountHash) {
      LoginManager.savedLoginFlag = savedFlag;
      if(!remember) {
         LoginManager.pendingWorldId = -570087729;
      }

      LoginManager.rememberLogin = remember;
      LoginManager.username = user;
      LoginManager.password = pass;
      // Encoding with the write key means a read through 8043317136439053201 returns accountHash
      // unchanged.
      LoginManager.savedAccountHash = -6048268175556668047L * accountHash;
      // The equals checks run only when remember is false, so null strings throw
      // NullPointerException only in that case.
      if(!LoginManager.rememberLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
         IntParser.setLoginStatus(3, 927575235);
         LoginUi.clearLoginMessage(1668927807);
         return false;
      } else {
         if(124 != LoginModeHolder.loginMode * -51788129) {
            LoginManager.lastLoginWorld = 0;
            LoginManager.lastLoginPort = -2018144099;
            LoginManager.lastLoginTime = 1056279055;
         }

         // This writes to the current loginContext, which must already be assigned.
         LoginManager.loginContext.flushPending = false;
         IntParser.setLoginStatus(-3, -1433751168);
         LoginManager.loginState = -375694334;
         LoginManager.failedAttempts = 0;
         LoginManager.loginRetryCount = 0;
         return true;
      }
   }

   /**
    * Does the same as startLogin: the same empty-credential rule, status codes and counter reset.
    */
   static boolean startLoginAlt(boolean savedFlag, boolean remember, String user, String pass, long accountHash) {
      LoginManager.savedLoginFlag = savedFlag;
      if(!remember) {
         LoginManager.pendingWorldId = -570087729;
      }

      LoginManager.rememberLogin = remember;
      LoginManager.username = user;
      LoginManager.password = pass;
      LoginManager.savedAccountHash = -6048268175556668047L * accountHash;
      if(!LoginManager.rememberLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
         IntParser.setLoginStatus(3, -1390579202);
         LoginUi.clearLoginMessage(1668927807);
         return false;
      } else {
         if(124 != LoginModeHolder.loginMode * -51788129) {
            LoginManager.lastLoginWorld = 0;
            LoginManager.lastLoginPort = -2018144099;
            LoginManager.lastLoginTime = 1056279055;
         }

         LoginManager.loginContext.flushPending = false;
         IntParser.setLoginStatus(-3, -1199754440);
         LoginManager.loginState = -375694334;
         LoginManager.failedAttempts = 0;
         LoginManager.loginRetryCount = 0;
         return true;
      }
   }

   /**
    * Does the same as startLogin, with identical branches and state writes.
    */
   static boolean startLoginB(boolean savedFlag, boolean remember, String user, String pass, long accountHash) {
      LoginManager.savedLoginFlag = savedFlag;
      if(!remember) {
         LoginManager.pendingWorldId = -570087729;
      }

      LoginManager.rememberLogin = remember;
      LoginManager.username = user;
      LoginManager.password = pass;
      LoginManager.savedAccountHash = -6048268175556668047L * accountHash;
      if(!LoginManager.rememberLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
         IntParser.setLoginStatus(3, 491818550);
         LoginUi.clearLoginMessage(1668927807);
         return false;
      } else {
         if(124 != LoginModeHolder.loginMode * -51788129) {
            LoginManager.lastLoginWorld = 0;
            LoginManager.lastLoginPort = -2018144099;
            LoginManager.lastLoginTime = 1056279055;
         }

         LoginManager.loginContext.flushPending = false;
         IntParser.setLoginStatus(-3, 126415931);
         LoginManager.loginState = -375694334;
         LoginManager.failedAttempts = 0;
         LoginManager.loginRetryCount = 0;
         return true;
      }
   }

   /**
    * Uses the same three-way precedence as hasPendingLogin: saved bytes, then a picked world, then
    * username and password.
    */
   static boolean hasSavedLogin() {
      if(client.savedLoginBytes != null) {
         return LoadState.loadLoginState(941455261);
      } else if(LoginManager.pendingWorldId * -1905008687 != -1) {
         return DelegatingSource.startLoginSession(-1713103487);
      } else {
         return MusicPlayer.connectAccount(LoginManager.username, LoginManager.password, 1320456851);
      }
   }

   /**
    * Moves decoded step 103 on in the same way as resetLoginStateIfReset.
    */
   public static void checkLoginStateB() {
      if(103 == 909917703 * LoginManager.loginState) {
         LoginManager.loginState = -1444802471;
      }

   }

   static void ignoreWorldA(int value) {
   }

   static void ignoreWorldB(int value) {
   }

   static void ignoreWorldC(int value) {
   }

   /**
    * Builds the same RSA-encrypted block as createLoginPacket.
    */
   static PacketBuffer buildLoginPacketC() {
      PacketBuffer buffer = ClientRequestQueue.createBuffer(-2138442070);
      buffer.writeLong(0L);
      buffer.writeString(LoginManager.password, 1034505161);
      buffer.writeLong(3006570323393701149L * LoginManager.accountHashSalt);
      buffer.writeLong(client.clientToken * -6427155014014702799L);
      buffer.cryptRSA(RsaKeys.EXPONENT, RsaKeys.MODULUS, (short)433);
      return buffer;
   }

   /**
    * Builds the same RSA-encrypted block as createLoginPacket.
    */
   static PacketBuffer buildLoginPacketD() {
      PacketBuffer buffer = ClientRequestQueue.createBuffer(-2139546273);
      buffer.writeLong(0L);
      buffer.writeString(LoginManager.password, 1311301889);
      buffer.writeLong(3006570323393701149L * LoginManager.accountHashSalt);
      buffer.writeLong(client.clientToken * -6427155014014702799L);
      buffer.cryptRSA(RsaKeys.EXPONENT, RsaKeys.MODULUS, (short)433);
      return buffer;
   }

   /**
    * Writes the same encoded defaults as resetLoginSettings.
    */
   public static final void resetLoginSettingsB() {
      LoginManager.loginState = -774578614;
      LoginManager.loginDelay = 1764545662;
      LoginManager.loginTimeout = 1732909142;
   }

   /**
    * Does the same as startLogin.
    */
   static boolean startLoginC(boolean savedFlag, boolean remember, String user, String pass, long accountHash) {
      LoginManager.savedLoginFlag = savedFlag;
      if(!remember) {
         LoginManager.pendingWorldId = -570087729;
      }

      LoginManager.rememberLogin = remember;
      LoginManager.username = user;
      LoginManager.password = pass;
      LoginManager.savedAccountHash = -6048268175556668047L * accountHash;
      if(!LoginManager.rememberLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
         IntParser.setLoginStatus(3, 1066040177);
         LoginUi.clearLoginMessage(1668927807);
         return false;
      } else {
         if(124 != LoginModeHolder.loginMode * -51788129) {
            LoginManager.lastLoginWorld = 0;
            LoginManager.lastLoginPort = -2018144099;
            LoginManager.lastLoginTime = 1056279055;
         }

         LoginManager.loginContext.flushPending = false;
         IntParser.setLoginStatus(-3, -2063461801);
         LoginManager.loginState = -375694334;
         LoginManager.failedAttempts = 0;
         LoginManager.loginRetryCount = 0;
         return true;
      }
   }

   /**
    * Builds the same RSA-encrypted block as createLoginPacket.
    */
   static PacketBuffer buildLoginPacketB() {
      PacketBuffer buffer = ClientRequestQueue.createBuffer(-1476230877);
      buffer.writeLong(0L);
      buffer.writeString(LoginManager.password, -440656502);
      buffer.writeLong(3006570323393701149L * LoginManager.accountHashSalt);
      buffer.writeLong(client.clientToken * -6427155014014702799L);
      buffer.cryptRSA(RsaKeys.EXPONENT, RsaKeys.MODULUS, (short)433);
      return buffer;
   }

   /**
    * Switches to game state 2 only when the decoded game state is 9 and both
    * PrivilegeLevel.isNotStateSix and LoadingStatus.isLoadingState return false; otherwise nothing
    * changes.
    */
   public static void checkLoginEligibility() {
      if(9 == 1169669643 * client.gameState && !PrivilegeLevel.isNotStateSix(-1058466545) && !LoadingStatus.isLoadingState(-1035757927)) {
         GameConstants.setGameState(2, -370990033);
      }

   }

   /**
    * Applies the same guard and transition to state 2 as checkLoginEligibility.
    */
   public static void checkLoginEligibilityAlt() {
      if(9 == 1169669643 * client.gameState && !PrivilegeLevel.isNotStateSix(-1058466545) && !LoadingStatus.isLoadingState(-1035757927)) {
         GameConstants.setGameState(2, -900246028);
      }

   }

   /**
    * Sets both strings to empty rather than null, so the equals checks in the startLogin variants
    * can still run on them.
    */
   static void clearCredentials() {
      LoginManager.password = "";
      LoginManager.username = "";
   }

   static void clearCredentialsA() {
      LoginManager.password = "";
      LoginManager.username = "";
   }

   static void clearCredentialsB() {
      LoginManager.password = "";
      LoginManager.username = "";
   }

   static void clearCredentialsC() {
      LoginManager.password = "";
      LoginManager.username = "";
   }

   static void clearCredentialsD() {
      LoginManager.password = "";
      LoginManager.username = "";
   }

   /**
    * Works like loginWithAccountHashAlt: a saved-hash login over client.sendContextB.
    */
   static boolean loginWithAccountHashB() {
      LoginModeHolder.loginMode = -1829172570;
      LoginManager.loginContext = client.sendContextB;
      return LoginLauncher.setLoginCredentials(-1L == LoginManager.savedAccountHash * 8043317136439053201L, true, "", "", LoginManager.savedAccountHash * 8043317136439053201L);
   }

   /**
    * Applies the same guard and transition to state 2 as checkLoginEligibility.
    */
   public static void checkLoginEligibilityB() {
      if(9 == 1169669643 * client.gameState && !PrivilegeLevel.isNotStateSix(-1058466545) && !LoadingStatus.isLoadingState(-1035757927)) {
         GameConstants.setGameState(2, -279326240);
      }

   }

   /**
    * Does the same as startLogin.
    */
   static boolean startLoginD(boolean savedFlag, boolean remember, String user, String pass, long accountHash) {
      LoginManager.savedLoginFlag = savedFlag;
      if(!remember) {
         LoginManager.pendingWorldId = -570087729;
      }

      LoginManager.rememberLogin = remember;
      LoginManager.username = user;
      LoginManager.password = pass;
      LoginManager.savedAccountHash = -6048268175556668047L * accountHash;
      if(!LoginManager.rememberLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
         IntParser.setLoginStatus(3, 1070989249);
         LoginUi.clearLoginMessage(1668927807);
         return false;
      } else {
         if(124 != LoginModeHolder.loginMode * -51788129) {
            LoginManager.lastLoginWorld = 0;
            LoginManager.lastLoginPort = -2018144099;
            LoginManager.lastLoginTime = 1056279055;
         }

         LoginManager.loginContext.flushPending = false;
         IntParser.setLoginStatus(-3, -515132037);
         LoginManager.loginState = -375694334;
         LoginManager.failedAttempts = 0;
         LoginManager.loginRetryCount = 0;
         return true;
      }
   }

   /**
    * Stores the value encoded into loginTimeout when the decoded loginMode is 124, or into
    * loginDelay when it is 282. Any other mode leaves both unchanged, and each field uses its own
    * write key.
    */
   static void setLoginTimeout(int value) {
      if(124 == -51788129 * LoginModeHolder.loginMode) {
         LoginManager.loginTimeout = -866454571 * value;
      } else if(282 == LoginModeHolder.loginMode * -51788129) {
         LoginManager.loginDelay = 1265210817 * value;
      }

   }

   /**
    * Maps the current game state to the next one. States accepted by StageValidator go to 1 when
    * there is no active connection, or to 9 otherwise. Otherwise, states 1 and 6 go to 15, 11 also
    * goes to 15, and every other state is left alone.
    */
   static void updateLoginMessage() {
      if(StageValidator.isValidType(1169669643 * client.gameState, 1852021654)) {
         if(client.connection.getActiveConnection() == null) {
            GameConstants.setGameState(1, -1055174392);
         } else {
            GameConstants.setGameState(9, -588744916);
         }
      } else if(client.gameState * 1169669643 != 1 && 6 != client.gameState * 1169669643) {
         if(11 == 1169669643 * client.gameState) {
            GameConstants.setGameState(15, 1274913133);
         }
      } else {
         GameConstants.setGameState(15, -1370737854);
      }

   }

   // Writes the cache archive checksums expected by the login block.
   static void writeCrcChecksums(RSBitBuffer buffer) {
      // The order of writes is the block layout: 34 ints are always written, plus AudioBackendType
      // and ConfigLoader when FacingUtil.facingDisabled is false, giving 36 in that case.
      buffer.writeInt(ArchiveCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(PacketSender.crcHolder.getCRC(1071217089));
      buffer.writeInt(StringUtils.crcHolder.getCRC(1071217089));
      buffer.writeInt(SceneRenderable.crcHolder.getCRC(1071217089));
      buffer.writeInt(IndexArchive.crcHolder.getCRC(1071217089));
      buffer.writeInt(TileData.crcHolder.getCRC(1071217089));
      buffer.writeInt(ArchiveHolder.crcHolder.getCRC(1071217089));
      buffer.writeInt(ConfigSource.crcHolder.getCRC(1071217089));
      buffer.writeInt(ChatMessageBuffer.crcHolder.getCRC(1071217089));
      buffer.writeInt(NodeIterator.crcHolder.getCRC(1071217089));
      buffer.writeInt(Texture.crcHolder.getCRC(1071217089));
      // This slot exists only when facing is enabled; when it is left out, every later checksum
      // moves up by one int.
      if(!FacingUtil.facingDisabled) {
         buffer.writeInt(AudioBackendType.crcHolder.getCRC(1071217089));
      }

      buffer.writeInt(ResourceArchive.crcHolder.getCRC(1071217089));
      buffer.writeInt(BoundedCounter.crcHolder.getCRC(1071217089));
      buffer.writeInt(Renderer.crcHolder.getCRC(1071217089));
      buffer.writeInt(RsaKeys.crcHolder.getCRC(1071217089));
      buffer.writeInt(ModelCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(ClientCacheHolder.crcHolder.getCRC(1071217089));
      buffer.writeInt(ScriptOpcodeHandlers.crcHolder.getCRC(1071217089));
      buffer.writeInt(RequirementCheck.crcHolder.getCRC(1071217089));
      buffer.writeInt(EntryCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(ShapeModel.crcHolder.getCRC(1071217089));
      buffer.writeInt(ItemFlags.crcHolder.getCRC(1071217089));
      buffer.writeInt(HashUtil.crcHolder.getCRC(1071217089));
      buffer.writeInt(ObjectSourceType.crcHolder.getCRC(1071217089));
      buffer.writeInt(MapSource.crcHolder.getCRC(1071217089));
      buffer.writeInt(TriState.crcHolder.getCRC(1071217089));
      buffer.writeInt(RandomUtil.crcHolder.getCRC(1071217089));
      // These two slots come from computed values, not crcHolder objects.
      buffer.writeInt(ClientReset.getResetCrc(-1854323362));
      buffer.writeInt(CoordMath.getCachedCount(2072673311));
      buffer.writeInt(FontCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(TaskScheduler.crcHolder.getCRC(1071217089));
      buffer.writeInt(EntryComparator.crcHolder.getCRC(1071217089));
      // Two literal zeros hold fixed slots before the final optional checksum.
      buffer.writeInt(0);
      buffer.writeInt(0);
      if(!FacingUtil.facingDisabled) {
         buffer.writeInt(ConfigLoader.crcHolder.getCRC(1071217089));
      }

   }

   /**
    * Writes the same 34 or 36 ints in the same order as writeCrcChecksums, under the same two
    * facingDisabled conditions.
    */
   static void writeCrcChecksumsB(RSBitBuffer buffer) {
      buffer.writeInt(ArchiveCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(PacketSender.crcHolder.getCRC(1071217089));
      buffer.writeInt(StringUtils.crcHolder.getCRC(1071217089));
      buffer.writeInt(SceneRenderable.crcHolder.getCRC(1071217089));
      buffer.writeInt(IndexArchive.crcHolder.getCRC(1071217089));
      buffer.writeInt(TileData.crcHolder.getCRC(1071217089));
      buffer.writeInt(ArchiveHolder.crcHolder.getCRC(1071217089));
      buffer.writeInt(ConfigSource.crcHolder.getCRC(1071217089));
      buffer.writeInt(ChatMessageBuffer.crcHolder.getCRC(1071217089));
      buffer.writeInt(NodeIterator.crcHolder.getCRC(1071217089));
      buffer.writeInt(Texture.crcHolder.getCRC(1071217089));
      if(!FacingUtil.facingDisabled) {
         buffer.writeInt(AudioBackendType.crcHolder.getCRC(1071217089));
      }

      buffer.writeInt(ResourceArchive.crcHolder.getCRC(1071217089));
      buffer.writeInt(BoundedCounter.crcHolder.getCRC(1071217089));
      buffer.writeInt(Renderer.crcHolder.getCRC(1071217089));
      buffer.writeInt(RsaKeys.crcHolder.getCRC(1071217089));
      buffer.writeInt(ModelCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(ClientCacheHolder.crcHolder.getCRC(1071217089));
      buffer.writeInt(ScriptOpcodeHandlers.crcHolder.getCRC(1071217089));
      buffer.writeInt(RequirementCheck.crcHolder.getCRC(1071217089));
      buffer.writeInt(EntryCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(ShapeModel.crcHolder.getCRC(1071217089));
      buffer.writeInt(ItemFlags.crcHolder.getCRC(1071217089));
      buffer.writeInt(HashUtil.crcHolder.getCRC(1071217089));
      buffer.writeInt(ObjectSourceType.crcHolder.getCRC(1071217089));
      buffer.writeInt(MapSource.crcHolder.getCRC(1071217089));
      buffer.writeInt(TriState.crcHolder.getCRC(1071217089));
      buffer.writeInt(RandomUtil.crcHolder.getCRC(1071217089));
      buffer.writeInt(ClientReset.getResetCrc(-1952532116));
      buffer.writeInt(CoordMath.getCachedCount(2049141844));
      buffer.writeInt(FontCache.crcHolder.getCRC(1071217089));
      buffer.writeInt(TaskScheduler.crcHolder.getCRC(1071217089));
      buffer.writeInt(EntryComparator.crcHolder.getCRC(1071217089));
      buffer.writeInt(0);
      buffer.writeInt(0);
      if(!FacingUtil.facingDisabled) {
         buffer.writeInt(ConfigLoader.crcHolder.getCRC(1071217089));
      }

   }

   static {
      // Sets the static defaults, in encoded form for encoded fields: pendingWorldId and
      // savedAccountHash read as -1, the salt as 0, and the credentials as empty strings.
      LoginManager.savedLoginFlag = false;
      LoginManager.pendingWorldId = -570087729;
      LoginManager.savedAccountHash = 6048268175556668047L;
      LoginManager.loginState = -774578614;
      LoginManager.accountHashSalt = 0L;
      LoginManager.username = "";
      LoginManager.password = "";
      LoginManager.failedAttempts = 0;
      stateLoginFailed = 95;
      stateLoginLimited = 133;
      LoginManager.loginRetryCount = 0;
      LoginManager.loginTimeout = 1732909142;
      LoginManager.loginDelay = 1764545662;
      LoginManager.loginBackoff = 1579590706;
      LoginManager.loginRetryTimer = -1316319003;
      LoginManager.loginRetryLimit = -1807180403;
      LoginManager.lastLoginWorld = 0;
      LoginManager.lastLoginTime = 1056279055;
      LoginManager.lastLoginPort = -2018144099;
      LoginManager.lastLoginFlag = 0;
      LoginManager.loginPendingFlag = false;
      stateNoNetwork = 246;
      stateReconnect = 220;
      stateDisconnected = 36;
      stateLockedRetry = 48;
      stateLockedModal = 50;
      stateAwaitingReply = 282;
      stateReady = 6;
      stateServerBusy = 142;
      stateUnreachable = 14;
      stateSessionExpired = 218;
      stateForbidden = 61;
      stateWorldFull = 77;
      stateBadVersion = 234;
      stateNeedsUpdate = 86;
      stateBusy = 160;
      stateTimedOut = 111;
      stateInBound = 124;
      stateUnknownWorld = 157;
      stateBadReply = 203;
      stateLoginWindow = 170;
      stateAuthFailed = 183;
      stateInvalidWorld = 103;
      stateNotAuthorized = 258;
      stateTryAgain = 197;
      stateServerFull = 266;
      stateRequestFailed = 4;
      // stateIdle and stateInBound both hold 124, the same number the decoded loginMode is
      // compared against.
      stateIdle = 124;
      LoginManager.loginResultCode = 0;
      LoginManager.pendingClear = false;
   }

   /**
    * Every call throws Error, so the class is reached only through its static members.
    */
   LoginManager() throws Throwable {
      throw new Error();
   }

   // Caches the highest id among the listed types, plus one.
   public static int getTypeCount(int unused) {
      // The count is computed once; a decoded -1 marks it as not yet cached. It keeps the largest
      // decoded id among the listed types and adds one encoded increment. Example: ids 0, 4 and 2
      // leave 4, giving 5. An empty list leaves -1 and adds one, caching 0.
      if(-1 == 1416282657 * TypeEntry.typeCount) {
         TypeEntry[] types = IncomingPacket.listTypes((byte)114);
         for(int index = 0; index < types.length; ++index) {
            TypeEntry type = types[index];
            if(777602711 * type.id > 1416282657 * TypeEntry.typeCount) {
               // Writing with the write key lets the next comparison read the plain id back.
               TypeEntry.typeCount = -2026217033 * type.id;
            }
         }

         TypeEntry.typeCount += 1489060321;
      }

      return 1416282657 * TypeEntry.typeCount;
   }

   static final void pushVarcValue(ScriptState state, int unused) {
      // Adds one encoded step to the stack size, then stores the varc value in the slot just below
      // the new size, which pushes it onto the int stack.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Varcs.varcInt.getValue(1489225975);
   }

   /**
    * Runs the component's script if it has action args. It then sends the action when the settings
    * flag for option - 1 is set and the game state is 9, 12 or 16. Components without a targetName
    * go through EntryCache.sendComponentAction; for one with a targetName, a componentAction
    * packet is built here. An unknown component does nothing.
    */
   public static void handleComponentAction(int option, int componentHash, int childIndex, String name, int unused) {
      InterfaceComponent component = ClientReset.getComponent(componentHash, childIndex, 1510271680);
      if(component != null) {
         if(component.actionArgs != null) {
            ScriptEvent event = new ScriptEvent();
            event.component = component;
            event.option = option * 1973782401;
            event.opName = name;
            event.args = component.actionArgs;
            ScriptRunner.runScript(event, -1930076920);
         }

         // Options are 1-based here, so option 1 checks flag 0.
         if(client.getComponentSettings(component).hasShiftedFlag(option - 1, 1641492415)) {
            PacketSendContext context = ConnectionHolder.getActiveContext(-1647731404);
            if(9 == 1169669643 * client.gameState || client.gameState * 1169669643 == 12 || 16 == 1169669643 * client.gameState) {
               if(component.targetName == null) {
                  EntryCache.sendComponentAction(context, component, option, componentHash, childIndex, (byte)-112);
               } else {
                  OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.componentAction, context.cipher, 2045736794);
                  // The size byte counts 7 fixed bytes (two for the child index, one for the
                  // option, four for the hash) plus the encoded name length.
                  packet.stream.writeByte(7 + TextUtil.encodedLength(component.targetName, 1735789046), -1050235319);
                  packet.stream.writeShortLE128(childIndex, -1775510624);
                  packet.stream.writeString(component.targetName, -2099213176);
                  packet.stream.write128Byte(option, -1639482907);
                  packet.stream.writeIntMixed3(componentHash, -1566585287);
                  // The packet is queued only after all of its fields are written.
                  context.preparePacket(packet, 404544287);
               }
            }
         }
      }

   }

   static final void runSpriteCommand(ScriptState state, int unused) {
      // Lowers the stack size by three encoded steps, then reads the three slots at and above the
      // new size as the component id and the two arguments.
      state.intStackSize -= 1497406113;
      int componentId = state.intStack[state.intStackSize * 1861835811];
      int first = state.intStack[1861835811 * state.intStackSize + 1];
      int second = state.intStack[2 + 1861835811 * state.intStackSize];
      EntityResolver.resolveEntity(componentId, 101871800);
      // The high 16 bits of the component id pick the handler entry and the low 16 bits the child.
      // For example, 0x00050003 gives entry 5 and child 3.
      SpriteLoader3.loadSprite(HandlerTable.handlerArray[componentId >>> 16], componentId & '\uffff', first, second, state.flagB, state, (byte)1);
   }

   // Like Integer.toString(value, radix), but with a leading '+' for non-negative values when requested.
   static String toRadixString(int value, int radix, boolean withSign, int unused) {
      // A radix outside 2..36 throws IllegalArgumentException whose message is the radix.
      if(radix >= 2 && radix <= 36) {
         if(withSign && value >= 0) {
            // length starts at 2 to hold the '+' and the first digit; each further nonzero
            // quotient adds one.
            int length = 2;

            int work;
            for(work = value / radix; work != 0; work /= radix) {
               ++length;
            }

            char[] chars = new char[length];
            // 43 is '+'. Digits fill right to left: for value 255 and radix 16, the length is 3,
            // both remainders are 15 and the result is "+ff"; value 0 gives "+0".
            chars[0] = 43;

            for(int pos = length - 1; pos > 0; --pos) {
               work = value;
               value /= radix;
               int digit = work - radix * value;
               if(digit >= 10) {
                  // Adding 87 maps the digits 10..35 to 'a'..'z'; adding 48 maps 0..9 to '0'..'9'.
                  chars[pos] = (char)(digit + 87);
               } else {
                  chars[pos] = (char)(48 + digit);
               }
            }

            return new String(chars);
         } else {
            // Negative values, or withSign false, take the standard conversion, which gives a '-'
            // for negatives and no '+'.
            return Integer.toString(value, radix);
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }
}
