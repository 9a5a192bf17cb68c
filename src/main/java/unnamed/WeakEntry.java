package unnamed;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * One entry of a weak identity map: refers weakly to its key, holds its value, and chains to the
 * next entry of the same bucket. Once the key is collected the entry is enqueued on the map's
 * queue, which unlinks it.
 */
public class WeakEntry extends WeakReference {
	// The key's identity hash, stored encoded: multiply by 1110017935 to read it
	int hash;
	/**
	 * Held strongly until the entry is unlinked, even after the key is gone.
	 */
	Object value;
	WeakEntry next;

	/**
	 * The key goes to WeakReference with the queue, so the entry is enqueued once the key is
	 * collected. The value is held strongly, so a value that refers to its own key keeps that key
	 * reachable and the entry is never enqueued.
	 */
	WeakEntry(Object key, ReferenceQueue queue, int hash, Object value) {
		super(key, queue);
		// Int multiplication wraps, so the stored field is not the identity hash itself. For
		// example, hash 1 is stored as -621168785 and hash 0 as 0.
		this.hash = hash * -621168785;
		this.value = value;
	}
}
