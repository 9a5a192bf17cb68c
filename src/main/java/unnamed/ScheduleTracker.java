package unnamed;

/**
 * The tracker a FrameScheduler keeps for its current render target. The scheduler replaces it
 * with a new one, bound to the same target and to itself, whenever it resets.
 */
public class ScheduleTracker {
	/**
	 * Both fields are final, so a reset builds a new tracker instead of retargeting this one.
	 */
	final RenderTarget3 target;
	final FrameScheduler scheduler;

	ScheduleTracker(RenderTarget3 target, FrameScheduler scheduler) {
		this.target = target;
		this.scheduler = scheduler;
	}
}
