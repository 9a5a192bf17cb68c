/*
 * Holds a player index and, when asked whether it is enabled, ready or active, runs a KIND_25
 * script for the player in that slot and answers true. When the slot is empty it answers false. A
 * static helper moves client.zoom halfway toward 24 once, then does nothing while zoomReady stays
 * true.
 */
package unnamed;

public class InteractableNpc extends RenderTask {
	final int npcIndex;

	@Override
	public boolean isEnabled(byte check) {
		try {
			Player2 player = client.players[-421116877 * npcIndex];
			if (null != player) {
				// With a player present, check must be 11 or IllegalStateException is thrown
				// before the script runs.
				if (check != 11) {
					throw new IllegalStateException();
				} else {
					Dispatcher2.runScript(RenderConstants2.KIND_25, scaledX * 294889953, -1, player, -421116877 * npcIndex, 23236993);
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anc.m(" + ')');
		}
	}

	public InteractableNpc(int x, int y, int npcIndex) {
		super(x, y);
		try {
			this.npcIndex = -1754900741 * npcIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anc.<init>(" + ')');
		}
	}

	@Override
	public boolean isReady() {
		Player2 player = client.players[-421116877 * npcIndex];
		if (null != player) {
			Dispatcher2.runScript(RenderConstants2.KIND_25, scaledX * 294889953, -1, player, -421116877 * npcIndex, -287331357);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isActive() {
		Player2 player = client.players[-421116877 * npcIndex];
		if (null != player) {
			Dispatcher2.runScript(RenderConstants2.KIND_25, scaledX * 294889953, -1, player, -421116877 * npcIndex, -764132039);
			return true;
		} else {
			return false;
		}
	}

	public static final void smoothZoomIn(int check) {
		try {
			if (client.zoomReady) {
				if (check != 275877071) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				// Eases halfway to 24; for example, a zoom of 16 becomes 16 + (24 - 16) / 2 = 20.
				client.zoom += (24.0F - client.zoom) / 2.0F;
				client.zoomChanged = true;
				client.zoomReady = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anc.ha(" + ')');
		}
	}
}
