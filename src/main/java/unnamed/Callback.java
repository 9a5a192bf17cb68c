/*
 * Listener told about a reset, and about needed input named by a byte code.
 */
package unnamed;

public interface Callback
{

	void onReset();

	void onInputNeeded(byte code);

}
