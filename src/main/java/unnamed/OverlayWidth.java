package unnamed;

/**
 * The position mode GameConstants' area sounds are spawned with. No line says which of
 * PositionMode's modes it is, so it is a mode of its own.
 */
public class OverlayWidth {

	/**
	 * Built once when the class loads, so every area sound shares this one instance.
	 */
	static final PositionMode DEFAULT = new PositionMode();
}
