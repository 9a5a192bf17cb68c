package unnamed;

/**
 * The script event queue SceneState's script op flushes (ScriptQueue.instance). It is one of the
 * callback queues no line names, and no line creates it or shows its flush.
 */
public class ScriptQueue {

	/**
	 * This is null until assigned, and a flush called on it before then throws
	 * NullPointerException.
	 */
	static ScriptQueue instance;

	void flush(int check) {
		throw new IllegalStateException("the script queue the flush op empties stands in no file");
	}
}
