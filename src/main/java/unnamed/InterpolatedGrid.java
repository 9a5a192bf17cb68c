/*
 * Keeps a grid of heights indexed [x][y] with a power-of-two tile size and samples it at world
 * coordinates. The constructor rounds the requested size down to a power of two and keeps its log2
 * as shift. Each sampler splits a coordinate into a tile index, x >> shift, and an in-tile offset,
 * x & (tileSize - 1), then blends the four surrounding heights along x and then along y. getHeight
 * with a check, sampleSafe, sampleInside and sampleInterp return 0 off the grid. sampleBilinear,
 * sampleClamped, sampleSmooth, sampleLinear and sampleAlt clamp their corners into it instead.
 */
package unnamed;

/**
 * A tile heightmap grid with bilinear interpolation support.
 *
 * Tile sizes are powers of 2 (1, 2, 4, 8, 16, 32, ...) -> shift.
 */

public abstract class InterpolatedGrid {

	// Number of tiles in X dimension
	public final int width;

	// Number of tiles in Y dimension
	public final int height;

	// Width/length of each tile in world units
	// Always a power of 2: 1, 2, 4, 8, 16, 32, ...
	public final int tileSize;

	// Bit shift: log2(tileSize). 1 -> 0, 2 -> 1, 4 -> 2, 8 -> 3, ...
	public final int shift;

	// Height at each grid point
	public final int[][] heights;

	public static int sharedValue;


	public abstract void renderLayer(int x, int y, int[] first, int[] second, int[] third, int[] fourth, int[] fifth, int[] sixth, int[] seventh, int[] eighth, Utf8Writer writer, boolean flag);

	public abstract void renderOverlay(int x, int y, int[] first, int[] second, int[] third, int[] fourth, int[] fifth, int[] sixth, int[] seventh, int[] eighth, int[] ninth, int[] tenth, int[] eleventh, Utf8Writer writer, boolean flag);

	public abstract void drawBase(int x, int y, int[] first, int[] second, int[] third, int[] fourth, int[] fifth, int[] sixth, int[] seventh, int[] eighth, Utf8Writer writer, boolean flag);

	public abstract void drawOverlayLayer(int x, int y, int[] first, int[] second, int[] third, int[] fourth, int[] fifth, int[] sixth, int[] seventh, int[] eighth, int[] ninth, int[] tenth, int[] eleventh, Utf8Writer writer, boolean flag);

	public abstract void drawWall(int x, int y, int[] first, int[] second, int[] third, int[] fourth, int[] fifth, int[] sixth, int[] seventh, int[] eighth, Utf8Writer writer, boolean flag);

