package unnamed;

import java.util.Comparator;

/**
 * Orders the entries of an ExpiringCache by the time they were last used, oldest first, for the
 * heap that expiry walks.
 */
final class EntryComparator implements Comparator {
	final ExpiringCache cache;

	EntryComparator(ExpiringCache cache) {
		this.cache = cache;
	}

	@Override
	public int compare(Object first, Object second) {
		// Long.compare avoids the overflow a subtraction of two longs could give. Equal times
		// compare as 0, which leaves their order to the heap.
		return Long.compare(((Loader) first).accessTime * -8058156529554744129L, ((Loader) second).accessTime * -8058156529554744129L);
	}

	/**
	 * One of the archives whose checksum ModelUtil.writeCrcs writes (the place IntFormatter's twin
	 * block writes from ParticleArchive.index). Which opened archive it is, no line says, and no
	 * line sets it.
	 */
	static IndexedArchive archive;
}
