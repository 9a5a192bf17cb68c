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
	void onFrameChanged(SequenceData track, int transfer, int sequenceId) {
		try {
			RenderDevice2.instance.processDefault(track, transfer, -719861552);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aji.i(" + ')');
		}
	}

	@Override
	void onSequenceSet(SequenceData track, int bodyStart) {
		RenderDevice2.instance.processDefault(track, bodyStart, -719861552);
	}

}
