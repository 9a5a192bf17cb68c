/*
 * Declares one contract for sources that turn an index, a float factor, a width, a height and a
 * flag into int or float arrays, or that apply an effect to a RenderInfo and return a boolean. It
 * also declares start, stop and setVolume controls. Some methods take a trailing int check
 * argument and others do not.
 */
package unnamed;

public interface SpriteSource {
	public void setVolume(byte level);

	public int[] generateIntSamples(int index, float factor, int width, int height, boolean flag, int check);

	public int[] generateIntMix(int index, float factor, int width, int height, boolean flag, int check);

	public float[] generateFloatSamples(int index, float factor, int width, int height, boolean flag);

	public float[] generateFloatMix(int index, float factor, int width, int height, boolean flag);

	/**
	 * The three apply methods add a RenderInfo to the common arguments and return a boolean
	 * instead of an array.
	 */
	public boolean applyEffect(int index, RenderInfo info, float factor, int width, int height, boolean flag, int check);

	public boolean applyEffectAlt(int index, RenderInfo info, float factor, int width, int height, boolean flag);

	public void start();

	public void stop();

	public int[] computeIntA(int index, float factor, int width, int height, boolean flag);

	public int[] computeIntB(int index, float factor, int width, int height, boolean flag);

	public int[] computeIntC(int index, float factor, int width, int height, boolean flag);

	public boolean applyEffectOnly(int index, RenderInfo info, float factor, int width, int height, boolean flag);

	public float[] generateFloatRaw(int index, float factor, int width, int height, boolean flag, int check);
}
