package unnamed;

/**
 * The test DevConsole.processQueuedEntries removes menu entries by (on the entry's type). Which
 * types it accepts, no line shows (README, "Known gaps").
 */
public class EntryFilter {

	static boolean accepts(int type, int guard) {
		throw new IllegalStateException("EntryFilter.accepts: its test stands in no file");
	}
}
