/*
 * Tracks an active flag that counts only while not disabled, and releases the primary handle, if
 * any, on stop or close.
 */
package unnamed;
public class DualHandleState {
    DualHandleState(boolean disabled) {
        this.disabled = disabled;
    }
    
    /**
     * isPlaying and isRunning both return true only when active and not disabled.
     */
    boolean isPlaying() {
        if (active && !disabled)
            return true;
        return false;
    }
    
    void stop() {
        if (primaryHandle != null)
            primaryHandle.release();
        active = false;
    }
    
    boolean isRunning() {
        if (active && !disabled)
            return true;
        return false;
    }
    
    void close() {
        if (primaryHandle != null)
            primaryHandle.release();
        active = false;
    }

    ReleasableHandle primaryHandle;
    boolean active;
    ReleasableHandle secondaryHandle;
    boolean disabled;
}
