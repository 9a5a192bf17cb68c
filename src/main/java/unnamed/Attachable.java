/*
 * Declares a Bounded subtype that restates the start-of-life and stop-of-life callbacks.
 */
package unnamed;

public interface Attachable extends Bounded {
	@Override
	public void onStartLife();

	@Override
	public void onStopLife();
}
