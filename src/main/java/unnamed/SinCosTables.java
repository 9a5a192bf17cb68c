/*
 * Fixed-point trigonometry: angles run 0 to 16383 per full turn, and the static initializer fills
 * sine and cosine tables scaled by 16384. toRadians converts angle units back to radians, and the
 * constructor always throws.
 */
package unnamed;

public class SinCosTables {

    public static final int FULL_TURN = 16384;
    public static final int HALF_TURN = FULL_TURN / 2;
    public static final int QUARTER_TURN = FULL_TURN / 4;
    public static final int THREE_QUARTERS_TURN = QUARTER_TURN * 3;
    public static final int EIGHTH_TURN = FULL_TURN / 8;
    public static final int THREE_EIGHTHS_TURN = EIGHTH_TURN * 3;
    public static final int FIVE_EIGHTHS_TURN = EIGHTH_TURN * 5;
    public static final int SEVEN_EIGHTHS_TURN = EIGHTH_TURN * 7;
    public static final int SIXTEENTH_TURN = FULL_TURN / 16;
    public static final int ANGLE_MASK = FULL_TURN - 1;
    public static final int ANGLE_MASK_ALT = 16383;
    public static final int ANGLE_MODULUS = FULL_TURN;
    public static final int TABLE_SIZE = 16384;
    public static final int[] SIN_TABLE = new int[TABLE_SIZE];
    public static final int[] COS_TABLE = new int[TABLE_SIZE];
    // angle units per radian
    public static final double RADIANS_TO_ANGLE = 2607.5945876176133;
    
	public static float toRadians(int angle) {
		// Masking wraps any int into one turn, negatives included: -1 becomes 16383, just under
		// 2π, and 4096 gives π/2.
		angle &= 16383;
		return (float) ((double) angle / TABLE_SIZE * (2 * Math.PI));
	}
	
	public static final int ANGLE_SHIFT = 14;
	public static final int ANGLE_SHIFT_ALT = 14;

	SinCosTables() throws Throwable {
		throw new Error();
	}

	static {
		// radians per angle unit
		double step = 0.0003834951969714103D;
		// step is 2π/16384, the inverse of RADIANS_TO_ANGLE. The int cast truncates toward zero,
		// so SIN_TABLE[4096] is 16384 and COS_TABLE[4096] is 0.
		for (int i = 0; i < TABLE_SIZE; i++) {
			SIN_TABLE[i] = (int) (Math.sin((double) i * step) * 16384.0D);
			COS_TABLE[i] = (int) (Math.cos((double) i * step) * 16384.0D);
		}

	}
}
