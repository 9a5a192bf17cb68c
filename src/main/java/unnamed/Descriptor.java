/*
 * Stores an index, count, rank, level and label, keeping each int multiplied by one constant and
 * reading it back through another. All getters of one field use the same read multiplier, so the
 * guarded and unguarded variants return equal results. Static script operations on a ScriptState
 * are also kept here; each pops its inputs and pushes results or acts on the client.
 */
package unnamed;

public class Descriptor {
	int	count;
	int	index;
	int	rank;
	int	level;
	String	label;

	String getLabel2() {
		return this.label;
	}

	int getRank() {
		return 89618275 * this.rank;
	}

	int getCount(short guard) {
		try {
			return this.count * -1619736401;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.b(" + ')');
		}
	}

	int getIndex() {
		return 1480281665 * this.index;
	}

	int getLevel(int guard) {
		try {
			return this.level * 132410499;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.y(" + ')');
		}
	}

	/**
	 * Each int is stored multiplied by its own constant; for example, index is kept as index *
	 * 1217118657 and every index getter multiplies by 1480281665. Changing either constant changes
	 * every value those getters return.
	 */
	public Descriptor(int index, int count, int rank, int level, String label) {
		try {
			this.index = index * 1217118657;
			this.count = count * -1511289265;
			this.rank = 1940767307 * rank;
			this.level = 70795819 * level;
			this.label = label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.<init>(" + ')');
		}
	}

	int getIndex(int guard) {
		try {
			return 1480281665 * this.index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.m(" + ')');
		}
	}

	int getRank2() {
		return 89618275 * this.rank;
	}

	int getIndex4() {
		return 1480281665 * this.index;
	}

	int getIndex3() {
		return 1480281665 * this.index;
	}

	int getCount() {
		return this.count * -1619736401;
	}

	int getCount2() {
		return this.count * -1619736401;
	}

	String getLabel(int guard) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.z(" + ')');
		}
	}

	String getLabel() {
		return this.label;
	}

	int getLevel() {
		return 132410499 * this.level;
	}

	int getIndex2() {
		return 1480281665 * this.index;
	}

	int getRank(short guard) {
		try {
			return 89618275 * this.rank;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.d(" + ')');
		}
	}

	/**
	 * Lowers intStackSize by twice the push step and compares the two uncovered slots. When the
	 * lower one is <= the upper, magic grows by the scaled argStack entry at position magic: with
	 * 3 and 5 the jump is taken, with 5 and 3 it is not. A guard other than 1 throws only when the
	 * jump would be taken.
	 */
	static final void jumpIfLessOrEqual(ScriptState context, byte guard) {
		try {
			context.intStackSize -= 998270742;
			if (context.intStack[context.intStackSize * 1861835811]
					<= context.intStack[1 + 1861835811 * context.intStackSize]) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				context.magic += context.argStack[709154445 * context.magic] * -1617568699;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.as(" + ')');
		}
	}

	/**
	 * Resets settings and audio, then runs the same tail as setDisplayMode: a scene update, a
	 * buffer write, and clearing redrawPending.
	 */
	static final void resetGameState(ScriptState context, int guard) {
		try {
			StringLongEntry.resetSettings(true, (byte) 49);
			AudioSetup.reset((byte) -87);
			client.world.updateScene(-1923093731);
			Bzip2State.writeBufferToFile(1826539513);
			client.redrawPending = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.asp(" + ')');
		}
	}

	/**
	 * Returns parseRadix's result for radix 10 with its flag set to true.
	 */
	public static boolean isDecimal(CharSequence sequence, short guard) {
		try {
			return RadixParser.parseRadix(sequence, 10, true, 1761395824);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.d(" + ')');
		}
	}

	/**
	 * Pops an id and pushes the scaled scrollX of its ComponentState; a null state from
	 * getConfigEntry throws NullPointerException, which is then wrapped.
	 */
	static final void pushItemField(ScriptState context, short guard) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ComponentState state = ConfigStateLogin.getConfigEntry(id, 38316994);
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = state.scrollX
					* -1808430477;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.rp(" + ')');
		}
	}

	/**
	 * Pops the top string (count is lowered before indexing) and passes it to handleCommand with
	 * both flags false; a non-String entry fails the cast.
	 */
	static final void sendMessageOp(ScriptState context, int guard) {
		try {
			String command = (String) context.values[(context.count -= 1287635885)
					* 801282085];
			ConsoleCommands.handleCommand(command, false, false, 472668492);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.ahs(" + ')');
		}
	}

	/**
	 * Chooses the cursor the same way as runWidgetScript, but with no guard check.
	 */
	static final void dispatchWidgetAction(ScriptState context, int guard) {
		try {
			TileCursor frame = context.secondary ? context.secondaryQueue
					: context.primaryQueue;
			ThreadRunner.handleStringOp(frame.current, frame.level, context, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.na(" + ')');
		}
	}

	/**
	 * Pops one int: only 1 stores displayMode 1, and any other value (0, 2, -1) stores 0.
	 */
	static final void setDisplayMode(ScriptState context, int guard) {
		try {
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			boolean enabled = value == 1;
			Config.options.set(Config.options.displayMode, enabled ? 1 : 0, (short) 376);
			client.world.updateScene(801526962);
			Bzip2State.writeBufferToFile(1023742323);
			client.redrawPending = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.amm(" + ')');
		}
	}

	/**
	 * Pops a string, then two ints: the lower slot is the character code and the upper slot the
	 * start index. It pushes String.indexOf's result, which is -1 when absent; searching "abcabc"
	 * for 98 from 2 gives 4, and a negative start acts as 0.
	 */
	static final void stringIndexOf(ScriptState context, int guard) {
		try {
			String text = (String) context.values[(context.count -= 1287635885)
					* 801282085];
			context.intStackSize -= 998270742;
			int character = context.intStack[1861835811 * context.intStackSize];
			int fromIndex = context.intStack[1 + context.intStackSize * 1861835811];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = text.indexOf(character,
					fromIndex);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pm.abc(" + ')');
		}
	}

}
