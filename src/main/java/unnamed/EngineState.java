package unnamed;

/**
 * What ConstantTag.reset resets.
 */
public class EngineState {

	/**
	 * No line shows which state is reset, and nothing calls ConstantTag.reset, so nothing is done.
	 */
	static void resetState(int dummy) {
	}
}
