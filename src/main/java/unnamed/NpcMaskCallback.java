package unnamed;

/**
 * The value a mask follows: NpcMask samples it each step and, while one is set, eases toward the
 * sample instead of toward a target set by hand.
 */
public interface NpcMaskCallback {

	/**
	 * The value the mask eases toward now.
	 */
	float sample(int guard);
}
