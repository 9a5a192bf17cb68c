/*
 * Defines 26 shared instances, each fixed to one ConfigTable: six FULL, kindU BASIC, kindI
 * EXTENDED and eighteen NONE. Every instance carries a mutable value and a SlotContainer; since
 * the instances are static singletons, a change to either is seen by every user of that kind. A
 * container binds only when its typeFor result is the same ConfigTable object as the kind's type.
 * values, allKinds and allKindsCopy each build a new array in static-block order, from kindM to
 * kindI. The file also holds static script helpers that push or pop ScriptState ints.
 */
package unnamed;

public class SlotKind3 {

    public static final SlotKind3 kindT;

    public static final SlotKind3 kindE;

    public static final SlotKind3 kindD;

    public static final SlotKind3 kindB;

    public static final SlotKind3 kindZ;

    public static final SlotKind3 kindY;

    public static final SlotKind3 kindG;

    public static final SlotKind3 kindA;

    public static final SlotKind3 kindK;

    public static final SlotKind3 kindO;

    public static final SlotKind3 kindW;

    public static final SlotKind3 kindH;

    public static final SlotKind3 kindP;

    public static final SlotKind3 kindS;

    public static final SlotKind3 kindF;

    public static final SlotKind3 kindQ;

    public static final SlotKind3 kindM;

    public static final SlotKind3 kindR;

    public static final SlotKind3 kindX;

    public static final SlotKind3 kindC;

    public static final SlotKind3 kindN;

    public static final SlotKind3 kindU;

    public static final SlotKind3 kindV;

    public static final SlotKind3 kindL;

    public static final SlotKind3 kindJ;

    public static final SlotKind3 kindI;

    /**
     * Compared by identity (!=) with the container's typeFor result on every binding call.
     */
    final ConfigTable type;

    /**
     * Stored scaled: every setter writes its argument times 1126058453, and valueFor and getValue
     * multiply by 1910286205 on the way out.
     */
    int value;

    /**
     * Stays null until a binding call succeeds; a rejected container leaves the previous one in
     * place.
     */
    SlotContainer container;

    static {
        kindM = new SlotKind3(ConfigTable.NONE);
        kindB = new SlotKind3(ConfigTable.FULL);
        kindD = new SlotKind3(ConfigTable.FULL);
        kindY = new SlotKind3(ConfigTable.FULL);
        kindZ = new SlotKind3(ConfigTable.FULL);
        kindJ = new SlotKind3(ConfigTable.FULL);
        kindG = new SlotKind3(ConfigTable.FULL);
        kindX = new SlotKind3(ConfigTable.NONE);
        kindW = new SlotKind3(ConfigTable.NONE);
        kindO = new SlotKind3(ConfigTable.NONE);
        kindR = new SlotKind3(ConfigTable.NONE);
        kindH = new SlotKind3(ConfigTable.NONE);
        kindP = new SlotKind3(ConfigTable.NONE);
        kindS = new SlotKind3(ConfigTable.NONE);
        kindF = new SlotKind3(ConfigTable.NONE);
        kindV = new SlotKind3(ConfigTable.NONE);
        kindL = new SlotKind3(ConfigTable.NONE);
        kindA = new SlotKind3(ConfigTable.NONE);
        kindE = new SlotKind3(ConfigTable.NONE);
        kindC = new SlotKind3(ConfigTable.NONE);
        kindQ = new SlotKind3(ConfigTable.NONE);
        kindU = new SlotKind3(ConfigTable.BASIC);
        kindN = new SlotKind3(ConfigTable.NONE);
        kindK = new SlotKind3(ConfigTable.NONE);
        kindT = new SlotKind3(ConfigTable.NONE);
        kindI = new SlotKind3(ConfigTable.EXTENDED);
    }

