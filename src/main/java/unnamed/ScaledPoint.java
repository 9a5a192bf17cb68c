/*
 * Stores a 2D transform record made of per-axis float scales, integer offsets, an anchor and an
 * angle; the remaining fields are not touched here. Integer fields are kept multiplied by fixed
 * constants. The constructors apply that scaling to incoming values. duplicate and copy rescale
 * each stored integer by a second constant before passing it back through the six-argument
 * constructor. The four copy methods move stored values across unchanged. The class also hosts
 * static script ops that push to or pop from the script stacks, a tile pass that offers entity
 * options for reachable tiles, and a clamped noise-based shade sampler.
 */
package unnamed;

public class ScaledPoint {
    int offsetX;
    /**
     * Both constructors set scaleX and scaleY to 1.0, so an unscaled point has unit scales rather
     * than zero.
     */
    float scaleX;
    float scaleY;
    int angle;
    int offsetY;
    float alpha;
    int anchorX;
    int flags;
    int frame;
    int depth;
    int index;

    /**
     * Sets only the scaled anchor and unit scales; offsets and angle keep their default of 0.
     */
    ScaledPoint(int anchorX) {
        try {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.anchorX = anchorX * -1101152237;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.<init>(" + ')');
        }
    }

    /**
     * copyFrom, copyInto, assignFrom and setFrom copy the same six fields. Multiplying by 1 leaves
     * the stored encoded integers as they are, so no rescaling happens. alpha, flags, frame, depth
     * and index are not copied by any of them.
     */
    void copyFrom(ScaledPoint other) {
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.anchorX = other.anchorX * 1;
        this.angle = 1 * other.angle;
    }

    /**
     * Builds a new instance through the six-argument constructor. Each stored integer is first
     * multiplied by a constant so that the constructor's own scaling can be applied to it; the
     * float scales pass straight through.
     */
    ScaledPoint duplicate(byte unused) {
        try {
            return new ScaledPoint(this.anchorX * 510921243, this.scaleX, this.scaleY, this.offsetX * 478441581, -1813010931 * this.offsetY, this.angle * 447382713);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.m(" + ')');
        }
    }

    void copyInto(ScaledPoint other, int unused) {
        try {
            this.scaleX = other.scaleX;
            this.scaleY = other.scaleY;
            this.offsetX = 1 * other.offsetX;
            this.offsetY = other.offsetY * 1;
            this.anchorX = other.anchorX * 1;
            this.angle = 1 * other.angle;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.b(" + ')');
        }
    }

    /**
     * Builds the new instance the same way as duplicate, but without the error wrapping.
     */
    ScaledPoint copy() {
        return new ScaledPoint(this.anchorX * 510921243, this.scaleX, this.scaleY, this.offsetX * 478441581, -1813010931 * this.offsetY, this.angle * 447382713);
    }

    void assignFrom(ScaledPoint other) {
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.anchorX = other.anchorX * 1;
        this.angle = 1 * other.angle;
    }

    /**
     * Each integer argument is stored multiplied by its own constant, while the two float scales
     * are stored as given after the 1.0 defaults are overwritten.
     */
    ScaledPoint(int anchorX, float scaleX, float scaleY, int offsetX, int offsetY, int angle) {
        try {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.anchorX = -1101152237 * anchorX;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.offsetX = -1699145371 * offsetX;
            this.offsetY = offsetY * -1743513403;
            this.angle = angle * 2037137801;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.<init>(" + ')');
        }
    }

    void setFrom(ScaledPoint other) {
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.anchorX = other.anchorX * 1;
        this.angle = 1 * other.angle;
    }

    /**
     * Clears the minimap queue counter and then visits every tile of the current world. For levels
     * plane and plane+1, it checks whether the level is reachable from plane before offering that
     * tile's locs to pushEntityOption.
     */
    static void refreshTileFlags(int plane, byte guard) {
        try {
            MinimapRenderer.queueSize = 0;
            int sizeX = client.world.getSizeX(-128548508);
            int sizeY = client.world.getSizeY(-1338731973);
            CollisionMap terrain = client.world.getTerrain(1459614182);
            TileWorld tileWorld = client.world.getScene(-1052578589);
            DefinitionCache3 entityList = client.world.getLocTypes(-1765771490);

            for(int x = 0; x < sizeX; ++x) {
                if (guard <= 3) {
                    throw new IllegalStateException();
                }

                for(int y = 0; y < sizeY; ++y) {
                    if (guard <= 3) {
                        return;
                    }

                    for(int level = plane; level <= plane + 1; ++level) {
                        if (guard <= 3) {
                            throw new IllegalStateException();
                        }

                        // Levels above 3 are skipped: plane 2 scans levels 2 and 3, while plane 3
                        // scans only level 3.
                        if (level > 3) {
                            break;
                        }

                        if (guard <= 3) {
                            throw new IllegalStateException();
                        }

                        if (terrain.isTileReachableFrom(plane, level, x, y, -1475538148)) {
                            if (guard <= 3) {
                                return;
                            }

                            // Try each loc layer in turn until one of them is handled.
                            if (CanvasRenderer.pushEntityOption((Drawable2) tileWorld.getGroundLocOrNull(level, x, y, -1334931229), entityList, x, y, 1094787241)) {
                                if (guard <= 3) {
                                    throw new IllegalStateException();
                                }
                            } else if (CanvasRenderer.pushEntityOption((Drawable2) tileWorld.findLocFiltered(level, x, y, client.viewFilter, -1108099674), entityList, x, y, 1228763781)) {
                                if (guard <= 3) {
                                    throw new IllegalStateException();
                                }
                            } else if (CanvasRenderer.pushEntityOption((Drawable2) tileWorld.getPrimaryLoc(level, x, y, -851617854), entityList, x, y, 662794989)) {
                                if (guard <= 3) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                // The ground model is tried last, so its result is not checked.
                                CanvasRenderer.pushEntityOption((Drawable2) tileWorld.getGroundModel(level, x, y, 17397271), entityList, x, y, 1405813187);
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.g(" + ')');
        }
    }

    /**
     * Pops two ints. If both are -1, the component's template is cleared; otherwise the pair is
     * looked up with ComponentState.getComponent and the result is stored as the template.
     */
    static final void opSetPositionFromPair(ComponentState component, ClientFlags context, ScriptState state, short guard) {
        try {
            // 998270742 is twice the push step 499135371, so this drops the stack by two slots;
            // first is read at the new size and second from the slot above it.
            state.intStackSize -= 998270742;
            int first = state.intStack[1861835811 * state.intStackSize];
            int second = state.intStack[state.intStackSize * 1861835811 + 1];
            if (first == -1 && guard <= 256) {
                throw new IllegalStateException();
            } else if (first == -1 && second == -1) {
                component.template = null;
            } else {
                component.template = ComponentState.getComponent(first, second, 1050171264);
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.if(" + ')');
        }
    }

    /**
     * Pops the top entry of state.values as a string and stores a new SceneState built from it,
     * with the flag true, in handlerRef.
     */
    static final void opCreateString(ScriptState state, int unused) {
        try {
            String text = (String) state.values[(state.count -= 1287635885) * 801282085];
            state.handlerRef = new SceneState(text, true);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.aix(" + ')');
        }
    }

    /**
     * Pushes the active region's id, rescaled from its stored form, or pushes -1 when no region is
     * active.
     */
    static final void opPushSelectedId(ScriptState state, int guard) {
        try {
            int[] ids = state.intStack;
            int index = (state.intStackSize += 499135371) * 1861835811 - 1;
            int value;
            if (LocRegistry.activeRegion != null) {
                if (guard <= -620063694) {
                    return;
                }
                value = LocRegistry.activeRegion.id * -1519044817;
            } else {
                value = -1;
            }
            ids[index] = value;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.agv(" + ')');
        }
    }

    /**
     * Each sample is centred by subtracting 128; the second is halved and the third quartered, and
     * the sum is scaled by 0.3 and offset by 35. For example, samples of 228, 128 and 128 give 35
     * + (int)(100 * 0.3) = 65, which is then clamped to 60.
     */
    static final int sampleHeightShade(int x, int y, int unused) {
        try {
            // Three noise octaves at different offsets, combined with falling weights.
            int shade = 35 + (int) ((Alignment2.interpolateSample(45365 + x, y + 91923, 4, 1230528436) - 128
                    + (Alignment2.interpolateSample(10294 + x, 37821 + y, 2, 637146050) - 128 >> 1)
                    + (Alignment2.interpolateSample(x, y, 1, 595942686) - 128 >> 2)) * 0.3D);
            // Clamps the result to the range 10 to 60: a raw value of 5 becomes 10 and 75 becomes
            // 60.
            shade = shade >= 10 ? (shade > 60 ? 60 : shade) : 10;
            return shade;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ax.u(" + ')');
        }
    }

	/**
	 * The trigger FileSystem.setTextValue looks for in a listener text (when one is found the
	 * text's last character is dropped). Nothing calls that op and no line shows the search, so
	 * none is found.
	 */
	static Object findTrigger(String text, ScriptState state, int dummy) {
		return null;
	}
}
