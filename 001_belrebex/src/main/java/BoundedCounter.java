/*
 * Keeps one integer value clamped to a range that depends on fullScale, and a derived scaledValue
 * that cameraConfig recomputes from it after every set. The setters clamp first and then call
 * updateScaledValue, so the scaled value always follows the newest clamped value. In SCALED mode,
 * when cameraConfig reports itself enabled and ready, the getters may also cap their result at a
 * limit read from cameraConfig. The static methods below are separate script handlers that read
 * operands from a ScriptState int stack and write results back to it.
 */
package unnamed;
import java.io.File;

public class BoundedCounter {

	/**
	 * Each read multiplies this field by -1798446377 and each write multiplies the incoming value
	 * by -1747963673, so clamping and capping compare the product, not the raw field.
	 */
	int currentValue = 0;
	int scaledValue = -761818679;
	boolean fullScale;
	static final int maxValue = 2000000000;
	CameraConfig cameraConfig;
	int offset = 469650931;
	public static IndexedArchive archive;
	static File file;
	
	public int getCappedValue(ToggleType mode) {
		// The cap applies only when all three conditions hold, and the mode check comes first. In
		// any other mode cameraConfig is never touched and the plain value is returned.
		if (ToggleType.SCALED == mode && cameraConfig.isEnabled(-1140331069) && cameraConfig.isReady(234045151)) {
			int limit = cameraConfig.readLimit((byte) -15);
			if (!fullScale) {
				// When fullScale is off, the configured limit is scaled down tenfold. For example,
				// a limit of 500 becomes 50, so a value of 120 returns 50 while a value of 40
				// returns 40.
				limit /= 10;
			}
			if (-1798446377 * currentValue > limit) {
				return limit;
			}
		}
		return currentValue * -1798446377;
	}
	
	public int getValueFor(int unused) {
		return currentValue * -1798446377;
	}
	
	public int getLimitedValue(ToggleType mode, int unused) {
		if (ToggleType.SCALED == mode && cameraConfig.isEnabled(500748290) && cameraConfig.isReady(-1131310999)) {
			int limit = cameraConfig.readLimit((byte) -51);
			if (!fullScale) {
				limit /= 10;
			}
			if (-1798446377 * currentValue > limit) {
				return limit;
			}
		}
		return currentValue * -1798446377;
	}
	
	/**
	 * A negative product is stored as 0. A product above 2,000,000,000 (fullScale) or above
	 * 200,000,000 (otherwise) is replaced by a fixed stored constant. setValueClamped and
	 * setValueChecked follow the same steps.
	 */
	public void setValue(int value, int unused) {
		currentValue = -1747963673 * value;
		if (-1798446377 * currentValue < 0) {
			currentValue = 0;
		} else if (fullScale && -1798446377 * currentValue > 2000000000) {
			currentValue = -585593856;
		} else if (!fullScale && -1798446377 * currentValue > 200000000) {
			currentValue = -1776546304;
		}
		// This runs after clamping, so the scaled value is always derived from the clamped value.
		updateScaledValue(-312996782);
	}
	
	/**
	 * Matches updateScaledValue and recomputeScaledValue: the smooth scaling is used in fullScale
	 * mode and the plain scaling otherwise.
	 */
	void refreshScaledValue() {
		if (fullScale) {
			scaledValue = -761818679 * cameraConfig.scaleValueSmooth(-1798446377 * currentValue, 1757747063);
		} else {
			scaledValue = -761818679 * cameraConfig.scaleValue(-1798446377 * currentValue, -530871489);
		}
	}
	
	public int getScaledValue(int unused) {
		return scaledValue * 1103583353;
	}
	
	public int getOffset(int unused) {
		return 1220088635 * offset;
	}
	
	public int getCurrentValue() {
		return currentValue * -1798446377;
	}
	
	
	void updateScaledValue(int unused) {
		if (fullScale) {
			scaledValue = -761818679 * cameraConfig.scaleValueSmooth(-1798446377 * currentValue, 1071406180);
		} else {
			scaledValue = -761818679 * cameraConfig.scaleValue(-1798446377 * currentValue, -530871489);
		}
	}
	
	public int readScaledValue() {
		return scaledValue * 1103583353;
	}
	
	
	public int readCurrentValue() {
		return currentValue * -1798446377;
	}
	
	public void setOffset(int value) {
		offset = value * 469650931;
	}
	
	public void setValueClamped(int value) {
		currentValue = -1747963673 * value;
		if (-1798446377 * currentValue < 0) {
			currentValue = 0;
		} else if (fullScale && -1798446377 * currentValue > 2000000000) {
			currentValue = -585593856;
		} else if (!fullScale && -1798446377 * currentValue > 200000000) {
			currentValue = -1776546304;
		}
		updateScaledValue(-467657020);
	}
	
	public void setValueChecked(int value) {
		currentValue = -1747963673 * value;
		if (-1798446377 * currentValue < 0) {
			currentValue = 0;
		} else if (fullScale && -1798446377 * currentValue > 2000000000) {
			currentValue = -585593856;
		} else if (!fullScale && -1798446377 * currentValue > 200000000) {
			currentValue = -1776546304;
		}
		updateScaledValue(1449615777);
	}
	
