package unnamed;

/**
 * The hit boxes of the world map elements drawn on the last pass, tested against the mouse on the
 * next one. Null while no map is shown.
 */
public class MapOverlay {

	/**
	 * Tests against the mouse use the boxes stored on the previous pass, so a hit is judged
	 * against what was last drawn.
	 */
	static ListHandle hitBoxes;
}
