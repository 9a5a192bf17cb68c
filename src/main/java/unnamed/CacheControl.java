package unnamed;

/**
 * A reset of ScriptDecoder.clearWorldState (part 1's twin: LoadableTexture.clearMapScene). Its
 * body stands in no file (README, "Known gaps").
 */
public class CacheControl {

	static void clear(int guard) {
		// Always throws IllegalStateException, so any caller of this world-state reset stops here
		// unless it catches.
		throw new IllegalStateException("CacheControl.clear: its body stands in no file");
	}
}
