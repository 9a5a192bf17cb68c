/*
 * A setting with states 0..5 except 2, stored in the inherited seed field by the setters and read
 * back through the multiplier 1870493895. Its defaults come from the context's hardware info (3
 * when isSecondary, else 1). Its checks turn on whether the native library jagdx is loaded. The
 * overridden flag links the two paths: every default computation sets it, and every setter and
 * constructor clears it. The validators reset a bad state through computeCode and therefore leave
 * it true.
 */
package unnamed;
public class ToolkitSetting extends Setting {
	/**
	 * True after any default method has run since the last setter call, including a validator's
	 * fallback; false right after a setter or after construction.
	 */
	public boolean overridden;
	/**
	 * Kept apart from the stored state; it starts true and is only changed through setEnabledFlag
	 * and setEnabledFlagAlt.
	 */
	boolean enabledFlag = true;

	@Override
	int getStatus() {
		this.overridden = true;
		if (this.context.getHardwareInfoAt(1145159832).isSecondary(-245231722)) {
			return 3;
		} else {
			return 1;
		}
	}

	public ToolkitSetting(ClientConfig context) {
		super(context);
		this.overridden = false;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
		this.overridden = false;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
		this.overridden = false;
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
		this.overridden = false;
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
		this.overridden = false;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
		this.overridden = false;
	}

	boolean isEnabledFlagB(int unused) {
		return this.enabledFlag;
	}

	public boolean isReadyFlagA(byte unused) {
		return true;
	}

	@Override
	public int lookupState(int candidate, byte flag) {
		// state 3 needs the jagdx library
		if (candidate == 3 && !NativeLibraries.getLoader(807544040).isLoaded("jagdx", -843108874)) {
			return 3;
		} else {
			// Reached for every candidate except 3, and for 3 once jagdx is loaded; e.g. candidate
			// 0 gives 2 without consulting the loader.
			return 2;
		}
	}

	public void setEnabledFlag(boolean enabled, byte unused) {
		 this.enabledFlag = enabled;
	}

	public void validateStateAlt() {
		// states below 0, above 5 and state 2 fall back to the default
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 5 || 2 == super.seed * 1870493895) {
			// A stored 2, say, is replaced by 3 or 1 from the hardware check, both valid states,
			// and overridden becomes true.
			super.seed = this.computeCode((byte)118) * 1489225975;
		}
	}

	public int getStoredState(int unused) {
		return super.seed * 1870493895;
	}

	@Override
	public int mapIndex(int candidate) {
		if (candidate == 3 && !NativeLibraries.getLoader(344055860).isLoaded("jagdx", -621646540)) {
			return 3;
		} else {
			return 2;
		}
	}

	public boolean isReadyFlagB() {
		return true;
	}

	@Override
	public int computeIndex(int candidate) {
		if (candidate == 3 && !NativeLibraries.getLoader(2075351581).isLoaded("jagdx", -1342722096)) {
			return 3;
		} else {
			return 2;
		}
	}

	public void setEnabledFlagAlt(boolean flag) {
		this.enabledFlag = flag;
	}

	public void validateStateAlt2() {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 5 || 2 == super.seed * 1870493895) {
			super.seed = this.computeCode((byte)84) * 1489225975;
		}
	}

	boolean isEnabledFlagA() {
		return this.enabledFlag;
	}

	public void validateState6(int val) {
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 5 || 2 == super.seed * 1870493895) {
			super.seed = this.computeCode((byte)34) * 1489225975;
		}
	}

	@Override
	int computeCode(byte unused) {
		this.overridden = true;
		if (this.context.getHardwareInfoAt(-437719142).isSecondary(1162119929)) {
			return 3;
		} else {
			return 1;
		}
	}

	@Override
	int getCount() {
		this.overridden = true;
		if (this.context.getHardwareInfoAt(-444309812).isSecondary(1280573953)) {
			return 3;
		} else {
			return 1;
		}
	}

	boolean isEnabledFlagC() {
		return this.enabledFlag;
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueB() {
		return super.seed * 1870493895;
	}

	boolean isEnabledFlagD() {
		return this.enabledFlag;
	}

	@Override
	int peekBits() {
		this.overridden = true;
		if (this.context.getHardwareInfoAt(-1524097253).isSecondary(655944578)) {
			return 3;
		} else {
			return 1;
		}
	}

	@Override
	int getChecksum() {
		this.overridden = true;
		if (this.context.getHardwareInfoAt(1551522033).isSecondary(380977863)) {
			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * Because overridden is cleared after super, a new instance starts with it false whatever the
	 * base constructor did.
	 */
	public ToolkitSetting(int seed, ClientConfig context) {
		super(seed, context);
		this.overridden = false;
	}
}
