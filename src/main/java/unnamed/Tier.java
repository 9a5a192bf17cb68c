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
	 * The primitive kind of the full-screen passes (three vertices, one primitive). No line says
	 * which of the constants above it is, so it takes a value apart from theirs.
	 */
	static Tier MAIN = new Tier(6);

	/**
	 * The primitive kind of the water shader's viewport draws. No line says which of the constants
	 * above it is, so it takes a value apart from theirs.
	 */
	static Tier waterTier = new Tier(7);
}
