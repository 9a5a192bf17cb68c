package unnamed;

/**
 * The menu option SpriteLoader.layoutPopup reads: with skipTrivial set, a menu of two entries
 * whose top entry is the trivial action is not opened. No line of the program sets it, so it
 * keeps its default (false) and such menus open as any other.
 */
public class MenuSettings {
	/**
	 * Static, so it reads false until some line assigns it.
	 */
	static boolean skipTrivial;
}
