/*
 * A doubly linked list node that can detach itself in two ways, sharing its class with static
 * script, settings and session helpers. The script helpers work on ScriptState's int and string
 * stacks in place: a push adds a constant to the stored stack size and writes one slot below the
 * rescaled result, while a pop subtracts first and reads at the rescaled result. Each helper
 * except unlinkSelf rethrows runtime failures through ErrorWrapper with a tag naming the method.
 */
package unnamed;

public class LinkNode extends LinkedNode {
	public LinkNode previous;
	public LinkNode next;
	public static int counter;

	// Detaches this node from its list, if it is linked.
	public void unlink(int guard) {
		try {
			// A null previous marks an unlinked node, so a second call does nothing; a linked node
			// must also have next set, because the splice dereferences it.
			if(this.previous == null) {
				return;
			}

			this.previous.next = this.next;
			this.next.previous = this.previous;
			// Clearing both links restores the state the null check looks for.
			this.next = null;
			this.previous = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afk.z(" + ')');
		}
	}

	/**
	 * Same detach as unlink but without error wrapping: a node whose previous is null is left
	 * alone, otherwise its neighbours are joined to each other and both of its links are cleared.
	 */
	public void unlinkSelf() {
		if(this.previous == null) {
			return;
		}

		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	static void resetSession(int guard) {
		try {
			// Replaces Config.pendingEntry with a fresh SlotRecord whose text comes from the
			// shared layout and whose third argument is derived from the client's selected cursor;
			// the rest are fixed values.
			Config.pendingEntry = new SlotRecord(LocalizedText.pendingEntryText.getText(ParamTable.sharedLayout, (short) 4373), "", 738101225 * client.selectedCursor, 1006,
				-1, 0L, 0, 0, true, false, 0L, true);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afk.j(" + ')');
		}
	}

	static final void pushClientFlag(ScriptState state, byte guard) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackSize += 499135371) * 1861835811 - 1;
			byte value;
			// Pushes client.optionEnabled as 1 or 0; the slot index is taken before the branch, so
			// the stack grows whichever way the flag reads.
			if(client.optionEnabled) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afk.vf(" + ')');
		}
	}

	static final void setScriptOption(ScriptState state, byte guard) {
		try {
			// Pops one int, applies it as the new scriptOption setting, then calls
			// writeBufferToFile after the setting has changed.
			FrameScheduler.settings.applyChange(FrameScheduler.settings.scriptOption, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short) 376);
			Bzip2State.writeBufferToFile(-1922310993);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afk.any(" + ')');
		}
	}

	static final void pushWidgetState(ScriptState state, int guard) {
		try {
			// A found record pushes eight values, five ints and three strings, in a fixed
			// interleaved order; a script reading them must pop each stack in reverse order.
			Key record = VolumeLevels.nextRecord(-1121231749);
			if(null != record) {
				if(guard != -729272801) {
					throw new IllegalStateException();
				}

				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.index * 278631273;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1905942373 * record.flags;
				state.values[(state.count += 1287635885) * 801282085 - 1] = record.name;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.getCategory((byte) 88);
				state.values[(state.count += 1287635885) * 801282085 - 1] = record.getText((byte) 76);
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.value * 662572757;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -2044940989 * record.order;
				state.values[(state.count += 1287635885) * 801282085 - 1] = record.label;
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afk.aph(" + ')');
		}
	}

	/**
	 * The unsigned short the login reply carries (written * 1876636021, read * -496675107); a
	 * script op pushes it.
	 */
	public static int sessionCounter;
}
