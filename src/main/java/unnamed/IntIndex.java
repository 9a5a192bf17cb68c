/*
 * Maps int keys to their positions in the array given to the constructor, using an open-addressing
 * table with linear probing; lookup and indexOf return that position or -1. The class also holds
 * script handlers that read or replace entries on a ScriptState's scaled int and value stacks.
 */
package unnamed;

public class IntIndex {

	// Open-addressing table of (key, index) pairs; -1 marks an empty slot.
	int[] table;
	public static StateObject stateObject;

	public IntIndex(int[] keys) {
		try {
			int size;

			// Finds the smallest power of two above 1.5 times the key count. Example: 10 keys give
			// a bound of 15, so size is 16. Because size always exceeds the key count, at least
			// one slot stays empty and every probe loop ends.
			for (size = 1; size <= keys.length + (keys.length >> 1); size <<= 1);

			// Uses two ints per slot: the key at the even position and its index at the odd one.
			this.table = new int[size + size];

			for (int i = 0; i < size + size; ++i) {
				this.table[i] = -1;
			}

			for (int index = 0; index < keys.length; ++index) {
				int slot;

				// The start slot is the key's low bits, which is never negative even for negative
				// keys. A duplicate key takes a later free slot, so lookups return the index of
				// its first occurrence.
				for (slot = size - 1 & keys[index]; -1 != this.table[slot + slot + 1]; slot = slot + 1 & size - 1);

				this.table[slot + slot] = keys[index];
				this.table[slot + slot + 1] = index;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.<init>(" + ')');
		}
	}

	public int lookup(int key, byte check) {
		try {
			int mask = (this.table.length >> 1) - 1;
			int slot = key & mask;

			int index;
			// Emptiness is tested on the index half, not the key half, so a key of -1 is still
			// stored and found.
			while ((index = this.table[slot + slot + 1]) != -1) {
				if (key == this.table[slot + slot]) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					return index;
				}

				slot = slot + 1 & mask;
			}

			if (check >= 2) {
				throw new IllegalStateException();
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.m(" + ')');
		}
	}

	/**
	 * Uses the same probe as lookup, without the check argument.
	 */
	public int indexOf(int key) {
		int mask = (this.table.length >> 1) - 1;
		int slot = key & mask;

		int index;
		while ((index = this.table[slot + slot + 1]) != -1) {
			if (key == this.table[slot + slot]) {
				return index;
			}

			slot = slot + 1 & mask;
		}

		return -1;
	}

	static void pushBoolResult(ScriptState ctx, int arg) {
		try {
			// Replaces the top entry in place with 1 or 0, so the stack size is unchanged.
			ctx.intStack[ctx.intStackSize * 1861835811 - 1] =
					Registry.renderer.getItem(ctx.intStack[1861835811 * ctx.intStackSize - 1], 770449221)
							.meetsMaxRequirements(Flags.dataSource, (byte) 4) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.k(" + ')');
		}
	}

	static final void pushConstant(ScriptState c, byte check) {
		try {
			c.intStack[(c.intStackSize += 499135371) * 1861835811 - 1] = FileStore.sentinel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.xo(" + ')');
		}
	}

	static final void storeInt(ScriptState c, short check) {
		try {
			c.intStackSize -= 998270742;
			int index = c.intStack[c.intStackSize * 1861835811];
			int value = c.intStack[c.intStackSize * 1861835811 + 1];
			// The index is the lower of the two popped entries; an out-of-range index throws and
			// is wrapped.
			c.loader.data[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.aer(" + ')');
		}
	}

	static final void allocateArrayPair(ScriptState c, int check) {
		try {
			c.intStackSize -= 998270742;
			int index = c.intStack[c.intStackSize * 1861835811];
			int length = c.intStack[c.intStackSize * 1861835811 + 1];
			// Only indices 0 and 1 allocate; any other index pops both values and changes nothing.
			// Example: length 3 gives 6 rows of 4 ints.
			if (index >= 0 && index < 2) {
				client.cameraPaths[index] = new int[length << 1][4];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.aho(" + ')');
		}
	}

	static boolean isReady(ConditionCheck condition, WidgetInfo widget, int check) {
		try {
			return null != condition && condition.matchesWithLimit(widget, client.inputEvents, client.inputEventCount * 1374740241, FeatureFlags.keyboard, 473965351);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.z(" + ')');
		}
	}

	static final void pushStringArg(ScriptState c, int check) {
		try {
			c.intStackSize -= 998270742;
			int itemId = c.intStack[c.intStackSize * 1861835811];
			int slot = c.intStack[c.intStackSize * 1861835811 + 1];
			ItemDefinition item = VariantType.definitions.getSpriteEntry(itemId, (byte) -49);
			// Slot numbers 1 to 5 map to memberActions[0..4]; an out-of-range slot or a null
			// action pushes an empty string.
			if (slot >= 1 && slot <= 5) {
				if (check == 517409639) {
					return;
				}

				if (null != item.memberActions[slot - 1]) {
					if (check == 517409639) {
						return;
					}

					c.values[(c.count += 1287635885) * 801282085 - 1] = item.memberActions[slot - 1];
					return;
				}
			}

			c.values[(c.count += 1287635885) * 801282085 - 1] = "";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.aco(" + ')');
		}
	}

	static void pushFieldValue(ScriptState ctx, short arg) {
		try {
			// Replaces the top entry in place with the item's scaled weight.
			ctx.intStack[ctx.intStackSize * 1861835811 - 1] = Registry.renderer.getItem(ctx.intStack[1861835811 * ctx.intStackSize - 1], 417601351).weight * -1897588319;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ge.j(" + ')');
		}
	}
}
