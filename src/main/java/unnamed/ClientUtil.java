/*
 * Groups static helpers that share one error pattern: each catches RuntimeException and rethrows
 * it through ErrorWrapper.wrapError with a short tag. Three timing routines build a render surface
 * on a 100x100 canvas, draw the same path 10000 times between two clock reads, and return the
 * difference. updateNpcMarkers walks the active player indices and draws one map dot sprite per
 * qualifying player. The script operations pop operands from ScriptState.intStack and then push a
 * result or update shared tables.
 */
package unnamed;

import java.awt.Canvas;

public class ClientUtil {
    // Times 10000 draw calls on a throwaway 100x100 canvas.
    public static int measureDrawTime() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        // Every argument but the canvas is null or zero apart from the last int, and only that
        // last int differs among the three timers.
        RenderSurface rect = RenderSurface.create(0, canvas, null, null, null, 0, 604504790);
        // Both reads use the same clock call with the same byte argument, so their difference is
        // the elapsed time in that clock's unit.
        long now = Clock.monotonicTimeChecked((byte) 1);

        for (int i = 0; i < 10000; ++i) {
            rect.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        long then = Clock.monotonicTimeChecked((byte) 1);
        // The long difference is narrowed to int, so a span beyond int range would wrap instead of
        // saturating.
        int result = (int) (then - now);
        // The fill and dispose run after the second clock read, so their cost is not counted in
        // the result.
        rect.fillRectAlpha(0, 0, 100, 100, -16777216, -1628420534);
        rect.disposeAll(-1434054760);
        return result;
    }

    static void doNothingA() {
    }

    /**
     * Follows the same steps as measureDrawTime. Only the last int arguments to create and
     * fillRectAlpha differ.
     */
    public static int measureDrawTimeAlt() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        RenderSurface rect = RenderSurface.create(0, canvas, null, null, null, 0, 783101272);
        long now = Clock.monotonicTimeChecked((byte) 1);

        for (int i = 0; i < 10000; ++i) {
            rect.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        long then = Clock.monotonicTimeChecked((byte) 1);
        int result = (int) (then - now);
        rect.fillRectAlpha(0, 0, 100, 100, -16777216, -1630312055);
        rect.disposeAll(-1434054760);
        return result;
    }

    static void doNothingB() {
    }

