package unnamed;

/**
 * Told by the Direct3D toolkit (RenderDevice) each time a frame has been presented and the next
 * scene begun. The code passes a frame code: 1 from flushFrame, -106 from flushRegion. No line of
 * the program sets a listener, so RenderDevice's is null unless one is given to it.
 */
public interface FrameListener {
	/**
	 * code is a byte, so the value alone is what tells a full frame flush from a region flush.
	 */
	void notifyFrame(byte code);
}
