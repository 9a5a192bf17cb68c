/*
 * Reports whether one named entry exists in an IndexedArchive as an all-or-nothing percentage: 100
 * when containsName finds optionName, otherwise 0. It is tagged ConfigTable.BASIC. The statics are
 * script helpers: two pop a value from the value stack into a frame slot or a component's
 * shortName, and one updates a slider from the current queue. Two more set login details and test
 * whether a character is a letter or digit.
 */
package unnamed;

public class RenderDevice2 implements SlotContainer {

	public static EffectManager defaultStore;
	final String optionName;
	final IndexedArchive settings;

	RenderDevice2(IndexedArchive settings, String optionName) {
		try {
			this.settings = settings;
			this.optionName = optionName;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.<init>(" + ')');
		}
	}

	@Override
	public ConfigTable typeFor(int guard) {
		try {
			return ConfigTable.BASIC;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.b(" + ')');
		}
	}

	@Override
	public int fetchLevel() {
		return this.settings.containsName(this.optionName, -1694737659) ? 100 : 0;
	}

	@Override
	public ConfigTable getType() {
		return ConfigTable.BASIC;
	}

	/**
	 * Gives the same answer as fetchLevel and fetchCount, except that guard -853770494 throws when
	 * the entry is present.
	 */
	@Override
	public int getValueForLevel(int guard) {
		try {
			if (this.settings.containsName(this.optionName, 1973948196)) {
				if (guard == -853770494) {
					throw new IllegalStateException();
				}

				return 100;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.m(" + ')');
		}
	}

	@Override
	public int fetchCount() {
		return this.settings.containsName(this.optionName, 747426228) ? 100 : 0;
	}

	/**
	 * Pops the top value into the frame slot named by the current instruction's argument. count is
	 * lowered through its multiplier before indexing.
	 */
	static final void popObjectToLocal(ScriptState state, int guard) {
		try {
			state.frames[state.argStack[state.magic * 709154445]] = state.values[(state.count -= 1287635885) * 801282085];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.an(" + ')');
		}
	}

	static final void handleChildComponent(ScriptState state, int guard) {
		try {
			// The secondary flag selects which queue's current value and level drive the slider.
			TileCursor frame = state.secondary ? state.secondaryQueue : state.primaryQueue;
			MenuMode.updateSlider(frame.current, frame.level, state, (byte) 29);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.ce(" + ')');
		}
	}

	static final void setStringField(ComponentState component, ClientFlags table, ScriptState state, byte guard) {
		try {
			// The popped value must be a String; otherwise the cast throws and the error is
			// wrapped.
			component.shortName = (String) state.values[(state.count -= 1287635885) * 801282085];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.iq(" + ')');
		}
	}

	/**
	 * Stores the login details in IntFormatter. With manual login and an empty username or
	 * password, it updates display and menu state and returns false. Otherwise it resets the
	 * connection and login counters and returns true.
	 */
	static boolean setLoginCredentials(boolean member, boolean autoLogin, String username, String password,
			long token) {
		try {
			IntFormatter.isMember = member;
			// sessionKey is reset only for manual login.
			if (!autoLogin) {
				IntFormatter.sessionKey = -570087729;
			}

			IntFormatter.autoLogin = autoLogin;
			IntFormatter.username = username;
			IntFormatter.password = password;
			IntFormatter.sessionToken = -6048268175556668047L * token;
			// With auto-login on, empty credentials still proceed.
			if (!IntFormatter.autoLogin
					&& (IntFormatter.username.equals("") || IntFormatter.password.equals(""))) {
				TextCodec.setDisplayMode(3, -1716358039);
				ScriptHandler2.updateMenuState(1668927807);
				return false;
			} else {
				// The last code, key and mode are cleared unless refCount reads as 124.
				if (124 != ServiceLocator2.refCount * -51788129) {
					IntFormatter.lastCode = 0;
					IntFormatter.lastKey = -2018144099;
					IntFormatter.lastMode = 1056279055;
				}

				IntFormatter.connection.failed = false;
				TextCodec.setDisplayMode(-3, -2055493876);
				IntFormatter.loginState = -375694334;
				IntFormatter.stateTicks = 0;
				IntFormatter.retryCount = 0;
				return true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.c(" + ')');
		}
	}

	/**
	 * True only for ASCII 0-9, A-Z and a-z. For example, '_' passes the '0' and 'A' lower bounds
	 * but fits no range, so it gives false. A guard of 1 or more throws as soon as ch is '0' or
	 * above.
	 */
	public static boolean isAlphanumeric(char ch, byte guard) {
		try {
			if (ch >= '0') {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				if (ch <= '9') {
					return true;
				}
			}

			if (ch >= 'A') {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				if (ch <= 'Z') {
					return true;
				}
			}

			if (ch >= 'a' && ch <= 'z') {
				if (guard >= 1) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "mq.v(" + ')');
		}
	}
}
