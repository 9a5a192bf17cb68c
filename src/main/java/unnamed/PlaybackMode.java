package unnamed;

/**
 * Byte order of the 16-bit PCM a decoder writes. 8-bit samples are written the same in both.
 */
public enum PlaybackMode {
	/**
	 * Little-endian: the low byte of each 16-bit sample comes first.
	 */
	LITTLE_ENDIAN,
	/**
	 * Big-endian: the high byte first.
	 */
	MODE_B;
}
