package unnamed;

/**
 * The settings ClientRequestQueue.resetView changes (reset is ClientConfig.applyChange: the same
 * (short) 376 dummy). Which settings object and which setting, no line says, and no line sets
 * them.
 */
public class ViewContext {
	/**
	 * Static and starts null; every caller shares the one object.
	 */
	static ClientConfig viewNode;
}
