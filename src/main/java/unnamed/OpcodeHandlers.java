/*
 * Static handlers that work on a ScriptState: runFrame forwards the chosen frame's current value
 * and level to DisplayManager; storeComparison and storeRandomValue push an int onto the int
 * stack; pushVariable pushes the input handler's name onto the object stack; selectValue decodes a
 * variable-width number from a bit reader.
 */
package unnamed;

public class OpcodeHandlers {

	static int counter;
	public static final int LIMIT = 6;


	/**
	 * Constructing always throws, because an Error is not a RuntimeException, so this catch block
	 * never takes it.
	 */
	OpcodeHandlers() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.<init>(").append(')').toString());
		}
	}

	/**
	 * Picks the secondary or the primary frame of the context and hands its values on.
	 */
	static final void runFrame(ScriptState context, int guard) {
		try {
			TileCursor frame;
			if (context.secondary) {
				// With the secondary flag set and this exact guard value, nothing is forwarded.
				if (guard == 1266251859) {
					return;
				}
				frame = context.secondaryQueue;
			} else {
				frame = context.primaryQueue;
			}

			TileCursor selected = frame;
			DisplayManager.setFlagFromStack(selected.current, selected.level, context, 43233610);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.ew(").append(')').toString());
		}
	}

	static int selectValue(PacketReader reader, byte guard) {
		try {
			// A 2-bit selector sets the width of what follows: 0 gives zero, and 1, 2 and 3 read
			// 5, 8 and 11 bits, which allow values up to 31, 255 and 2047.
			int selector = reader.readBitsChecked(2, -1911230127);
			int result;
			if (selector == 0) {
				result = 0;
			} else if (selector == 1) {
				// For selectors 1 and 2, a guard of 1 or less throws before more bits are read.
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				result = reader.readBitsChecked(5, -2006643849);
			} else if (selector == 2) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				result = reader.readBitsChecked(8, -1834061506);
			} else {
				result = reader.readBitsChecked(11, -1839714883);
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.y(").append(')').toString());
		}
	}

	static final void storeComparison(ScriptState context, int guard) {
		try {
			int[] ids = context.intStack;
			// the stack position is kept scaled; the product restores the real index
			int index = (context.intStackSize += 499135371) * 1861835811 - 1;
			int flag;
			// The slot is claimed before this check, so the early return leaves the new top slot
			// unwritten.
			if (SettingsHolder.settingsStore.option.getValue(-1172808802) == 1) {
				if (guard == -1401851753) {
					return;
				}

				flag = 1;
			} else {
				flag = 0;
			}

			ids[index] = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.ano(").append(')').toString());
		}
	}

	static final void storeRandomValue(ScriptState context, int guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ClientSupport.nextValue(1413671990);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.aoj(").append(')').toString());
		}
	}

	static final void pushVariable(ScriptState context, int guard) {
		try {
			// The object stack grows by one slot, as the int stack does above.
			context.values[(context.count += 1287635885) * 801282085 - 1] = context.inputHandler.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("td.yl(").append(')').toString());
		}
	}
}
