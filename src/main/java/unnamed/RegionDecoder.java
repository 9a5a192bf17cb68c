package unnamed;

/**
 * The refresh the script op ValueKind.callRefreshOp runs. Its body stands in no file (README,
 * "Known gaps").
 */
public class RegionDecoder {

	/**
	 * Every call throws IllegalStateException; the guard value is never read.
	 */
	static void refresh(byte guard) {
		throw new IllegalStateException("RegionDecoder.refresh: its body stands in no file");
	}
}
