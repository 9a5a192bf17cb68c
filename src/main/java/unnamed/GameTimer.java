package unnamed;

/**
 * The game loop's timing, as ScriptOpcodes2.computeScaledTicks reads it.
 */
public class GameTimer {

	/**
	 * The period of one game-loop frame in nanoseconds, stored scaled: read as
	 * tickInterval * 4091044282296989257L and written as nanos * 3084308195674774521L.
	 * computeScaledTicks gives 1000000000 / period, the frames per second. client.run sets it from
	 * its frame period.
	 */
	public static long tickInterval;
}
