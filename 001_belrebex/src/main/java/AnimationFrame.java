/*
 * Keeps a grid of integer samples with its size metrics and reads from it in three ways: direct
 * lookups, lookups clamped to the grid, and fixed-point bilinear interpolation between four
 * neighbouring samples. An interpolating call splits each coordinate into a tile index (coordinate
 * >> shift) and a fraction within the tile (coordinate & (tileSize - 1)). Because the constructor
 * makes tileSize a power of two and sets shift from the same count, the mask and the shift always
 * agree. Subclasses supply the abstract flag, render, object placement and state hooks. A few
 * static helpers for the script stack and for time are also here.
 */
package unnamed;
public abstract class AnimationFrame {
	public int tileSize;
	public int width;
	public int shift;
	public int height;
	/**
	 * Indexed [x][y]. The constructor stores the caller's array reference, so later writes by the
	 * caller are seen here.
	 */
	public int[][] samples;
	public static int sharedValue;

	public abstract void applyBlockFlags(int x, int y, int plane, boolean[][] flags, boolean solid, int mask);

	public abstract void resetTile(int x, int y, int plane);

	public abstract void renderTile(int x, int y, int[] xs, int[] ys, int[] zs, int[] colorsA, int[] colorsB,
			int[] colorsC, int[] colorsD, int[] shades, TileTexture texture, boolean flip);

	public abstract void renderTileDetailed(int x, int y, int[] xs, int[] ys, int[] zs, int[] colorsA,
			int[] colorsB, int[] colorsC, int[] colorsD, int[] shadesA, int[] shadesB, int[] shadesC,
			int[] shadesD, TileTexture texture, boolean flip);

	public abstract void reset();

	/**
	 * This read has no bounds check, so an x or y outside samples throws
	 * ArrayIndexOutOfBoundsException. fetchSample, readSample, peekSample, lookupSample, sampleRaw
	 * and getSampleValue read the same way.
	 */
	public final int getSample(int x, int y) {
		return samples[x][y];
	}

	/**
	 * The tile index is clamped into the grid, and so is its +1 neighbour. On the last row or
	 * column the neighbour is the same sample, so the surface stays flat past the edge instead of
	 * reading out of range. Coordinates outside the grid, including negative ones, take the
	 * nearest edge value. For example, with an effective tile size of 128 (shift 7), x = 200 gives
	 * tile 1 and fraction 72, so top = (72 * s[2][y] + 56 * s[1][y]) >> 7.
	 */
	public final int sampleClampedBilinear(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		tileX = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
		tileY = Math.min(height * 1575767533 - 1, Math.max(0, tileY));
		int nextX = Math.min(width * -1741311603 - 1, 1 + tileX);
		int nextY = Math.min(1575767533 * height - 1, tileY + 1);
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		// The two weights always sum to the tile size, and the shift divides that back out, so the
		// result stays on the scale of the stored samples.
		int top = (fracX * samples[nextX][tileY]
				+ (-1555159895 * tileSize - fracX) * samples[tileX][tileY]) >> shift * 1510405081;
		int bottom = ((-1555159895 * tileSize - fracX) * samples[tileX][nextY]
				+ fracX * samples[nextX][nextY]) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> 1510405081 * shift;
	}

