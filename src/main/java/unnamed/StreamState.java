/*
 * Declares a stream state contract: count, index, length and capacity getters, mode and visibility
 * setters, checks against a long time, lookup, seeking and lifecycle calls.
 */
package unnamed;

public interface StreamState
{
	int getCount();

	void setMode(short mode);

	void setEnabled(boolean enabled, int value);

	void reset();

	boolean isReady(long time);

	int getIndex();

	void setVisible(boolean visible);

	int readFlag(byte b);

	void flush();

	void close();

	void seekTo(int index);

	void prepare();

	int getLength();

	void advance();

	boolean hasTimedOut(long time);

	boolean isExpired(long time);

	boolean isDue(long time);

	int lookup(int key);

	int getCapacity();

	void stop();
}
