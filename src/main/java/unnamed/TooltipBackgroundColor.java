package unnamed;

/**
 * Statics that part 1 reads under this name: a soft cache that
 * ScriptOpcodeHandlers.resetClientSubsystems clears (which declared cache it is, no line pins),
 * the attribute types that ValueInterfaceChangeRecord looks its type up in, and one of the caches
 * ClientRequestQueue.resetAllCaches trims (see TrimmedCache).
 */
public class TooltipBackgroundColor {
	/**
	 * Created once when the class loads, with 64 passed to its constructor; every reader shares
	 * this one instance.
	 */
	static ObjectCache queue = new ObjectCache(64);

	static TrimmedCache cacheD = new TrimmedCache();

	/**
	 * The attribute types, as ModelUtil hands them out; a new array on each call.
	 */
	static ModelUtil[] getModelUtilTypes(int guard) {
		// The guard argument is never read.
		return ModelUtil.valuesInOrder();
	}
}