	/**
	 * When the tile index falls outside the grid, this returns 0 instead of clamping. Inside the
	 * grid it blends the same four samples as the clamped variant. The third argument is ignored.
	 */
	public final int sampleBilinearChecked(int x, int y, int unused) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		// A negative coordinate shifts to a negative tile index, so it takes this early return of
		// 0.
		if (tileX < 0 || tileY < 0 || tileX > width * -1741311603 - 1
				|| tileY > height * 1575767533 - 1)
			return 0;
		// Masking always yields a non-negative fraction below the tile size, even for negative
		// input.
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = ((-1555159895 * tileSize - fracX) * samples[tileX][tileY]
				+ fracX * samples[1 + tileX][tileY]) >> 1510405081 * shift;
		int bottom = (((-1555159895 * tileSize - fracX) * samples[tileX][1 + tileY])
				+ samples[tileX + 1][tileY + 1] * fracX) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> shift * 1510405081;
	}

	/**
	 * Same clamped interpolation as sampleClampedBilinear. The byte argument plays no part in the
	 * result.
	 */
	public final int sampleClampedSmooth(int x, int y, byte unused) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		tileX = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
		tileY = Math.min(height * 1575767533 - 1, Math.max(0, tileY));
		int nextX = Math.min(width * -1741311603 - 1, 1 + tileX);
		int nextY = Math.min(1575767533 * height - 1, tileY + 1);
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = (fracX * samples[nextX][tileY]
				+ (-1555159895 * tileSize - fracX) * samples[tileX][tileY]) >> shift * 1510405081;
		int bottom = ((-1555159895 * tileSize - fracX) * samples[tileX][nextY]
				+ fracX * samples[nextX][nextY]) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> 1510405081 * shift;
	}

	/**
	 * The third argument is ignored; this returns the raw sample like getSample.
	 */
	public final int getSampleValue(int x, int y, int unused) {
		return samples[x][y];
	}

	public abstract void loadState(StateNode state, int[] values);

	public abstract SceneObject getObjectAt(int x, int y, SceneObject object);

	public abstract void placeObject(SceneObject object, int x, int y, int plane,
			int rotation, boolean flag);

	/**
	 * Same bounds-checked interpolation as sampleBilinearChecked, returning 0 outside the grid.
	 */
	public final int sampleBilinearSafe(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		if (tileX < 0 || tileY < 0 || tileX > width * -1741311603 - 1
				|| tileY > height * 1575767533 - 1)
			return 0;
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = ((-1555159895 * tileSize - fracX) * samples[tileX][tileY]
				+ fracX * samples[1 + tileX][tileY]) >> 1510405081 * shift;
		int bottom = (((-1555159895 * tileSize - fracX) * samples[tileX][1 + tileY])
				+ samples[tileX + 1][tileY + 1] * fracX) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> shift * 1510405081;
	}

	public abstract boolean canPlace(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract void saveState(StateNode state, int[] values);

	public abstract void clearTile(int x, int y, int plane);

	public final int fetchSample(int x, int y) {
		return samples[x][y];
	}

	public abstract void renderTileLit(int x, int y, int[] xs, int[] ys, int[] zs, int[] colorsA,
			int[] colorsB, int[] colorsC, int[] colorsD, int[] shadesA, int[] shadesB, int[] shadesC,
			int[] shadesD, TileTexture texture, boolean flip);

	public abstract void renderTileBasic(int x, int y, int[] xs, int[] ys, int[] zs, int[] colorsA,
			int[] colorsB, int[] colorsC, int[] colorsD, int[] shades, TileTexture texture, boolean flip);

	/**
	 * Takes the grid dimensions and a nominal tile size. The size is rounded down to a power of
	 * two: size 100 gives a shift count of 6 and a tile size of 64, and a size of 0 or 1 gives a
	 * count of 0 and a tile size of 1.
	 */
	AnimationFrame(int tilesWide, int tilesHigh, int size, int[][] samples) {
		width = -513148603 * tilesWide;
		height = 2136348645 * tilesHigh;
		// shiftCount becomes floor(log2(size))
		int shiftCount = 0;
		for (; size > 1; size >>= 1)
			shiftCount++;
		tileSize = 1990377369 * (1 << shiftCount);
		shift = shiftCount * -249275287;
		this.samples = samples;
	}

	public abstract void applyWallFlags(int x, int y, int plane, boolean[][] flags, boolean solid, int mask);

	public abstract void applyRoofFlags(int x, int y, int plane, int sizeX, int sizeY, int rotation,
			int layer, boolean[][] flags);

	/**
	 * Clamps x and y separately to the grid, so x = -5 reads column 0 and a y past the end reads
	 * the last row. The short argument is ignored.
	 */
	public final int getSampleClamped(int x, int y, short unused) {
		return samples[Math.min(-1741311603 * width - 1, Math.max(0, x))][Math.min(height * 1575767533 - 1,
				Math.max(0, y))];
	}

	public abstract void addObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract void renderTileTextured(int x, int y, int[] xs, int[] ys, int[] zs, int[] colorsA,
			int[] colorsB, int[] colorsC, int[] colorsD, int[] shades, TileTexture texture, boolean flip);

	public abstract void removeObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract boolean canAddObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract boolean canRemoveObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract void moveObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract void rotateObject(SceneObject object, int x, int y, int plane, int rotation,
			boolean flag);

	public abstract void setTileOverlay(int x, int y, int overlay);

	public abstract void clearCache();

	public abstract void rebuild();

	public abstract void applyFloorFlags(int x, int y, int plane, int sizeX, int sizeY, int rotation,
			int layer, boolean[][] flags);

	/**
	 * Same bounds-checked interpolation as sampleBilinearChecked.
	 */
	public final int sampleBilinearGuarded(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		if (tileX < 0 || tileY < 0 || tileX > width * -1741311603 - 1
				|| tileY > height * 1575767533 - 1)
			return 0;
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = ((-1555159895 * tileSize - fracX) * samples[tileX][tileY]
				+ fracX * samples[1 + tileX][tileY]) >> 1510405081 * shift;
		int bottom = (((-1555159895 * tileSize - fracX) * samples[tileX][1 + tileY])
				+ samples[tileX + 1][tileY + 1] * fracX) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> shift * 1510405081;
	}

	public abstract SceneObject getObjectAtTile(int x, int y, SceneObject object);

	/**
	 * Same clamped, edge-extending interpolation as sampleClampedBilinear.
	 */
	public final int sampleClampedSmoothed(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		tileX = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
		tileY = Math.min(height * 1575767533 - 1, Math.max(0, tileY));
		int nextX = Math.min(width * -1741311603 - 1, 1 + tileX);
		int nextY = Math.min(1575767533 * height - 1, tileY + 1);
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = (fracX * samples[nextX][tileY]
				+ (-1555159895 * tileSize - fracX) * samples[tileX][tileY]) >> shift * 1510405081;
		int bottom = ((-1555159895 * tileSize - fracX) * samples[tileX][nextY]
				+ fracX * samples[nextX][nextY]) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> 1510405081 * shift;
	}

	public abstract void applyDecorFlags(int x, int y, int plane, int sizeX, int sizeY, int rotation,
			int layer, boolean[][] flags);

	/**
	 * Same clamped interpolation as sampleClampedBilinear.
	 */
	public final int sampleClampedInterp(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		tileX = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
		tileY = Math.min(height * 1575767533 - 1, Math.max(0, tileY));
		int nextX = Math.min(width * -1741311603 - 1, 1 + tileX);
		int nextY = Math.min(1575767533 * height - 1, tileY + 1);
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = (fracX * samples[nextX][tileY]
				+ (-1555159895 * tileSize - fracX) * samples[tileX][tileY]) >> shift * 1510405081;
		int bottom = ((-1555159895 * tileSize - fracX) * samples[tileX][nextY]
				+ fracX * samples[nextX][nextY]) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> 1510405081 * shift;
	}

	public abstract void applyBridgeFlags(int x, int y, int plane, int sizeX, int sizeY, int rotation,
			int layer, boolean[][] flags);

	/**
	 * Same clamped interpolation as sampleClampedBilinear.
	 */
	public final int sampleClampedLerp(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		tileX = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
		tileY = Math.min(height * 1575767533 - 1, Math.max(0, tileY));
		int nextX = Math.min(width * -1741311603 - 1, 1 + tileX);
		int nextY = Math.min(1575767533 * height - 1, tileY + 1);
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = (fracX * samples[nextX][tileY]
				+ (-1555159895 * tileSize - fracX) * samples[tileX][tileY]) >> shift * 1510405081;
		int bottom = ((-1555159895 * tileSize - fracX) * samples[tileX][nextY]
				+ fracX * samples[nextX][nextY]) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> 1510405081 * shift;
	}

	/**
	 * Same clamping as getSampleClamped, without the ignored argument.
	 */
	public final int getSampleClampedRaw(int x, int y) {
		return samples[Math.min(-1741311603 * width - 1, Math.max(0, x))][Math.min(height * 1575767533 - 1,
				Math.max(0, y))];
	}

	public final int readSample(int x, int y) {
		return samples[x][y];
	}

	public final int peekSample(int x, int y) {
		return samples[x][y];
	}

	public final int lookupSample(int x, int y) {
		return samples[x][y];
	}

	/**
	 * Same bounds-checked interpolation as sampleBilinearChecked.
	 */
	public final int sampleBilinearStrict(int x, int y) {
		int tileX = x >> shift * 1510405081;
		int tileY = y >> 1510405081 * shift;
		if (tileX < 0 || tileY < 0 || tileX > width * -1741311603 - 1
				|| tileY > height * 1575767533 - 1)
			return 0;
		int fracX = x & tileSize * -1555159895 - 1;
		int fracY = y & -1555159895 * tileSize - 1;
		int top = ((-1555159895 * tileSize - fracX) * samples[tileX][tileY]
				+ fracX * samples[1 + tileX][tileY]) >> 1510405081 * shift;
		int bottom = (((-1555159895 * tileSize - fracX) * samples[tileX][1 + tileY])
				+ samples[tileX + 1][tileY + 1] * fracX) >> shift * 1510405081;
		return ((-1555159895 * tileSize - fracY) * top + fracY * bottom) >> shift * 1510405081;
	}

	public final int sampleRaw(int x, int y) {
		return samples[x][y];
	}

	public abstract void restoreState(StateNode state, int[] values);

	/**
	 * Same clamping as getSampleClamped.
	 */
	public final int getSampleClampedDirect(int x, int y) {
		return samples[Math.min(-1741311603 * width - 1, Math.max(0, x))][Math.min(height * 1575767533 - 1,
				Math.max(0, y))];
	}

	/**
	 * Wraps the type in a new ClientCacheHolder and hands it to TaggedObject.addRecentEntry.
	 */
	public static void queueTask(TileType objectType, int unused) {
		TaggedObject.addRecentEntry(new ClientCacheHolder(objectType), (short) 492);
	}

	/**
	 * Integer division by 86400000 ms per day gives whole days since the Unix epoch. A fixed day
	 * offset is then subtracted, and times before the epoch truncate toward zero.
	 */
	public static int millisToDay(long millis) {
		return (int) (millis / 86400000L) - 11745;
	}

	/**
	 * Pushes a value derived from client.currentCursorId onto the script's int stack.
	 */
	static final void pushClientField(ScriptState state, int unused) {
		state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = -1852935017 * client.currentCursorId;
	}
}
