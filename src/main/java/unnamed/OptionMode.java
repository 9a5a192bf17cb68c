/*
 * Defines three fixed option modes, DEFAULT, ALT_OPTION and SPECIAL_OPTION, each holding a code
 * stored through a constant factor, and resolves a raw code back to its mode by scanning
 * ClientSetup.getOptionModes. It also carries static helpers for script execution, scene lookup
 * and widget updates that work on state held by other classes.
 */
package unnamed;

public class OptionMode {

    /**
     * Holds the code multiplied by a constant; fromCode applies a second constant to it before
     * comparing with a raw code.
     */
    final int identifier;

    static int branchMode;

    static final OptionMode DEFAULT;

    static final OptionMode ALT_OPTION;

    static final OptionMode SPECIAL_OPTION;

    OptionMode(int optionIdentifier) {
        try {
            this.identifier = optionIdentifier * 2080814081;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sh.<init>(").append(')').toString());
        }
    }

    /**
     * Returns a new array on each call, in code order 0, 1, 2, so a caller may change it freely.
     */
    static OptionMode[] allModes() {
        return new OptionMode[]{DEFAULT, ALT_OPTION, SPECIAL_OPTION};
    }

    /**
     * Linear search over the modes from ClientSetup.getOptionModes; returns the first match, or
     * null when no mode has the code.
     */
    static OptionMode fromCode(int identifier) {
        OptionMode[] options = ClientSetup.getOptionModes((byte)49);

        for(int i = 0; i < options.length; i++) {
            OptionMode option = options[i];
            if (identifier == 847858689 * option.identifier) {
                return option;
            }
        }

        return null;
    }

    /* It advances the value count of the script context and stores a value read from the shared stream in the new slot.
     */
    static final void pushConstant(ScriptState context, int guard) {
        try {
            context.values[(context.count += 1287635885) * 801282085 - 1] = SharedStreams.sharedStream.readValue(1568899334);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sh.ud(").append(')').toString());
        }
    }

    /* It returns the packed position of the matching scene object closest to the target, or -2 if none is found or the region is not loaded.
     */
    public static int findNearestTile(int objectId, int targetX, int targetY, int guard) {
        try {
            // The scaled loadStage must reach 100 before any scene object is searched.
            if(RegionLoader.loadStage * -1788376051 < 100) {
                return -2;
            } else {
                int bestIndex = -2;
                int bestDist = Integer.MAX_VALUE;
                int deltaX = targetX - RegionLoader.baseX;
                int deltaY = targetY - RegionLoader.baseY;

                for(Cursor spawn = (Cursor)RegionLoader.drawQueue.first(-943655812); null != spawn; spawn = (Cursor)RegionLoader.drawQueue.next(841754435)) {
                    if(objectId == -947824067 * spawn.elementId) {
                        int spawnX = spawn.mapX * 2108287189;
                        int spawnY = -261876659 * spawn.mapY;
                        // + binds tighter than <<, so absolute x goes above bit 14 and absolute y
                        // into the low 14 bits; e.g. x 3200 and y 3200 give 3200 << 14 | 3200 =
                        // 52432000.
                        int packedPos = RegionLoader.baseX + spawnX << 14 | RegionLoader.baseY + spawnY;
                        // Squared distance orders matches like true distance without a square
                        // root; both points are measured from the region base.
                        int move = (deltaY - spawnY) * (deltaY - spawnY) + (deltaX - spawnX) * (deltaX - spawnX);
                        // bestIndex < 0 takes the first match; later matches replace it only when
                        // strictly closer, so ties keep the earlier one in queue order.
                        if(bestIndex < 0 || move < bestDist) {
                            bestIndex = packedPos;
                            bestDist = move;
                        }

                    }
                }

                return bestIndex;

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sh.ed(").append(')').toString());
        }
    }

    /* It picks the primary or secondary frame of the script context and passes its data on to the widget state update.
     */
    static final void runScript(ScriptState ctx, int guard) {
        try {
            TileCursor targetQueue;
            if(ctx.secondary) {
                // With secondary set and this guard, no widget state is updated.
                if(guard == -1028740465) {
                    return;
                }

                targetQueue = ctx.secondaryQueue;

            } else {
                targetQueue = ctx.primaryQueue;
            }

            TileCursor activeQueue = targetQueue;
            ArchiveStore.updateWidgetState(activeQueue.current, activeQueue.level, ctx, 530191269);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sh.cd(").append(')').toString());
        }

    }

    /* It returns all the minimap states
     */
    static MinimapState[] getOptions(int guard) {
        try {
            return new MinimapState[]{MinimapState.SHORT, MinimapState.NARROW, MinimapState.WIDE, MinimapState.NORMAL, MinimapState.TALL};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sh.m(").append(')').toString());
        }

    }

    static {
        // Codes 0, 1 and 2, in the order allModes returns them.
        DEFAULT = new OptionMode(0);
        ALT_OPTION = new OptionMode(1);
        SPECIAL_OPTION = new OptionMode(2);
    }
}
