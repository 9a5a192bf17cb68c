/*
 * Holds the working tables of a block decoder, with every array allocated once in the constructor.
 * Three static helpers sit alongside these tables and never touch them. The constructor sizes
 * six-by-258 code length, limit, base and permutation tables, 18002-entry selector and bit
 * buffers, and a 4096-byte move-to-front list. The static helpers render at a chosen tile cursor,
 * set a bit in a script integer, and write an archive buffer to a file store.
 */
package unnamed;

public final class Bzip2Decoder {
	int runLength;
	int nextOut;
	int tableIndex;
	int outputCount;
	int groupIndex;
	byte[] blockBuffer;
	int bufferOffset;
	int bitCount;
	int nblock;
	int bitsLeft;
	int[][] permutation;
	int selectorCount;
	int[] unzftabCounts;
	int blockCount;
	byte[][] codeLengths;
	int bitsInBuffer;
	byte[] bitBuffer;
	byte lastChar;
	byte[] seqToUnseq;
	byte[] mtfList;
	/**
	 * The constructor allocates with literals, not with these constants, so changing BLOCK_SIZE,
	 * MAX_SELECTORS, GROUP_COUNT, MAX_MATCH or ALPHA_SIZE resizes no array.
	 */
	final int BLOCK_SIZE = 4096;
	boolean[] inUseMap;
	boolean[] inUse16;
	byte[] outputBytes;
	int nInUse;
	int origPointer;
	final int MAX_SELECTORS = 18002;
	int[] selectorMtf;
	byte[] selectors;
	final int ALPHA_SIZE = 16;
	final int MAX_MATCH = 258;
	final int GROUP_SIZE = 50;
	int[][] bases;

	final int GROUP_COUNT = 6;
	int[] minLens;
	int groupNo;
	int[][] limits;
	int[] limitTable;

	static final void drawWidget(final ScriptState context, final int guard) {
		try {
			// useAltCursor decides which cursor supplies both the entity and the level, so the two
			// always come from the same cursor.
			final TileCursor tileCursor = context.useAltCursor ? context.altCursor : context.cursor;
			final PoolableEntity current = tileCursor.current;
			final Level level = tileCursor.level;
			ActorEntity.renderAt(current, level, context, 987378059);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wj.ly(" + ')');
		}
	}

	Bzip2Decoder() {
		try {
			this.runLength = 0;
			this.groupIndex = 0;
			this.unzftabCounts = new int[256];
			this.limitTable = new int[257];
			this.inUseMap = new boolean[256];
			this.inUse16 = new boolean[16];
			this.seqToUnseq = new byte[256];
			this.mtfList = new byte[4096];
			this.selectorMtf = new int[16];
			this.selectors = new byte[18002];
			this.bitBuffer = new byte[18002];
			this.codeLengths = new byte[6][258];
			this.limits = new int[6][258];
			this.permutation = new int[6][258];
			this.bases = new int[6][258];
			this.minLens = new int[6];
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wj.<init>(" + ')');
		}
	}

	static final void applyBitSet(final ScriptState context, final byte guard) {
		try {
			context.intStackPointer -= 998270742;
			final int bits = context.intStack[1861835811 * context.intStackPointer];
			final int bit = context.intStack[context.intStackPointer * 1861835811 + 1];
			// Java masks the shift count to its low five bits, so bit 33 sets the same bit as bit
			// 1; for example, bits 5 with bit 1 gives 7.
			final int mask = 1 << bit;
			final int result = bits | mask;
			context.intStack[(context.intStackPointer += 499135371) * 1861835811 - 1] = result;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wj.aar(" + ')');
		}
	}

	public static void flushStore(final int guard) {
		try {
			FileStore store = null;
			// Failures while opening, loading or writing are swallowed, so the caller gets no
			// signal when nothing was written.
			try {
				store = FileOpener.open("", client.context.host, true, 1287635885);
				PacketBuffer buffer = Config.archiveSource.loadArchive(323403567);
				store.write(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 77);
			} catch (Exception e) {
			}
			// Closing sits in its own try so that a store opened before a failed write is still
			// closed; errors from close are ignored as well.
			try {
				if (store != null) {
					store.close((byte) 22);
				}
			} catch (Exception e) {
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wj.b(" + ')');
		}
	}
}
