/*
 * Holds the int codes for on and off; construction always throws.
 */
package unnamed;
public class OnOffStates {

	public static final int STATE_ON = 1;

	public static final int STATE_OFF = 0;

	OnOffStates() throws Throwable {
		throw new Error();
	}

}
