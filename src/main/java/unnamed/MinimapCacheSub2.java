package unnamed;

/**
 * The refresh ChatMessageBuffer runs after it sets the minimap state (part 1's twin:
 * UiRefresher.refresh). Its body stands in no file (README, "Known gaps").
 */
public class MinimapCacheSub2 {

	/**
	 * Every call throws IllegalStateException, whatever guard value is passed.
	 */
	static void reset(int guard) {
		throw new IllegalStateException("MinimapCacheSub2.reset: its body stands in no file");
	}
}
