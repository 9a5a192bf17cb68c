package unnamed;

/**
 * Takes VariableAccessor.handleClick's click (a part-1 file of another revision).
 */
public class ClickDispatcher {

	/**
	 * No line shows what a click on the target does, and no line calls handleClick, so nothing is
	 * done.
	 */
	static void dispatch(ClickTarget target, int index, boolean first, boolean second, int dummy) {
	}
}
