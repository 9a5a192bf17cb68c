/*
 * Holds three scaled dimensions and two static script handlers: one sets client.scriptFlag from
 * the integer script stack, the other walks a cursor list and draws tooltips.
 */
package unnamed;

public class Frame3 {
	public final int width;

	public final int height;

	public final int depth;

	Frame3(int width, int height, int depth) {
		try {
            this.width = width * 1272735277;
            this.height = height * 1250807551;
            this.depth = depth * -1966983683;

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zt.<init>(" + ')');
		}
	}

	static final void setClientFlag(ScriptState context, int flag) {
		try {
			// Lowers intStackSize by the same step that findWidgetIndex adds when it pushes, then
			// reads that slot; only a value of exactly 1 sets the flag, which also clears display
			// state.
			client.scriptFlag = context.intStack[(context.intStackSize -= 499135371) * 1861835811] == 1;
			if (client.scriptFlag) {
				FileCache.clearDisplayState(594307167);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zt.aul(" + ')');
		}
	}

	static void updateAgents(RenderSurface surface, ListHandle handle, int offsetX, int offsetY, byte tag) {
		try {
			// The script runner runs on every call, even when mapReady returns before the loop.
			ScriptRunner.current.run(-1250055195);

			if (RegionLoader.mapReady) {
				return;
			}

			for (Cursor cursor = (Cursor) handle.first(-943655812); cursor != null; cursor = (Cursor) handle.next(-1654460509)) {
				Comparer comparer = RegionLoader.modelCache.resolveEntry(-947824067 * cursor.elementId, (byte) 76);

				// The && short-circuits, so queueOverlayIfVisible runs only where isSpawnAllowed
				// holds, and the tooltip is drawn only when both return true.
				if (Player.isSpawnAllowed(comparer, 1671719715) && ConstantTag.queueOverlayIfVisible(surface, cursor, comparer, offsetX, offsetY, 1018642600)) {
                    Alignment2.drawTooltipAt(surface, cursor, comparer, 1669399888);
				}
			}

		} catch (RuntimeException runtime) {
			throw ErrorWrapper.wrapError(runtime, "zt.dn(" + ')');
		}
	}
}
