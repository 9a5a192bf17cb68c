package unnamed;

/**
 * The display state RenderThread starts with, before any loading screen is switched in: it draws
 * nothing, has no fade and no progress, and has nothing to wait for. RenderThread tests for it
 * (instanceof) to skip presenting and fading while it is current.
 */
public class EmptyState implements StreamState {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void setMode(short mode) {
	}

	@Override
	public void setEnabled(boolean enabled, int value) {
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean isReady(long time) {
		return true;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public int readFlag(byte b) {
		return 0;
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}

	@Override
	public void seekTo(int index) {
	}

	@Override
	public void prepare() {
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public void advance() {
	}

	@Override
	public boolean hasTimedOut(long time) {
		return true;
	}

	@Override
	public boolean isExpired(long time) {
		return true;
	}

	@Override
	public boolean isDue(long time) {
		return true;
	}

	@Override
	public int lookup(int key) {
		return 0;
	}

	@Override
	public int getCapacity() {
		return 0;
	}

	@Override
	public void stop() {
	}
}
