package unnamed;

/**
 * The colour tables indexed by a 16-bit HSL colour (6 bits hue, 3 saturation, 7 lightness):
 * hslToRgb gives the opaque 0xFFRRGGBB colour after the client's gamma (built once by Client),
 * rgbPalette a colour with red and blue swapped (built by WidgetFactory2). Null until built.
 */
public class ClientSetup3 {

	static int[] hslToRgb;

	static int[] rgbPalette;
}
