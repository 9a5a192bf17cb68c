package unnamed;

/**
 * The holder of the toolkit's texture cache whose count and limit the console's cache report
 * (DebugCommandHandler, command 23) logs. The texture cache stands only in the stand-ins, and no
 * line creates the holder or its cache.
 */
public class ClientConfig3 {

	/**
	 * Null by default, so reading instance.cache throws NullPointerException until a holder is
	 * made.
	 */
	static ClientConfig3 instance;

	ObjectCache cache;
}
