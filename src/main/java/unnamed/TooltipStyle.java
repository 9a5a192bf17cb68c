package unnamed;

/**
 * Layout of the styled tooltip frame: its alignment on the canvas, offset, minimum size, frame
 * background sprite and font. SceneBinder.configureLayout sets it; SpriteLoader.drawFramedText
 * reads it. The ints are stored scaled (offsetX read * -1192165541, offsetY * 1147849067, minWidth
 * * 1937219421, minHeight * 1794477783).
 */
public class TooltipStyle {
	/**
	 * The object fields start null and the ints 0 until configureLayout assigns them, so any
	 * earlier read sees those defaults.
	 */
	static Alignment horizontalAlign;
	static Alignment2 verticalAlign;
	static int offsetX;
	static int offsetY;
	static int minWidth;
	static int minHeight;
	static int scrollX;
	static int scrollY;
	static int zoom;
	static Frame2 background;
	static Viewport font;
}
