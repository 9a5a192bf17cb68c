package unnamed;
package unnamed;

/**
 * The value source of the script op OpcodeHandlers.storeRandomValue. Its body stands in no
 * file (README, "Known gaps").
 */
public class ClientSupport {

	static int nextValue(int guard) {
		throw new IllegalStateException("ClientSupport.nextValue: its body stands in no file");
	}
}

/**
 * The refresh ClientUpdater.refreshSupport and its twin wrap. No line calls the wrappers or shows
 * the body, so it does nothing.
 */
public class ClientSupport {
	static void refresh(int guard) {
	}
}
