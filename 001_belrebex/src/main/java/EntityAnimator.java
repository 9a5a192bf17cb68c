/*
 * Ties an Animator to one Entity and passes frame changes and new sequences alike to
 * MusicPlayer.animationPlayer.play with that entity, unless suppression applies.
 */
package unnamed;
public class EntityAnimator extends Animator {

	public boolean suppressWhileDelayed = false;

	Entity entity;

	EntityAnimator(Entity entity, boolean flag) {
		super(flag);
		this.entity = entity;
	}

	@Override
	void onFrameChanged(SequenceData sequence, int i, int unused) {
		// Playback is skipped only when suppressWhileDelayed is set, the entity's animator reports
		// a sequence, and hasDelay returns false.
		if (!suppressWhileDelayed || !this.entity.animator.hasSequence((byte) -16)
				|| this.entity.animator.hasDelay(-956410452))
			MusicPlayer.animationPlayer.play(sequence, i, this.entity, (byte) 112);
	}

	@Override
	void onSequenceSet(SequenceData sequence, int i) {
		if (!suppressWhileDelayed || !this.entity.animator.hasSequence((byte) -9)
				|| this.entity.animator.hasDelay(439784511))
			MusicPlayer.animationPlayer.play(sequence, i, this.entity, (byte) 37);
	}
}
