/*
 * Holds one chunk of sample rows with its timestamp, and a script handler that pushes the level
 * setting's value.
 */
package unnamed;
public class AudioChunk extends AbstractBuffer {
	short[][] samples;
	double timestamp;
	public static ItemTable2 entryTable;

	AudioChunk(short[][] data, double value) {
		samples = data;
		timestamp = value;
	}

	static final void pushSettingOp(ScriptState scriptState, int unused) {
		// Grows the int stack, then writes into the slot just below the new top.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = GameContext.preferences.levelSetting.getValue(1327938450);
	}
}
