/*
 * Declares another Bounded subtype that restates the same stop-of-life and start-of-life
 * callbacks.
 */
package unnamed;

public interface Attachment extends Bounded {
	@Override
	public void onStopLife();

	@Override
	public void onStartLife();
}
