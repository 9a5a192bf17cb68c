package unnamed;

/**
 * The Java heap limit in megabytes, read * -387153709: the console prints it, and the settings
 * code picks the heavier defaults only from 96 MB up.
 */
public class ViewportSize {

	static int maxHeapMb;

	/**
	 * The machine's processor count, read * -57453607: more than one processor selects 4 worker
	 * threads, one selects 2.
	 */
	static int multisampleLevel;
}
