package unnamed;

/**
 * The type of ClientState2.instance, which ChatSender.setGameState refreshes on a change to a
 * state that is not queueable. What it is and what the refresh does, no line shows (README,
 * "Known gaps").
 * Part 1's twin (ColorLevelProvider) calls CacheManager.cache.clear() here, and ScriptCaller's
 * CacheManager.cache is QueuedCommand's ScriptConstants.display, whose clear no line shows.
 */
public class StateRefresher {

	/**
	 * Always throws, so a state change that reaches this refresh fails with an
	 * IllegalStateException.
	 */
	void refresh() {
		throw new IllegalStateException("ClientState2.instance.refresh: its body stands in no file");
	}
}
