/*
 * Holds one task's data. The constructor stores taskId, owner, priority and repeat in id, buffer,
 * layout and cursor, and the other flags start false.
 */
package unnamed;
public class QueuedTask extends AbstractBuffer {
	QueuedTask(int taskId, PageReader owner, int priority, boolean repeat) {
		this.id = 1594104297 * taskId;
		this.buffer = owner;
		this.layout = -840796947 * priority;
		this.cursor = repeat;
	}

	boolean pending;
	int id;
	public static TaskHandler sharedInterface;
	int layout;
	boolean hidden;
	PageReader buffer;
	boolean bound;
	boolean cursor;
}
