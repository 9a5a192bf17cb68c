package unnamed;

/**
 * A loc definition as GameConstants' zone packet (a part-1 file of another revision) casts it,
 * to hand it the packet's one-byte value.
 */
public class ObjectDefinitions {

	/**
	 * No line shows what the value changes, and no line calls the packet handler, so nothing is
	 * changed.
	 */
	void applyUpdate(int value, byte dummy) {
	}
}
