package unnamed;

/**
 * One array of ScriptHandler.handlers, as PointController.pushArrayEntry reads it: its entries by
 * index. No line creates one.
 */
public class ScriptArray {

	/**
	 * pushArrayEntry indexes this array directly, so an index past its end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	ScriptArrayEntry[] entries;
}
