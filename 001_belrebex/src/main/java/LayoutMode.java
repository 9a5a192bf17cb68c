/*
 * Holds three fixed modes, like AlignMode, plus static helpers for the script interpreter that
 * read arguments from ScriptState's int stack. A helper either pushes a flag or pops values and
 * applies them to a component: clamping its scroll offsets, or resolving it by id and handing it
 * to a field setter. drawFrame paints a bordered panel with a title strip.
 */
package unnamed;
public class LayoutMode implements IntValued {

	public static LayoutMode MODE_TWO;

	static LayoutMode MODE_ZERO = new LayoutMode(0);

	int value;

	static LayoutMode MODE_ONE = new LayoutMode(1);

	@Override
	public int getId() {
		return -779928199 * value;
	}

	@Override
	public int getCodeFor(int index) {
		return -779928199 * value;
	}

	LayoutMode(int index) {
		value = index * -38298423;
	}

	@Override
	public int getCode() {
		return -779928199 * value;
	}

	static LayoutMode[] values() {
		return new LayoutMode[] { MODE_ONE, MODE_TWO, MODE_ZERO };
	}

	static {
		// Runs after MODE_ZERO and MODE_ONE are built by their field initialisers, so values()
		// sees all three only once class initialisation has finished.
		MODE_TWO = new LayoutMode(2);
	}

	static final void pushIsMode(ScriptState state, byte dummy) {
		// Pushes 1 when the current camera mode reads as 1 and 0 for any other mode.
		state.intStack[(state.intStackSize += 499135371)
				* 1861835811 - 1] = 1 == -1480902761
						* CameraMode.currentMode ? 1 : 0;
	}

	static final void runComponentScript(ScriptState state, short dummy) {
		TileCursor data = (state.useAlternate ? state.alternateData
				: state.primaryData);
		ComponentState component = data.current;
		ClientFlags flags = data.level;
		Audio.updateNpcState(component, flags, true, 2, state,
				(byte) 118);
	}

	static final void clampScroll(ComponentState component,
			ClientFlags flags, ScriptState state, byte dummy) {
		// Moves the stack top down, then reads x from the new top slot and y from the slot above
		// it.
		state.intStackSize -= 998270742;
		component.scrollX = (-1092670789
				* state.intStack[state.intStackSize * 1861835811]);
		// X is capped at content width minus view width, then floored at 0, so content narrower
		// than the view scrolls to 0. With scrollWidth 100 and width 40, an x of 80 becomes 60.
		if (-1808430477 * component.scrollX > ((component.scrollWidth
				* -1771269645) - (-1781842593 * component.width))) {
			component.scrollX = ((770538113 * component.scrollWidth)
					- (-1152882075 * component.width));
		}
		if (component.scrollX * -1808430477 < 0) {
			component.scrollX = 0;
		}
		// Y is capped against the component's height in the same manner and then floored at 0.
		component.scrollY = (1193938247 * state.intStack[1
				+ state.intStackSize * 1861835811]);
		if (-1765307273 * component.scrollY > ((980566539 * component.modelFileIdB)
				- (153031533 * component.height))) {
			component.scrollY = ((-438771699 * component.scrollHeight)
					- (-2038633413 * component.height));
		}
		if (component.scrollY * -1765307273 < 0) {
			component.scrollY = 0;
		}
		WidgetUpdater.markVisible(component, (short) 128);
		// Only a component whose parent id reads as -1, while the flags are not active, sends a
		// state update keyed by its packed id.
		if (-1 == -1058466545 * component.parentId && !flags.active) {
			AttributeType.sendStateUpdate(-1460120143 * component.packedId,
					-1484098463);
		}
	}

	static final void runComponentById(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.intStackSize -= 499135371)
				* 1861835811];
		ComponentState component = ComponentResolver
				.getConfigEntry(componentId, 260054002);
		// The flags group is chosen by the id's upper 16 bits, so id 0x00050003 uses
		// groupFlags[5].
		ClientFlags flags = HandlerTable.groupFlags[
				componentId >> 16];
		ScriptConstants.storeIntField(component, flags, state, (short) 10336);
	}

	static void drawFrame(RenderSurface target, int x, int y, int width,
			int height, int borderColour, int fillColour, int dummy) {
		// The border colour fills the whole rectangle first; the fills below paint over all of it
		// except a one-pixel edge.
		target.fillRectAlpha(x, y, width, height, borderColour, -1150505905);
		// A 16-pixel strip at y+1 and a body from y+18 leave one row of border between them. With
		// height 100, the body spans rows y+18 to y+98, leaving the last row as border.
		target.fillRectAlpha(x + 1, y + 1, width - 2, 16, fillColour,
				-552144599);
		target.drawRectAlpha(x + 1, y + 18, width - 2, height - 19, fillColour,
				-501422801);
	}
}
