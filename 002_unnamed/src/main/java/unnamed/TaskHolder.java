/*
 * Tracks a running flag and an active IndexBuffer: clearTask, stopTask, endTask and resetTask each
 * cancel the active buffer if one is set and then clear running, while isActive, isPending and
 * canRun report running unless frozen.
 */
package unnamed;

public class TaskHolder {

    IndexBuffer pendingTask;
    IndexBuffer activeTask;
    /**
     * Fixed by the constructor; when true, all three predicates return false whatever running
     * holds.
     */
    boolean frozen;
    boolean running;

    TaskHolder(boolean frozen_arg) {
        this.frozen = frozen_arg;
    }

    void clearTask() {
        if (null != this.activeTask) {
            this.activeTask.cancel();
        }

        this.running = false;
    }

    boolean isActive() {
        return this.running && !this.frozen;
    }

    void stopTask() {
        if (null != this.activeTask) {
            this.activeTask.cancel();
        }

        this.running = false;
    }

    boolean isPending() {
        return this.running && !this.frozen;
    }

    boolean canRun() {
        return this.running && !this.frozen;
    }

    void endTask() {
        if (null != this.activeTask) {
            this.activeTask.cancel();
        }

        this.running = false;
    }

    void resetTask() {
        if (null != this.activeTask) {
            this.activeTask.cancel();
        }

        this.running = false;
    }
}
