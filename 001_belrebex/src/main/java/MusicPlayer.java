/*
 * Reports loading progress for one archive entry, named by key, as all-or-nothing. Every progress
 * query returns 100 once the archive reports the entry loaded, and 0 before that. Static helpers
 * do four other jobs: move values from a ScriptState's value stack into object locals or a
 * component's text, store login fields before a login attempt, and test a character for an ASCII
 * letter or digit.
 */
package unnamed;
public class MusicPlayer implements ProgressSource {
	String key;
	Archive archive;
	public static EffectManager effectManager;

	MusicPlayer(Archive archive, String key) {
		this.archive = archive;
		this.key = key;
	}

	@Override
	public ItemFlagsKind getKind(int i) { return ItemFlagsKind.ALL_OR_NOTHING; }

	@Override
	public int getProgress() {
		// The three progress getters all make the same loaded check, so this source never reports
		// a value between 0 and 100.
		if(archive.isEntryLoaded(key, -1694737659))
			return 100;
		return 0;
	}

	@Override
	public ItemFlagsKind getKind() { return ItemFlagsKind.ALL_OR_NOTHING; }

	@Override
	public int getValue(int i) {
		if(archive.isEntryLoaded(key, 1973948196))
			return 100;
		return 0;
	}

	@Override
	public int getPercentage() {
		if(archive.isEntryLoaded(key, 747426228))
			return 100;
		return 0;
	}

	/**
	 * count is adjusted in place before it indexes values, so the read uses the updated count. The
	 * popped object is stored in the object local chosen by the current operand.
	 */
	static final void popObjectToStack(ScriptState script, int unused) {
		script.objectLocals[script.intOperands[709154445 * script.pc]]
				= script.values[(script.count -= 1287635885) * 801282085];
	}

	/**
	 * Picks alternateTarget when useAlternate is set and target otherwise, then passes that
	 * cursor's component and flags to LayoutMode.clampScroll.
	 */
	static final void dispatchScriptOp(ScriptState script, int unused) {
		TileCursor data = null;

		if(script.useAlternate)
			data = script.alternateTarget;
		else
			data = script.target;

		ComponentState iface = data.component;
		ClientFlags attrResolver = data.flags;
		LayoutMode.clampScroll(iface, attrResolver, script, (byte) 29);
	}

	static final void setStringField(ComponentState iface, ClientFlags attrResolver
			, ScriptState script, byte unused) {
		iface.text = (String) script.values[(script.count -= 1287635885) * 801282085];
	}

	/**
	 * Returns false without touching the connection when auto-login is off and the username or
	 * password is empty. In that case it first sets login status 3 and refreshes the login UI.
	 * Otherwise it deactivates the connection, sets a new login state, zeroes the failure and
	 * retry counters and returns true.
	 */
	static boolean setLoginCredentials(boolean rememberLogin, boolean autoLogin, String username,
									   String password, long sessionKey) {
		LoginHandler.rememberLogin = rememberLogin;

		// pendingWorldId is reset only for a manual login.
		if(!autoLogin)
			LoginHandler.pendingWorldId = -570087729;

		LoginHandler.autoLogin = autoLogin;
		LoginHandler.username = username;
		LoginHandler.password = password;
		LoginHandler.sessionKey = -6048268175556668047L * sessionKey;

		if(!LoginHandler.autoLogin && (LoginHandler.username.equals("")
				|| LoginHandler.password.equals(""))) {
			IntParser.setLoginStatus(3, -1716358039);
			LoginUi.refresh(1668927807);
			return false;
		}

		// The last-login world, port and time are reset unless MusicState.activeTrackId, scaled as
		// shown, equals 124.
		if(124 != MusicState.activeTrackId * -51788129) {
			LoginHandler.lastLoginWorld = 0;
			LoginHandler.lastLoginPort = -2018144099;
			LoginHandler.lastLoginTime = 1056279055;
		}

		LoginHandler.connection.active = false;
		IntParser.setLoginStatus(-3, -2055493876);
		LoginHandler.loginState = -375694334;
		LoginHandler.failedAttempts = 0;
		LoginHandler.loginRetryCount = 0;

		return true;
	}

	/**
	 * Only ASCII 0-9, A-Z and a-z pass, so accented or other Unicode letters return false. data is
	 * not read.
	 */
	public static boolean isAlphanumeric(char ch, byte data) {
		if(ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z')
			return true;

		return false;
	}
}
