package unnamed;

/**
 * The position mode the area sounds (ObjectType.updateAreaSound) are spawned with. No line says
 * which of PositionMode's modes it is, so it is a mode of its own.
 */
public class SoundPriority {

	/**
	 * A distinct instance, told apart from other modes only by identity.
	 */
	static final PositionMode LOW = new PositionMode();
}
