/*
 * Holds four constant instances and a helper that records the settings string and, unless
 * VarStore.getNullType returns Type.instance, also writes it as a cookie through
 * Reflection.evaluate on the applet, using prefix and domain parameters read from it.
 */
package unnamed;

public class SettingsCookie {

	static final SettingsCookie DEFAULT;

	static final SettingsCookie PRIMARY;

	static final SettingsCookie SECONDARY;

	static final SettingsCookie TERTIARY;

	static {
		DEFAULT = new SettingsCookie();
		PRIMARY = new SettingsCookie();
		SECONDARY = new SettingsCookie();
		TERTIARY = new SettingsCookie();
	}

	SettingsCookie() {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yu.<init>(" + ')');
		}
	}

	/**
	 * client.settingsString is set first, so the value is kept in memory even when the cookie step is
	 * skipped or fails.
	 */
	static void setSettingsCookie(String value, byte subc) {
		try {
			client.settingsString = value;
			if(VarStore.getNullType(2144172146) == Type.instance) {
				return;
			}

			// Any Throwable from the parameter lookups or the script call is swallowed, so the
			// stored string is kept whatever happens to the cookie.
			try {
				String prefix = ClassRegistry.applet.getParameter(ScriptOpcode.cookiePrefix.opcodeName);
				String domain = ClassRegistry.applet.getParameter(ScriptOpcode.cookieDomain.opcodeName);
				String cookie = prefix + "settings=" + value + "; version=1; path=/; domain=" + domain;
				String fullCookie;
				// An empty value expires the cookie at the epoch with Max-Age=0; otherwise it
				// lives 94608000 seconds, which is 1095 days, and Expires is the clock plus the
				// same span in milliseconds.
				if(value.length() == 0) {
					fullCookie = cookie + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
				} else {
					fullCookie = cookie + "; Expires=" + DefinitionLoader.formatTimestamp(Clock.monotonicTimeChecked((byte) 1) + 94608000000L) + "; Max-Age=" + 94608000L;
				}

				Reflection.evaluate(ClassRegistry.applet, "document.cookie=\"" + fullCookie + "\"", (byte) 87);
			} catch (Throwable e) {
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yu.nc(" + ')');
		}
	}
}
