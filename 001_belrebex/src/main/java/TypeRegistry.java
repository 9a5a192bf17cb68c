/*
 * Pairs a sound stream with a packet buffer and tracks a cursor and a state. The three reset
 * methods are identical: each releases the buffer unless it is marked shared, then sets state and
 * cursor back to their constructor values. Also holds a script op that computes an integer root.
 */
package unnamed;
public class TypeRegistry
{

	int cursor;
	boolean shared;
	int state;
	PacketBuffer buffer;
	SoundStream soundStream;
	public static EntityOverlayPainter overlayPainter;

	void releaseBuffer()
	{
		// A shared buffer is never released here; state and cursor are reset in either case.
		if (buffer != null && !shared) {
			buffer.release(-814371096);
		}

		state = 1584323911;
		cursor = -1045764339;
	}

	TypeRegistry(SoundStream stream, PacketBuffer data, boolean isShared)
	{
		this.soundStream = stream;
		this.buffer = data;
		this.shared = isShared;
		this.state = 1584323911;
		this.cursor = -1045764339;
	}

	void releaseBufferWithByte(byte dummy)
	{
		if (buffer != null && !shared) {
			buffer.release(-814371096);
		}

		state = 1584323911;
		cursor = -1045764339;
	}

	void releaseBufferCopy()
	{
		if (buffer != null && !shared) {
			buffer.release(-814371096);
		}

		state = 1584323911;
		cursor = -1045764339;
	}

	/**
	 * Pops base and degree and pushes one int. Base 0 gives 0, and is checked first, so 0 and 0
	 * also gives 0. Degree 0 gives Integer.MAX_VALUE. Otherwise the result is pow(base, 1/degree)
	 * truncated, e.g. base 16, degree 2 gives 4.
	 */
	static final void integerRoot(ScriptState scriptState, int dummy)
	{
		scriptState.intStackSize -= 998270742;
		int base = scriptState.intStack[scriptState.intStackSize * 1861835811];
		int degree = scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
		if (base == 0) {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} else if (degree == 0) {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = Integer.MAX_VALUE;
		} else {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = (int)Math.pow((double)base, 1.0D / (double)degree);
		}

	}

}
