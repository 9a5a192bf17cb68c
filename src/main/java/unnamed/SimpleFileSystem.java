package unnamed;

/**
 * Holds the listener ConditionCheck2.processCall fires a type-5 component's script events to. No
 * line assigns it.
 */
public class SimpleFileSystem {

	/**
	 * A static Object with no initializer, so it holds null.
	 */
	static Object listener;
}
