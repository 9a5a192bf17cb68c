package unnamed;

/**
 * The monitor ObjectDefinitionEntry.resizeCanvas holds while it recomputes the canvas size and
 * position, so the size fields and the canvas change together.
 */
public class WindowSync {
	/**
	 * This is final so every thread locks the same object. A new object would split the exclusion.
	 */
	public static final Object lock = new Object();
}
