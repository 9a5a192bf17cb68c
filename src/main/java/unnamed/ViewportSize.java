package unnamed;

/**
 * The Java heap limit in megabytes, read * -387153709: the console prints it, and the settings
 * code picks the heavier defaults only from 96 MB up.
 */
public class ViewportSize {

	static int maxHeapMb;
}
