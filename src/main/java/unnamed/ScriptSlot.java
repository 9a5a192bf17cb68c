package unnamed;

/**
 * One saved call frame of the script interpreter. ScriptState keeps up to 50 of them in slots,
 * frameCount deep; when a run fails, ViewportScaler's error report walks them from the top and
 * prints each frame's script key after the running script's own.
 */
public class ScriptSlot {

	/**
	 * The script the frame returns into.
	 */
	SceneTile script;

	/**
	 * The caller's pc, restored into ScriptState.magic on return (ModeOption.restoreFrame).
	 */
	int pc;

	/**
	 * The caller's int, object and long locals, restored into ScriptState.modes, frames and times.
	 */
	int[] intLocals;

	/**
	 * The three local arrays of one frame belong together, so restoring only some of them mixes
	 * the caller's locals with the callee's.
	 */
	Object[] objectLocals;

	long[] longLocals;
}
