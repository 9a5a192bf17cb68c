package unnamed;

/**
 * The values PositionUpdater (the toolkit capability report) sets and sends: two speeds, the
 * flag byte, an angle, the target slot, a bit mask and an angle code, each stored scaled by its
 * own constant. Other classes keep their own statics here.
 */
public class ComponentArray {
	/**
	 * Each field holds its value scaled by its own constant, so write and read it only through its
	 * matching multiplier.
	 */
	int speedX;
	int speedY;
	int flagsA;
	int lastAngle;
	int targetSlot;
	int mask;
	int angleCode;

	/**
	 * The packed id of the component selected for a use-on action, stored * -163593435 (read
	 * * -276127571).
	 */
	static int selectedComponentHash;
}
