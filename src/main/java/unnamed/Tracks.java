package unnamed;

/**
 * Holds the argument ItemList hands to the step after the fonts and name icons are loaded
 * (Music.play, that is Strings.flushTable). No line sets it.
 */
public class Tracks {
	/**
	 * Never assigned, so it stays null and that step receives null.
	 */
	static SharedContext[] theme;
}
