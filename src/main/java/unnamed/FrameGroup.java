package unnamed;

/**
 * One group of a loading-screen set as EntityRenderer decodes it: its frames and whether they
 * are handed out in a random order (a base frame in slot 0 stays first).
 */
public class FrameGroup {
	final boolean shuffled;
	final Frame3[] frames;

	/**
	 * Stores the caller's array itself, so later changes to it show here.
	 */
	FrameGroup(boolean shuffled, Frame3[] frames) {
		this.shuffled = shuffled;
		this.frames = frames;
	}
}
