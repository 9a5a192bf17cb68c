package unnamed;

/**
 * How EffectManager places a sound effect relative to the listener. NONE plays it without a
 * position; each other mode is positional and picks its own attenuation handler
 * (EffectManager's rotate, fade, mirror and scale handlers).
 */
public class PositionMode {
	public static final PositionMode NONE = new PositionMode();
	public static final PositionMode SCALED = new PositionMode();
	public static final PositionMode MIRRORED = new PositionMode();
	public static final PositionMode ROTATED = new PositionMode();
	public static final PositionMode FADED = new PositionMode();

	/**
	 * Package-private, so code outside the package cannot create modes; modes compare by identity.
	 */
	PositionMode() {
	}
}
