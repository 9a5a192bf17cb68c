/*
 * Non-instantiable holder for a shared counter and a fixed block size.
 */
package unnamed;

public class ConstantsHolder {
	
	public static int counter;
	public static final int blockSize = 256;

	ConstantsHolder() throws Throwable {
		throw new Error();
	}
}
