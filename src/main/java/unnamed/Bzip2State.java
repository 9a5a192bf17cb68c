/*
 * Holds the working buffers for one bzip2 decompression, allocated once in the constructor. The
 * same class carries static script handlers that read and push ScriptState ints, and a routine
 * that writes encoded settings to a preference file.
 */
package unnamed;
/**
 * Working buffers for one bzip2 decompression, allocated once here and reused. Sizes follow the
 * bzip2 format: 6 Huffman groups of up to 258 symbols, codes up to 16 bits, 50 symbols per group
 * and at most 18002 selector.
 */
public final class Bzip2State {
	int maxCodeLength = 16;
	int blockSize = 4096;
	int maxMatchLength = 258;
	int groupCount = 6;
	int groupSize = 50;
	int currentByte;
	byte[][] len;
	int bitBuffer;
	int bitCount;
	byte prevByte;
	int inputIndex;
	int outIndex;
	int nblockUsed;
	byte[] selector;
	int runCount;
	int blockLength;
	int origPtr;
	int maxBlockSize;
	int[][] limit;
	int nInUse;
	int outRemaining;
	byte[] inputBuf;
	int inputCount;
	int[] cftab;
	int tPos;
	boolean[] inUse;
	boolean[] inUse16;
	int[] unzftab;
	byte[] mtf;
	int[] mtfBase;
	byte[] selectorMtf;
	int[][] perm;
	byte[] seqToUnseq;
	byte[] outputBuf;
	int totalOut;
	int[][] base;
	int[] minLens;
	int maxBlockBytes = 18002;

	/**
	 * Repeats the declared initialisers, then sizes each array from those limits: selector and
	 * selectorMtf hold 18002 entries each, and each of the six decoding tables holds 258.
	 */
	Bzip2State() {
		maxCodeLength = 16;
		maxMatchLength = 258;
		groupCount = 6;
		groupSize = 50;
		maxBlockBytes = 18002;
		bitBuffer = 0;
		inputIndex = 0;
		unzftab = new int[256];
		cftab = new int[257];
		inUse = new boolean[256];
		inUse16 = new boolean[16];
		seqToUnseq = new byte[256];
		mtf = new byte[4096];
		mtfBase = new int[16];
		selectorMtf = new byte[18002];
		selector = new byte[18002];
		len = new byte[6][258];
		perm = new int[6][258];
		limit = new int[6][258];
		base = new int[6][258];
		minLens = new int[6];
	}

	static final void dispatchWidgetAction(ScriptState state, int unused) {
		// Picks the secondary or primary queue by the state's flag and passes its current
		// component and level to openComponent.
		TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movement.current;
		ClientFlags flags = movement.level;
		LocType.openComponent(component, flags, state, 987378059);
	}

	static final void setBitFlag(ScriptState state, byte unused) {
		// Reads a value and a bit index at the lowered stack position and pushes the value with
		// that bit set. Java masks the shift count to five bits, so bit 33 sets bit 1.
		state.intStackSize -= 998270742;
		int value = state.intStack[1861835811 * state.intStackSize];
		int bit = state.intStack[1861835811 * state.intStackSize + 1];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value | 1 << bit;
	}

	/**
	 * Opens the preference file for the current host and writes the encoded settings from offset
	 * 0, swallowing any exception. Closing has its own try, so it still runs after a failed write,
	 * and it is skipped only when opening failed.
	 */
	public static void writeBufferToFile(int unused) {
		FileStore output = null;

		try {
			output = PrefStorage.openPreferenceFile("", client.context.host, true, 1287635885);
			PacketBuffer buffer = SettingsHolder.settingsStore.encode(323403567);
			output.write(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 77);
		} catch (Exception e) {
			;
		}

		try {
			if (output != null) {
				output.closeQuietly((byte) 22);
			}
		} catch (Exception e) {
			;
		}

	}
}
