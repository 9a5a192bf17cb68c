package unnamed;

/**
 * How many more flashes the world map highlight gives. Stored scaled: read as flashCount *
 * 949077027, stepped by -1590752373 per flash.
 */
public class FlashState {

	/**
	 * 0 times the read factor is still 0, so an unset count means no flashes are left.
	 */
	static int flashCount;
}
