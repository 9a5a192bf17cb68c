/*
 * Implements a doubly linked list node whose membership is judged solely by next being non-null;
 * every boolean query here tests only that. Both unlink methods splice the node out by joining its
 * neighbours, then clear both links, so calling unlink again does nothing. The two static helpers
 * are separate from the node. One resizes the game canvas through the renderer, or falls back to a
 * display setting, and then sets the scene flags. The other pushes a loading-complete flag onto a
 * script int stack.
 */
package unnamed;
import java.awt.Dimension;

public class Node {
	public Node prev;
	public Node next;
	public long key;

	public boolean isLinked() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public void unlink(int dummy) {
		if (next != null) {
			next.prev = prev;
			// While next is set, prev must also be non-null, since it is dereferenced here without
			// a check.
			prev.next = next;
			// Clearing both links makes every membership query return false afterwards and keeps a
			// repeated unlink from touching the former neighbours.
			prev = null;
			next = null;
		}

	}

	public boolean isAttached() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isInList(byte dummy) {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isChained() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isHooked() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public void unlink() {
		if (next != null) {
			next.prev = prev;
			prev.next = next;
			prev = null;
			next = null;
		}

	}

	public boolean isQueued() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isPresent() {
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	static void resizeCanvas(int dummy) {
		if (CacheManager.renderer.supportsResize()) {
			// The renderer detaches, refreshes, resizes to the canvas's current size and then
			// reattaches, so the size is read after the refresh.
			CacheManager.renderer.detach(GameCanvasHolder.canvas, -1905930319);
			CameraProjector.refresh(-103809526);
			Dimension size = GameCanvasHolder.canvas.getSize();
			CacheManager.renderer.resize(GameCanvasHolder.canvas, size.width,
					size.height, (byte) -38);
			CacheManager.renderer.attach(GameCanvasHolder.canvas, 401671198);
		} else {
			LabelledValue.applyDisplayOption(
					GameContext.settings.displaySetting.getValue(-97108336), false, (byte) 58);
		}

		SceneMode.setAllFlagsTrue(1135564184);
	}

	static final void pushLoadingComplete(ScriptState state, int dummy) {
		// Pushes 1 when the decoded loading percent is exactly 100 and 0 otherwise. The size
		// counter is raised first, and the new top slot is written.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 100 == -1788376051
				* LoadingScreen.percent ? 1 : 0;
	}
}
