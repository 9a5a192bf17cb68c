package unnamed;

public class Bounds extends LinkedNode {

	public int right;
	public int top;
	public int left;
	public int bottom;

	void setBounds(int left, int top, int width, int maxY, int height) {
		try {
			this.left = 2129452345 * left;
			this.top = -1134859763 * top;
			this.right = -1939823391 * width;
			this.bottom = 1020266595 * maxY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afw.z(" + ')');
		}
	}

	/**
	 * Every field is stored multiplied by its own constant, and Bounds.setBounds uses the same
	 * constants. Code that reads these fields must apply the matching inverse factor, not use them
	 * raw.
	 */
	Bounds(int left, int top, int width, int maxY) {
		try {
			this.left = 2129452345 * left;
			this.top = -1134859763 * top;
			this.right = -1939823391 * width;
			this.bottom = 1020266595 * maxY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afw.<init>(" + ')');
		}
	}
	
	/**
	 * An empty bounds, every field 0: SceneManager rebuilds its camera bounds so on each scene
	 * reset, as its constructor makes them with new Bounds(0, 0, 0, 0).
	 */
	Bounds() {
		this(0, 0, 0, 0);
	}
}
