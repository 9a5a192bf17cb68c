package unnamed;

/**
 * The trim step ClientRequestQueue.resetAllCaches runs between the listener notice and the
 * client's own caches. No line shows which caches it limits. Its step in the evict-all twin
 * (ScriptOpcodeHandlers.resetClientSubsystems, after the same DefinitionLoader.cache step) is
 * Client.flushOutputBuffer, whose PendingEvents.queue is unpinned; the left-out MessageQueue calls
 * it SceneCache.prune(5, 1089909156), declared nowhere.
 */
public class CacheTrimmer {
	static void setLimitTwo(int limit, int guard) {
		// Always throws IllegalStateException; a caller that does not catch it runs none of the
		// steps after this one.
		throw new IllegalStateException("CacheTrimmer.setLimitTwo: which caches this trim step limits stands in no line");
	}
}
