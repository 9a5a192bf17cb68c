package unnamed;

/**
 * How a texture stage combines its two arguments. The id selects the device's stage operation:
 * MODULATE multiplies them, ADD sums them, REPLACE passes the first one through.
 */
public class BlendMode {
	/**
	 * Ids 2 to 4 lie inside the device's mapped range of 0 to 4, while FIRST and defaultBlend take
	 * 5 and 6.
	 */
	static final BlendMode MODULATE = new BlendMode(2);
	static final BlendMode ADD = new BlendMode(3);
	static final BlendMode REPLACE = new BlendMode(4);

	final int id;

	BlendMode(int id) {
		this.id = id;
	}

	/**
	 * The blend operations RenderState2_Fixed (FIRST) and FixedParticleRenderer (defaultBlend)
	 * pass to setBlendMode for colour and alpha alike; which of the operations each is the code
	 * does not say, so each takes an id apart from the three above (the Direct3D device maps only
	 * the ids 0 to 4 to a stage operation, and refuses the others).
	 */
	static BlendMode FIRST = new BlendMode(5);
	/**
	 * Neither FIRST nor defaultBlend is final, unlike the three constants above, so either can be
	 * reassigned.
	 */
	static BlendMode defaultBlend = new BlendMode(6);
}
