/*
 * A setting with states 0..3, stored in the inherited seed field by the setters and read back with
 * the multiplier 1870493895. Its checks return 3 unless BitUtils.isSpecialMode accepts the current
 * screenSizeSetting state, in which case they return 1. Its defaults are always 1, so the
 * validators reset values outside 0..3 to 1. The static setComponentFlag is a script operation
 * that sets a component flag from the script's int stack.
 */
package unnamed;
public class ToolkitLevelSetting extends Setting {
	static final int ACTIVE_STATE = 1;
	static final int OFF_STATE = 0;
	static final int MAX_STATE = 3;

	@Override
	int getStatus() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int peekBits() {
		return 1;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int getChecksum() {
		return 1;
	}

	public ToolkitLevelSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	public ToolkitLevelSetting(ClientConfig context) {
		super(context);
	}

	@Override
	int mapIndex(int candidate) {
		if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-2071587965), (byte) 0)) {
			return 3;
		}
		return 1;
	}
	
	public void validateStateAlt() {
		// fall back to the default when the stored state is out of range
		if(super.seed * 1870493895 < 0 || super.seed * 1870493895 > 3)
			this.seed = this.computeCode((byte) 68) * 1489225975;
	}
	
	public void validateStateAlt2() {
		// Same clamp as validateStateAlt: a stored 4 or -1 becomes 1.
		if(super.seed * 1870493895 < 0 || super.seed * 1870493895 > 3)
			this.seed = this.computeCode((byte) 115) * 1489225975;
	}
	
	public void validateState2(int i) {
		if(super.seed * 1870493895 < 0 || super.seed * 1870493895 > 3)
			this.seed = this.computeCode((byte) 91) * 1489225975;
	}

	public int getStoredState(int i) {
		return super.seed * 1870493895;
	}

	@Override
	int computeIndex(int i) {
		if(!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-1891456287), (byte)0))
			return 3;
		return 1;
	}

	@Override
	int lookupState(int i, byte b) {
		if(!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(910899085), (byte)0))
			return 3;
		return 1;
	}
	
	public int getStoredStateValue() {
		return super.seed * 1870493895;
	}

	@Override
	int computeCode(byte unused) {
		return 1;
	}

	static final void setComponentFlag(ComponentState component, ClientFlags context, ScriptState scriptState, byte unused) {
		// Reads the int at the index left after lowering intStackSize; only an exact 1 counts as
		// true, so 2 gives false.
		component.flagValue = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] == 1;
		// Marked before the notification check, so this happens even when the context is
		// read-only.
		WidgetUpdater.markVisible(component, (short) 128);
		// only notified when no linked index is set
		if (-1 == -1058466545 * component.cacheSeed && !context.readOnly) {
			LinkedSetting.onComponentChanged(component.packedId * -1460120143, (byte) 10);
		}
	}
	
}
