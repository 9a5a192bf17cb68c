package unnamed;

/**
 * SceneManager's names for the rebuild modes, which are ModeFlags instances (the kind a
 * QueuedCommand carries). STATIC reads whole regions; INSTANCE and the four dynamic modes fill the
 * chunk table (ModeFlags.isDynamic), so the map is built chunk by chunk from it. LOCAL only
 * recentres on the local player. INSTANCE is the kind queued when a cutscene's definitions have
 * loaded; ModeFlags.PRESET_X, the background loader's clear request, is not one of these.
 */
public class MapMode {
	/**
	 * Each constant is the same object as the ModeFlags value it names, so a mode compared with ==
	 * matches under either name. Renaming a constant here changes no behaviour.
	 */
	static final ModeFlags LOCAL = ModeFlags.NONE;
	static final ModeFlags STATIC = ModeFlags.PRESET_D;
	static final ModeFlags INSTANCE = ModeFlags.LEFT_ONLY;
	static final ModeFlags DYNAMIC = ModeFlags.RIGHT_ONLY;
	static final ModeFlags DYNAMIC_RESET = ModeFlags.BOTH_B;
	static final ModeFlags DYNAMIC_RESET_FULL = ModeFlags.BOTH_A;
	static final ModeFlags DYNAMIC_KEEP = ModeFlags.PRESET_E;
}
