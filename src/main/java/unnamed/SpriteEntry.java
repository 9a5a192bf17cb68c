/*
 * Holds a small position record (baseX, baseY, plane, flags) and two static helpers. updateEntries
 * advances one tick of a RenderState's animations in a fixed order: the tile panel first, then
 * each active widget layer entry, then the path animation in soundCursor, and last the hitmarks.
 * Several of those steps stop or hold an animation while pathCounter is positive and both tileX
 * and tileY have reached client.cycle. tryLogin sets shared connection state and then hands the
 * credentials on. Every method rethrows a RuntimeException wrapped with its own tag.
 */
package unnamed;

public class SpriteEntry {
    public int baseX;
    public int baseY;
    public int plane;
    int flags;

    static int counter;

    /**
     * The body is empty, so all fields keep Java's default of 0 until a caller sets them.
     */
    SpriteEntry() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("wd.<init>(").append(')').toString());
        }
    }

    /**
     * Per-tick upkeep of the tile panel, entry animations, the path animation and hitmarks. A
     * guard of 0 makes it throw or return partway.
     */
    static final void updateEntries(RenderState state, byte guard) {
        try {
            CheckedTilePanel panel = state.tilePanel;
            // A panel that is not loaded is skipped for the whole tick.
            if (panel.isLoaded((byte) 30)) {
                if (guard == 0) return;
                // Only when advancing one tick finishes the sequence does the panel replay. If
                // enabled, it plays an id picked at random from the current definition, and
                // enabled then stays true only if the panel is still loaded afterwards.
                // resetSequence runs whether or not it replayed.
                if (panel.advance(1, (byte) -7) && panel.isDone(-1364683065)) {
                    if (panel.enabled) {
                        if (guard == 0) throw new IllegalStateException();
                        panel.playSequenceEx(state.currentDefinition(-549437293).pickRandomIdChecked(1187116667), false, true, (byte) -20);
                        panel.enabled = panel.isLoaded((byte) 71);
                    }
                    panel.resetSequence(-174365723);
                }
            }

            for (int index = 0; index < state.widgetLayers.length; index++) {
                // Entries whose scaled flags value equals -1 are treated as empty and skipped.
                if (state.widgetLayers[index].flags * 963292523 != -1) {
                    Animator movement = state.widgetLayers[index].renderer;
                    if (movement.hasDelay(687893286)) {
                        ModelDefinition model = ObjectRegion.pendingMenu.get(963292523 * state.widgetLayers[index].flags, 1357935924);
                        ObjectDefinition2 definition2 = movement.getSequence(2134393946);
                        // The window checks apply only to entries with a delay whose model
                        // hasAlpha. Every other entry goes straight to the finish check below.
                        if (model.hasAlpha) {
                            if (guard == 0) throw new IllegalStateException();
                            // With statusA 3, once both tileX and tileY have reached client.cycle
                            // while pathCounter is positive, the entry is stopped early.
                            if (-1641276135 * definition2.statusA == 3) {
                                if (-1122820503 * state.pathCounter > 0) {
                                    if (guard == 0) return;
                                    if (1525419261 * state.tileX <= client.cycle && -1110972287 * state.tileY < client.cycle) {
                                        if (guard == 0) return;
                                        movement.setSequence(-1, 355684348);
                                        // The same value is written when an entry finishes
                                        // normally, so an early stop and a finished animation
                                        // leave the entry alike.
                                        state.widgetLayers[index].flags = 1971316925;
                                        continue;
                                    }
                                }
                            } else if (-1641276135 * definition2.statusA == 1) {
                                if (-1122820503 * state.pathCounter > 0) {
                                    if (guard == 0) throw new IllegalStateException();
                                    if (1525419261 * state.tileX <= client.cycle && state.tileY * -1110972287 < client.cycle) {
                                        // With statusA 1 inside the window, the entry is not
                                        // advanced this tick, so its animation holds in place.
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // An entry whose animation has finished is stopped and its id replaced.
                    if (movement.advance(1, (byte) -107) && movement.isDone(-1364683065)) {
                        if (guard == 0) return;
                        movement.setSequence(-1, 738487710);
                        state.widgetLayers[index].flags = 1971316925;
                    }
                }
            }

            Animator path = state.soundCursor;
            l2:
            {
                // If the path animation is not loaded, nothing in this block runs.
                if (path.isLoaded((byte) -11)) {
                    ObjectDefinition2 definition2 = path.getSequence(1406694000);
                    // Status 3 in the window clears state.path and stops the sequence. Status 1 sets delay
                    // 1 in the window and 0 outside it.
                    if (-1641276135 * definition2.statusA == 3) {
                        if (state.pathCounter * -1122820503 > 0) {
                            if (guard == 0) throw new IllegalStateException();
                            if (1525419261 * state.tileX <= client.cycle && state.tileY * -1110972287 < client.cycle) {
                                state.path = null;
                                path.setSequence(-1, 2000104929);
                                break l2;
                            }
                        }
                    } else if (1 == definition2.statusA * -1641276135) {
                        if (guard == 0) return;
                        if (-1122820503 * state.pathCounter > 0 && state.tileX * 1525419261 <= client.cycle && state.tileY * -1110972287 < client.cycle) {
                            if (guard == 0) return;
                            path.setDelay(1, -1838391193);
                            // The break skips the advance below, so the path animation holds while
                            // the window lasts.
                            break l2;
                        }
                        path.setDelay(0, -1478632202);
                    }
                    // This is reached for other statuses, for status 3 outside the window, and for
                    // status 1 after the delay has been reset to 0.
                    if (path.advance(1, (byte) -45) && path.isDone(-1364683065)) {
                        if (guard == 0) return;
                        state.path = null;
                        path.setSequence(-1, 602108513);
                    }
                }
            }

            // Empty slots are skipped. Removal only nulls the slot, so later ticks see it as
            // empty.
            for (int index = 0; index < state.hitmarks.length; index++) {
                SlotAnimation hitmark = state.hitmarks[index];
                if (hitmark != null) {
                    // Hitmarks count down ticksLeft first, and only then are removed once
                    // advancing reports done.
                    if (653106029 * hitmark.ticksLeft > 0) {
                        // A positive count only counts down and never advances the animation in
                        // the same tick.
                        hitmark.ticksLeft -= -625105307;
                    } else if (hitmark.advance(1, (byte) -71) && hitmark.isDone(-1364683065)) {
                        if (guard == 0) throw new IllegalStateException();
                        state.hitmarks[index] = null;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("wd.ix(").append(')').toString());
        }
    }

    /**
     * attempt is ignored. Shared connection state is set before the credentials are handed over,
     * and their result is returned.
     */
    static boolean tryLogin(String user, String pass, int attempt) {
        try {
            ServiceLocator2.refCount = 2119916036;
            IntFormatter.connection = client.connection;
            return RenderDevice2.setLoginCredentials(false, false, user, pass, -1L);
        } catch (RuntimeException ex) {
            // Any RuntimeException, including one from setLoginCredentials, is rethrown wrapped
            // rather than turned into a false result.
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("wd.s(").append(')').toString());
        }
    }
}
