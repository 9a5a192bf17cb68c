/*
 * Decodes a list of paired point records from a PacketBuffer and later lays them out as a table
 * stored into client.cameraPaths. Each record has an A point and a B point, each with x and y
 * offsets and a flag, plus one flag shared by both. fillTileFlags and buildTileFlags build the
 * same table; one wraps errors and the other does not. Static helpers remap a level value, forward
 * script calls and compute a weighted noise average.
 */
package unnamed;

public class MapTileData {
	final int[] xOffsetsA;
	final int[] flagsA;
	final int[] yOffsetsA;
	final int[] flagsC;
	final int[] xOffsetsB;
	final int[] flagsB;
	final int[] yOffsetsB;
	public static IndexedArchive configArchive;

	/**
	 * Reads a smart count, then seven values per record in fixed order: A x, A y, A flag, B x, B
	 * y, B flag and the shared flag. All seven arrays get that count as their length.
	 */
	MapTileData(PacketBuffer stream) {
		try {
			int size = stream.readSmart(278988249);
			xOffsetsA = new int[size];
			flagsA = new int[size];
			yOffsetsA = new int[size];
			flagsC = new int[size];
			xOffsetsB = new int[size];
			flagsB = new int[size];
			yOffsetsB = new int[size];
			for (int index = 0; index < size; index++) {
				// Offsets are stored shifted, so subtracting 5120 maps a stored 5120 to 0 and a
				// stored 5000 to -120.
				xOffsetsA[index] = stream.readUnsignedShort(-1584781350) - 5120;
				yOffsetsA[index] = stream.readUnsignedShort(2068284213) - 5120;
				flagsA[index] = stream.readShortUnsigned(-919459939);
				xOffsetsB[index] = stream.readUnsignedShort(188450526) - 5120;
				yOffsetsB[index] = stream.readUnsignedShort(-1925806450) - 5120;
				flagsB[index] = stream.readShortUnsigned(-1314910215);
				flagsC[index] = stream.readShortUnsigned(-52059044);
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.<init>(").append(')').toString());
		}
	}

	/**
	 * Builds two rows per record, row 2k from the A point and row 2k+1 from the B point, each laid
	 * out as x, flag, y, shared flag, so two records give four rows.
	 */
	void fillTileFlags(int i, byte dummy) {
		try {
			int[][] table = new int[xOffsetsA.length << 1][4];
			for (int index = 0; index < xOffsetsA.length; index++) {
				table[2 * index][0] = xOffsetsA[index];
				table[2 * index][1] = flagsA[index];
				table[2 * index][2] = yOffsetsA[index];
				table[index * 2][3] = flagsC[index];
				table[2 * index + 1][0] = xOffsetsB[index];
				table[2 * index + 1][1] = flagsB[index];
				table[1 + index * 2][2] = yOffsetsB[index];
				table[1 + 2 * index][3] = flagsC[index];
			}

			// Replaces any table already stored at index i. The index i must be within
			// cameraPaths.
			client.cameraPaths[i] = table;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.m(").append(')').toString());
		}
	}

	/**
	 * Builds the same table as fillTileFlags, but any exception, such as one from an index i
	 * outside cameraPaths, reaches the caller unwrapped.
	 */
	void buildTileFlags(int i) {
		int[][] table = new int[xOffsetsA.length << 1][4];
		for (int index = 0; index < xOffsetsA.length; index++) {
			table[2 * index][0] = xOffsetsA[index];
			table[2 * index][1] = flagsA[index];
			table[2 * index][2] = yOffsetsA[index];
			table[index * 2][3] = flagsC[index];
			table[2 * index + 1][0] = xOffsetsB[index];
			table[2 * index + 1][1] = flagsB[index];
			table[1 + index * 2][2] = yOffsetsB[index];
			table[1 + 2 * index][3] = flagsC[index];
		}

		client.cameraPaths[i] = table;
	}

	/**
	 * Maps 9 and 10 to 1 and 11 to 8; every other value, including negatives, comes back as is, so
	 * 12 returns 12.
	 */
	static int remapLevel(int i, byte dummy) {
		try {
			if (9 == i || 10 == i)
				return 1;
			if (11 == i)
				return 8;
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.b(").append(')').toString());
		}
	}

	/**
	 * Follows the same pattern as the other frame handlers: one id from the int stack, with its
	 * high 16 bits picking the script block and the full id picking the config entry, and the
	 * stack size left reduced.
	 */
	static final void runHintEffect(ScriptState context, int dummy) {
		try {
			int frameId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			DisplayManager.setFlagFromStack(ConfigStateLogin.getConfigEntry(frameId, 259733011), ScriptHandler.scriptBlocks[frameId >> 16], context, 859837277);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.ea(").append(')').toString());
		}
	}

	/**
	 * Uses the secondary queue when context.secondary is set, otherwise the primary one, and
	 * passes on both its current value and its level.
	 */
	static final void runBorderCheck(ScriptState context, byte b) {
		try {
			TileCursor realscript = context.secondary ? context.secondaryQueue : context.primaryQueue;
			ScaledPoint.opSetPositionFromPair(realscript.current, realscript.level, context, (short) 32139);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.ib(").append(')').toString());
		}
	}

	/**
	 * Smooths noise over a 3 by 3 neighbourhood with weights of 1/16 per corner, 1/8 per side and
	 * 1/4 for the centre, which sum to 1.
	 */
	static final int smoothHeight(int x, int y, byte b) {
		try {
			int corners = (CollisionMap.hashNoise(x - 1, y - 1, 358683813) + CollisionMap.hashNoise(1 + x, y - 1, 663385604) + CollisionMap.hashNoise(x - 1, 1 + y, 1825037030) + CollisionMap.hashNoise(1 + x, y + 1, -2132296874));
			int sides = CollisionMap.hashNoise(x - 1, y, -1341745807) + CollisionMap.hashNoise(x + 1, y, 111935985) + CollisionMap.hashNoise(x, y - 1, -1892311348) + CollisionMap.hashNoise(x, y + 1, -2046062584);
			int center = CollisionMap.hashNoise(x, y, -1981701146);
			// Each group is summed before the integer division, so rounding happens once per
			// group; with every noise value at 16, the result is 64/16 + 64/8 + 16/4 = 16.
			return corners / 16 + sides / 8 + center / 4;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dr.t(").append(')').toString());
		}
	}
}
