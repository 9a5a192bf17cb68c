package unnamed;

/**
 * The refresh ClientUpdater.refreshSupport and its twin wrap. No line calls the wrappers or shows
 * the body, so it does nothing.
 */
public class ClientSupport {
	static void refresh(int guard) {
	}
}
