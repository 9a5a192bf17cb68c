package unnamed;

/**
 * Told when one long synchronous step of the world map's load is done (RegionLoader's and
 * ObjectDefinition5's load stages, each right after a forced sendPendingPackets). The step has
 * held the thread far longer than a frame, so the frame clock is reset: its last reading is
 * dropped, so the long gap is kept out of its frame-time samples, and its time is brought up to
 * its deadline.
 */
public class LoadNotifier {

	/**
	 * Resets the frame-pacing clock ValidationException.handler. The argument is not read.
	 */
	public static void onStepComplete(int unused) {
		// Runs after the step has returned, so the clock restarts from the moment the thread is
		// free again.
		ValidationException.handler.reset();
	}
}
