package unnamed;

/**
 * The shared stream the script op OptionMode.pushConstant reads a value from. It stands nowhere
 * else; its left-out copy MenuType reads a name getter of a holder that no line declares.
 */
public class SharedStreams {

	/**
	 * Built once when the class loads, so sharedStream is never null.
	 */
	static final SharedStreams sharedStream = new SharedStreams();

	/**
	 * No line shows what is read.
	 */
	Object readValue(int dummy) {
		// Every call throws, so no value ever reaches the caller.
		throw new IllegalStateException("the value OptionMode.pushConstant reads (SharedStreams.readValue) stands in no file");
	}
}
