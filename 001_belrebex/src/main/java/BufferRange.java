/*
 * Abstract base that declares accessors for a buffer range's counts, offsets, stride, mode, timing
 * and pooling hooks, all left to subclasses. It also holds static checks that accept only the
 * values 0, 1 and 2, and two script handlers that pop a value from a ScriptState stack and pass it
 * on.
 */
package unnamed;
public abstract class BufferRange extends AbstractBuffer {

	public abstract int getVertexCount();

	public abstract int getBaseOffset();

	public abstract int getIndexCount(byte iGotBored);

	static final int MODE_ONE = 1;
	public static final int MODE_ZERO = 0;
	static final int MODE_FOUR = 4;
	public static final int MODE_NEG_ONE = -1;
	static final int MODE_THREE = 3;
	public static final int MODE_TWO = 2;
	static final int MODE_FIVE = 5;
	public static final int MODE_SIX = 6;

	public abstract int getStride(int iGotBored);

	public abstract int getFlags();

	public abstract long getTimestamp(int iGotBored);

	public abstract int getMode(byte iGotBored);

	public abstract int getLimit();

	public abstract long getTimeValue();

	public abstract void release();

	public abstract int getOffset(int iGotBored);

	public abstract int getMask();

	public abstract int getFormat();

	public abstract void recycle();

	public abstract void returnToPool(short iGotBored);

	public abstract int getLayout();

	/**
	 * Accepts only MODE_ZERO, MODE_ONE or MODE_TWO, so MODE_NEG_ONE and 3 through 6 return false;
	 * isValidLayout and isValidKind apply the identical test.
	 */
	public static boolean isValidFormat(int format) {
		if (format != MODE_ZERO && format != MODE_ONE && MODE_TWO != format)
			return false;
		return true;
	}

	public static boolean isValidLayout(int layout) {
		if (layout != MODE_ZERO && layout != MODE_ONE && MODE_TWO != layout)
			return false;
		return true;
	}

	public static boolean isValidKind(int kind) {
		if (kind != MODE_ZERO && kind != MODE_ONE && MODE_TWO != kind)
			return false;
		return true;
	}

	BufferRange() {
	}

	/**
	 * Decrements the object stack size and casts the entry at the resulting slot to String before
	 * sending it, so a non-String entry there throws ClassCastException.
	 */
	static final void runStringCommand(ScriptState state, int iGotBored) {
		String message = (String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
		RsaKeys.sendStringPacket(message, 1425808118);
	}

	/**
	 * Pops from the int stack the same way and forwards the value with a fixed byte argument of 3.
	 */
	static final void runIntCommand(ScriptState state, byte iGotBored) {
		int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		UiLayoutHelper.sendByteOpcode(value, (byte) 3);
	}
}
