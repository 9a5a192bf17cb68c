package unnamed;

/**
 * The destination set refresh ObjectFactory.applyScreenConfig runs after storing the new values.
 */
public class UiRefresher {

	/**
	 * No line shows what the refresh does; it stands under none of its three names.
	 */
	static void refresh(int dummy) {
		// Throws on every call, so applyScreenConfig fails after its new values are already
		// stored.
		throw new IllegalStateException("the destination set refresh (UiRefresher.refresh) has no body in any file");
	}
}
