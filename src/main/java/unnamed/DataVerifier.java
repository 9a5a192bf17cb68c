package unnamed;

/**
 * One node of IndexedPriorityQueue's heap: the queued value and the slot it sits in. The slot is
 * kept as index * -912674419 and read back with * -1398408891, like the queue's other counters.
 */
final class DataVerifier {

	final Object value;

	int index;

	DataVerifier(Object value, int index) {
		this.value = value;
		// Kept scaled, so index 1 is stored as -912674419, and multiplying by -1398408891 reads it
		// back.
		this.index = index * -912674419;
	}
}
