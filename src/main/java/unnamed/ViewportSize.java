package unnamed;

/**
 * The Java heap limit in megabytes, read * -387153709: the console prints it, and the settings
 * code picks the heavier defaults only from 96 MB up.
 */
public class ViewportSize {

	/**
	 * Until set it holds 0, which reads back as 0 MB, below the 96 MB mark, so the lighter
	 * defaults apply.
	 */
	static int maxHeapMb;

	/**
	 * The machine's processor count, read * -57453607: more than one processor selects 4 worker
	 * threads, one selects 2.
	 */
	static int multisampleLevel;

	/**
	 * The current cookie/usage type compared with Type.instance before the usage cookie is written
	 * (VarStore.getNullType 'ig.at'; its left-out copy ValueTable returns this field). No line of
	 * the code assigns it.
	 */
	static Type modelConfig;
}
