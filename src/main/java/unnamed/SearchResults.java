package unnamed;

/**
 * The value store VariableAccessor keeps its vars in, built over a StoreSource: an OverlayStore
 * whose backing values are the source's.
 */
public class SearchResults extends OverlayStore {

	/**
	 * Package-private, so only this package builds one; the source goes straight to OverlayStore.
	 */
	SearchResults(StoreSource source) {
		super(source);
	}
}
