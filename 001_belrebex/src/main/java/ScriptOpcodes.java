/*
 * Holds integer opcode constants together with static script handlers that each take the running
 * ScriptState, read or write its int stack, and act on shared client state. sendCurrentSelection
 * and openInterfaceOp move the stack position down and read the value there, and
 * pushCurrentCounter moves it up to write the counter. pushArrayElement rewrites the top slot in
 * place, and spawnObjectFromDef queues a draw when the scene raycast finds nothing.
 */
package unnamed;
public class ScriptOpcodes {
	public static final int OPCODE_NEG_3 = -3;

	public static final int OPCODE_29 = 29;

	public static final int OPCODE_3 = 3;

	public static final int OPCODE_NEG_5 = -5;

	public static final int OPCODE_NEG_2 = -2;

	public static final int OPCODE_42 = 42;

	public static final int OPCODE_1 = 1;

	public static final int OPCODE_6 = 6;

	public static final int OPCODE_7 = 7;

	public static final int OPCODE_23 = 23;

	public static final int OPCODE_15 = 15;

	public static final int OPCODE_21 = 21;

	public static final int OPCODE_NEG_4 = -4;

	public static final int OPCODE_9 = 9;

	public static final int OPCODE_35 = 35;

	public static final int OPCODE_2 = 2;

	public static final int OPCODE_45 = 45;

	public static final int OPCODE_48 = 48;

	public static final int OPCODE_49 = 49;

	public static final int OPCODE_52 = 52;

	public static final int OPCODE_53 = 53;

	/**
	 * Any attempt to construct this holder throws Error, so it is reached only through its static
	 * members.
	 */
	ScriptOpcodes() throws Throwable {
		throw new Error();
	}

	static final void sendCurrentSelection(ScriptState scriptState, int dummy) {
		// The non-reset value comes from the saved selection, not from the stack.
		int mapSize = SettingsHolder.worldState.savedSelection.getSelectionValue(292674848);
		// a stack value of 1 resets the selection to 0
		SettingsHolder.worldState.setSelection(SettingsHolder.worldState.selection, scriptState.intStack[1861835811 * (scriptState.intStackPos -= 499135371)] == 1 ? 0 : mapSize, (short) 376);
		ComponentMode.refreshLoginState((byte) 0);
	}

	static final void pushCurrentCounter(ScriptState scriptState, int dummy) {
		scriptState.intStack[(scriptState.intStackPos += 499135371) * 1861835811 - 1] = ScriptRunner.counter * -2012732829;
	}

	static final void openInterfaceOp(ScriptState scriptState, int dummy) {
		scriptState.intStackPos -= 499135371;
		int stackParam0 = scriptState.intStack[1861835811 * scriptState.intStackPos];
		ComponentState component = ConfigStateLogin.getConfigEntry(stackParam0, 569985668);
		// The upper 16 bits of the same stack value index the client flags table, while the whole
		// value looks up the component.
		ClientFlags clientFlags = HandlerTable.clientFlags[stackParam0 >> 16];
		ComponentOpener.open(component, clientFlags, scriptState, (short) -8298);
	}

	static final void pushArrayElement(ScriptState scriptState, int dummy) {
		// Reads the top slot without moving the position, then overwrites that slot with the table
		// entry it indexes; an index outside the values array throws.
		int index = scriptState.intStack[1861835811 * scriptState.intStackPos - 1];
		scriptState.intStack[scriptState.intStackPos * 1861835811 - 1] = scriptState.valueTable.getValues((byte) 1)[index];
	}

	static void spawnObjectFromDef(DrawTarget2 drawTarget, ComponentState component, int dummy) {
		// Opaque alpha is forced onto the color, and the local player's locator is passed only for
		// overlay components; a null result means no target was found.
		boolean res = ConnectionState.sceneRaycaster.findTarget(drawTarget, -888351425 * component.x, 1675491397 * component.y, -1144444393 * component.z, 0xff000000 | component.color * 13751987, component.duration * 1755885413, component.overlay ? GameContext2.localPlayer.locator : null, 1177436643) == null;
		if (res) {
			// Queues a draw with exactly the arguments given to the raycast, then marks the
			// component visible.
			ModelLookupTable.pendingDraws.add(new PendingDraw(-888351425 * component.x, 1675491397 * component.y, -1144444393 * component.z, 0xff000000 | component.color * 13751987, component.duration * 1755885413, component.overlay), -1364105110);
			WidgetUpdater.markVisible(component, (short) 128);
		}
	}
}
