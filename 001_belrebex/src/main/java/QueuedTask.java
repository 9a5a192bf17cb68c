package unnamed;
public class QueuedTask extends AbstractBuffer {
	/**
	 * Stores taskId and priority scaled by fixed multipliers, and the other two fields as given.
	 */
	QueuedTask(int taskId, TaskOwner owner, int priority, boolean repeat) {
		this.taskId = 1594104297 * taskId;
		this.owner = owner;
		this.priority = -840796947 * priority;
		this.repeat = repeat;
	}

	boolean ready;
	int taskId;
	public static TaskHandler sharedInterface;
	int priority;
	boolean paused;
	TaskOwner owner;
	boolean finished;
	boolean repeat;
}
