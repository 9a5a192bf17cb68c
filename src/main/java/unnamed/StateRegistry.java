package unnamed;

/**
 * The table SceneManager.getRegistry gives: ScriptBytecode's FIVE_MODE packet looks up an entry
 * by its int key and sets its state. No file declares an implementation.
 */
public interface StateRegistry {

	/**
	 * The entry is looked up by the int key, and the packet then sets its state.
	 */
	Entry lookup(int key, int dummy);

	/**
	 * An entry of the table; the packet hands it a state byte.
	 */
	interface Entry {

		void setState(int state, int dummy);
	}
}
