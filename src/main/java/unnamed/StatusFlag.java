package unnamed;

/**
 * The flag the script op GameContext2.pushStatusCode tests (ScriptConstants.statusFlag): while it
 * is not set the op pushes 3, else the status table's code. No line sets it.
 */
public class StatusFlag {

	/**
	 * A boolean field starts false, so until it is set the op pushes 3.
	 */
	boolean set;

	boolean isSet() {
		return set;
	}
}
