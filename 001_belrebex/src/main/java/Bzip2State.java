package unnamed;
/**
 * Working buffers for one bzip2 decompression, allocated once here and reused. Sizes follow the
 * bzip2 format: 6 Huffman groups of up to 258 symbols, codes up to 16 bits, 50 symbols per group
 * and at most 18002 selectors.
 */
public final class Bzip2State {
	int maxCodeLength = 16;
	int blockSize = 4096;
	int maxMatchLength = 258;
	int groupCount = 6;
	int groupSize = 50;
	int selectorCount;
	byte[][] codeLengths;
	int bitBuffer;
	int bitCount;
	byte pendingByte;
	int inputOffset;
	int outputOffset;
	int tableIndex;
	byte[] selectors;
	int runLength;
	int blockLength;
	int origPointer;
	int blockCrc;
	int[][] limits;
	int symbolCount;
	int alphaSize;
	byte[] inputBuffer;
	int inputEnd;
	int[] cftab;
	int blockIndex;
	boolean[] inUse;
	boolean[] inUse16;
	int[] seqToUnseq;
	byte[] tt;
	int[] unzftab;
	byte[] block;
	int[][] perm;
	byte[] yy;
	byte[] outputBuffer;
	int crc;
	int[][] base;
	int[] minLens;
	int maxBlockBytes = 18002;

	Bzip2State() {
		maxCodeLength = 16;
		maxMatchLength = 258;
		groupCount = 6;
		groupSize = 50;
		maxBlockBytes = 18002;
		bitBuffer = 0;
		inputOffset = 0;
		seqToUnseq = new int[256];
		cftab = new int[257];
		inUse = new boolean[256];
		inUse16 = new boolean[16];
		yy = new byte[256];
		tt = new byte[4096];
		unzftab = new int[16];
		block = new byte[18002];
		selectors = new byte[18002];
		codeLengths = new byte[6][258];
		perm = new int[6][258];
		limits = new int[6][258];
		base = new int[6][258];
		minLens = new int[6];
	}

	static final void dispatchWidgetAction(ScriptState state, int unused) {
		MovementData movement = state.useSecondary ? state.secondaryMovement : state.primaryMovement;
		InterfaceComponent component = movement.component;
		ClientFlags flags = movement.flags;
		ObjectDefinitions.openComponent(component, flags, state, 987378059);
	}

	/**
	 * Pops a value and a bit number, then pushes the value with that bit set. Java uses only the
	 * low five bits of the shift count, so bit 33 sets bit 1.
	 */
	static final void setBitFlag(ScriptState state, byte unused) {
		state.intStackSize -= 998270742;
		int value = state.intStack[1861835811 * state.intStackSize];
		int bit = state.intStack[1861835811 * state.intStackSize + 1];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value | 1 << bit;
	}

	/**
	 * An exception while opening or writing is swallowed. A flush is still attempted whenever the
	 * file was opened.
	 */
	public static void writeBufferToFile(int unused) {
		ClientSocket output = null;

		try {
			output = PreferenceScope.openPreferencesFile("", client.connectionState.host, true, 1287635885);
			PacketBuffer buffer = GameContext.gameState.takeBuffer(323403567);
			output.write(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 77);
		} catch (Exception e) {
			;
		}

		try {
			if (output != null) {
				output.flush((byte) 22);
			}
		} catch (Exception e) {
			;
		}

	}
}
