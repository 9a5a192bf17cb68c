package unnamed;

/**
 * Holds the fade's previous red channel, saved (scaled) before the colour is replaced.
 */
public class ClientReset {
	static int previousRed;

	/**
	 * The checksum ModelUtil.writeCrcs writes between the archive checksums (the left-out
	 * LoginManager calls it getResetCrc). What it is taken from stands in no line, so the login's
	 * checksum block stops here (README, "Known gaps").
	 */
	static int computeCrc(int guard) {
		// The throw comes before any value is returned, so no checksum is written at this
		// position.
		throw new IllegalStateException("ClientReset.computeCrc: what the login checksum at this position is taken from stands in no line");
	}
}
