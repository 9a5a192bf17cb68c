/*
 * Turns span, region and cursor callbacks into pooled LocationObject entries appended to the
 * shared ClientUpdater.pendingEvents list. Each callback kind passes its own constant to
 * obtainPooled, and each add holds that list's lock so other code that locks the list sees whole
 * entries. The enable, focus and visibility callbacks do nothing. The static helpers push values
 * onto a ScriptState's int stack: a sound bank value, three state flags, and a preference check.
 */
package unnamed;

final class EventRecorder implements UpdateListener {

	static int eventCount = 0;

	@Override
	public void onSpanUpdate(int packed, int first, int second, byte guard) {
		try{
			// The packed argument splits into its upper 16 bits and lower 16 bits; e.g. 0x00050003
			// gives high 5 and low 3. The arithmetic shift keeps the sign, so a negative packed
			// value yields a negative high.
			int high = packed >> 16;
			int low = packed & '\uffff';
			synchronized(ClientUpdater.pendingEvents) {
				ClientUpdater.pendingEvents.add(LocationObject.obtainPooled(high, low, first, second, 1126161843));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tt.b(" + ')');
		}
	}

	@Override
	public void setEnabled(boolean enabled, int guard) {
		try{
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tt.m(" + ')');
		}
	}

	@Override
	public void setFocused(boolean focused) {

	}

	@Override
	public void setVisible(boolean visible) {

	}

	@Override
	public void onRegionUpdate(int packed, int first, int second) {
		int high = packed >> 16;
		int low = packed & '\uffff';
		synchronized(ClientUpdater.pendingEvents) {
			ClientUpdater.pendingEvents.add(LocationObject.obtainPooled(high, low, first, second, 632838057));
		}
	}

	@Override
	public void onCursorMove(int packed, int first, int second) {
		int high = packed >> 16;
		int low = packed & '\uffff';
		synchronized(ClientUpdater.pendingEvents) {
			ClientUpdater.pendingEvents.add(LocationObject.obtainPooled(high, low, first, second, 661096472));
		}
	}

	static final void pushUserValue(ScriptState context, byte guard) {
		try{
			// Grows the int stack by one slot and stores the sound bank's value in the new top
			// slot.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.soundBank.readValue(1867136997);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tt.auc(" + ')');
		}
	}

	/**
	 * Pushes three 0/1 flags in order: shift down, hasIndex, then alt down. When a flag is set and
	 * guard is at most 1332819732, the method returns (or throws for the third) before storing it,
	 * but the stack size has already grown for that slot.
	 */
	static final void pushSettingFlags(ScriptState context, int guard) {
		try{
			int[] stack = context.intStack;
			int slot = (context.intStackSize += 499135371) * 1861835811 - 1;
			int flag;
			if(ModeNumbers.exState.isShiftDown((byte) -78)) {
				if(guard <= 1332819732) {
					return;
				}

				flag = 1;
			} else {
				flag = 0;
			}

			stack[slot] = flag;
			int[] stack2 = context.intStack;
			int slot2 = (context.intStackSize += 499135371) * 1861835811 - 1;
			int flag2;
			if(ModeNumbers.exState.hasIndex(1146808763)) {
				if(guard <= 1332819732) {
					return;
				}

				flag2 = 1;
			} else {
				flag2 = 0;
			}

			stack2[slot2] = flag2;
			int[] stack3 = context.intStack;
			int slot3 = (context.intStackSize += 499135371) * 1861835811 - 1;
			int flag3;
			if(ModeNumbers.exState.isAltDown((byte) -57)) {
				if(guard <= 1332819732) {
					throw new IllegalStateException();
				}

				flag3 = 1;
			} else {
				flag3 = 0;
			}

			stack3[slot3] = flag3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tt.wp(" + ')');
		}
	}

	static final void pushSettingCheck(ScriptState context, int guard) {
		try{
			// Pushes 1 only when the preference setting's value is exactly 1, and 0 for any other
			// value.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.preferences.setting.getValue(-1590997426) == 1?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tt.aoc(" + ')');
		}
	}
}
