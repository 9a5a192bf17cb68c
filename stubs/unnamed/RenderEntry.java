/*
 * Stand-in for the client's post-effect pass, which the first commit does not hold: the entry a
 * RenderQueue sorts by priority and runs pass by pass. It has no passes and draws nothing.
 */
package unnamed;

public abstract class RenderEntry {
    boolean queued;

    int getPriority() {
        return 0;
    }

    int getTier() {
        return 0;
    }

    int getPassCount() {
        return 0;
    }

    boolean isHidden() {
        return false;
    }

    boolean hasColor() {
        return false;
    }

    boolean hasDepth() {
        return false;
    }

    void resize(int width, int height) {
    }

    void render(int pass, UiLayoutHelper target, AudioEngine2 source, Attachment depthView, AudioEngine2 depthSource, boolean last) {
    }

    void finishPass(int pass) {
    }

    void release() {
    }
}
