/*
 * Holds fixed ButtonType instances, each keeping only an encoded id and one flag, plus static
 * helpers that work on them and on script state. The three computeMaxId variants scan every type
 * returned by IncomingPacket.getAllButtonTypes and store the largest id in the shared cachedMaxId,
 * so whichever runs first fills it for the others. The remaining static methods act on a
 * ScriptState: they push a run-energy preference, set a widget's params from a popped string, and
 * run a component script from the active queue frame.
 */
package unnamed;
public class ButtonType {
	/**
	 * The third constructor argument differs between constants but is not stored, so instances
	 * differ only in id and the final flag; no constants here use ids 4, 6, 11 or 15.
	 */
	public static ButtonType TYPE_0 = new ButtonType(0, "", false, false, false);
	public static ButtonType TYPE_1 = new ButtonType(1, "", false, false, false);
	public static ButtonType TYPE_2 = new ButtonType(2, "", true, false, false);
	public static ButtonType TYPE_3 = new ButtonType(3, "", true, false, false);
	public static ButtonType TYPE_5 = new ButtonType(5, "", false, false, false);
	public static ButtonType TYPE_7 = new ButtonType(7, "", false, false, false);
	public static ButtonType TYPE_8 = new ButtonType(8, "", false, false, false);
	public static ButtonType TYPE_9 = new ButtonType(9, "", false, false, false);
	public static ButtonType TYPE_10 = new ButtonType(10, "", false, false, false);
	public static ButtonType TYPE_12 = new ButtonType(12, "", true, false, false);
	public static ButtonType TYPE_13 = new ButtonType(13, "", false, false, false);
	public static ButtonType TYPE_14 = new ButtonType(14, "", false, false, false);
	public static ButtonType TYPE_16 = new ButtonType(16, "", true, false, false);
	public static ButtonType TYPE_17 = new ButtonType(17, "", true, false, false);
	public static ButtonType TYPE_18 = new ButtonType(18, "", true, false, false);
	public static ButtonType TYPE_19 = new ButtonType(19, "", true, false, false);
	public static ButtonType TYPE_20 = new ButtonType(20, "", true, false, false);
	public static ButtonType TYPE_21 = new ButtonType(21, "", true, false, false);
	public static ButtonType TYPE_22 = new ButtonType(22, "", true, false, false);
	public static ButtonType TYPE_23 = new ButtonType(23, "", true, false, false);
	public static ButtonType TYPE_24 = new ButtonType(24, "", true, false, false);
	public static ButtonType TYPE_25 = new ButtonType(25, "", true, false, false);
	public static ButtonType TYPE_26 = new ButtonType(26, "", false, false, false);
	public static ButtonType TYPE_27 = new ButtonType(27, "", false, false, false);
	public static ButtonType TYPE_28 = new ButtonType(28, "", false, false, false);
	public static ButtonType TYPE_29 = new ButtonType(29, "", false, false, false);
	public static ButtonType TYPE_30 = new ButtonType(30, "", false, false, false);
	public static ButtonType TYPE_31 = new ButtonType(31, "", false, false, false);
	public static ButtonType TYPE_32 = new ButtonType(32, "", false, false, false);
	public static ButtonType TYPE_33 = new ButtonType(33, "", true, false, false);
	public static ButtonType TYPE_34 = new ButtonType(34, "", false, false, false);
	public static ButtonType TYPE_35 = new ButtonType(35, "", true, false, false);
	public static ButtonType TYPE_36 = new ButtonType(36, "", false, false, false);
	public static ButtonType TYPE_37 = new ButtonType(37, "", false, false, false);
	static ButtonType TYPE_38 = new ButtonType(38, "", false, false, false);
	static ButtonType TYPE_39 = new ButtonType(39, "", false, false, false);
	/**
	 * The only type constructed with flagSet true.
	 */
	public static ButtonType TYPE_40 = new ButtonType(40, "", false, false, true);

	static boolean isAllowedCode(int code, byte dummy) {
		// Accepts exactly 2, 8, 15, 16, 17, 58 and 59.
		if (59 == code || 2 == code || code == 8 || code == 17 || code == 15 || 16 == code || 58 == code) {
			return true;
		}
		return false;
	}

	public static String getNameOf(SlotRecord entry, int type) {
		// Empty string both when names are hidden and when there is no entry.
		if (Config.disabled || entry == null) {
			return "";
		}
		return entry.name;
	}

	/**
	 * Stored as the constructor index times a fixed multiplier; getId, getIdB and getIdC all read
	 * it back through one and the same expression.
	 */
	int id;