    /**
     * Error is not a RuntimeException, so the catch never matches and every construction fails
     * with the Error itself.
     */
    ClientUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("c.<init>(").append(')').toString());
        }
    }

    /**
     * Again the same steps, differing only in the trailing int arguments to create and
     * fillRectAlpha.
     */
    public static int measureDrawTimeBuffered() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        RenderSurface rect = RenderSurface.create(0, canvas, null, null, null, 0, -1755673518);
        long now = Clock.monotonicTimeChecked((byte) 1);

        for (int i = 0; i < 10000; ++i) {
            rect.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        long then = Clock.monotonicTimeChecked((byte) 1);
        int result = (int) (then - now);
        rect.fillRectAlpha(0, 0, 100, 100, -16777216, -1525531016);
        rect.disposeAll(-1434054760);
        return result;
    }

    static void doNothingC() {
    }

    /**
     * Skips null players, players without appearance, members, the local player and players on
     * another layerIndex. It then compares the rest against the friend list, the shared cache and
     * the local animationId before choosing a sprite.
     */
    static void updateNpcMarkers(int buffer, int state, ComponentState component, ModelData pixelsPerPitch, int patternGroup, int vertexCount, int i) {
        try {
            int rootPages = (InterfaceScripts.activeCount * -992464627);
            int[] indices = InterfaceScripts.activeIndices;

            for (int k = 0; k < rootPages; ++k) {
                Player2 playerAttrs = client.players[indices[k]];
                if (null != playerAttrs && playerAttrs.hasAppearance(-2045665527)) {
                    // Drawing happens only when i equals 1617981065. Any other value returns, or
                    // at some checks throws, before the first sprite is drawn.
                    if (i != 1617981065) {
                        return;
                    }

                    if (!playerAttrs.members) {
                        if (i != 1617981065) {
                            return;
                        }

                        if (GameContext2.localPlayer != playerAttrs && playerAttrs.layerIndex == GameContext2.localPlayer.layerIndex) {
                            Vector3 position = playerAttrs.getWorldTransform().transform;
                            // Each term is divided by 128 separately with truncation. For example,
                            // x 6400 with buffer 6144 gives 50 - 48 = 2.
                            int dx = (int) position.x / 128 - buffer / 128;
                            int dy = (int) position.z / 128 - state / 128;
                            boolean isFriend = false;

                            // A friend match needs both an equal plainName and a nonzero scaled
                            // world field. A name match with a zero world leaves isFriend false.
                            for (int friendIndex = 0; friendIndex < -1265487655 * client.entryCount; ++friendIndex) {
                                NamedEntry friend = client.listEntries[friendIndex];
                                if (playerAttrs.plainName.equals(friend.name) && 0 != friend.world * -274009979) {
                                    if (i != 1617981065) {
                                        return;
                                    }

                                    isFriend = true;
                                    break;
                                }
                            }

                            boolean inChannel = false;

                            // Sets inChannel when plainName equals the name of any of the first
                            // sharedCount entries in AudioRingBuffer.sharedCache.
                            for (int memberIndex = 0; memberIndex < MathUtil.sharedCount * 1275373001; ++memberIndex) {
                                if (playerAttrs.plainName.equals(AudioRingBuffer.sharedCache[memberIndex].name)) {
                                    if (i != 1617981065) {
                                        throw new IllegalStateException();
                                    }

                                    inChannel = true;
                                    break;
                                }
                            }

                            boolean sameClan = false;
                            // sameClan holds only when both animationIds are nonzero and equal, so
                            // two players at zero never count as matching.
                            if (1212824035 * GameContext2.localPlayer.animationId != 0) {
                                if (i != 1617981065) {
                                    return;
                                }

                                if (1212824035 * playerAttrs.animationId != 0 && 1212824035 * GameContext2.localPlayer.animationId == 1212824035 * playerAttrs.animationId) {
                                    if (i != 1617981065) {
                                        throw new IllegalStateException();
                                    }

                                    sameClan = true;
                                }
                            }

                            // The chain picks exactly one sprite by priority: visible gives
                            // mapDots[6], then sameClan 4, dirty 7, friend 3, channel 5, otherwise
                            // 2. A player who is both a friend and in the same clan gets
                            // mapDots[4].
                            if (playerAttrs.visible) {
                                if (i != 1617981065) {
                                    throw new IllegalStateException();
                                }

                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[6], -1781842593);
                            } else if (sameClan) {
                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[4], -1781842593);
                            } else if (playerAttrs.dirty) {
                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[7], -1781842593);
                            } else if (isFriend) {
                                if (i != 1617981065) {
                                    return;
                                }

                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[3], -1781842593);
                            } else if (inChannel) {
                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[5], -1781842593);
                            } else {
                                RenderOps.drawSprite(component, pixelsPerPitch, patternGroup, vertexCount, dx, dy, Tables.mapDots[2], -1781842593);
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.f(" + ')');
        }
    }

    /**
     * Both parameters are unused. The method only invokes the no-argument callback on
     * CallbackType.kindY.
     */
    static final void dispatchSystemOp(ScriptState script, int i) {
        try {
            CallbackType.kindY.invokeNoArgsSafe(189073469);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.ahp(" + ')');
        }
    }

    /**
     * Writes the value at the new top + 1, narrowed to short, into the slot named by the id at the
     * new top. The item loader's model cache is reset and its icon results flushed, and then the
     * npc loader's caches and the slots are refreshed.
     */
    static final void storeStackShortOp(ScriptState gridBytes, byte runtimeData) {
        try {
            gridBytes.intStackSize -= 998270742;
            // The value one slot above the id goes through FrameDecoder.rgbToHsl before the short
            // cast. An id outside sharedBuffer throws here, and the exception is wrapped.
            Scroller.sharedBuffer[gridBytes.intStack[gridBytes.intStackSize * 1861835811]] = (short) FrameDecoder.rgbToHsl(gridBytes.intStack[gridBytes.intStackSize * 1861835811 + 1], (byte) 56);
            // The cache resets run only after the write succeeds. An out-of-range index skips all
            // four calls.
            VariantType.definitions.clearSecondary((byte) -86);
            VariantType.definitions.flushResults(-1097204483);
            OpType.sharedFont.clearAllCaches(317747226);
            ConstantKind.markAllSlotsDirty(1175138864);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("c.ahw(").append(')').toString());
        }
    }

    /**
     * Pops five operands in order: expected key, expected flag, table id, index key and element
     * index. It then pushes one value read from the table's index array.
     */
    static final void pushArrayElement(ScriptState script, int guard) {
        try {
            script.intStackSize -= -1799290441;
            int expectedKey = script.intStack[script.intStackSize * 1861835811];
            int expectedFlag = script.intStack[1 + script.intStackSize * 1861835811];
            int tableId = script.intStack[script.intStackSize * 1861835811 + 2];
            int indexKey = script.intStack[script.intStackSize * 1861835811 + 3];
            int element = script.intStack[script.intStackSize * 1861835811 + 4];
            // A table id of -1 pushes nothing. It returns when guard is at most -1950057374 and
            // throws otherwise.
            if (-1 == tableId) {
                if (guard <= -1950057374) {
                    return;
                } else {
                    throw new RuntimeException();
                }
            } else {
                ParamTable table = TickLoops.pendingLoader.lookup(tableId, -568095274);
                // The table's flagChar and keyChar must both match the popped expectations. A
                // mismatch throws before getIndices is called.
                if (expectedFlag != table.flagChar) {
                    throw new RuntimeException();
                } else if (expectedKey != table.keyChar) {
                    if (guard <= -1950057374) {
                        throw new IllegalStateException();
                    } else {
                        throw new RuntimeException();
                    }
                } else {
                    int[] values = table.getIndices(indexKey, (byte) 39);
                    // Null arrays, negative elements and elements past the end all throw. With
                    // values {7, 9, 11}, element 2 pushes 11 and element 3 throws.
                    if (element >= 0 && null != values && values.length > element) {
                        // The push grows intStackSize and writes into the new top slot, which is
                        // the one just below the new size.
                        script.intStack[1861835811 * (script.intStackSize += 499135371) - 1] = values[element];
                    } else {
                        throw new RuntimeException();
                    }
                }
            }
        } catch (RuntimeException e) {
            // Every throw above is a RuntimeException, so each one leaves this method wrapped with
            // the tag c.wr().
            throw ErrorWrapper.wrapError(e, "c.wr(" + ')');
        }
    }
}
