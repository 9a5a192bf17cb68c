/*
 * Forwards mouse and key input into EventDispatch.eventQueue and provides static helpers that push
 * values onto a script's int stack. Each input callback splits its packed argument into high and
 * low 16-bit halves and enqueues an event built from them under the queue's lock; the window,
 * focus and paint callbacks do nothing.
 */
package unnamed;
final class ScheduledTask implements InputListener {
	static int sequenceCounter;

	@Override
	public void queueMouseEvent(int packed, int primary, int secondary, byte unused) {
		// The shift is signed, so a negative packed value gives a negative high half; for example
		// 0x00050003 gives high 5 and low 3.
		int high = packed >> 16;
		int low = packed & 65535;
		// The lock serialises this add with other code that synchronises on the same queue.
		synchronized (EventDispatch.eventQueue) {
			EventDispatch.eventQueue.add(MidiPcmStream.createInputEvent(high, low, primary, secondary, 1126161843));
		}
	}

	@Override
	public void onWindowActive(boolean windowActive, int unused) {
	}

	@Override
	public void onFocusLost(boolean focused) {
	}

	@Override
	public void onPaintRequested(boolean flush) {
	}

	@Override
	public void queueKeyPressed(int packed, int primary, int secondary) {
		int high = packed >> 16;
		int low = packed & 65535;
		synchronized (EventDispatch.eventQueue) {
			EventDispatch.eventQueue.add(MidiPcmStream.createInputEvent(high, low, primary, secondary, 632838057));
		}
	}

	@Override
	public void queueKeyReleased(int packed, int primary, int secondary) {
		int high = packed >> 16;
		int low = packed & 65535;
		synchronized (EventDispatch.eventQueue) {
			EventDispatch.eventQueue.add(MidiPcmStream.createInputEvent(high, low, primary, secondary, 661096472));
		}
	}

	static final void pushScriptValue(ScriptState state, byte unused) {
		// The stack size counter is bumped first, and its scaled value minus one then gives the
		// index of the new top slot.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.valueProvider.getValue(1867136997);
	}

	static final void pushKeyboardModifiers(ScriptState state, int unused) {
		// Pushes three flags in the order shift, control, alt, so alt ends on top.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScreenSize.modifierKeys.isShiftDown((byte) -78) ? 1 : 0;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScreenSize.modifierKeys.isControlDown(1146808763) ? 1 : 0;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScreenSize.modifierKeys.isAltDown((byte) -57) ? 1 : 0;
	}

	static final void pushScriptBoolean(ScriptState state, int unused) {
		// Pushes 1 when the login state reads 1, otherwise 0.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.session.loginState.getState(-1590997426) == 1 ? 1 : 0;
	}
}
