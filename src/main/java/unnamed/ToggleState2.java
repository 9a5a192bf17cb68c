/*
 * Tracks current and pending Controller2 references with pinned and active flags. stopCurrent and
 * resetState both call onStartLife on any current and clear active, and both queries need active
 * and not pinned.
 */
package unnamed;

public class ToggleState2 {

    Controller2 current;

    boolean pinned;

    Controller2 pending;

    boolean active;

    ToggleState2(boolean pinned) {
        this.pinned = pinned;
    }

    boolean isActiveUnpinned() {
        return active && !pinned;
    }

    void stopCurrent() {
        if (current != null) {
            current.onStartLife();
        }
        active = false;
    }

    boolean isRunningUnpinned() {
        return active && !pinned;
    }

    void resetState() {
        if (current != null) {
            current.onStartLife();
        }
        active = false;
    }
}
