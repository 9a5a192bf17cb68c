package unnamed;

/**
 * The sprite group of the hint head icons, looked up by name when the sprite archive is ready.
 */
public class HintConfig {
	/**
	 * Stored multiplied by -4627571 and read multiplied by 579901253, like the other sprite group
	 * ids set beside it.
	 */
	public static int headIcons;
}
