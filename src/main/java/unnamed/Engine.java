package unnamed;

/**
 * Holds the callback IndexedArchive.checkPlatformFlush invokes outside the standard deployment
 * mode. No line gives its id, so it takes one apart from CallbackType's others.
 */
public class Engine {
	static final CallbackType instance = new CallbackType(44);

	/**
	 * ClientStateMachine's names for the login's two callbacks; IntFormatter's twin statements
	 * name them CallbackType.defaultKind (the browser opened on the cache folder) and altKind (the
	 * call made in the reply for DeploymentMode.kind).
	 */
	static final CallbackType kindO = CallbackType.defaultKind;
	/**
	 * These hold the very instances CallbackType holds, not copies, so == comparisons match under
	 * either name.
	 */
	static final CallbackType kindB = CallbackType.altKind;
}