	public abstract void paintSprite(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract void paintMask(int x, int y, int z, boolean[][] mask, boolean flag, int size);

	public abstract void renderMinimap(int x, int y, int z, int width, int length, int rotation, int type, boolean[][] mask);

	public abstract void markBlocked(int x, int y, int z, int width, int length, int rotation, int type, boolean[][] mask);

	public abstract void markRegion(int x, int y, int z, int width, int length, int rotation, int type, boolean[][] mask);

	public abstract void setPaintMask(int x, int y, int z, boolean[][] mask, boolean flag, int size);

	public abstract void setBorder(int x, int y, int value);

	public abstract void setCollision(int x, int y, int z, int width, int length, int rotation, int type, boolean[][] mask);

	public abstract void addDecor(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract void setFlags(int x, int y, int value);

	public abstract void paintRegion(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract void setHeight(int x, int y, int value);

	public abstract void removeRegion(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract void clearRegion(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract void reset();

	public abstract void flush();

	public abstract boolean checkFit(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract boolean canPlace(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract boolean tryPlace(ShadeData shade, int x, int y, int z, int level, boolean flag);

	public abstract ShadeData lookupShade(int x, int y, ShadeData shade);

	public abstract ShadeData findShade(int x, int y, ShadeData shade);

	public abstract void clearAll();

	public abstract void fillFromBuffer(MovingSprite sprite, int[] buffer);

	public abstract void loadBuffer(MovingSprite sprite, int[] buffer);

	public abstract void readInto(MovingSprite sprite, int[] buffer);

	/**
	 * Reads one stored height with no bounds check, so an index outside heights throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int getHeight(int x, int y) {
		return heights[x][y];
	}

	// Bilinear interpolation inside the grid; 0 outside of it
	public final int getHeight(int x, int y, int check) {
		try {
			// Example with tileSize 4 (shift 2), x = 6, y = 1: tileX is 1, subX 2, tileY 0 and
			// subY 1. Corner heights 10 and 20 at row 0 and 30 and 40 at row 1 blend to (2*10 +
			// 2*20) >> 2 = 15 and (2*40 + 2*30) >> 2 = 35. Those then blend to (3*15 + 1*35) >> 2
			// = 20.
			int tileX = x >> shift * 1510405081;
			int tileY = y >> 1510405081 * shift;
			if (tileX >= 0) {
				// For a non-negative tile index, only check -1555159895 gets past this point. Any
				// other value throws, and the throw is wrapped like other runtime errors.
				if (check != -1555159895) {
					throw new IllegalStateException();
				}
				if (tileY >= 0) {
					if (check != -1555159895) {
						throw new IllegalStateException();
					}
					// The last tile on each axis passes this test, yet the blend then reads tileX
					// + 1 and tileY + 1. So heights needs one more entry per axis than the tile
					// count.
					if (tileX <= (-1741311603 * width - 1)) {
						if (tileY <= 1575767533 * height - 1) {
							int subX = tileSize * -1555159895 - 1 & x;
							int subY = -1555159895 * tileSize - 1 & y;
							int h00 = heights[tileX][tileY];
							int h10 = heights[tileX + 1][tileY];
							int h01 = heights[tileX][tileY + 1];
							int h11 = heights[tileX + 1][tileY + 1];

							// Each corner is weighted by tileSize minus its distance, and each
							// shift divides by tileSize again, so the result rounds toward
							// negative infinity. Every height times tileSize, and every blended
							// value times tileSize, must fit in an int.
							int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
							int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

							return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
						}
						if (check != -1555159895) {
							throw new IllegalStateException();
						}
					}
				}
			}
			// Reached for a negative tile index, or one past the last tile on either axis.
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "cg.g(" + ')');
		}
	}

	// Bilinear interpolation inside the grid; 0 outside of it
	public final int sampleSafe(int x, int y) {
		// Gives the same result as getHeight with its accepted check, but takes no check argument
		// and has no error wrapper.
		int tileX = x >> 1510405081 * shift;
		int tileY = y >> shift * 1510405081;
		// Example: with shift 2 and 8 tiles across, x = -1 gives tileX -1 and x = 32 gives tileX
		// 8. Both fall outside, so both return 0.
		if (tileX >= 0 && tileX <= (-1741311603 * width - 1) && tileY >= 0 && tileY <= 1575767533 * height - 1) {
			int subX = tileSize * -1555159895 - 1 & x;
			int subY = -1555159895 * tileSize - 1 & y;
			int h00 = heights[tileX][tileY];
			int h10 = heights[tileX + 1][tileY];
			int h01 = heights[tileX][tileY + 1];
			int h11 = heights[tileX + 1][tileY + 1];

			int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
			int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

			return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
		} else {
			return 0;
		}
	}

	// Bilinear interpolation inside the grid; 0 outside of it
	public final int sampleInside(int x, int y) {
			int tileX = x >> shift * 1510405081;
			int tileY = y >> 1510405081 * shift;
			// Computes exactly what sampleSafe computes.
			if (tileX >= 0 && tileX <= (-1741311603 * width - 1) && tileY >= 0 && tileY <= 1575767533 * height - 1) {
				int subX = tileSize * -1555159895 - 1 & x;
				int subY = -1555159895 * tileSize - 1 & y;
				int h00 = heights[tileX][tileY];
				int h10 = heights[tileX + 1][tileY];
				int h01 = heights[tileX][tileY + 1];
				int h11 = heights[tileX + 1][tileY + 1];

				int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> 1510405081 * shift;
				int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> 1510405081 * shift;

				return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
			} else {
				return 0;
			}
    }

    // Bilinear interpolation with tile indices clamped to the grid
    public final int sampleBilinear(int x, int y) {
        int tileX = x >> 1510405081 * shift;
        int tileY = y >> shift * 1510405081;

        // Past the far edge both corners clamp to the last index, so the result is that column's
        // height. On the last tile the blend is flat across it.
        int tileX0 = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
        int tileY0 = Math.min(1575767533 * height - 1, Math.max(0, tileY));
        int tileX1 = Math.min(-1741311603 * width - 1, tileX0 + 1);
        int tileY1 = Math.min(1575767533 * height - 1, tileY0 + 1);

        // subX still comes from the raw coordinate. Because tileSize is a power of two, the mask
        // keeps it in 0..tileSize-1 even below zero. Example: x = -1 with tileSize 4 clamps to
        // columns 0 and 1 with subX 3, weighting column 1 three to one.
        int subX = tileSize * -1555159895 - 1 & x;
        int subY = -1555159895 * tileSize - 1 & y;

        int h00 = heights[tileX0][tileY0];
        int h10 = heights[tileX1][tileY0];
        int h01 = heights[tileX0][tileY1];
        int h11 = heights[tileX1][tileY1];

        int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
        int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

        return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
    }

    // Bilinear interpolation with tile indices clamped to the grid
    public final int sampleClamped(int x, int y, byte check) {
        try {
            // Same computation as sampleBilinear, with runtime errors wrapped.
            int tileX = x >> 1510405081 * shift;
            int tileY = y >> shift * 1510405081;

            int tileX0 = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
            int tileY0 = Math.min(1575767533 * height - 1, Math.max(0, tileY));
            int tileX1 = Math.min(-1741311603 * width - 1, tileX0 + 1);
            int tileY1 = Math.min(1575767533 * height - 1, tileY0 + 1);

            int subX = tileSize * -1555159895 - 1 & x;
            int subY = -1555159895 * tileSize - 1 & y;

            int h00 = heights[tileX0][tileY0];
            int h10 = heights[tileX1][tileY0];
            int h01 = heights[tileX0][tileY1];
            int h11 = heights[tileX1][tileY1];

            int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
            int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

            return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.x(" + ')');
        }
    }

    // Bilinear interpolation with tile indices clamped to the grid
    public final int sampleSmooth(int x, int y) {
        // Same computation as sampleBilinear.
        int tileX = x >> 1510405081 * shift;
        int tileY = y >> shift * 1510405081;

        int tileX0 = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
        int tileY0 = Math.min(1575767533 * height - 1, Math.max(0, tileY));
        int tileX1 = Math.min(-1741311603 * width - 1, tileX0 + 1);
        int tileY1 = Math.min(1575767533 * height - 1, tileY0 + 1);

        int subX = tileSize * -1555159895 - 1 & x;
        int subY = -1555159895 * tileSize - 1 & y;

        int h00 = heights[tileX0][tileY0];
        int h10 = heights[tileX1][tileY0];
        int h01 = heights[tileX0][tileY1];
        int h11 = heights[tileX1][tileY1];

        int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
        int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

        return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
    }

    // Bilinear interpolation inside the grid; 0 outside of it
    public final int sampleInterp(int x, int y) {
        int tileX = x >> 1510405081 * shift;
        int tileY = y >> shift * 1510405081;

        // Same bounds as sampleSafe, written as an early return. The reads at tileX + 1 and tileY
        // + 1 below need the extra row and column of heights.
        if (tileX < 0 || tileY < 0 || tileX > (-1741311603 * width - 1) || tileY > 1575767533 * height - 1) {
            return 0;
        }

        int subX = tileSize * -1555159895 - 1 & x;
        int subY = -1555159895 * tileSize - 1 & y;

        int h00 = heights[tileX][tileY];
        int h10 = heights[tileX + 1][tileY];
        int h01 = heights[tileX][tileY + 1];
        int h11 = heights[tileX + 1][tileY + 1];

        int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
        int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

        return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
    }

    // Bilinear interpolation with tile indices clamped to the grid
    public final int sampleLinear(int x, int y) {
        // Same computation as sampleBilinear.
        int tileX = x >> 1510405081 * shift;
        int tileY = y >> shift * 1510405081;

        int tileX0 = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
        int tileY0 = Math.min(1575767533 * height - 1, Math.max(0, tileY));
        int tileX1 = Math.min(-1741311603 * width - 1, tileX0 + 1);
        int tileY1 = Math.min(1575767533 * height - 1, tileY0 + 1);

        int subX = tileSize * -1555159895 - 1 & x;
        int subY = -1555159895 * tileSize - 1 & y;

        int h00 = heights[tileX0][tileY0];
        int h10 = heights[tileX1][tileY0];
        int h01 = heights[tileX0][tileY1];
        int h11 = heights[tileX1][tileY1];

        int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
        int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

        return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
    }

    // Bilinear interpolation with tile indices clamped to the grid
    public final int sampleAlt(int x, int y) {
        // Same computation as sampleBilinear.
        int tileX = x >> 1510405081 * shift;
        int tileY = y >> shift * 1510405081;

        int tileX0 = Math.min(-1741311603 * width - 1, Math.max(0, tileX));
        int tileY0 = Math.min(1575767533 * height - 1, Math.max(0, tileY));
        int tileX1 = Math.min(-1741311603 * width - 1, tileX0 + 1);
        int tileY1 = Math.min(1575767533 * height - 1, tileY0 + 1);

        int subX = tileSize * -1555159895 - 1 & x;
        int subY = -1555159895 * tileSize - 1 & y;

        int h00 = heights[tileX0][tileY0];
        int h10 = heights[tileX1][tileY0];
        int h01 = heights[tileX0][tileY1];
        int h11 = heights[tileX1][tileY1];

        int yInterp0 = (-1555159895 * tileSize - subX) * h00 + subX * h10 >> shift * 1510405081;
        int yInterp1 = subX * h11 + (-1555159895 * tileSize - subX) * h01 >> shift * 1510405081;

        return (-1555159895 * tileSize - subY) * yInterp0 + subY * yInterp1 >> 1510405081 * shift;
    }

    // Raw height at a grid point.
    public final int getRaw(int x, int y, int z) {
        try {
            // Reads heights[x][y] directly, and out-of-range indices throw and are wrapped.
            return this.heights[x][y];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.w(" + ')');
        }
    }

    // Height at the grid point with indices clamped to the grid.
    public final int getClampedCell(int x, int y) {
        // Clamps each index into 0..last. Example: with 8 columns, x = -3 reads column 0 and x =
        // 12 reads column 7.
        int roundUpX = Math.max(0, x);
        int roundXY = Math.min(-1741311603 * this.width - 1, roundUpX);
        int roundDownY = Math.max(0, y);
        int yClampedCell = Math.min(1575767533 * this.height - 1, roundDownY);
        return this.heights[roundXY][yClampedCell];
    }

    public final int getClamped(int x, int y, short check) {
        try {
            // Same clamped lookup as getClampedCell, with errors wrapped.
            int roundUpX = Math.max(0, x);
            int roundXY = Math.min(-1741311603 * this.width - 1, roundUpX);
            int roundDownY = Math.max(0, y);
            int yClampedCell = Math.min(1575767533 * this.height - 1, roundDownY);
            return this.heights[roundXY][yClampedCell];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.o(" + ')');
        }
    }

    // Get the cell.
    public final int getCell(int x, int y) {
        // getCell, getTile, getTileAt, getTileRaw and getTileCell all read the same unclamped
        // height, so indices must lie inside heights.
        return this.heights[x][y];
    }

    // Get the tile.
    public final int getTile(int x, int y) {
        return this.heights[x][y];
    }

    // Get the tile.
    public final int getTileAt(int x, int y) {
        return this.heights[x][y];
    }

    // Get the tile with indices clamped to the grid.
    public final int getClampedTile(int x, int y) {
        // Same clamping as getClampedCell.
        int min = Math.max(0, x);
        int clampedX = Math.min(-1741311603 * this.width - 1, min);
        int min2 = Math.max(0, y);
        int clampedY = Math.min(1575767533 * this.height - 1, min2);
        return this.heights[clampedX][clampedY];
    }

    // Get the tile.
    public final int getTileRaw(int x, int y) {
        return this.heights[x][y];
    }

    // Get the tile.
    public final int getTileCell(int x, int y) {
        return this.heights[x][y];
    }

    public static void submitRequest(TileType source, int unused) {
        try {
            // Wraps the source in a ConsoleCommands and hands it to StackOps.addRecentEvent.
            StackOps.addRecentEvent(new ConsoleCommands(source), (short) 492);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.d(" + ')');
        }
    }

    // Whole days since the epoch, minus a fixed offset
    public static int toGameDay(long millis) {
        try {
            // Integer division gives whole days, rounding toward zero for negative millis.
            // Subtracting the offset makes day 11745 map to 0, so a time 11746 days in gives 1.
            // The cast keeps the low 32 bits.
            long days = millis / 86400000L - 11745L;
            return (int) days;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.z(" + ')');
        }
    }

    static final void pushSelectedValue(ScriptState state, int unused) {
        try {
            // Pushes a value taken from client.currentCursorId as the new top of the int stack.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1852935017 * client.currentCursorId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.wg(" + ')');
        }
    }

    InterpolatedGrid(int width, int length, int size, int[][] heights) {
        try {
            this.width = width * -513148603;
            this.height = 2136348645 * length;
            int shift = 0;

            // round the tile size down to a power of two
            while (size > 1) {
                shift++;
                size >>= 1;
            }

            this.tileSize = 1990377369 * (1 << shift);
            this.shift = shift * -249275287;
            // The array is kept by reference, so later writes to the caller's array show through
            // the grid.
            this.heights = heights;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "cg.<init>(" + ')');
        }
    }

    /**
     * The fade's previous blue channel, saved (scaled) before the colour is replaced.
     */
    static int pendingCount;
}
