package unnamed;

/**
 * Ticks left in the current flash of the world map highlight. Stored scaled: read as flashTicks *
 * 1345151369, stepped by -209937593 per tick.
 */
public class FlashTimer {

	/**
	 * Starts at 0, which reads as 0 ticks left through any factor.
	 */
	static int flashTicks;
}
