package unnamed;

/**
 * The soft cache ScriptOps4.clearCaches clears between SceneState.sharedCache and
 * CallbackType.registry; part 1's twin list (ScriptOpcodeHandlers.resetClientSubsystems) clears
 * IntHashTable.cache at that place, so it is the same cache.
 */
public class MusicState {
	static ObjectCache defaultCodec = IntHashTable.cache;
}
