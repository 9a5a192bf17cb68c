package unnamed;

/**
 * Holds the time before which no new request is made. It is stored multiplied: the request code
 * writes (now + 30000) * 6317773612384135131L and compares the clock with
 * 3817102911076400211L * lastTimestamp. A session reset sets it to 0, so the next request may go
 * out at once.
 */
public class StateSlotE {
	/**
	 * Read and write it only through the paired multipliers, never as a raw time.
	 */
	public static long lastTimestamp;
}
