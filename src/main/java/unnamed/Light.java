package unnamed;

/**
 * A light a toolkit model carries (see Model2.getLights). A TaskGroup keeps one LightSampler per
 * light it is given, matching a sampler to a light or to that light's parent.
 */
public class Light {

	/** The light this one was copied from, or null; a sampler of the parent serves this light. */
	public Light parent;

	/** The key the light's sampler is registered under in the shared pool. */
	public int slot;

	/** The light's position. */
	public int posX;

	public int posY;

	public int posZ;

	/** Gives the light's colour at a point, or null for a light without one. */
	public LightColourSampler colorSampler;

	/** The definition the light was built from (its type and its colour-sample offsets). */
	Model settings;

	public Model getSettings(int unused) {
		return this.settings;
	}
}
