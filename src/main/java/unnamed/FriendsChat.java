package unnamed;

import java.awt.Frame;

/**
 * Holds the frame SceneState's directory chooser prefers as its dialog owner. While it is null the
 * chooser walks up from StateCodes.getGameContainer to the first Frame instead.
 */
public class FriendsChat {

	/**
	 * The preferred owner of the chooser dialog. No line of the program assigns it.
	 */
	public static Frame frame;
}