	public int readScaledSnapshot() {
		return scaledValue * 1103583353;
	}
	
	/**
	 * Unlike getCappedValue, the limit here comes from readMaxValue and is compared against the
	 * scaled value without dividing by ten. getCappedScaledByKey and getCappedScaledByMode follow
	 * the same steps.
	 */
	public int getCappedScaled(ToggleType mode, int unused) {
		if (ToggleType.SCALED == mode && cameraConfig.isEnabled(257762383) && cameraConfig.isReady(-955940392)) {
			int limit = cameraConfig.readMaxValue(1280291433);
			if (scaledValue * 1103583353 > limit) {
				return limit;
			}
		}
		return 1103583353 * scaledValue;
	}
	
	public int getCappedScaledByKey(ToggleType mode) {
		if (ToggleType.SCALED == mode && cameraConfig.isEnabled(-1426041741) && cameraConfig.isReady(1550082779)) {
			int limit = cameraConfig.readMaxValue(1280291433);
			if (scaledValue * 1103583353 > limit) {
				return limit;
			}
		}
		return 1103583353 * scaledValue;
	}
	
	public int getCappedScaledByMode(ToggleType mode) {
		if (ToggleType.SCALED == mode && cameraConfig.isEnabled(408467505) && cameraConfig.isReady(-33553122)) {
			int limit = cameraConfig.readMaxValue(1280291433);
			if (scaledValue * 1103583353 > limit) {
				return limit;
			}
		}
		return 1103583353 * scaledValue;
	}
	
	public int getOffsetValue() {
		return 1220088635 * offset;
	}
	
	public int getOffsetCopy() {
		return 1220088635 * offset;
	}
	
	/**
	 * cameraConfig is dereferenced by every setter and by the SCALED-mode getters, so it must not
	 * be null.
	 */
	public BoundedCounter(CameraConfig cameraConfig, boolean fullScale) {
		this.cameraConfig = cameraConfig;
		this.fullScale = fullScale;
	}
	
	public void assignOffset(int value) {
		offset = value * 469650931;
	}
	
	public void resetOffset(int value) {
		offset = value * 469650931;
	}
	
	public void setOffsetWithFlag(int value, byte flag) {
		offset = value * 469650931;
	}
	
	void recomputeScaledValue() {
		if (fullScale) {
			scaledValue = -761818679 * cameraConfig.scaleValueSmooth(-1798446377 * currentValue, 1288677480);
		} else {
			scaledValue = -761818679 * cameraConfig.scaleValue(-1798446377 * currentValue, -530871489);
		}
	}
	
	/**
	 * Reads four ints at the lowered stack index: the expected type, key, table id and field. The
	 * table's two type characters must match them.
	 */
	static final void pushTableValue(ScriptState state, byte unused) {
		state.intStackSize -= 1996541484;
		int type = state.intStack[state.intStackSize * 1861835811];
		int key = state.intStack[1 + 1861835811 * state.intStackSize];
		int tableId = state.intStack[1861835811 * state.intStackSize + 2];
		int field = state.intStack[1861835811 * state.intStackSize + 3];
		PowerOfTwoUtil table = LookupTables.lookupTable.find(tableId, -568095274);
		// On a mismatch nothing is pushed, and the exception message carries the table id and
		// field.
		if (table.keyChar == type && key == table.typeChar) {
			// 115 is 's': the value is pushed on the string stack
			if (key == 115) {
				state.values[(state.count += 1287635885) * 801282085 - 1] = table.getStringValue(field, -1205774353);
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = table.getIntValue(field, (byte) 0);
			}
		} else {
			throw new RuntimeException(tableId + " " + field);
		}
	}
	
	/**
	 * Reads the top int and passes it along with whether the script's target entry is
	 * FogMode.nullEntry.
	 */
	static final void popNpcMaskFlag(ScriptState stat, int unused) {
		int finalVal = stat.intStack[(stat.intStackSize -= 499135371) * 1861835811];
		NPCMasks.sendNameAction(stat.targetEntry == FogMode.nullEntry, finalVal, (byte) -1);
	}
	
	static final void pushBitwiseNot(ScriptState state, byte unused) {
		// Replaces the top int with its complement, for example 5 becomes -6.
		int val = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ~val;
	}
	
	static final void pushBitClear(ScriptState stat, byte unused) {
		// Reads two ints and writes one result. For example, v1 = 11 (binary 1011) with v2 = 1
		// gives 11 & ~2 = 9.
		stat.intStackSize -= 998270742;
		int v1 = stat.intStack[stat.intStackSize * 1861835811];
		int v2 = stat.intStack[1 + stat.intStackSize * 1861835811];
		// clears bit v2 of v1
		stat.intStack[(stat.intStackSize += 499135371) * 1861835811 - 1] = v1 & -1 - (1 << v2);
	}
	
	
	
	
}
