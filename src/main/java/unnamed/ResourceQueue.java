package unnamed;

/**
 * The resource queue the loading overlay waits on (ResourceLoader.queue): SceneState drops the
 * overlay once nothing is pending. Which queue it is and how it counts, no line shows, and no line
 * creates it.
 */
public class ResourceQueue {

	int getPending(int check) {
		throw new IllegalStateException("the resource queue the loading overlay waits on stands in no file");
	}
}
