package unnamed;

/**
 * The number of entries in AudioRingBuffer.sharedCache that the script ops and the member list
 * index (sharedCache[i] for i below it, once sharedCache is not null), read * 1275373001 (so
 * stored * -1161657223). The session resets set it to 0 as they null sharedCache; no other line
 * assigns it.
 */
public class MathUtil {
	/**
	 * Zero is zero under both multipliers, so the resets can store a plain 0 without encoding it.
	 */
	static int sharedCount;
}