	/**
	 * Returned unchanged by isFlagSetA, isFlagSetB and isFlagSetC.
	 */
	boolean flagSet;
	/**
	 * Kept in scaled form: every test and return multiplies it by the same constant before use,
	 * and the scan writes it through a different one.
	 */
	static int cachedMaxId = -1489060321;

	/**
	 * Gives the same result as getIdB and getIdC.
	 */
	public int getId(int dummy) {
		return id * 777602711;
	}

	public boolean isFlagSetA(int dummy) {
		return flagSet;
	}

	/**
	 * name, flagA and flagB are not stored; only the id and the last argument survive.
	 */
	ButtonType(int qidx, String name,  boolean flagA, boolean flagB, boolean flagSet) {
		id = 20617511 * qidx;
		this.flagSet = flagSet;
	}

	public static int computeMaxId() {
		// The scan runs only while the cached value reads -1. computeMaxId, computeMaxIdLazy and
		// computeMaxIdCached share cachedMaxId, so the first call fills it for all three and later
		// calls never rescan.
		if (-1 == cachedMaxId * 1416282657) {
			// The three variants differ only in the byte passed here (26, 47, 43).
			ButtonType[] types = IncomingPacket.getAllButtonTypes((byte) 26);
			for (int i = 0; i < types.length; i++) {
				ButtonType btnType = types[i];
				// Keeps the larger of the type's decoded id and the current cached maximum, so
				// after the loop the field holds the highest id among the returned types.
				if (777602711 * btnType.id > 1416282657 * cachedMaxId) {
					cachedMaxId = -2026217033 * btnType.id;
				}
			}
			// After the scan the stored value is shifted by a fixed offset before it is read back
			// below.
			cachedMaxId += 1489060321;
		}
		// Each call after the first skips the scan and returns this cached value.
		return cachedMaxId * 1416282657;
	}

	public int getIdB() {
		return id * 777602711;
	}

	public boolean isFlagSetB() {
		return flagSet;
	}

	public int getIdC() {
		return id * 777602711;
	}

	public boolean isFlagSetC() {
		return flagSet;
	}

	/**
	 * Same body as computeMaxId apart from the byte argument, and it shares the same cache.
	 */
	public static int computeMaxIdLazy() {
		if (-1 == cachedMaxId * 1416282657) {
			ButtonType[] types = IncomingPacket.getAllButtonTypes((byte) 47);
			for (int i = 0; i < types.length; i++) {
				ButtonType btnType = types[i];
				if (777602711 * btnType.id > 1416282657 * cachedMaxId) {
					cachedMaxId = -2026217033 * btnType.id;
				}
			}
			cachedMaxId += 1489060321;
		}
		return cachedMaxId * 1416282657;
	}

	/**
	 * Same body as computeMaxId apart from the byte argument, and it shares the same cache.
	 */
	public static int computeMaxIdCached() {
		if (-1 == cachedMaxId * 1416282657) {
			ButtonType[] types = IncomingPacket.getAllButtonTypes((byte) 43);
			for (int i = 0; i < types.length; i++) {
				ButtonType btnType = types[i];
				if (777602711 * btnType.id > 1416282657 * cachedMaxId) {
					cachedMaxId = -2026217033 * btnType.id;
				}
			}
			cachedMaxId += 1489060321;
		}
		return cachedMaxId * 1416282657;
	}

	static final void pushRunEnergy(ScriptState state, int dummy) {
		// Pushes one int onto the int stack.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.energyPreference.getPreferenceValue(-255081014);
	}

	static final void setWidgetText(ComponentState widget, ClientFlags jsonLiteralsFlag, ScriptState scriptState, int i) {
		// The count is lowered first and the value at the resulting index is read, which pops the
		// top value and casts it to String.
		String text = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
		// A non-null result drops the text's last character before the script args are built.
		if (ScriptArgParser.popIntArrayIfFlagged(text, scriptState, -257851831) != null) {
			text = text.substring(0, text.length() - 1);
		}
		// The params are built from the text as it stands after any trim, taking their values from
		// the same script state.
		widget.paramsW = Comparer.popArgumentsForCall(text, scriptState, (byte) -128);
		// Marks the widget so the new args are picked up.
		widget.hasParamsSet = true;
	}

	static final void dispatchWidgetScript(ScriptState state, byte guard) {
		TileCursor frame;
		if (state.secondary) {
			// With the secondary frame active, a guard of -1 or less returns without running any
			// script.
			if (guard <= -1) {
				return;
			}
			// The frame is picked by state.secondary, and its current and level fields choose
			// which script runs.
			frame = state.secondaryQueue;
		} else {
			frame = state.primaryQueue;
		}
		CacheHolder.runComponentScript(frame.current, frame.level, state, 459533650);
	}
}
