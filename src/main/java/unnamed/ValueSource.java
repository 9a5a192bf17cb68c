package unnamed;

/**
 * A read-only source of values by key, as OverlayStore reads through it: getValue(key, guard) gives
 * the stored value (an Integer, Long or other object) or null, getObject(key) the same value
 * without the guard. DataNode is one.
 */
public interface ValueSource {

	/**
	 * A missing key gives null, so a caller must check before unboxing to int or long.
	 */
	Object getValue(int key, int guard);

	Object getObject(int key);
}