    /**
     * A mismatched type throws IllegalStateException when b is 1 and IllegalArgumentException
     * otherwise, both wrapped as yb.z(); a matching type binds whatever b is. A null container
     * fails at the typeFor call.
     */
    public void setContainer(SlotContainer container, byte b) {
        try {
            if (container.typeFor(-308723447) != this.type)

            {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                throw new IllegalArgumentException();
            }
            this.container = container;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.z(" + ')');
        }
    }

	/**
	 * Pops one int into lightSourceId, stored times -1435796599, and marks the component visible.
	 * When cacheSeed reads -1 and table is not readOnly, it flushes the group for packedId. check
	 * must be -134372048, yet the pop and markVisible have already run before any guard.
	 */
	static final void resetEntityState(ComponentState component, ClientFlags table, ScriptState state, int check) {
		try {
			component.dispatchMode = 751374135;
			component.lightSourceId = -1435796599 * state.intStack[1861835811 * (state.intStackSize -= 499135371)];
			WidgetUpdater.markVisible(component, (short) 128);

			if (component.cacheSeed * -1058466545 == -1) {
				if (check != -134372048) {
					return;
				}

				if (!table.readOnly) {
					if (check != -134372048) {
						throw new IllegalStateException();
					}

					EntryCache.flushGroup(-1460120143 * component.packedId, 728036035);
				}
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yb.do(" + ')');
		}
	}

    public int valueFor(int i) {
        try {
            return 1910286205 * this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.b(" + ')');
        }
    }

    public void setValue(int value, byte b) {
        try {
            this.value = value * 1126058453;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.d(" + ')');
        }
    }

    /**
     * value starts at 1126058453, the same stored form that setValue(1) produces.
     */
    SlotKind3(ConfigTable type) {
        try {
            this.type = type;
            this.value = 1126058453;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.<init>(" + ')');
        }
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting later
     * listings.
     */
    public static SlotKind3[] values(byte b) {
        try {
            return new SlotKind3[]{
                    kindM,
                    kindB,
                    kindD,
                    kindY,
                    kindZ,
                    kindJ,
                    kindG,
                    kindX,
                    kindW,
                    kindO,
                    kindR,
                    kindH,
                    kindP,
                    kindS,
                    kindF,
                    kindV,
                    kindL,
                    kindA,
                    kindE,
                    kindC,
                    kindQ,
                    kindU,
                    kindN,
                    kindK,
                    kindT,
                    kindI
            };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.m(" + ')');
        }
    }

    public SlotContainer containerFor(int i) {
        try {
            return this.container;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yb.y(" + ')');
        }
    }

    /**
     * Same contents and order as values(byte), without the ErrorWrapper rethrow.
     */
    public static SlotKind3[] allKinds() {
        return new SlotKind3[]{
                kindM,
                kindB,
                kindD,
                kindY,
                kindZ,
                kindJ,
                kindG,
                kindX,
                kindW,
                kindO,
                kindR,
                kindH,
                kindP,
                kindS,
                kindF,
                kindV,
                kindL,
                kindA,
                kindE,
                kindC,
                kindQ,
                kindU,
                kindN,
                kindK,
                kindT,
                kindI
        };
    }



    public static SlotKind3[] allKindsCopy() {
        return new SlotKind3[]{
                kindM,
                kindB,
                kindD,
                kindY,
                kindZ,
                kindJ,
                kindG,
                kindX,
                kindW,
                kindO,
                kindR,
                kindH,
                kindP,
                kindS,
                kindF,
                kindV,
                kindL,
                kindA,
                kindE,
                kindC,
                kindQ,
                kindU,
                kindN,
                kindK,
                kindT,
                kindI
        };
    }



    public int getValue() {
        return 1910286205 * this.value;
    }



    /**
     * setLevel, setCount, setSize and setValue all write the one value field, so each overwrites
     * the others.
     */
    public void setLevel(int level) {
        this.value = level * 1126058453;
    }



    public void setCount(int count) {
        this.value = count * 1126058453;
    }



    public SlotContainer getContainer() {
        return this.container;
    }



    public SlotContainer getContainerCopy() {
        return this.container;
    }



    /**
     * Behaves like attachContainer, linkContainer and assignContainer: IllegalArgumentException on
     * a type mismatch, no ErrorWrapper rethrow, and the old container is kept.
     */
    public void bindContainer(SlotContainer container) {
        if (container.typeFor(-308723447) != this.type) {
            throw new IllegalArgumentException();
        }
        this.container = container;
    }



    public void attachContainer(SlotContainer container) {
        if (container.typeFor(-308723447) != this.type) {
            throw new IllegalArgumentException();
        }
        this.container = container;
    }



    public void linkContainer(SlotContainer container) {
        if (container.typeFor(-308723447) != this.type) {
            throw new IllegalArgumentException();
        }
        this.container = container;
    }



    public void assignContainer(SlotContainer container) {
        if (container.typeFor(-308723447) != this.type) {
            throw new IllegalArgumentException();
        }
        this.container = container;
    }



    public void setSize(int size) {
        this.value = size * 1126058453;
    }



    /**
     * Pushes ClientTimer.steps times 993411829, with the same increment-inside-the-index step as
     * the other push helpers.
     */
    static final void pushTickDelta(
            ScriptState state,
            int i
    ) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.steps * 993411829;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "yb.arx(" + ')');
        }
    }



    /**
     * Branches on drawDistanceSetting's first value. 0 clears the world's tile data and allocates
     * with 0. 1 fills region bytes with 0, allocates with 512 and counts loaded tiles if a scene
     * exists. Anything else allocates with 2. b must be 0: with value 0 a non-zero b throws, and
     * with value 1 it returns before localRevision is set.
     */
    public static final void openInterface(byte b) {
        try {
            int displayMode = FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848);
            if (displayMode == 0) {
                if (b != 0) {
                    throw new IllegalStateException();
                }
                client.world.setTileDataG((byte[][][]) null, -2076270720);
                AnimationSprite.allocateClientArrays(0, (byte) 1);
            } else if (1 == displayMode) {
                if (b != 0) {
                    return;
                }
                SoundCue.fillRegionBytes((byte) 0, (byte) -124);
                AnimationSprite.allocateClientArrays(512, (byte) 1);
                if (client.world.getScene(-1052578589) != null) {
                    ScriptRunner.countLoadedTiles(-795917311);
                }

            } else {
                // Precedence makes this (scaled gameCycle - 4) & 0xFF; for example, 10 gives 6 and
                // 2 gives 254.
                SoundCue.fillRegionBytes((byte) (client.gameCycle * -2141137221 - 4 & 0xFF), (byte) -64);
                AnimationSprite.allocateClientArrays(2, (byte) 1);
            }

            // Every branch that completes ends here, storing scriptCount times 1295973421.
            client.localRevision = 1295973421 * ScriptHandler.scriptCount;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "yb.ib(" + ')');
        }
    }

}
