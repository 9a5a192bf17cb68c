/*
 * Holds a fixed pair of booleans, set at construction and read back through several getters, with
 * a set of preset instances. The class also has static helpers that do not touch these flags: a
 * script operation that pops four ints to spawn a sound effect, a factory for a fixed list of
 * state types, and a table-driven CRC-32.
 */
package unnamed;

public class ModeFlags {

	public static final ModeFlags NONE = new ModeFlags(false, false);
	public static final ModeFlags LEFT_ONLY = new ModeFlags(true, false);
	public static final ModeFlags RIGHT_ONLY = new ModeFlags(true,
			false);
	static final ModeFlags PRESET_E = new ModeFlags(true, false);
	static final ModeFlags BOTH_B = new ModeFlags(true, true);
	static final ModeFlags BOTH_A = new ModeFlags(true, true);
	public static final ModeFlags PRESET_X = new ModeFlags(
			false, false);
	public static final ModeFlags PRESET_D = new ModeFlags(false, false);
	boolean enabledFlag;
	boolean primaryFlag;

	public boolean getEnabledFlag() {
		return enabledFlag;
	}

	/**
	 * Returns primaryFlag, which no other getter exposes; the argument is ignored.
	 */
	boolean isDynamic(int validate) {
		try {
			return primaryFlag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.m(" + ')');
		}
	}

	public boolean getEnabledValue(byte validate) {
		try {
			return enabledFlag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.b(" + ')');
		}
	}

	public boolean getEnabledState() {
		return enabledFlag;
	}

	public boolean getEnabledMode() {
		return enabledFlag;
	}

	/**
	 * The first argument is primaryFlag and the second is enabledFlag, and the presets pass them
	 * in that order.
	 */
	ModeFlags(boolean primaryFlag, boolean enabledFlag) {
		try {
			this.primaryFlag = primaryFlag;
			this.enabledFlag = enabledFlag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.<init>(" + ')');
		}
	}

	public boolean getEnabledStatus() {
		return enabledFlag;
	}

	static final void drawModel(ScriptState scriptState, byte validate) {
		try {
			// Pops four ints and spawns a sound effect with them, the third as the delay argument,
			// after the group and position mode.
			scriptState.intStackSize -= 1996541484;
			// Reads upward from the new stack top, so first is the deepest of the four popped
			// values.
			int first = scriptState.intStack[scriptState.intStackSize
					* 1861835811];
			int second = scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
			int third = scriptState.intStack[scriptState.intStackSize
					* 1861835811 + 2];
			int fourth = scriptState.intStack[3 + scriptState.intStackSize
					* 1861835811];
			RenderDevice2.defaultStore.spawnEffectChecked(DrawMode.STANDARD, first, second,
					fourth, ColorPalette.active.getColor((byte) -112),
					PositionMode.NONE, 0.0F, 0.0F, null, 0, 256,
					third, -1577186802);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.tw(" + ')');
		}
	}

	/**
	 * Builds a new ten-element array on each call, in the fixed order shown.
	 */
	public static StateType[] getAllModes(byte validate) {
		try {
			return new StateType[]{
					StateType.NINE, StateType.THREE, StateType.MINUS_TWO,
					StateType.MINUS_ONE, StateType.THIRTY_SEVEN, StateType.TWO,
					StateType.SEVEN, StateType.MINUS_FOUR, StateType.MINUS_FIVE,
					StateType.MINUS_THREE
			};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.m(" + ')');
		}
	}

	/**
	 * Runs a CRC over data from start inclusive to end exclusive: it starts from -1, folds in one
	 * byte per step through PacketBuffer.crc32Table and inverts the result, so an empty range
	 * (start == end) returns 0.
	 */
	static int computeCrc32(byte[] data, int start, int end, int validate) {
		try {
			int crc = -1;

			for (int index = start; index < end; ++index) {
				if (validate == -6507788) {
					throw new IllegalStateException();
				}

				// Masking with 255 discards the sign extension of negative bytes before the table
				// lookup.
				crc = crc >>> 8 ^ PacketBuffer.crc32Table[(crc
						^ data[index]) & 255];
			}

			return ~crc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"og.m(" + ')');
		}
	}

}
