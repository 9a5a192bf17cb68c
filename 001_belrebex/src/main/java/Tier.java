package unnamed;
/**
 * Six fixed instances holding values 0 to 5, each stored exactly as given.
 */
public class Tier {

	public static Tier tierZero;

	static Tier tierTwo;

	public static Tier tierFour = new Tier(4);

	public int value;

	public static Tier tierFive;

	public static Tier tierOne;

	public static Tier tierThree = new Tier(3);

	static {
		tierTwo = new Tier(2);
		tierZero = new Tier(0);
		tierFive = new Tier(5);
		tierOne = new Tier(1);
	}

	Tier(int value) {
		this.value = value;
	}

	/**
	 * The primitive kind of the full-screen passes (three vertices, one primitive): one of the
	 * constants above, assigned where the program assigns it.
	 */
	static Tier MAIN;

	/**
	 * The primitive kind of the water shader's viewport draws, assigned where the program assigns it.
	 */
	static Tier waterTier;
}
