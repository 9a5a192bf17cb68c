/*
 * Precomputes fixed-point sine and cosine tables over a 16384-step full turn and converts such
 * angles to radians; the constructor always throws, so only the static members are used.
 */
package unnamed;
public class Trig
{
    public static final int SIZE_4096 = 4096;
    public static final int SIZE_10240 = 10240;
    public static final int SIZE_1024 = 1024;
    public static final int SIZE_14336 = 14336;
    public static final int SIZE_8192 = 8192;
    public static final int SIZE_6144 = 6144;
    public static final int SIZE_12288 = 12288;
    public static final int SIZE_2048 = 2048;
    public static final int ANGLE_MASK = 16383;
    public static final int ANGLE_MASK_2 = 16383;
    public static final int ANGLE_FULL = 16384;
    public static final int ANGLE_FULL_2 = 16384;
    public static final int ANGLE_FULL_3 = 16384;
    public static final int SHIFT_14 = 14;
    public static final int SHIFT_14_2 = 14;

    /**
     * Equals 16384 / (2π), the number of table steps per radian.
     */
    public static final double ANGLE_SCALE = 2607.5945876176133;

    /**
     * Both tables have one entry per angle step, holding the value times 16384, truncated toward
     * zero.
     */
    public static int[] SIN_TABLE = new int[ANGLE_FULL];
    public static int[] COS_TABLE = new int[ANGLE_FULL];

    static
    {
        double step = (2*Math.PI)/ANGLE_FULL;
        for(int i = 0; i < ANGLE_FULL; i++)
        {
            // At i = 4096, a quarter turn, sine gives 16384, and the tiny double cosine truncates
            // to 0.
            SIN_TABLE[i] = (int) (Math.sin(step*i)*ANGLE_FULL);
            COS_TABLE[i] = (int) (Math.cos(step*i)*ANGLE_FULL);
        }
    }

    public static float angleToRadians(int angle)
    {
        // Masking wraps any int into 0..16383, so -1 becomes 16383 and 16384 becomes 0 before
        // scaling.
        angle &= ANGLE_MASK;
        return (float) ((((float) angle)/ANGLE_FULL) * (Math.PI * 2));
    }
    
    Trig() throws Throwable
    {
    	throw new Error();
    }

	/**
	 * The window frame's height as ScreenUtil.fillWindowBorders (a part-1 copy of
	 * DisplayManager.drawLetterbox, of another revision) reads it (* 1288528401); the program's own
	 * is Clock.pendingCount. No line sets this one.
	 */
	static int frameHeight;
}
