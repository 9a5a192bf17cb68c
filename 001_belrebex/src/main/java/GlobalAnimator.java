/*
 * An Animator built with flag true that sends frame changes and sequence starts alike to
 * MusicPlayer.animationPlayer.playGlobal, with no entity attached.
 */
package unnamed;
public class GlobalAnimator extends Animator {
	public GlobalAnimator() {
		super(true);
	}

	@Override
	void onFrameChanged(ObjectDefinition2 sequence, int i, int unused) {
		MusicPlayer.animationPlayer.playGlobal(sequence, i, -719861552);
	}

	@Override
	void onSequenceSet(ObjectDefinition2 sequence, int i) {
		MusicPlayer.animationPlayer.playGlobal(sequence, i, -719861552);
	}
}
