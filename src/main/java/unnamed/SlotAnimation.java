package unnamed;

/**
 * One entry of an actor's per-slot animation table (RenderState.hitmarks, one entry per equipment
 * slot). It plays like any Animator, but first waits ticksLeft ticks: SpriteEntry.updateEntries
 * counts ticksLeft down each tick and only then advances the animation, dropping the entry once
 * it is done.
 */
public class SlotAnimation extends Animator {

	/**
	 * Ticks still to wait before the animation advances. Read as ticksLeft * 653106029.
	 */
	int ticksLeft;

	SlotAnimation(boolean secondary) {
		// Only the flag goes to Animator. ticksLeft starts at 0, as Java ints do, until it is set.
		super(secondary);
	}
}
