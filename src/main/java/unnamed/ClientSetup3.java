package unnamed;

/**
 * The colour tables indexed by a 16-bit HSL colour (6 bits hue, 3 saturation, 7 lightness):
 * hslToRgb gives the opaque 0xFFRRGGBB colour after the client's gamma (built once by Client),
 * rgbPalette a colour with red and blue swapped (built by WidgetFactory2). Null until built.
 */
public class ClientSetup3 {

	static int[] hslToRgb;

	/**
	 * Uses the same indexing as hslToRgb; an entry differs only in having the red and blue bytes
	 * swapped.
	 */
	static int[] rgbPalette;

	/**
	 * The 0xRRGGBB colour of each 16-bit HSL colour, built by WidgetFactory2.buildPalette together
	 * with rgbPalette (the same colours with red and blue swapped). Null until built.
	 */
	static int[] tempBuffer;

	/**
	 * EntryTable3's name for the login reply's step for a world entry compatible with the overlay
	 * image: the same guarded call, with the same dummy, as IntFormatter's WorldSwitcher.start.
	 */
	static void reset(int guard) {
		// The guard is passed on unchanged.
		WorldSwitcher.start(guard);
	}
}
