package unnamed;

/**
 * Holds the stop that Dispatcher.resetSession runs before it resets the session. Which players it
 * stops, no line shows (README, "Known gaps").
 */
public class AudioPlayer {

	/**
	 * Every call throws IllegalStateException, so resetSession stops at this step.
	 */
	static void stopAll(int guard) {
		throw new IllegalStateException("AudioPlayer.stopAll: its body stands in no file");
	}
}
