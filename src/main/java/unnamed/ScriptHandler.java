/*
 * Holds static script tables and a group of script operations that work on a ScriptState's int
 * stack. scriptBlocks is indexed by the high 16 bits of a script value, as in callScriptNy and
 * ExperienceTable.clientLevelOp. setArrayElement pops a value and a 1-based slot, maps the slot
 * through the component's model definition, and writes the value into the component's model
 * override.
 */
package unnamed;

public class ScriptHandler {

	String name;

	int index;

	static SharedContext[] scriptDefs;

	public static int scriptCount;

	public static ClientFlags[] scriptBlocks;

	ScriptHandler() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "to.<init>(" + ')');
		}
	}

	static final void pushClientStatus(ScriptState state, int i) {
		try {
			// Pushes one int, the local player index, onto the script stack.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -399468741 * client.localPlayerIndex;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "to.wa(" + ')');
		}
	}

	/**
	 * Pops the value first, then the slot, so the script pushes the slot before the value; the
	 * slot is 1-based and becomes 0-based here.
	 */
	static final void setArrayElement(ComponentState state, ScriptState script, byte b) {
		try {
			int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
			int slot = script.intStack[(script.intStackSize -= 499135371) * 1861835811] - 1;
			int key = slot;
			// Only dispatch modes 6 and 2 are allowed; any other mode throws.
			if (6 != state.dispatchMode * 558356103 && state.dispatchMode * 558356103 != 2) {
				throw new RuntimeException("");
			}
			LocDefinition definition = OpType.sharedFont.loadModel(-1585091911 * state.lightSourceId, 1932572657);
			if (null == state.animationOverride) {
				if (0 == b)
					return;
				// The override is created once per component and then reused; its flag records
				// whether the mode was 6.
				state.animationOverride = new ModelData6(definition, 6 == state.dispatchMode * 558356103);
			}
			state.animationOverride.hash = Clock.now((byte) 0) * 3306205602454878513L;
			// Map the slot through the definition's slot table when it has one
			if (null != definition.slots) {
				if (0 == b)
					throw new IllegalStateException();
				// With a slot table, the 0-based slot must be inside it and is replaced by the
				// table entry; for example, popping 3 gives slot 2 and key slots[2].
				if (slot >= 0) {
					if (0 == b)
						throw new IllegalStateException();
					if (slot < definition.slots.length) {
						key = definition.slots[slot];
					} else {
						if (0 == b)
							return;
						throw new RuntimeException("");
					}
				} else {
					throw new RuntimeException("");
				}
			}
			// The key must fall inside retextureTo's length; the value is then cut to a short and
			// stored in faceAlpha at that key. A definition without retextureTo always throws.
			if (null != definition.retextureTo) {
				if (key >= 0) {
					if (0 == b)
						throw new IllegalStateException();
					if (key < definition.retextureTo.length) {
						state.animationOverride.faceAlpha[key] = (short) value;
						WidgetUpdater.markVisible(state, (short) 128);
					} else {
						if (0 == b)
							throw new IllegalStateException();
						throw new RuntimeException("");
					}
				} else {
					throw new RuntimeException("");
				}
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "to.rk(" + ')');
		}
	}

	static final void callScriptNy(ScriptState state, byte b) {
		try {
			// Same decoding as ExperienceTable.clientLevelOp, with a different key, and the result
			// is passed to executeStringOp instead.
			final int script = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			final int block = script >> 16;
			final int remStack = 1377444343;
			ActiveSession.executeStringOp(ConfigStateLogin.getConfigEntry(script, remStack), ScriptHandler.scriptBlocks[block], state, -1552908913);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "to.ny(" + ')');
		}
	}

	/**
	 * The arrays PointController.pushArrayEntry (which names this class by its left-out copy
	 * HandlerTable) reads a value from, by array id and index (value read * -933211539, a pair no
	 * other line uses). No line fills it.
	 */
	static ScriptArray[] handlers;
}
