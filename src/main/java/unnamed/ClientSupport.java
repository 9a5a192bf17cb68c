package unnamed;

/**
 * The value source of the script op OpcodeHandlers.storeRandomValue (its body stands in no file,
 * README "Known gaps"), and the refresh ClientUpdater.refreshSupport and its twin wrap (no line
 * calls the wrappers or shows the body, so it does nothing).
 */
public class ClientSupport {

	static int nextValue(int guard) {
		// Every call throws, so the script op that draws on it fails whenever it runs.
		throw new IllegalStateException("ClientSupport.nextValue: its body stands in no file");
	}

	/**
	 * The body is empty, so a call changes nothing.
	 */
	static void refresh(int guard) {
	}
}
