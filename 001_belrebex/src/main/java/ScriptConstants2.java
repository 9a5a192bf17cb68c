/*
 * Holds a set of named integer constants and one script handler that pushes the client's width and
 * then its height onto a script state's int stack.
 */
package unnamed;
public class ScriptConstants2 {

	public static final int BYTE_BITS = 8;
	public static final int BITS_9 = 9;
	public static final int SIZE_512 = 512;
	public static final int MASK_511 = 511;
	public static final int SIZE_1024 = 1024;
	public static final int FLAG_2 = 2;
	public static final int SIZE_256 = 256;
	public static final int SIZE_128 = 128;
	public static final int MASK_7 = 7;
	public static String label;
	
	static {
		Math.sqrt(131072.0D);
	}

	/**
	 * Always throws, so the class cannot be instantiated and its members are used only statically.
	 */
	ScriptConstants2() throws Throwable {
		throw new Error();
	}

	static final void pushClientDimensions(ScriptState state, int unused) {
		// The stack size is advanced before the write, so each value lands in the new top slot and
		// width ends up below height.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.clientWidth;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.clientHeight;
	}

}
