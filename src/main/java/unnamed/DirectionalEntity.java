/*
 * Models a map entity that sits on one tile and faces one of eight direction flags, and answers
 * placement and neighbour queries from that tile. The tile comes from the world transform: world x
 * gives tileX and world z gives tileY, each shifted by tileData.tileShift. The placement checks
 * hand that tile to tileData.renderer.checkMove, while the walkable checks read tileData.walkable
 * in a window centred on the view tile. scoreOptions and countFree share the cached pathBuffer and
 * pathLength, rebuilding them only while the inherited invalidated flag is set and clearing it
 * afterwards, so later calls just copy the cache.
 */
package unnamed;

public abstract class DirectionalEntity extends MapLayer {
	public static final int DIR_S = 4;
	public static final int DIR_N = 1;
	public static final int DIR_SE = 128;
	public static final int DIR_E = 2;
	public static final int DIR_NE = 16;
	public static final int DIR_NW = 32;
	public static final int DIR_SW = 64;
	public static final int DIR_W = 8;
	/**
	 * Holds a DIR_ value; scoreOptions and countFree compare it to single flag values, so a
	 * combined value reaches their RuntimeException unless it shares a bit with the region mask.
	 */
	public short moveDirection;
	int pathLength;
	/**
	 * Four-slot cache filled by fillNeighborsC; its first pathLength entries are what scoreOptions
	 * and countFree copy out.
	 */
	MovingSprite[] pathBuffer;

	// Directions that need no adjustment, indexed by the tile's position relative to the origin
	static final int[] BLOCK_MASKS = { 19, 55, 38, 155, 255, 110, 137, 205, 76 };

