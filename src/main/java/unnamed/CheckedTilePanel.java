/*
 * Decides on each animation frame change or sequence set whether to pass the track to
 * RenderDevice2.defaultStore.spawnForEntity along with tileSource. The spawn is held back only
 * while enabled is set and tileSource's soundCursor is active, with further conditions on that
 * cursor's delay.
 */
package unnamed;

public class CheckedTilePanel extends Animator {

	/**
	 * Starts false, so every callback spawns until something sets this flag.
	 */
	public boolean enabled;

	RenderState tileSource;

	CheckedTilePanel(RenderState tileContainer, boolean loopedEmitter) {
		super(loopedEmitter);
		try {
			this.enabled = false;
			this.tileSource = tileContainer;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajh.<init>(" + ')');
		}
	}

	@Override
	void onFrameChanged(ObjectDefinition2 track, int transfer, int sequenceId) {
		try {
			// Skips only when enabled, the cursor is active, and either hasDelay is false or
			// sequenceId equals the given constant; every other case falls through to the spawn.
			if (this.enabled && this.tileSource.soundCursor.isActive((byte) -16)
					&& (!this.tileSource.soundCursor.hasDelay(-956410452) || sequenceId == -938119494))
				return;
			RenderDevice2.defaultStore.spawnForEntity(track, transfer, this.tileSource, (byte) 112);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajh.i(" + ')');
		}
	}

	@Override
	void onSequenceSet(ObjectDefinition2 track, int bodyStart) {
		// Spawns unless enabled, active and without delay; unlike onFrameChanged there is no
		// sequence-id case.
		if (!this.enabled || !this.tileSource.soundCursor.isActive((byte) -9) || this.tileSource.soundCursor.hasDelay(439784511)) {
			RenderDevice2.defaultStore.spawnForEntity(track, bodyStart, this.tileSource, (byte) 37);
		}
	}

}
