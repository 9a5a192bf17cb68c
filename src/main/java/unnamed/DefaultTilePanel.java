/*
 * Forwards both animation callbacks to RenderDevice2.defaultStore.spawnRandomSprite, passing the
 * track, the int argument and one fixed constant. The sequenceId of onFrameChanged is ignored, and
 * the class keeps no state of its own.
 */
package unnamed;

/**
 * Always passes true to the superclass and sends every event to the default handler.
 */
public class DefaultTilePanel extends Animator {

	public DefaultTilePanel() {
		super(true);
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aji.<init>(" + ')');
		}
	}

	@Override
	void onFrameChanged(ObjectDefinition2 track, int transfer, int sequenceId) {
		try {
			RenderDevice2.defaultStore.spawnRandomSprite(track, transfer, -719861552);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aji.i(" + ')');
		}
	}

	@Override
	void onSequenceSet(ObjectDefinition2 track, int bodyStart) {
		RenderDevice2.defaultStore.spawnRandomSprite(track, bodyStart, -719861552);
	}

}
