package unnamed;

/**
 * The lines of the console script being run: the console keeps them here when a "pause" line
 * stops the run, and the console tick resumes over them from DevConsole.scriptResumeIndex.
 */
public class ScriptArgs {

	/**
	 * The field is static, so only one paused script's lines are held at a time, and resuming
	 * starts at DevConsole.scriptResumeIndex.
	 */
	static String[] args;
}
