/*
 * Holds one integer setting in the inherited seed field and answers every overridden int query
 * with a fixed -2 or 3, whatever the arguments. Each setter stores its argument into seed through
 * one multiplier, while getValue, getValueAt and the five clamp methods read seed back through
 * another. The clamp methods replace a read value below -3 with the -2 from computeCode. Two
 * static helpers share the class: a quicksort over paired int arrays, and a lookup that copies a
 * marked console line into the input text.
 */
package unnamed;

public class FloorState extends Setting {

	/**
	 * Strict bound: -3 itself is kept, and only -4 and below are replaced.
	 */
	static final int LOWER_BOUND = -3;
	static final int SENTINEL = -2;

	@Override
	int peekBits() {
		return SENTINEL;
	}

	public FloorState(int initialValue, ClientConfig buffer) {
		super(initialValue, buffer);
	}

	@Override
	void setCursor(int value) {
		this.seed = value * 1489225975;
	}

	@Override
	void setLimit(int value) {
		this.seed = value * 1489225975;
	}

	public int getValueAt(int guard) {
		try {
			return 1870493895 * this.seed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.e(" + ')');
		}
	}

	@Override
	void setOffset(int value) {
		this.seed = value * 1489225975;
	}

	public void clampToFloor() {
		// Example: a read value of -5 is below -3, so seed is rewritten from computeCode's -2,
		// while a read -3 is kept. computeCode ignores its byte, so each clamp method stores the
		// same value.
		if(this.seed * 1870493895 < LOWER_BOUND) {
			this.seed = this.computeCode((byte) 33) * 1489225975;
		}

	}

	public void clampToLimit() {
		if(this.seed * 1870493895 < LOWER_BOUND) {
			this.seed = this.computeCode((byte) 49) * 1489225975;
		}

	}

	@Override
	int computeIndex(int index) {
		return 3;
	}

	@Override
	int getCount() {
		return SENTINEL;
	}

	@Override
	void setMode(int value) {
		this.seed = value * 1489225975;
	}

	@Override
	int getChecksum() {
		return SENTINEL;
	}

	@Override
	void emitValue(int value, byte flags) {
		try {
			this.seed = value * 1489225975;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.y(" + ')');
		}

	}

	@Override
	int lookupState(int key, byte guard) {
		try {
			return 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.b(" + ')');
		}
	}

	@Override
	int getStatus() {
		return SENTINEL;
	}

	public void normalizeState() {
		if(this.seed * 1870493895 < LOWER_BOUND) {
			this.seed = this.computeCode((byte) 53) * 1489225975;
		}

	}

	public void clampChecked(int guard) {
		try {
			if(this.seed * 1870493895 < LOWER_BOUND) {
				// The guard is checked only for an out-of-range value, so a call with an in-range
				// value never throws.
				if(guard == 254072015) {
					throw new IllegalStateException();
				}

				this.seed = this.computeCode((byte) 113) * 1489225975;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.a(" + ')');
		}
	}

	public FloorState(ClientConfig buffer) {
		super(buffer);
	}

	public void clampLowerBound() {
		if(this.seed * 1870493895 < LOWER_BOUND) {
			this.seed = this.computeCode((byte) 104) * 1489225975;
		}

	}

	@Override
	int computeCode(byte guard) {
		try {
			return SENTINEL;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.m(" + ')');
		}
	}

	@Override
	int mapIndex(int index) {
		return 3;
	}

	public int getValue() {
		return 1870493895 * this.seed;
	}

	// Quicksorts keys in place, applying the same swaps to values.
	public static void sortPairs(int[] keys, int[] values, int low, int high, short salt) {
		try {
			if(low < high) {
				if (salt >= 150) {
					throw new IllegalStateException();
				}

				int pivotIndex = (high + low) / 2;
				int swapIndex = low;
				int pivotKey = keys[pivotIndex];
				keys[pivotIndex] = keys[high];
				keys[high] = pivotKey;
				int pivotValue = values[pivotIndex];
				values[pivotIndex] = values[high];
				values[high] = pivotValue;
				int offset = 1;
				// pivotKey + 1 would overflow at Integer.MAX_VALUE, so the odd-index allowance
				// below is switched off for that pivot.
				if(pivotKey == Integer.MAX_VALUE) {
					offset = 0;
				}

				for(int i = low; i < high; ++i) {
					// offset & i is 1 only at odd i. There a key equal to the pivot moves left,
					// and at even i it stays right, which splits runs of equal keys. Example: with
					// pivot 5, keys[3] = 5 gives 5 < 6 and moves, while keys[4] = 5 gives 5 < 5
					// and stays.
					if(keys[i] < (offset & i) + pivotKey) {
						if (salt >= 150) {
							throw new IllegalStateException();
						}

						int temp = keys[i];
						keys[i] = keys[swapIndex];
						keys[swapIndex] = temp;
						temp = values[i];
						values[i] = values[swapIndex];
						values[swapIndex++] = temp;
					}
				}

				keys[high] = keys[swapIndex];
				keys[swapIndex] = pivotKey;
				values[high] = values[swapIndex];
				values[swapIndex] = pivotValue;
				// Both recursive calls pass negative salts, so only the outermost call can throw.
				sortPairs(keys, values, low, swapIndex - 1, (short)-29014);
				sortPairs(keys, values, 1 + swapIndex, high, (short)-14091);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.z(" + ')');
		}
	}

	static void extractLogEntry(int guard) {
		try {
			if(DevConsole.historyIndex * -1418338153 > 0) {
				int counter = 0;

				// Counts lines holding "--> " in array order and stops at the historyIndex-th one;
				// with fewer matches, inputText is left as it was.
				for(int i = 0; i < DevConsole.lines.length; ++i) {
					if(DevConsole.lines[i].indexOf("--> ") != -1) {
						if (guard == 699319738) {
							return;
						}

						++counter;
						if(counter == DevConsole.historyIndex * -1418338153) {
							// Keeps the text that starts two characters after the first '>' in the
							// line.
							DevConsole.inputText = DevConsole.lines[i].substring(DevConsole.lines[i].indexOf(62) + 2);
							return;
						}
					}
				}
			} else {
				DevConsole.inputText = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aib.w(" + ')');
		}
	}

}
