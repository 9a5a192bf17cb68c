/*
 * Holds three mode constants, each with a scaled code and a positional flag, and fromCode maps a
 * code back to one of them. The static helpers work on a ScriptState: restoreFrame pops a saved
 * call frame, and the others push or pop values on its int stack.
 */
package unnamed;
public class ModeOption {
	int code;

	static ModeOption OPTION_0 = new ModeOption(0, true);
	static ModeOption OPTION_1 = new ModeOption(1, true);
	static ModeOption OPTION_2 = new ModeOption(2, false);
	boolean positional;

	ModeOption(int code, boolean flag) {
		this.code = code * 377420629;
		this.positional = flag;
	}

	public static ModeOption fromCode(int i) {
		// Checks OPTION_0, OPTION_1 and OPTION_2 in turn and returns null for any other code, so
		// callers must handle null.
		if (i == 1597843965 * OPTION_0.code) {
			return OPTION_0;
		}
		if (OPTION_1.code * 1597843965 == i) {
			return OPTION_1;
		}
		if (1597843965 * OPTION_2.code == i) {
			return OPTION_2;
		}
		return null;
	}

	static final void restoreFrame(ScriptState scriptState, byte extra) {
		// With no saved frames the call does nothing; otherwise frameCount is lowered before
		// indexing, so the slot read is the topmost saved frame.
		if (0 != scriptState.frameCount * -1361667853) {
			ScriptSlot scriptFrame = (scriptState.slots)[(scriptState.frameCount -= -872792005) * -1361667853];
			scriptState.renderer = (scriptFrame.script);
			// entries and argStack are taken from the restored script, while the program counter
			// and the three local arrays come from the saved slot.
			scriptState.entries = (scriptState.renderer.valueTypes);
			scriptState.argStack = (scriptState.renderer.intValues);
			scriptState.magic = (scriptFrame.pc * 1629266463);
			scriptState.modes = (scriptFrame.intLocals);
			scriptState.frames = (scriptFrame.objectLocals);
			scriptState.times = (scriptFrame.longLocals);
		}
	}

	static final void pushClientTime(ScriptState scriptState, int i) {
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.clientTime * 178856999;
	}

	static final void popPosition(ComponentState interfaceComponent, ClientFlags flags, ScriptState scriptState, byte i) {
		// The decrement is twice the step pushClientTime adds, so two values are popped and read
		// at the new size and the slot above it.
		scriptState.intStackSize -= 998270742;
		interfaceComponent.ambientTintA = 1093697549 * scriptState.intStack[1861835811 * scriptState.intStackSize];
		interfaceComponent.ambientTintB = -953829373 * scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
		WidgetUpdater.markVisible(interfaceComponent, (short) 128);
	}

	static final void pushClientCycle(ScriptState scriptState, int i) {
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.rootInterfaceId * -1365515457;
	}

	/*
	 * Camera2's two positional camera modes. They are OPTION_0 and OPTION_1 in an order no line
	 * gives (both positional, so that much is pinned), so each is written apart with a code of its
	 * own; fromCode returns neither.
	 */
	static ModeOption WALL_SLIDE = new ModeOption(3, true);
	static ModeOption ORBIT = new ModeOption(4, true);
}
