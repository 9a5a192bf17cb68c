package unnamed;

/** Holds what CacheKey.executeOp hands ScriptOps.execute. No line sets it or says its type. */
public class ScriptGlobals {
	/**
	 * The field is static, so every executeOp call hands over the same shared value.
	 */
	static Object target;
}
