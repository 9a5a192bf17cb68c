/*
 * Defines ten fixed kinds numbered 1 to 10, and several script operations that read or write a
 * ScriptState. pushBooleanOp pushes 1 or 0 from an animation setting. applyPolygonOp pops a point
 * and a duration to set the scene loader's minimum bound and zoom speed. isNotKindSix reports the
 * login state.
 */
package unnamed;

public class ValueKind {

	public final int id;

	public static final ValueKind KIND_ONE = new ValueKind(1);

	static final ValueKind KIND_TWO = new ValueKind(2);

	static final ValueKind KIND_THREE = new ValueKind(3);

	public static final ValueKind KIND_FOUR = new ValueKind(4);

	static final ValueKind KIND_FIVE = new ValueKind(5);

	static final ValueKind KIND_SIX = new ValueKind(6);

	static final ValueKind KIND_SEVEN = new ValueKind(7);

	static final ValueKind KIND_EIGHT = new ValueKind(8);

	static final ValueKind KIND_NINE = new ValueKind(9);

	static final ValueKind KIND_TEN = new ValueKind(10);

	ValueKind(int kind) {
		try {
			// Stores the kind number multiplied by a constant, not the plain number.
			id = 289564055 * kind;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tn.<init>(" + ')');
		}
	}

	static final void pushBooleanOp(ScriptState state, int i) {
		try {
			int[] intStack = state.intStack;
			int index = (state.intStackSize += 499135371) * 1861835811 - 1;
			// The pushed value is 1 only when the setting's second value is exactly 1, and 0
			// otherwise.
			boolean mkMax = SettingsHolder.settingsStore.animationSetting.getValueSecond(1804274624) == 1;
			int result;
			if (mkMax) {
				if (i >= 65535)
					return;
				result = 1;
			} else
				result = 0;
			intStack[index] = result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tn.aow(" + ')');
		}
	}

	static final void applyPolygonOp(ScriptState state, byte b) throws GenericLoadException {
		try {
			// Pops four ints: x, y and z, then a duration in milliseconds.
			state.intStackSize -= 1996541484;
			int px = state.intStack[state.intStackSize * 1861835811];
			int py = state.intStack[1861835811 * state.intStackSize + 1];
			int pz = state.intStack[2 + state.intStackSize * 1861835811];
			int duration = state.intStack[3 + state.intStackSize * 1861835811];
			Vector3 pos = Vector3.create(px, py, pz);
			// -1 marks an unbounded component
			if (pos.x == -1.0F) {
				if (b != 0)
					return;
				// The replacement is positive infinity; a nonzero b returns early and sets
				// nothing.
				pos.x = 1.0F / 0.0F;
			}
			if (-1.0F == pos.z) {
				if (0 != b)
					return;
				pos.z = 1.0F / 0.0F;
			}
			if (-1.0F == pos.y) {
				if (b != 0)
					return;
				pos.y = 1.0F / 0.0F;
			}
			CameraManager.sceneLoader.setMinBound(pos, 1230673834);
			// Converts milliseconds to seconds, so 1500 becomes 1.5.
			CameraManager.sceneLoader.setZoomSpeed((float) duration / 1000.0F, -767195337);
			// Called only after both scene loader calls have read pos.
			pos.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tn.akt(" + ')');
		}
	}

	public static final boolean isNotKindSix(int i) {
		try {
			boolean result;
			// Despite the name, this tests IntFormatter.loginState, not a ValueKind; it is true
			// when that state is anything but 6, and on that branch it throws unless i is
			// -1058466545.
			if (6 != IntFormatter.loginState * 909917703) {
				if (i != -1058466545)
					throw new IllegalStateException();
				result = true;
			} else
				result = false;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tn.j(" + ')');
		}
	}

	static final void callRefreshOp(ScriptState state, byte b) {
		try {
			// The script state is not read; the operation only triggers the refresh.
			RegionDecoder.refresh((byte) -99);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tn.ago(" + ')');
		}
	}
}
