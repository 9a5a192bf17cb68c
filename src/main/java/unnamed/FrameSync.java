package unnamed;

/** The flush Loader.flush wraps. No line shows its body. */
public class FrameSync {
	static void flush() {
		throw new IllegalStateException("FrameSync.flush: the body of this flush stands in no line");
	}
}
