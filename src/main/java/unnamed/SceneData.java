/*
 * Holds a scaled key with an int array and matching offset and length short arrays, stored as the
 * references passed in. Its static script handlers each push one value onto intStack. These are
 * the safe mode setting, a counter derived from the monotonic clock, and the render mode from
 * LocDefinition. Each one wraps any RuntimeException with ErrorWrapper.wrapError.
 */
package unnamed;

public class SceneData {
	int[] intData;
	long key;
	short[] offsets;
	short[] lengths;

	public SceneData(long key, int[] intData, short[] offsets, short[] lengths) {
		try {
			// The key is stored multiplied by a constant rather than as passed.
			this.key = -7821222453763888491L * key;
			this.intData = intData;
			this.offsets = offsets;
			this.lengths = lengths;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.<init>(" + ')');
		}
	}

	static final void pushFlagValue(ScriptState scriptstate, int i) {
		try {
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.safeModeSetting.getValue(-2031107078);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.aog(" + ')');
		}
	}

	static final void pushTimestamp(ScriptState scriptstate, byte i) {
		try {
			// The monotonic time is converted by LayoutConfig.getCounter before being pushed, so
			// the pushed value is not the raw time.
			long time = Clock.monotonicTimeChecked((byte) 1);
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = (LayoutConfig.getCounter(time));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.apr(" + ')');
		}
	}

	static final void pushRandomValue(ScriptState scriptstate, int i) {
		try {
			scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = (LocDefinition.getRenderMode(328853686));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.ahg(" + ')');
		}
	}
}
