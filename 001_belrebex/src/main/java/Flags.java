package unnamed;
public class Flags {

	public static final int STATE_ON = 1;

	public static final int STATE_OFF = 0;

	/**
	 * Constants only. The constructor always throws, so no instance can exist.
	 */
	Flags() throws Throwable {
		throw new Error();
	}

}
