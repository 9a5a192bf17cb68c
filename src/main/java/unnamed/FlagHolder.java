package unnamed;

/**
 * Static flags read under this name whose setting the code does not show. No line assigns them,
 * so they keep their default until the program sets them.
 */
public class FlagHolder {

	/**
	 * UiLayoutHelper.layoutWidgets lays the hovered group's submenu out only while this is set.
	 */
	public static boolean menuEnabled;

	/**
	 * While set, ObjectDefinition5.beginSession starts no press session on a component.
	 */
	public static boolean locked;
	/**
	 * The images WidgetType caches by sprite id (part 1's twin names it Config.spriteCache).
	 * No line creates it or gives its size; it is made here with the 64 entries of the other
	 * soft caches.
	 */
	static ObjectCache imageCache = new ObjectCache(64);
}
