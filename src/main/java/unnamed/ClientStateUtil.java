/*
 * Collects static client helpers. Script handlers pop values from a ScriptState's int stack into
 * viewport settings or forward the state to camera and slot updaters. Other helpers reset world,
 * entity, cache and shared static state, and ease the camera focus toward its target each frame.
 * One more mirrors the local player's name, timing and animation into a component. Each method,
 * the constructor included, rethrows runtime failures through ErrorWrapper with a label. The
 * constructor throws unconditionally, so no instance is ever built. The OP_ constants are plain
 * ints equal to the numbers in their names.
 */
package unnamed;

public class ClientStateUtil {
    public static final int OP_44 = 44;
    public static final int OP_7 = 7;
    public static final int OP_2 = 2;
    public static final int OP_3 = 3;
    public static final int OP_4 = 4;
    public static final int OP_98 = 98;
    public static final int OP_6 = 6;
    public static final int OP_46 = 46;
    public static final int OP_0 = 0;
    public static final int OP_17 = 17;
    public static final int OP_18 = 18;
    public static final int OP_19 = 19;
    public static final int OP_9 = 9;
    public static final int OP_20 = 20;
    public static final int OP_42 = 42;
    public static final int OP_43 = 43;
    public static final int OP_5 = 5;
    public static final int OP_45 = 45;
    public static final int OP_41 = 41;
    public static final int OP_1 = 1;
    public static final int OP_99 = 99;
    static String[] names;

