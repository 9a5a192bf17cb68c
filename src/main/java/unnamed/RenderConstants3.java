/*
 * Groups integer constants and a mutable static label with one script operation that writes
 * client.clientX and then client.clientY into a ScriptState's int stack. Its constructor always
 * throws Error, so the class is used only through its static members.
 */
package unnamed;

public class RenderConstants3 
{
	public static final int EIGHT = 8;

    public static final int NINE = 9;

	public static final int FIVE_HUNDRED_TWELVE = 512;

	public static final int FIVE_HUNDRED_ELEVEN = 511;

	public static final int THOUSAND_TWENTY_FOUR = 1024;

	public static final int TWO = 2;

	public static final int TWO_HUNDRED_FIFTY_SIX = 256;

	public static final int ONE_HUNDRED_TWENTY_EIG = 128;

	public static final int SEVEN = 7;

	public static String label;

	static {
		@SuppressWarnings("unused")
		double root = Math.sqrt(131072.0);
	}

	RenderConstants3() throws Throwable
	{
		throw new Error();
	}

	static final void pushClientCoords(ScriptState state, int dummy) 
	{
		try {
			// Each write raises intStackSize first, so clientY lands in the later slot.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.clientX;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.clientY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("sa.apw(").append(')').toString());
		}
	}
}
