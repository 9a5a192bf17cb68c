package unnamed;
import java.awt.Canvas;
import java.awt.Font;

public class GraphicsFactory {
    String name;
    public byte position;
    public int value;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    static Font font;
    static LabelledValue scriptHelper;

    GraphicsFactory() {
    }

    /**
     * Pushes 1 when the toggle option reports available, otherwise 0.
     */
    static final void pushIsConnected(ScriptState scriptState, int i) {
	scriptState.intStack[(scriptState.intStackSize += 499135371)
				* 1861835811 - 1]
	    = (FrameScheduler.settings.toggleOption
	       .isAvailable(934527323) ? 1 : 0);
    }

    static void placeholder(int i) {
    }

    /**
     * The byte parameter is not read; the canvas and size go straight to the new target.
     */
    static UiLayoutHelper
    createRenderer(RenderTarget3 device, Canvas canvas,
		   int width, int height, byte dummy) {
	AwtImageRenderTarget renderTarget
	    = new AwtImageRenderTarget(device, canvas, width, height);
	return renderTarget;
    }

    /**
     * The text RenderTarget's script op (1050) pushes for an entry of AudioRingBuffer.sharedCache.
     * One of the four strings above, and no line says which: the twin CollisionUtil.pushEntryName
     * (name) is ShapeSweep's op 993, not this one. No line sets it.
     */
    String text;
}
