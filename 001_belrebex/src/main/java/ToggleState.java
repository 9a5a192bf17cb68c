/*
 * Holds a coded two-state value, ENABLED with code 1 and DISABLED with code 0, exposed through
 * three getters that return the same code. Static script handlers pop values off a script stack
 * into widget fields, push a widget field, read a widget param, store a cached component value,
 * clear a widget's child arrays and pass popped strings to a report sender.
 */
package unnamed;
public class ToggleState implements CodedValue {
	public static ToggleState ENABLED = new ToggleState(1);
	int code;
	static ToggleState DISABLED = new ToggleState(0);

	static ToggleState[] values() {
		return new ToggleState[] { ENABLED, DISABLED };
	}

	/**
	 * getCode, toCode and getValue return the same stored code: 1 for ENABLED and 0 for DISABLED.
	 */
	public int getCode(int unused) {
		return 1315442185 * code;
	}

	public int toCode() {
		return 1315442185 * code;
	}

	ToggleState(int value) {
		code = value * -1922703303;
	}

	public int getValue() {
		return 1315442185 * code;
	}

	static final void updateEntityFields(Widget widget, ClientFlags flags,
			ScriptState state, int unused) {
		// Drops four entries, and base through base+3 feed the fields below in that order.
		state.intStackSize -= 1996541484;
		widget.primaryValue = -1435796599 * state.intStack[1861835811
				* state.intStackSize];
		widget.secondaryValue = state.intStack[state.intStackSize * 1861835811 + 1]
				* -719679597;
		// Flag entries count as set only when they equal 1 exactly, so 2 or -1 act like 0.
		if (1 == state.intStack[state.intStackSize * 1861835811 + 2])
			widget.mode = -1827567377;
		else
			widget.mode = 1716025784;
		if (state.intStack[state.intStackSize * 1861835811 + 3] == 1)
			widget.enabled = true;
		else
			widget.enabled = false;
		// Flushes only when the widget's typeId reads -1 and the flags are not locked.
		if (-1 == widget.typeId * -1058466545 && !flags.locked)
			DefinitionLoader3.flushEntity(-1460120143 * widget.uid,
					-2061098615);
	}

	static final void pushEntityField(ScriptState state, int unused) {
		MovementData context = state.useSecondaryContext ? state.secondaryContext
				: state.primaryContext;
		Widget widget = context.widget;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1545999555 * widget.extraValue;
	}

	static int getEntityParam(Widget widget, int index, int unused) {
		// Returns -1 when the settings lack the flag for this index and the widget has no
		// handlers; otherwise it returns the param, or -1 when paramValues is null or too short,
		// as with index 5 and three values.
		if (!client.getComponentSettings(widget).hasShiftedFlag(index, 1641492415)
				&& widget.handlers == null)
			return -1;

		return widget.paramValues != null && widget.paramValues.length > index ? widget.paramValues[index]
				: -1;
	}

	static void setComponentValue(int key, int value, int unused) {
		// Touches the cached entry before the new value is written.
		ComponentValueEntry entry = ComponentValueLookup.lookupCached(12, key);
		entry.touch(-2077990437);
		entry.value = -1823445497 * value;
	}

	static final void resetEntityArrays(ScriptState state, int unused) {
		// Pops a widget id, drops both child arrays, then passes the widget to
		// WidgetUpdates.markVisible.
		Widget widget = WidgetLookup.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811],
				431060280);
		widget.children = null;
		widget.dynamicChildren = null;
		WidgetUpdates.markVisible(widget, (short) 128);
	}

	static final void sendChatMessage(ScriptState state, int unused) {
		// Pops two strings and one int; the int counts as true only when it equals 1.
		state.objectStackSize -= -1719695526;
		ReportSender.sendPlayerReport(
				(String) state.values[801282085 * state.count],
				(String) state.values[state.count * 801282085 + 1],
				"",
				state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1,
				false, (byte) 22);
	}
}
