package unnamed;

/**
 * The face-culling modes the renderers hand to the toolkit's setCullMode(int):
 * CombinerCamera resets culling to BACK at the end of every combiner setup, and
 * FixedParticleRenderer sets defaultCull with its default stage state. RenderQueue passes the
 * same setter the plain numbers 0 and 1; which number each named mode is the code does not say,
 * so each takes a value apart from those and from the other's.
 */
public class CullMode {
	/**
	 * Kept apart from 0, 1 and each other, so the setter can tell every mode apart.
	 */
	static int BACK = 2;
	static int defaultCull = 3;
}
