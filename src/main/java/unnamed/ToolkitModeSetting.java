/*
 * A setting with states 0..2 whose value lives in the inherited seed field, written by each setter
 * as the value times 1489225975 and read by multiplying by 1870493895. Its defaults (computeCode,
 * getCount, peekBits, getStatus, getChecksum) share one test on context.screenSizeSettingAlt and
 * yield 1 or 0, while its checks always return 1. The validators use computeCode to replace values
 * outside 0..2. Two static script helpers sit alongside. drawSpriteOp passes five values from a
 * script's int stack to spawnEffectChecked, and getTypeCategory sorts a slot entry's world type
 * into a numbered category.
 */
package unnamed;
public class ToolkitModeSetting extends Setting {
	public static final int MODE_TWO = 2;
	public static final int MODE_OFF = 0;
	public static final int MODE_ONE = 1;

	public boolean isReadyA() {
		return true;
	}

	public int getStoredState(short s) {
		return super.seed * 1870493895;
	}

	public void validateStateRange(byte unused) {
		// fall back to the default when the stored state is out of range
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			// Either default lies inside 0..2, so one pass is enough; e.g. a stored 3 becomes 1 or
			// 0.
			this.seed = this.computeCode((byte) 95) * 1489225975;
		}
	}

	@Override
	int computeCode(byte unused) {
		// The default is 1 only when the toolkit setting's enabled flag is set and its stored
		// state passes ToolkitSupport.isSupported. Otherwise it is 0.
		// The toolkit setting is the current one (screenSizeSettingAlt): setDefaults builds this
		// setting before screenSizeSetting, and only the Alt, built in the constructor, exists then.
		if (this.context.screenSizeSettingAlt.isEnabledForMode(651261024) && RotatingSpriteController.isSupported(this.context.screenSizeSettingAlt.getStateValue(744941122), 1218044995)) {
			return 1;
		} else {
			// E.g. with the enabled flag set but an unsupported stored state, the default is 0,
			// MODE_OFF.
			return 0;
		}
	}

	public boolean isAvailable(int unused) {
		return true;
	}

	@Override
	public int lookupState(int candidate, byte flag) {
		return 1;
	}

	public ToolkitModeSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	public void validateStateAlt() {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			super.seed = this.computeCode((byte) 21) * 1489225975;
		}
	}

	@Override
	int getCount() {
		// Same condition as computeCode, evaluated afresh on each call so it follows the toolkit
		// setting's current state.
		if (this.context.screenSizeSettingAlt.isEnabledForMode(-57128798) && RotatingSpriteController.isSupported(this.context.screenSizeSettingAlt.getStateValue(-781274248), 1218044995)) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	int peekBits() {
		if (this.context.screenSizeSettingAlt.isEnabledForMode(336031784) && RotatingSpriteController.isSupported(this.context.screenSizeSettingAlt.getStateValue(-1530186408), 1218044995)) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	int getStatus() {
		if (this.context.screenSizeSettingAlt.isEnabledForMode(-2114572682) && RotatingSpriteController.isSupported(this.context.screenSizeSettingAlt.getStateValue(-1357053294), 1218044995)) {
			return 1;
		} else {
			return 0;
		}
	}

	public ToolkitModeSetting(ClientConfig context) {
		super(context);
	}

	@Override
	public int mapIndex(int candidate) {
		return 1;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	public void validateStateAlt2() {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			this.seed = this.computeCode((byte) 80) * 1489225975;
		}
	}

	@Override
	int getChecksum() {
		if (this.context.screenSizeSettingAlt.isEnabledForMode(-839593380) && RotatingSpriteController.isSupported(this.context.screenSizeSettingAlt.getStateValue(166815071), 1218044995)) {
			return 1;
		} else {
			return 0;
		}
	}

	public void validateStateAlt3() {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			super.seed = this.computeCode((byte) 63) * 1489225975;
		}
	}

	public void validateStateAlt4() {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			this.seed = this.computeCode((byte) 93) * 1489225975;
		}
	}

	@Override
	public int computeIndex(int candidate) {
		return 1;
	}

	public boolean isReadyB() {
		return true;
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueB() {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueC() {
		return super.seed * 1870493895;
	}

	static long timestamp = 0L;

	static final void drawSpriteOp(ScriptState scriptState, byte b) {
		// arguments are read from the script's int stack
		scriptState.intStackSize -= -1799290441;
		// The five arguments occupy consecutive slots from the lowered stack index, read in the
		// order spriteId, val2, polyX, polyY, colour.
		int spriteId = scriptState.intStack[1861835811 * scriptState.intStackSize];
		int val2 = scriptState.intStack[1 + 1861835811 * scriptState.intStackSize];
		int polyX = scriptState.intStack[2 + scriptState.intStackSize * 1861835811];
		int polyY = scriptState.intStack[scriptState.intStackSize * 1861835811 + 3];
		int colour = scriptState.intStack[4 + scriptState.intStackSize * 1861835811];
		// The call takes polyY and the palette id early and polyX and colour near the end, so the
		// argument order differs from the read order above.
		RenderDevice2.defaultStore.spawnEffectChecked(RequestCategory.DEFAULT_CATEGORY, spriteId, val2, polyY, ColorPalette2.DEFAULT_PALETTE.getId((byte) -120), PositionMode.NONE, 0.0F, 0.0F, null, 0, colour, polyX, -1957074959);
	}

	/**
	 * Order matters: overrideMode wins even for a null entry, and a type in several sets takes the
	 * first match. E.g. type 16 matching none of the sets gives 8, and any other unmatched type
	 * gives 5.
	 */
	public static int getTypeCategory(SlotRecord entry, byte b) {
		if (Config.overrideMode) {
			return 6;
		} else if (entry == null) {
			return 0;
		} else {
			// The world type is entry.count read back through the multiplier 100471603.
			int worldType = entry.count * 100471603;
			if (PrimaryWorldTypes.contains(worldType, -2109252371)) {
				return 1;
			} else if (SecondaryWorldTypes.contains(worldType, -1883582117)) {
				return 2;
			} else if (GlyphRenderer_Sub3.isSpecialWorldType(worldType, 2130114469)) {
				return 3;
			} else if (ArchiveStore.isSpecialId(worldType, 1511157925)) {
				return 4;
			} else if (ScreenUtil.isMovementKey(worldType, (byte) 11)) {
				return 7;
			} else {
				return worldType == 16 ? 8 : 5;
			}
		}
	}
}