	@Override
	boolean checkTarget(RenderSurface surface, int check) {
		try {
			Vector3 position = getWorldTransform().transform;
			// Tile x comes from world x and tile y from world z; isWalkable, canPlace and
			// isReachable make this same checkMove call without the error wrapping.
			return tileData.renderer.checkMove(this, layerFlags, (int) position.x >> tileData.tileShift * -922354107, (int) position.z >> tileData.tileShift * -922354107);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anb.gm(" + ')');
		}
	}

	@Override
	int scoreOptions(MovingSprite[] out, int check) {
		try {
			if (invalidated) {
				Vector3 position = getWorldTransform().transform;
				int tileX = (int) position.x >> -922354107 * tileData.tileShift;
				int tileY = (int) position.z >> -922354107 * tileData.tileShift;

				// Column (0-2) plus 3 or 6 for the row
				int region;
				// A tile left of the view column gives 0, the view column 1 and right of it 2; a
				// tileY equal to the view row adds 3, a smaller tileY adds 6 and a larger one adds
				// nothing. Example: a tile equal to the view tile on both axes gives 1 + 3 = 4,
				// and BLOCK_MASKS[4] is 255, the sum of all eight flags, so no step is taken.
				if (tileX == -1552907601 * tileData.viewTileX) {
					region = 0 + 1;
				} else if (-1552907601 * tileData.viewTileX < tileX) {
					// Several branches throw IllegalStateException unless check is 499135371, so
					// callers must pass that value.
					if (check != 499135371) {
						throw new IllegalStateException();
					}

					region = 0 + 2;
				} else {
					region = 0;
				}

				if (tileY == tileData.viewTileY * 1229359053) {
					if (check != 499135371) {
						throw new IllegalStateException();
					}

					region += 3;
				} else if (1229359053 * tileData.viewTileY > tileY) {
					region += 6;
				}

				adjust: {
					// When the facing shares a bit with the region's mask the tile is kept.
					// Otherwise it moves one tile by the facing: N decrements tileX, S increments
					// it, W and E move tileY down and up, and each diagonal changes both.
					if ((moveDirection & BLOCK_MASKS[region]) != 0) {
						if (check != 499135371) {
							throw new IllegalStateException();
						}
					} else if (1 == moveDirection && tileX > 0) {
						--tileX;
					} else if (moveDirection == 4 && tileX <= -1635308519 * tileData.sizeX) {
						++tileX;
					} else {
						if (moveDirection == 8) {
							if (check != 499135371) {
								throw new IllegalStateException();
							}

							if (tileY > 0) {
								if (check != 499135371) {
									throw new IllegalStateException();
								}

								--tileY;
								break adjust;
							}
						}

						if (2 == moveDirection && tileY <= tileData.sizeY * 550510257) {
							if (check != 499135371) {
								throw new IllegalStateException();
							}

							++tileY;
						} else {
							if (16 == moveDirection) {
								if (check != 499135371) {
									throw new IllegalStateException();
								}

								if (tileX > 0 && tileY <= tileData.sizeY * 550510257) {
									if (check != 499135371) {
										throw new IllegalStateException();
									}

									--tileX;
									++tileY;
									break adjust;
								}
							}

							if (moveDirection == 32 && tileX <= -1635308519 * tileData.sizeX && tileY <= 550510257 * tileData.sizeY) {
								++tileX;
								++tileY;
							} else {
								if (moveDirection == 128) {
									if (check != 499135371) {
										throw new IllegalStateException();
									}

									if (tileX > 0 && tileY > 0) {
										if (check != 499135371) {
											throw new IllegalStateException();
										}

										--tileX;
										--tileY;
										break adjust;
									}
								}

								if (64 == moveDirection) {
									if (check != 499135371) {
										throw new IllegalStateException();
									}

									if (tileX <= -1635308519 * tileData.sizeX && tileY > 0) {
										++tileX;
										--tileY;
										break adjust;
									}
								}

								// Reached when the facing is not one single flag, or when the step
								// would go below 0 or past the upper limit taken from sizeX or
								// sizeY; the catch below wraps it with ErrorWrapper.
								throw new RuntimeException("");
							}
						}
					}
				}

				// Fills pathBuffer from the possibly stepped tile; clearing invalidated afterwards
				// makes later calls reuse this result.
				pathLength = fillNeighborsC(tileX, tileY, pathBuffer, (byte) 2) * 452547849;
				invalidated = false;
			}

			// out needs room for pathLength entries.
			for (int index = 0; index < -1963407047 * pathLength; ++index) {
				out[index] = pathBuffer[index];
			}

			return pathLength * -1963407047;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anb.gc(" + ')');
		}
	}

	@Override
	boolean hasChildren() {
		Vector3 position = getWorldTransform().transform;
		// Indexes walkable by the tile's offset from the view tile plus viewRadius, so the view
		// tile lands in the middle of the window; the tile is assumed to lie inside that window.
		return tileData.walkable[tileData.viewRadius * 1745832833 + (((int) position.x >> -922354107 * tileData.tileShift) - -1552907601 * tileData.viewTileX)][((int) position.z >> -922354107 * tileData.tileShift) - tileData.viewTileY * 1229359053 + 1745832833 * tileData.viewRadius];
	}

	@Override
	boolean tryEnter(int check) {
		try {
			Vector3 position = getWorldTransform().transform;
			// Same lookup as hasChildren, but a failure is wrapped by ErrorWrapper.
			return tileData.walkable[tileData.viewRadius * 1745832833 + (((int) position.x >> -922354107 * tileData.tileShift) - -1552907601 * tileData.viewTileX)][((int) position.z >> -922354107 * tileData.tileShift) - tileData.viewTileY * 1229359053 + 1745832833 * tileData.viewRadius];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anb.gn(" + ')');
		}
	}

	/**
	 * layer and flags are narrowed to byte and direction to short, so values outside those ranges
	 * wrap.
	 */
	DirectionalEntity(TileWorld world, int posX, int posY, int posZ, int layer, int flags, int direction) {
		super(world);
		try {
			pathLength = 0;
			pathBuffer = new MovingSprite[4];
			layerIndex = (byte) layer;
			layerFlags = (byte) flags;
			moveDirection = (short) direction;
			setPosition(new Vector3(posX, posY, posZ));

			for (int index = 0; index < 4; ++index) {
				pathBuffer[index] = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anb.<init>(" + ')');
		}
	}

	@Override
	boolean isWalkable(RenderSurface surface) {
		Vector3 position = getWorldTransform().transform;
		return tileData.renderer.checkMove(this, layerFlags, (int) position.x >> tileData.tileShift * -922354107, (int) position.z >> tileData.tileShift * -922354107);
	}

	@Override
	boolean canPlace(RenderSurface surface) {
		Vector3 position = getWorldTransform().transform;
		return tileData.renderer.checkMove(this, layerFlags, (int) position.x >> tileData.tileShift * -922354107, (int) position.z >> tileData.tileShift * -922354107);
	}

	@Override
	boolean isReachable(RenderSurface surface) {
		Vector3 position = getWorldTransform().transform;
		return tileData.renderer.checkMove(this, layerFlags, (int) position.x >> tileData.tileShift * -922354107, (int) position.z >> tileData.tileShift * -922354107);
	}

	@Override
	int countFree(MovingSprite[] out) {
		// Repeats the rebuild in scoreOptions without the check argument or the error wrapping, so
		// a change to the stepping rules belongs in both.
		if (invalidated) {
			Vector3 position = getWorldTransform().transform;
			int tileX = (int) position.x >> -922354107 * tileData.tileShift;
			int tileY = (int) position.z >> -922354107 * tileData.tileShift;

			int region;
			if (tileX == -1552907601 * tileData.viewTileX) {
				region = 0 + 1;
			} else if (-1552907601 * tileData.viewTileX < tileX) {
				region = 0 + 2;
			} else {
				region = 0;
			}

			if (tileY == tileData.viewTileY * 1229359053) {
				region += 3;
			} else if (1229359053 * tileData.viewTileY > tileY) {
				region += 6;
			}

			if ((moveDirection & BLOCK_MASKS[region]) == 0) {
				if (1 == moveDirection && tileX > 0) {
					--tileX;
				} else if (moveDirection == 4 && tileX <= -1635308519 * tileData.sizeX) {
					++tileX;
				} else if (moveDirection == 8 && tileY > 0) {
					--tileY;
				} else if (2 == moveDirection && tileY <= tileData.sizeY * 550510257) {
					++tileY;
				} else if (16 == moveDirection && tileX > 0 && tileY <= tileData.sizeY * 550510257) {
					--tileX;
					++tileY;
				} else if (moveDirection == 32 && tileX <= -1635308519 * tileData.sizeX && tileY <= 550510257 * tileData.sizeY) {
					++tileX;
					++tileY;
				} else if (moveDirection == 128 && tileX > 0 && tileY > 0) {
					--tileX;
					--tileY;
				} else if (64 == moveDirection && tileX <= -1635308519 * tileData.sizeX && tileY > 0) {
					++tileX;
					--tileY;
				} else {
					throw new RuntimeException("");
				}
			}

			pathLength = fillNeighborsC(tileX, tileY, pathBuffer, (byte) 2) * 452547849;
			invalidated = false;
		}

		for (int index = 0; index < -1963407047 * pathLength; ++index) {
			out[index] = pathBuffer[index];
		}

		return pathLength * -1963407047;
	}
}