    /**
     * The Error thrown here is not a RuntimeException, so the catch below does not intercept it
     * and construction always fails.
     */
    ClientStateUtil() throws Throwable {
        try {
            Throwable error = new Error();
            throw error;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.<init>(").append(')').toString());
        }
    }

    /**
     * Pops two ints. The lower one becomes viewportWidth and the one above it becomes
     * viewportScaleY, each cast to short and replaced by a default when zero or negative.
     */
    static final void setViewportSize(ScriptState activeScript, byte flags) {
        try {
            // The decrement is twice the single-pop step that other methods subtract, so both
            // values come off in one move. The width is read at the new top index.
            activeScript.intStackSize -= 998270742;
            client.viewportWidth = (short) activeScript.intStack[1861835811 * activeScript.intStackSize];
            // The short cast can turn a large positive value negative, for example 40000 becomes
            // -25536, which then also takes the default.
            if (client.viewportWidth <= 0) {
                // Setting the default width requires flags to be 6; any other flags value throws
                // IllegalStateException here.
                if (flags != 6) {
                    throw new IllegalStateException();
                }
                client.viewportWidth = 256;
            }
            // Index plus one is the second of the two popped values, the one that was on top
            // before the call.
            client.viewportScaleY = (short) activeScript.intStack[(activeScript.intStackSize * 1861835811) + 1];
            if (client.viewportScaleY <= 0) {
                client.viewportScaleY = 320;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.apd(").append(')').toString());
        }
    }

    /**
     * Forwards the script state and its connection to RenderMode2.setPlayerCameraTarget. The
     * opcode is not passed on.
     */
    static final void invokeScript(ScriptState parentState, int opcode) {
        try {
            RenderMode2.setPlayerCameraTarget(parentState, parentState.connection, 1861835811);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.ajj(").append(')').toString());
        }
    }

    /**
     * Resets client state in a fixed sequence: text tags and the world, the player and NPC arrays,
     * player slots and the object cache, then the NPC table and pending cache, scene loading,
     * scenery entries, five shared static references, the timestamp, the session and the
     * collections.
     */
    static final void resetClientState(int opcode) {
        try {
            TextTags.resetClientState(-933353558);
            client.world.reset(-245453252);
            // Nulls each slot in place rather than replacing the arrays, so other holders of these
            // array references see the cleared contents.
            for (int i = 0; i < client.players.length; i++) {
                client.players[i] = null;
            }
            for (int i2 = 0; i2 < client.npcs.length; i2++) {
                client.npcs[i2] = null;
            }
            ItemTable2.clearPlayerSlots(933483372);
            // Clears exactly 2048 entries, so objectCache must be at least that long or the loop
            // throws.
            for (int i3 = 0; i3 < 2048; i3++) {
                client.objectCache[i3] = null;
            }
            client.lastSceneId = 0;
            client.npcTable.clear((byte) 81);
            client.secondaryCount = 0;
            client.pendingCache.clear((byte) 118);
            TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-2009625608), (byte) 56);
            client.sceneLoadState = 0;
            Flags.dataSource.scenery.resetEntries(499135371);
            // These five shared references read as null until something assigns them again.
            FileUtils.sharedStore = null;
            Fingerprint.shared = null;
            ArchiveSlot.instance = null;
            FogMode.cacheStore = null;
            RenderSettings.fontSource = null;
            StateSlotE.lastTimestamp = 0;
            Casts.resetSession(243019618);
            StateManager.resetCollections(-1906960330);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.gg(").append(')').toString());
        }
    }

    /**
     * Moves the camera focus toward its target on each axis by a step proportional to elapsed /
     * 320 of the remaining distance. It then turns yaw and pitch by their speeds and updates the
     * zoom.
     */
    static final void updateCameraSmoothing(long elapsed) {
        try {
            int deltaX;
            int dx;
            int targetX = client.cameraTargetX * -533244207;
            int targetY = client.cameraTargetY * -1116522533;
            if (-1080883975 * client.cameraFocusX != targetX) {
                deltaX = targetX - (client.cameraFocusX * -1080883975);
                // The long cast keeps deltaX * elapsed from overflowing int. For example, target
                // 1000, focus 600 and elapsed 32 give deltaX 400 and a step of 40.
                dx = (int) ((((long) deltaX) * elapsed) / 320);
                if (deltaX > 0) {
                    // A step that truncates to 0 is forced to 1 here, or to -1 below, so any
                    // remaining gap keeps closing. The step is also capped at deltaX so it cannot
                    // overshoot: with elapsed 640 the raw 800 is cut to 400.
                    if (dx == 0) {
                        dx = 1;
                    } else if (dx > deltaX) {
                        dx = deltaX;
                    }
                } else if (dx == 0) {
                    dx = -1;
                } else if (dx < deltaX) {
                    dx = deltaX;
                }
                client.cameraFocusX += -1168736951 * dx;
            }
            // The Y axis repeats the same rules, but its current position is kept in
            // ObjectRegion.loadPriority rather than in a client field.
            if (targetY != ObjectRegion.loadPriority * -533620439) {
                deltaX = targetY - (ObjectRegion.loadPriority * -533620439);
                dx = (int) ((((long) deltaX) * elapsed) / 320);
                if (deltaX > 0) {
                    if (0 == dx) {
                        dx = 1;
                    } else if (dx > deltaX) {
                        dx = deltaX;
                    }
                } else if (0 == dx) {
                    dx = -1;
                } else if (dx < deltaX) {
                    dx = deltaX;
                }
                ObjectRegion.loadPriority += -1648749799 * dx;
            }
            // (elapsed * speed / 40) * 8 equals elapsed * speed / 5 up to float rounding. Angle
            // and pitch grow without any wrapping in this method.
            client.cameraAngle += ((((float) elapsed) * client.cameraYawSpeed) / 40.0f) * 8.0f;
            client.cameraPitch += (((float) elapsed) * client.pitchSpeed / 40.0f) * 8.0f;
            RasterBase.updateCameraZoom((byte) 1);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.hu(").append(')').toString());
        }
    }

    /**
     * Acts only when comp.ambient matches ComponentState.seedZ. With no local player name, it
     * zeroes startCycle and brightness. Otherwise it sets lighting and timing from client.cycle
     * and a hash of the name, then mirrors the player's animator into the component.
     */
    static final void updateActorOrientation(ComponentState comp, int limit) {
        try {
            if (-1296219589 * comp.ambient == ComponentState.seedZ * 1676722593) {
                if (GameContext2.localPlayer.name == null) {
                    if (limit == -338937788) {
                        throw new IllegalStateException();
                    }
                    comp.startCycle = 0;
                    comp.brightness = 0;
                } else {
                    comp.ambientLightAlt = -503654410;
                    // The sine of cycle/40 is scaled to ±256 and masked to 0..2047, so -256
                    // becomes 1792. The "| 0" changes nothing.
                    comp.lightPitch = ((((int) (Math.sin(((double) client.cycle) / 40.0d) * 256.0d)) | 0) & 2047) * -570261543;
                    comp.dispatchMode = -538096621;
                    comp.startCycle = client.cycle * -28096621;
                    comp.brightness = StringHasher.hashCharSequence(GameContext2.localPlayer.name, (byte) -125) * -719679597;
                    Animator targetCursor = GameContext2.localPlayer.soundCursor;
                    if (null != targetCursor) {
                        // A limit of -338937788 returns at this point, after the lighting fields
                        // are set but before the animator is touched.
                        if (limit == -338937788) {
                            return;
                        }
                        // A missing animator is created as a DefaultTilePanel so that copyState
                        // has a target.
                        if (null == comp.animator) {
                            if (limit == -338937788) {
                                throw new IllegalStateException();
                            }
                            comp.animator = new DefaultTilePanel();
                        }
                        comp.lightEffect = targetCursor.getSequenceId(-1009308183) * 463703423;
                        comp.animator.copyState(targetCursor, -546700639);
                        return;
                    }
                    // When the local player has no cursor, the component's animator is cleared.
                    comp.animator = null;
                }
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.lz(").append(')').toString());
        }
    }

    /**
     * Chooses the secondary or primary queue the same way processCallbackLayer does, but with no
     * layer check. It hands the queue's current entry and level to SlotKind2.updateTargetSlot.
     */
    static final void renderScriptArea(ScriptState parentState, int opcode) {
        try {
            TileCursor queueState;
            if (parentState.secondary) {
                queueState = parentState.secondaryQueue;
            } else {
                queueState = parentState.primaryQueue;
            }
            SlotKind2.updateTargetSlot(queueState.current, queueState.level, parentState, -2142533003);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("kj.ef(").append(')').toString());
        }
    }
	/**
	 * The root folders MenuState tries for random.dat. No line gives them, so the table stays
	 * null until the code that makes it is found (README, "Known gaps").
	 */
	static String[] roots;
}
