/*
 * Reports the brightness setting as a float through three getters with the same formula. It also
 * holds static script helpers that read from and write to a ScriptState's int stack: one maps an
 * item to its noted id, one applies widget flags, and one passes the current component to a
 * handler. One more helper hands out entries from a shared array one at a time.
 */
package unnamed;
import java.io.File;

class BrightnessProvider implements BrightnessSource {

	EffectManager owner;
	static File file;

	/**
	 * Each getter divides the stored brightness by 255, so a setting of 255 gives 1.0 and 128
	 * gives about 0.502.
	 */
	@Override
	public float getBrightness() {
		return ((float) (SettingsHolder.settingsStore.brightness
				.getValue(2103819763)) / 255.0F);
	}

	@Override
	public float getBrightnessFor(int dummy) {
		return ((float) SettingsHolder.settingsStore.brightness
				.getValue(1890410137)) / 255.0F;
	}

	BrightnessProvider(EffectManager manager) {
		owner = manager;
	}

	@Override
	public float getBrightnessLevel() {
		return (float) SettingsHolder.settingsStore.brightness
				.getValue(1495676247) / 255.0F;
	}

	/**
	 * Pops an item id and pushes a replacement id in its place.
	 */
	static final void pushNotedItemId(ScriptState state, int dummy) {
		int itemId = state.intStack[(state.intStackSize -= 499135371)
				* 1861835811];
		ItemDefinitions definition = ConnectionState.itemDefinitions
				.getItem(itemId, (byte) -64);
		// Pushes the noted id only when the definition has no noted template and its noted id is
		// non-negative. Otherwise the input id goes back unchanged.
		if (-1 == definition.notedTemplateId * 1321554697
				&& definition.notedId * -1326644241 >= 0)
			state.intStack[(state.intStackSize += 499135371)
					* 1861835811 - 1] = -1326644241 * definition.notedId;
		else
			state.intStack[(state.intStackSize += 499135371)
					* 1861835811 - 1] = itemId;
	}

	public static PooledNode nextPooledNode(int dummy) {
		// Returns the entry at the cursor and advances the cursor. Once the cursor reaches the end
		// of the array it returns null and leaves the cursor where it is.
		return (SharedState.cursor * 1719716665 < SharedState.entries.length) ? SharedState.entries[(SharedState.cursor += 845198089)
				* 1719716665 - 1]
				: null;
	}

	static final void applyWidgetFlags(ScriptState state, int dummy) {
		state.intStackSize -= 1996541484;
		int id = state.intStack[state.intStackSize * 1861835811];
		// Only an exact 1 counts as true; 0, 2 or any other value gives false.
		boolean firstFlag = 1 == state.intStack[1 + state.intStackSize
				* 1861835811];
		int value = state.intStack[2 + 1861835811 * state.intStackSize];
		boolean secondFlag = 1 == state.intStack[1861835811
				* state.intStackSize + 3];
		ReflectionLookups.resetScriptState(id, firstFlag, value, secondFlag,
				987339806);
	}

	static final void executeWidgetScript(ScriptState state, byte dummy) {
	TileCursor data;
	// Uses primaryData unless the state is in secondary mode.
	if (!state.secondary)
		data = state.primaryData;
	else {
	  if (dummy <= 1)
		return;
	  data = state.secondaryData;
	}
	TileCursor current = data;
	InterfaceComponent component = current.current;
	ClientFlags flags = current.level;
	ArchiveHolder.handleComponent(component,flags,state,1334758588);
	}
}
