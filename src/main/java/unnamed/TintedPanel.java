/*
 * Recolors the RenderState of the ArchiveLoader entry at slotIndex whenever update, onStart,
 * onTick or onStop runs. A tint level of zero sends the four-entry tintBuffer, filled with colorA,
 * to StateCodes.setPath. Any other level calls Drawing2.recolor with colorA, 0 and the level, each
 * as a one-element array. keepAlive, isReady, canDraw and canSkip all report only whether the
 * ChatState.pendingRef entry for colorA is ready; the slot's state is not checked. runTintScript
 * does not touch the panel: it passes a String from a ScriptState's values to
 * LoginState.addFriend.
 */
package unnamed;

import java.util.Arrays;

public class TintedPanel extends ComponentBase {

    final int colorA;
    final int slotIndex;
    final int tintLevel;
    /**
     * Built once in the constructor and passed to setPath on every zero-level hook, so each call
     * receives the same array.
     */
    final int[] tintBuffer;

    public static int countA;

    public static int countB;

    @Override
    public void onTick() {
        RenderState renderState =
            ArchiveLoader.entries[slotIndex * 1974555149].getState((byte) 1);
        // Example: a color term of 7 with level 0 calls setPath(state, {7,7,7,7}, 0, false). With
        // level 12 it instead calls recolor(state, {7}, {0}, {12}, 16711680).
        if (0 == tintLevel * 1315565733) {
            StateCodes.setPath(renderState, tintBuffer, 0, false,
                -1827864600);
        } else {
            Drawing2.recolor(renderState, new int[] {
                -1790147213 * colorA
            }, new int[] {
                0
            }, new int[] {
                1315565733 * tintLevel
            }, 16711680);
        }
    }

    @Override
    boolean keepAlive() {
        return ChatState.pendingRef.get(colorA * -1790147213, (byte) 16)
            .isReady((byte) 0);
    }

    @Override
    boolean isReady(int guard) {
        try {
            return ChatState.pendingRef.get(colorA * -1790147213, (byte) 16)
                .isReady((byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aci.y(" + ')');
        }
    }

    TintedPanel(PacketBuffer buffer) {
        super(buffer);
        try {
            this.slotIndex = buffer.readUnsignedShort(-371524671) * -688894779;
            this.tintBuffer = new int[4];
            this.colorA = buffer.readUnsignedByteAlt(-1574415201) * 1386358715;
            // colorA must be assigned before this fill reads it; a color term of 7 gives
            // tintBuffer {7, 7, 7, 7}.
            Arrays.fill(tintBuffer, 0, this.tintBuffer.length,
                -1790147213 * this.colorA);
            // The stream order is an unsigned short for the slot, one byte read with
            // readUnsignedByteAlt for the color, then readIntBEu for the tint level.
            this.tintLevel = buffer.readIntBEu(1274329184) * 187987757;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aci.<init>(" + ')');
        }
    }

    @Override
    public void onStart() {
        RenderState renderState =
            ArchiveLoader.entries[slotIndex * 1974555149].getState((byte) 1);
        if (0 == tintLevel * 1315565733) {
            StateCodes.setPath(renderState, tintBuffer, 0, false,
                -1186802890);
        } else {
            Drawing2.recolor(renderState, new int[] {
                -1790147213 * this.colorA
            }, new int[] {
                0
            }, new int[] {
                1315565733 * tintLevel
            }, 16711680);
        }
    }

    @Override
    public void onStop() {
        RenderState state =
            ArchiveLoader.entries[slotIndex * 1974555149].getState((byte) 1);
        if (0 == tintLevel * 1315565733) {
            StateCodes.setPath(state, tintBuffer, 0, false, -1416423461);
        } else {
            Drawing2.recolor(state,
                new int[] {
                    -1790147213 * colorA
                }, new int[] {
                0
            }, new int[] {
                tintLevel * 1315565733
            }, 16711680);
        }
    }

    @Override
    boolean canDraw() {
        return ChatState.pendingRef.get(colorA * -1790147213, (byte) 16)
            .isReady((byte) 0);
    }

    @Override
    boolean canSkip() {
        return ChatState.pendingRef.get(colorA * -1790147213, (byte) 16)
            .isReady((byte) 0);
    }

    @Override
    public void update(int guard) {
        try {
            RenderState state =
                ArchiveLoader.entries[slotIndex * 1974555149].getState((byte) 1);
            if (0 == tintLevel * 1315565733) {
                StateCodes.setPath(state, tintBuffer, 0, false,
                    -669948831);
            } else {
                Drawing2.recolor(state,
                    new int[] {
                        -1790147213 * colorA
                    }, new int[] {
                    0
                }, new int[] {
                    tintLevel * 1315565733
                }, 16711680);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aci.b(" + ')');
        }
    }

    static final void runTintScript(ScriptState script, byte guard) {
        try {
            // The value taken is cast to String, so a non-String entry throws ClassCastException,
            // which the catch wraps; the false flag goes to addFriend unchanged.
            LoginState.addFriend(
                (String) script.values[(script.count -= 1287635885)
                        * 801282085],
                false, (short) -5545);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aci.xr(" + ')');
        }
    }

}
