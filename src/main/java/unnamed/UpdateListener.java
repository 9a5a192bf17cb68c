/*
 * Declares callbacks an implementer receives for region and span changes, visibility, enabled and
 * focus state, and cursor moves with a pressed value.
 */
package unnamed;

public interface UpdateListener {
    void onRegionUpdate(int x, int y, int region);
    void onSpanUpdate(int start, int end, int type, byte data);
    void setVisible(boolean visible);
    void setEnabled(boolean enabled, int mode);
    void setFocused(boolean focused);
    void onCursorMove(int x, int y, int pressed);
}
