/*
 * Stores two sizes, each scaled by its own multiplier, and always reports enabled, ready and
 * active. runScript pushes the current node of a context's frame queue onto that context's stack.
 */
package unnamed;

public class RenderTask extends AbstractBuffer {

	public final int scaledX;
	public final int scaledY;

	public RenderTask(int width, int height) {
		scaledX = width * -436315615;
		scaledY = height * -1005647259;
	}

	public boolean isEnabled(byte dummy) {
		return true;
	}

	public boolean isReady() {
		return true;
	}

	public boolean isActive() {
		return true;
	}

	static final void runScript(ScriptState context, int dummy) {
		TileCursor frame;

		// Secondary contexts run from their secondary queue, all others from the primary one
		if(context.secondary) {
			// For a secondary context, any other dummy returns without pushing anything.
			if(dummy == -413369634) {
				frame = context.secondaryQueue;
			} else {
				return;
			}
		} else {
			frame = context.primaryQueue;
		}

		ComponentState node = frame.current;
		FrameScheduler.pushPointToStack(node, context, (byte)50);
	}

}
