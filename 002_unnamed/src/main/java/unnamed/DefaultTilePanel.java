package unnamed;

/**
 * Always passes true to the superclass and sends every event to the default handler.
 */
public class DefaultTilePanel extends SoundCursor {

	public DefaultTilePanel() {
		super(true);
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aji.<init>(" + ')');
		}
	}

	@Override
	void onSequenceSwitch(Track track, int transfer, int sequenceId) {
		try {
			RenderDevice2.instance.processDefault(track, transfer, -719861552);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aji.i(" + ')');
		}
	}

	@Override
	void onTrackChanged(Track track, int bodyStart) {
		RenderDevice2.instance.processDefault(track, bodyStart, -719861552);
	}

}
