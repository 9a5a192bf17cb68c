package unnamed;

import java.awt.Dimension;

/**
 * Doubly-linked list node.
 */
public class AbstractBuffer
{

    /**
     * Previous node pointer (null if absent).
     */
    public AbstractBuffer prev;

    /**
     * Next node (null if absent).
     */
    public AbstractBuffer next;

    /**
     * Key used to identify the node.
     */
    public long key;

    /**
     * True if linked.
     */
    public boolean isLinked() {
        // Linked state is judged by next alone; prev is not checked.
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * Like unlink, except that on an unlinked node a flag at or below 382888982 throws instead of
     * returning.
     */
    public void unlink(int flag) {
        try {
            if (null == next) {
                if (flag <= 382888982) {
                    throw new IllegalStateException();
                }
                return;
            }
            next.prev = prev;
            prev.next = next;
            prev = null;
            next = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pv.f(" + ')');
        }
    }

    /**
     * True when a next node exists.
     */
    public boolean hasNext() {
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * True when a next node exists.
     */
    public boolean hasNextNode(byte mode) {
        try {
            if (next == null) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pv.v(" + ')');
        }
    }

    /**
     * True when part of a list node (has successor pointer).
     */
    public boolean isInList() {
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * True when queued on a list (has successor).
     */
    public boolean isAttached() {
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * Removes the node from its list.
     */
    public void unlink() {
        if (null == next) {
            return;
        }
        // Requires prev to be non-null whenever next is set. The neighbours are joined before this
        // node's pointers are cleared, and a second call returns at the null check.
        next.prev = prev;
        prev.next = next;
        prev = null;
        next = null;
    }

    /**
     * True when linked to another node.
     */
    public boolean isQueued() {
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * True when linked in a sublist/chain.
     */
    public boolean isChained() {
        if (next == null) {
            return false;
        }
        return true;
    }

    /**
     * Re-binds the canvas to the toolkit at its new size, or restarts the running
     * toolkit when it cannot resize its canvas.
     */
    static void refreshDisplay(int seed) {
        try {
            if (ScriptConstants.renderer.supportsResize()) {
                // This check applies only when the toolkit can resize: seed at or above
                // 1965691738 throws there.
                if (seed >= 1965691738) {
                    throw new IllegalStateException();
                }
                ScriptConstants.renderer.releaseCanvas(ModeValue.canvas, -1905930319);
                Scroller.initWindow(-103809526);
                Dimension size = ModeValue.canvas.getSize();
                ScriptConstants.renderer.bindCanvas(ModeValue.canvas, size.width, size.height, (byte) -38);
                ScriptConstants.renderer.activateCanvas(ModeValue.canvas, 401671198);
            } else {
                LabelledValue.applyDisplayOption(FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-97108336), false, (byte) 58);
            }
            // Runs after either branch.
            ConstantKind.markAllSlotsDirty(1135564184);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pv.fy(" + ')');
        }
    }

    /**
     * Pushes 1 if the load stage is 100, else 0.
     */
    static final void execCheckFlag(ScriptState n, int i) {
        try {
            n.intStack[(n.intStackSize += 499135371) * 1861835811 - 1] = -1788376051 * RegionLoader.loadStage == 100 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pv.agj(" + ')');
        }
    }
}
