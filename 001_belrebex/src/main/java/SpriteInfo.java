/*
 * Holds sprite dimensions and a label. The constructor multiplies each int field by a constant,
 * and every read multiplies again by a per-field constant, so all getters for one field share the
 * same read constant. Several getters return the same value under different names. The static
 * methods are script operations on a ScriptState's stacks, plus settings helpers that write a
 * preference, reload the world and write a buffer to file, in that order.
 */
package unnamed;
public class SpriteInfo {

	/**
	 * Holds the stored form, not the width given to the constructor; getWidth and its aliases
	 * apply the read multiplier.
	 */
	int width;

	int height;

	int depth;

	int scale;
	String label;

	String getLabel() {
		return this.label;
	}

	int getDepth() {
		return this.depth * 89618275;
	}

	int getWidth(short dummy) {
		return this.width * -1619736401;
	}

	int getHeight() {
		return this.height * 1480281665;
	}

	int getScale(int dummy) {
		return this.scale * 132410499;
	}

	/**
	 * Parameters come in the order height, width, depth, scale, which differs from the field
	 * order, so callers must pass height first.
	 */
	public SpriteInfo(int height, int width, int depth, int scale, String label) {
		this.height = height * 1217118657;
		this.width = width * -1511289265;
		this.depth = depth * 1940767307;
		this.scale = scale * 70795819;
		this.label = label;
	}

	int getHeightScaled(int dummy) {
		return this.height * 1480281665;
	}

	int getDepthAlt() {
		return this.depth * 89618275;
	}

	int getHeightAlt() {
		return this.height * 1480281665;
	}

	int getHeightCached() {
		return this.height * 1480281665;
	}

	int getWidthAlt() {
		return this.width * -1619736401;
	}

	int getWidthCached() {
		return this.width * -1619736401;
	}

	String getLabelAt(int dummy) {
		return this.label;
	}

	String getLabelAlt() {
		return this.label;
	}

	int getScaleAlt() {
		return this.scale * 132410499;
	}

	int getHeightDirect() {
		return this.height * 1480281665;
	}

	int getDepthDirect(short dummy) {
		return this.depth * 89618275;
	}

	static final void branchIfLessOrEqual(ScriptState state, byte dummy) {
		state.intStackSize -= 998270742;
		// Compares the slot at the adjusted size with the slot after it. When the first is less
		// than or equal to the second, the operand at the program counter is added to it as a
		// relative jump; for example, 3 and 7 jump, while 7 and 3 fall through.
		if (state.intStack[1861835811 * state.intStackSize] <= state.intStack[state.intStackSize * 1861835811 + 1]) {
			state.programCounter += state.intOperands[state.programCounter * 709154445] * -1617568699;
		}

	}

	static final void resetClientState(ScriptState state, int dummy) {
		// Order: interface settings reset, ByteDecoder refresh and world reload, then the buffer
		// is written out before preferencesPending is cleared.
		InterfaceSettings.resetInterfaceSettings(true, (byte) 49);
		ByteDecoder.refresh((byte) -87);
		client.world.reload(-1923093731);
		Bzip2State.writeBufferToFile(1826539513);
		client.preferencesPending = false;
	}

	public static boolean isDecimalString(CharSequence text, short dummy) {
		// Checks the text as a base-10 integer through TextUtil.isInteger with its flag set to
		// true.
		return TextUtil.isInteger(text, 10, true, 1761395824);
	}

	static final void pushComponentId(ScriptState state, short dummy) {
		int componentHash = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// ConfigEntryHolder must return a component for the hash, since a null result makes the
		// next line throw NullPointerException.
		InterfaceComponent component = ConfigEntryHolder.getConfigEntry(componentHash, 38316994);
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.componentId * -1808430477;
	}

	static final void sendChatMessage(ScriptState state, int dummy) {
		// The object-stack entry is cast to String, so a non-string value throws
		// ClassCastException; both false flags go unchanged to ChatHandler.sendMessage.
		ChatHandler.sendMessage((String)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085], false, false, 472668492);
	}

	static final void runComponentScript(ScriptState state, int dummy) {
		MovementData target;
		if (state.useSecondaryTarget) {
			target = state.secondaryTarget;
		} else {
			target = state.primaryTarget;
		}

		InterfaceComponent component = target.component;
		ClientFlags flags = target.flags;
		IcmpTask.setStringFromStack(component, flags, state, (byte) 1);
	}

	static final void toggleScenePreference(ScriptState state, int dummy) {
		// Only a stack value of exactly 1 stores 1, while 0, 2 or -1 all store 0. The world is
		// then reloaded and the buffer written before preferencesPending is cleared.
		GameContext.preferences.setPreference(GameContext.preferences.scenePreference, state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1 ? 1 : 0, (short) 376);
		client.world.reload(801526962);
		Bzip2State.writeBufferToFile(1023742323);
		client.preferencesPending = false;
	}

	static final void pushStringIndexOf(ScriptState state, int dummy) {
		String text = (String)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
		state.intStackSize -= 998270742;
		int character = state.intStack[1861835811 * state.intStackSize];
		int fromIndex = state.intStack[state.intStackSize * 1861835811 + 1];
		// String.indexOf returns -1 when the character is absent, treats a negative fromIndex as
		// 0, and returns -1 when fromIndex is past the end; for "abcab", searching 'b' from 2
		// gives 4.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = text.indexOf(character, fromIndex);
	}

}
