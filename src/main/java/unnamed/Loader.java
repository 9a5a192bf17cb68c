package unnamed;

/**
 * One entry of an ExpiringCache: its key and value, the time it was last used and its eviction
 * priority. Entries compare by priority, lowest first, so the eviction heap drops the lowest.
 */
public class Loader implements Comparable {
	Object value;
	final Object key;
	// Encoded: write as millis * 5142683690042938175L, read as accessTime * -8058156529554744129L.
	long accessTime;
	// Encoded: one step is -3159451102104702023L, read as priority * -3675408056458485111L.
	long priority;

	Loader(Object value, Object key) {
		this.value = value;
		this.key = key;
	}

	@Override
	public int compareTo(Object other) {
		return Long.compare(this.priority * -3675408056458485111L, ((Loader) other).priority * -3675408056458485111L);
	}

	// The progress archive's CRC, kept when the loading screen's archives are read; stored
	// * -967659219, read * 590857893.
	static int instanceCount;
}
