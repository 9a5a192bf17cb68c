/*
 * Stores tile bit flags in a [plane][x][y] grid and answers queries over it. The reachability
 * checks run three tests in order: bit 2 on plane 0 allows the tile, bit 16 on the queried plane
 * blocks it, and otherwise getLevelAt must equal the requested level. The blocked helpers test bit
 * 2 on plane 1 or plane 3 and give false outside the grid. The remaining methods zero every flag,
 * hash coordinates, and drive script and scene state.
 */
package unnamed;

public class Terrain
{
	public static final int BLOCKED_FULL = 4;
	static final int BLOCKED_WEST = 2;
	public static final int BLOCKED_NORTH = 2;
	static final int BLOCKED_EAST = 2;
	public static final int BLOCKED_SOUTH = 8;
	static final int BLOCKED_FLOOR = 16;

	/**
	 * Tile flags indexed as [plane][x][y].
	 */
	public byte[][][] flags;

	/**
	 * No bounds check: plane, x and y must lie inside the grid, or an index exception escapes
	 * unwrapped. The plane-0 test wins even when bit 16 is set on the queried plane.
	 */
	public boolean isReachableFromAbove(int level, int plane, int x, int y) {
		if ((flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (flags[plane][x][y] & 16)) {
			return false;
		} else if (getLevelAt(plane, x, y, -906688243) == level) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isReachableFromBelow(int level, int plane, int x, int y) {
		if ((flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (flags[plane][x][y] & 16)) {
			return false;
		} else if (getLevelAt(plane, x, y, -906688243) == level) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads plane 3, so the grid needs at least four planes, and coordinates outside it give false
	 * rather than an exception. A dummy at or above the threshold throws inside the try and comes
	 * out through ErrorWrapper.
	 */
	public boolean isBlockedWest(int x, int y, int dummy) {
		try {
			if (x >= 0) {
				if (dummy >= -480563687) throw new IllegalStateException();
				if (y >= 0) {
					if (dummy >= -480563687) throw new IllegalStateException();
					if (x < this.flags[3].length) {
						if (dummy >= -480563687) throw new IllegalStateException();
						if (y < this.flags[3][x].length) {
							return (this.flags[3][x][y] & 2) != 0;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.b(" + ')');
		}
	}

	/**
	 * Tests bit 2 on plane 1. A dummy not above 1435818317 throws once x is non-negative, and
	 * again just before returning true.
	 */
	public boolean isBlockedEast(int x, int y, int dummy) {
		try {
			if (x >= 0) {
				if (dummy <= 1435818317) throw new IllegalStateException();
				if (y >= 0) {
					if (dummy <= 1435818317) throw new IllegalStateException();
					if (x < this.flags[1].length && y < this.flags[1][x].length) {
						if ((this.flags[1][x][y] & 2) != 0) {
							if (dummy <= 1435818317) throw new IllegalStateException();
							return true;
						}
						return false;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.d(" + ')');
		}
	}

	/**
	 * Loop bounds come from flags[0] and flags[0][0], relying on the equal-shaped planes the
	 * constructor builds. The dummy check runs inside the loops, so an empty grid never triggers
	 * it.
	 */
	public void clearFlags(byte dummy) {
		try {
			for (int plane = 0; plane < this.flags.length; plane++) {
				if (dummy <= 0) throw new IllegalStateException();
				for (int x = 0; x < this.flags[0].length; x++) {
					if (dummy <= 0) throw new IllegalStateException();
					for (int y = 0; y < this.flags[0][0].length; y++) {
						if (dummy <= 0) throw new IllegalStateException();
						this.flags[plane][x][y] = 0;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.m(" + ')');
		}
	}

	/**
	 * Bit 8 forces level 0. Otherwise a tile above plane 0 whose plane-1 flag has bit 2 drops one
	 * level. Example: plane 2 with flags[2][x][y] = 0 and flags[1][x][y] = 2 gives 1, while plane
	 * 0 with the same flags stays 0.
	 */
	int getLevelAt(int plane, int x, int y, int dummy) {
		try {
			return (flags[plane][x][y] & 8) != 0 ? 0 : (plane > 0 && 0 != (flags[1][x][y] & 2) ? plane - 1 : plane);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.z(" + ')');
		}
	}

	/**
	 * Wrapped form of the reachability test. A dummy of -1322860315 throws on every outcome except
	 * the final false.
	 */
	public boolean isReachableAt(int level, int plane, int x, int y, int dummy) {
		try {
			if ((this.flags[0][x][y] & 2) != 0) {
				if (dummy == -1322860315) throw new IllegalStateException();
                return true;
			} else if (0 != (this.flags[plane][x][y] & 16)) {
				if (dummy == -1322860315) throw new IllegalStateException();
                return false;
			} else if (this.getLevelAt(plane, x, y, -906688243) == level) {
				if (dummy == -1322860315) throw new IllegalStateException();
                return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.y(" + ')');
		}
	}

	public void clearAll() {
		for (int plane = 0; plane < this.flags.length; plane++) {
			for (int x = 0; x < this.flags[0].length; x++) {
				for (int y = 0; y < this.flags[0][0].length; y++) {
					this.flags[plane][x][y] = 0;
				}
			}
		}

	}

	public boolean isBlockedFloor(int x, int y) {
			if (x >= 0 && y >= 0 && x < this.flags[3].length && y < this.flags[3][x].length) {
				return (this.flags[3][x][y] & 2) != 0;
			} else {
				return false;
			}
	}

	/**
	 * A negative size throws NegativeArraySizeException, which the catch wraps.
	 */
	public Terrain(int levels, int sizeX, int sizeY) {
		try {
			this.flags = new byte[levels][sizeX][sizeY];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.<init>(" + ')');
		}
	}

	public void resetFlags() {
		for (int plane = 0; plane < this.flags.length; plane++) {
			for (int x = 0; x < this.flags[0].length; x++) {
				for (int y = 0; y < this.flags[0][0].length; y++) {
					this.flags[plane][x][y] = 0;
				}
			}
		}

	}

	public boolean isReachableFrom(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (this.flags[plane][x][y] & 16)) {
			return false;
		} else if (this.getLevelAt(plane, x, y, -906688243) == level) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlockedNorth(int x, int y) {
		if (x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length) {
			if ((this.flags[1][x][y] & 2) != 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	int getLevelBelow(int plane, int x, int y) {
		if ((this.flags[plane][x][y] & 8) != 0) {
			return 0;
		} else {
			return plane > 0 && 0 != (this.flags[1][x][y] & 2) ? plane - 1 : plane;
		}
	}

	// Integer noise hash of the coordinates, reduced to 0-255
	static final int hashPosition(int x, int y, int dummy) {
		try {
			// Example for (0, 0): seed stays 0, so sum is 1376312589, and 1376312589 >> 19 is
			// 2625, whose low byte gives 65. Because seed is 57 * y + x, (57, 0) and (0, 1) hash
			// alike. Clearing the sign bit before the shift keeps the result in 0..255.
			int seed = 57 * y + x;
			seed ^= seed << 13;
			int poly = seed * seed * 15731 + 789221;
			int sum = poly * seed + 1376312589;
			int masked = sum & Integer.MAX_VALUE;
			return masked >> 19 & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.i(" + ')');
		}
	}

	static final void pushTileFlags(ScriptState state, byte dummy) {
		try {
			TileCursor cursor;
			if (state.secondary) {
				// With the secondary flag set, any dummy other than 2 returns without processing.
				if (dummy != 2) {
					return;
				}

				cursor = state.secondaryQueue;
			} else {
				cursor = state.primaryQueue;
			}

			TileCursor selected = cursor;
			StateSlotB.processFrame(selected.current, selected.level, state, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.ge(" + ')');
		}
	}

	/**
	 * Refreshes the scene when the first game-state test passes. Otherwise, with the dummy below
	 * the threshold, a failing second test moves the connection's stream into BitmapFont.fallback,
	 * resets the connection and sets client state 8 instead of refreshing. A passing second test
	 * falls through to the refresh.
	 */
	static final void updateSceneState(int dummy) {
		try {
			if (!ClientConfig2.isSpecialType(client.gameState * 1169669643, (byte)-79)) {
				if (dummy >= -330550795) {
					return;
				}
				if (!ObjectTable.isSpecialType(1169669643 * client.gameState, -729867585)) {
					BitmapFont.fallback = client.connection.takeStream(-21853025);
					client.connection.reset((byte)16);
					ChatSender.setClientState(8, -1921380578);
					return;
				}
				if (dummy >= -330550795) {
					return;
				}
			}
			SceneRefresher.refresh(false, -444512805);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nb.gm(" + ')');
		}
	}
}
