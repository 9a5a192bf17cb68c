package unnamed;

/**
 * Holds the bottom-right corner of the bordered area (the corner frame flipped horizontally),
 * loaded and drawn by WidgetComponent.drawBorderedArea beside the other border pieces.
 */
public class Base64Table {
	/**
	 * Starts null, and no line in this class assigns it.
	 */
	static SharedContext bottomRightSprite;
}
