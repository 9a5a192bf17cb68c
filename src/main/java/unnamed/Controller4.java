/*
 * Declares a start/stop control plus a volume setter that takes a short.
 */
package unnamed;

public interface Controller4 {
	void start();

	void stop();

	void setVolume(short volume);
}
