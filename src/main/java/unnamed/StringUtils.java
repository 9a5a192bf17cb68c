package unnamed;

/**
 * Part 1's name for the holder of the script ops' menu-record getter (ScriptExecutor.runScriptOp).
 */
public class StringUtils {

	/**
	 * The record that ScriptExecutor.runScriptOp pushes. Of the two (int)-to-SlotRecord getters,
	 * InterfaceConstants.getDefaultFont has its callers and SoundBank.getCurrentLayer has none, so
	 * this is read as the latter.
	 */
	static SlotRecord getDefaultEntry(int guard) {
		// guard is passed on unchanged, so this returns exactly what getCurrentLayer returns.
		return SoundBank.getCurrentLayer(guard);
	}
}
