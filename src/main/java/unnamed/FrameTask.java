package unnamed;

/**
 * What ScriptRunner.current is: the task Frame3.updateAgents runs before it updates the agents. No
 * line gives its type or what it does.
 */
public interface FrameTask {

	/**
	 * The interface fixes neither the meaning of the int nor any result.
	 */
	void run(int dummy);
}
