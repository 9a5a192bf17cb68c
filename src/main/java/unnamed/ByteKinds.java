/*
 * Byte kind constants; the private constructor always throws, so no instance exists.
 */
package unnamed;
public class ByteKinds
{
	public static final byte
			KIND_ZERO = 0,
			KIND_ONE = 1,
			KIND_TWO = 2,
			KIND_THREE = 3,
			KIND_FOUR = 4;

	public static final byte
			KIND_SEVENTEEN = 17;

	private ByteKinds() throws Throwable { throw new Error(); }
}
