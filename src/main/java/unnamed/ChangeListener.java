/*
 * Receives notifications when an object is added, removed or changed.
 */
package unnamed;

public interface ChangeListener {

	void handleAdded(Object p1);

	void handleRemoved(Object p1);

	void handleChanged(Object p1, int dummy);

}
