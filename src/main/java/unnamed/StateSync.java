package unnamed;

/**
 * Run by OpType.syncClientState when the stored plane (client.localRevision) differs from the
 * current one (ScriptHandler.scriptCount). The one line that stores it ends
 * SlotKind3.openInterface (part 1's copy ComponentMode.refreshLoginState), the plane-dependent
 * refresh whose dummy must be 0, as this call passes; so the refresh is that body.
 */
public class StateSync {

	static void refresh(byte guard) {
		// The guard passes through unchanged. Callers pass 0, as the refresh requires.
		SlotKind3.openInterface(guard);
	}
}
