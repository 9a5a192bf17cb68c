package unnamed;

import java.awt.Container;

/**
 * Part 1's name (ScreenUtil.fillWindowBorders, a copy of DisplayManager.drawLetterbox) for the
 * container the game draws in, StateCodes.getGameContainer.
 */
public class DisplayContainer {

	/**
	 * The game's container (StateCodes.getGameContainer); the argument is not read.
	 */
	static Container getContainer(int dummy) {
		// Passes a fixed value on, so this method's own argument has no effect on the container
		// returned.
		return StateCodes.getGameContainer(1952843977);
	}
}
