package unnamed;

/**
 * The checksum the login's checksum block writes between the archive checksums (IntFormatter;
 * the left-out LoginManager calls the same step ClientReset.getResetCrc, with the same guard).
 */
public class WidgetLookup {
	/**
	 * What this checksum is taken from stands in no line; the login's checksum block stops here.
	 */
	static int checksum(int guard) {
		// This always throws. A login that reaches this checksum stops with an
		// IllegalStateException before writing it.
		throw new IllegalStateException("WidgetLookup.checksum: what the login checksum at this position is taken from stands in no line");
	}
}
