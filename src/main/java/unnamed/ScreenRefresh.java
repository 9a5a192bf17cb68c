package unnamed;

/**
 * Holds the screen refresh RenderThread requests while its stage is behind the loading state's. Among the unguarded static void (int) methods, ConstantKind.markAllSlotsDirty and AbstractBuffer.refreshDisplay both fit and the three dummies pin neither.
 */
public class ScreenRefresh {
	static void trigger(int guard) {
		throw new IllegalStateException("ScreenRefresh.trigger: which refresh this is stands in no line");
	}
}
