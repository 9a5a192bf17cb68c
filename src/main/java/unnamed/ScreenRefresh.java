package unnamed;

/**
 * Holds the screen refresh RenderThread requests while its stage is behind the loading state's. Among the static void (int) methods, ConstantKind.markAllSlotsDirty (no guard, called by many lines) and AbstractBuffer.refreshDisplay (called by no line; its guard, >= 1965691738 throws, lets the three dummies pass) both fit, and nothing chooses: a canvas rebind each frame while the stage lags fits no better than a widget redraw.
 */
public class ScreenRefresh {
	/**
	 * RenderThread requests this each frame while its stage is behind the loading state's, and the
	 * guard is not read here.
	 */
	static void trigger(int guard) {
		throw new IllegalStateException("ScreenRefresh.trigger: which refresh this is stands in no line");
	}
}
