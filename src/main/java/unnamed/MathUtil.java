package unnamed;

/**
 * The number of entries behind client.entryNames that the script ops and the member list index
 * (AudioRingBuffer.sharedCache[i] for i below it), read * 1275373001 (so stored * -1161657223).
 * Many lines read it; no line of the code assigns it.
 */
public class MathUtil {
	static int sharedCount;
}
