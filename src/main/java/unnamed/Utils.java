package unnamed;

/** A step of DataNode's session reset. No line shows its body. */
public class Utils {
	static void clearState(int guard) {
		throw new IllegalStateException("Utils.clearState: the body of this session-reset step stands in no line");
	}
}
