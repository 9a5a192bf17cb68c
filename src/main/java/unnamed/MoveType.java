/*
 * Wraps an integer code as a shared IntValued instance, and also holds static helpers acting on
 * script and world state. The constructor stores the code times 1755282869, and each getter
 * multiplies it back by -1130280803, so codes should be read only through those getters. The NONE,
 * ONE and loading constants use codes 0, 1 and 2. getPathCost picks a scene layer for a point,
 * moving up a level when a level-1 tile flag has bit 2 set, and returns that layer's getHeight
 * value.
 */
package unnamed;

public class MoveType implements IntValued {

    /**
     * Holds the code in its scaled stored form, never the plain code.
     */
    final int value;

    public static final MoveType NONE = new MoveType(0);

    public static final MoveType ONE = new MoveType(1);

    MoveType(int code) {
        try {
            this.value = 1755282869 * code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yd.<init>(" + ')');
        }
    }

    /**
     * getCodeFor, getCode and getId compute the same product, so all three agree.
     */
    @Override
    public int getCodeFor(int i) {
        try {
            return -1130280803 * this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yd.b(" + ')');
        }
    }

    @Override
    public int getCode() {
        return -1130280803 * this.value;
    }

    @Override
    public int getId() {
        return -1130280803 * this.value;
    }

    /**
     * Uses the same increment-inside-the-index push step as the other script helpers.
     */
    static final void pushSkillLevel(ScriptState state, int arg) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
                    FrameScheduler.displayConfig.levelSetting.getSetting((byte) 102);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yd.aoq(" + ')');
        }
    }

    /**
     * Forwards to MinimapRenderer.centerCameraOn, with the third argument fixed to true.
     */
    public static final void openOverlay(
            MapLayer mapLayer, int i, boolean preserve, byte b
    ) {
        try {
            MinimapRenderer.centerCameraOn(
                    mapLayer, i, true, preserve, 1225437921
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yd.jc(" + ')');
        }
    }

	/**
	 * Gets the path cost for the specified coordinates
	 *
	 * @param localX the x coordinate of the tile
	 * @param localY the y coordinate of the tile
	 */
	public static final int getPathCost(int x, int y, int localX, int localY, int level, int dirty) {
		try {
			// Returns 0 with no scene loaded. dirty must stay below 1510102757, or each guard
			// reached throws IllegalStateException.
			if (client.world.getScene(-1052578589) == null)
				{
				if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}
				return 0;
			}

			// Levels 3 and above skip every check and read layers[level] directly.
			if (level < 3) {
				if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}
				CollisionMap terrain = client.world.getTerrain(1616266980);

				int previousYTile = x >> 9;
				int currentYTile = y >> 9;

				if (localX < 0) {
					return 0;
				} else if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}

				if (localY < 0 || localX > client.world.getSizeX(-217529406) - 1) {
					return 0;
				}

				if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}

				if (localY > client.world.getSizeY(-1338731973) - 1) {
					if(dirty >= 1510102757) {
						throw new IllegalStateException();
					}
					return 0;
				}

				// Tiles below 1 return 0, which also keeps the tile - 1 lookups further down
				// inside the arrays.
				if (previousYTile < 1) {
					return 0;
				} else if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}

				if (currentYTile < 1) {
					return 0;
				} else if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}

				if (previousYTile > client.world.getSizeX(-872225779) - 1) {
					return 0;
				}

				if(dirty >= 1510102757) {
					throw new IllegalStateException();
				}

				if (currentYTile > client.world.getSizeY(-1338731973) - 1) {
					if(dirty >= 1510102757) {
						throw new IllegalStateException();
					}
					return 0;
				}

				boolean shouldRouteMove = (terrain.flags[1][x >> 9][y >> 9] & 2) != 0;

				// On an exact tile edge (for example x = 1024, tile 2), tiles 1 and 2 are
				// compared; only if their bit 2 differs does the flag at localX, localY decide
				// instead.
				if (0 == (x & 0x1FF)) {
					if(dirty >= 1510102757) {
						throw new IllegalStateException();
					}
					boolean previousXBlocked =
							0 != (terrain.flags[1][previousYTile - 1][y >> 9] & 2);
					boolean currentXBlocked;
					if ((terrain.flags[1][previousYTile][y >> 9] & 2) != 0) {
						if(dirty >= 1510102757) {
							throw new IllegalStateException();
						}
						currentXBlocked = true;
					} else {
						currentXBlocked = false;
					}

					if (currentXBlocked != previousXBlocked) {
						shouldRouteMove = (terrain.flags[1][localX][localY] & 2) != 0 ? true : false;
					}
				}

				if (0 == (y & 0x1FF)) {
					if(dirty >= 1510102757) {
						throw new IllegalStateException();
					}
					boolean previousYBlocked =
							0 != (terrain.flags[1][x >> 9][currentYTile - 1] & 2);
					boolean currentYBlocked;
					if (0 != (terrain.flags[1][x >> 9][currentYTile] & 2)) {
						if(dirty >= 1510102757) {
							throw new IllegalStateException();
						}
						currentYBlocked = true;
					} else {
						currentYBlocked = false;
					}

					if (previousYBlocked != currentYBlocked) {
						if(dirty >= 1510102757) {
							throw new IllegalStateException();
						}
						shouldRouteMove = (terrain.flags[1][localX][localY] & 2) != 0 ? true : false;
					}
				}

				if (shouldRouteMove)
					{
					if(dirty >= 1510102757) {
						throw new IllegalStateException();
					}
					// level is at most 2 here, so this reads at most layers[3].
					++level;
				}
			}

			return client.world.getScene(-1052578589).layers[level].getHeight(x, y, -1555159895);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yd.jj(" + ')');
		}
	}
    /**
     * The kind of error ScriptTask queues when a load fails (the ping failures queue ONE). No
     * line gives its code, so it takes one apart from NONE's and ONE's.
     */
    public static final MoveType loading = new MoveType(2);
}
