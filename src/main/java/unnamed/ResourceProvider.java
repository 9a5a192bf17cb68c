package unnamed;

/**
 * What EntryReference.lookupEntry looks its entry up in (by its primary index). No line calls
 * lookupEntry or gives a provider.
 */
public interface ResourceProvider {
	/**
	 * index is the primary index. What guard holds is up to the implementer.
	 */
	ResourceEntry getEntry(int index, int guard);
}
