package unnamed;

/**
 * Holds ClientStateUtil's name for the reset step that IntFormatter's twin reset runs at the same
 * place (after RenderSettings.fontSource and StateSlotE.lastTimestamp are cleared):
 * TextTags.resetClientState.
 */
public class Casts {
	static void resetSession(int guard) {
		// Passes the guard on unchanged, so TextTags receives the caller's value.
		TextTags.resetClientState(guard);
	}
}
