package unnamed;

/**
 * The colour function a Light may carry; LightSampler asks it for the colour at the light
 * definition's offset.
 */
public interface LightColourSampler {

	/** Writes the red, green and blue levels at (x, y, z) into rgb[0..2]. */
	void sample(int x, int y, int z, float[] rgb);
}
