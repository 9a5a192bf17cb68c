/*
 * Holds public font selection fields (a mode, a size and three font names) alongside a shared
 * default font, and hosts a script op and a renderer factory. opPushTrue pushes 1 or 0 onto the
 * script int stack depending on whether a settings toggle is enabled. createCanvasRenderer wraps a
 * canvas of the given size in an AwtImageRenderTarget.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Font;

public class RenderSettings {
    String label;
    public byte mode;
    public int size;
    public String familyName;
    public String fallbackName;
    public String styleName;
    static Font defaultFont;
    static LabelledValue fontSource;

    RenderSettings() {
        try {
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "aw.<init>(" + ')');
        }
    }

    static final void opPushTrue(ScriptState state, int guard) {
        try {
            int[] ids = state.intStack;
            // Raising intStackSize by one push step and subtracting one after scaling gives the
            // index of the newly reserved top slot, which the value is written into.
            int index = (state.intStackSize += 499135371) * 1861835811 - 1;
            int value;
            if (FrameScheduler.settings.toggleOption.isEnabled(934527323)) {
                if (guard <= 1590093642) {
                    throw new IllegalStateException();
                }
                value = 1;
            } else {
                value = 0;
            }
            ids[index] = value;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "aw.ate(" + ')');
        }
    }

    static void noop(int unused) {
        try {
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "aw.f(" + ')');
        }
    }

    static CanvasRenderer createCanvasRenderer(RenderTarget3 target, Canvas canvas, int width, int height, byte unused) {
        try {
            return new AwtImageRenderTarget(target, canvas, width, height);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "aw.h(" + ')');
        }
    }
}
