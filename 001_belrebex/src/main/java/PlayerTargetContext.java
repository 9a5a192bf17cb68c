/*
 * Ties an interface context to a slot in client.playerList. Each option handler reads the slot
 * and, when a player is there, runs the PLAYER_TARGET entity script for that player and returns
 * true; an empty slot returns false. A static camera helper sits alongside.
 */
package unnamed;
public class PlayerTargetContext extends InterfaceContext {

	int playerIndex;

	@Override
	public boolean invokeOptionThree(byte dummy) {
		Player player = client.playerList[-421116877 * playerIndex];
		if (player != null) {
			PlayerLocator.runEntityScript(StateType2.PLAYER_TARGET, actionIndex * 294889953, -1, player,
					-421116877 * playerIndex, 23236993);
			return true;
		}
		return false;
	}

	public PlayerTargetContext(int widgetId, int index, int targetIndex) {
		super(widgetId, index);
		playerIndex = targetIndex * -1754900741;
	}

	@Override
	public boolean invokeOptionTwo() {
		Player player = client.playerList[-421116877 * playerIndex];
		if (player != null) {
			PlayerLocator.runEntityScript(StateType2.PLAYER_TARGET, actionIndex * 294889953, -1, player,
					-421116877 * playerIndex, -287331357);
			return true;
		}
		return false;
	}

	@Override
	public boolean invokeOptionOne() {
		Player player = client.playerList[-421116877 * playerIndex];
		if (player != null) {
			PlayerLocator.runEntityScript(StateType2.PLAYER_TARGET, actionIndex * 294889953, -1, player,
					-421116877 * playerIndex, -764132039);
			return true;
		}
		return false;
	}

	/**
	 * Moves cameraZoom halfway toward 24 once, so 16 becomes 16 + (24 - 16) / 2 = 20; while
	 * cameraZoomSmoothed stays true, later calls change nothing.
	 */
	public static final void smoothCameraZoom(int dummy) {
		if (!client.cameraZoomSmoothed) {
			client.cameraZoom += (24.0F - client.cameraZoom) / 2.0F;
			client.cameraZoomChanged = true;
			client.cameraZoomSmoothed = true;
		}
	}

}
