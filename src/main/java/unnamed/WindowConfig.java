package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The full-screen display device: lists the screen's display modes and puts a frame full screen
 * in one of them (ScriptConstants.createFullScreenFrame), then back (SceneLoader.shutdownFrame,
 * ActorStateHolder.closeFrame). DefinitionLoader2.windowConfig holds the client's one device.
 */
public class WindowConfig {

	/**
	 * The screen the frame is shown on.
	 */
	final GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

	/**
	 * The mode the screen had before {@link #enterFullScreen}, restored by {@link #close}; null
	 * while not full screen.
	 */
	DisplayMode previousMode;

	/**
	 * The screen's display modes, four ints each: width, height, bit depth and refresh rate.
	 *
	 * @param unused a dummy argument
	 */
	public int[] read(int unused) {
		DisplayMode[] modes = this.device.getDisplayModes();
		// There are four slots per mode, with mode i at 4i to 4i+3. Two modes give length 8, and
		// no modes give an empty array.
		int[] values = new int[modes.length << 2];
		for (int i = 0; i < modes.length; i++) {
			values[i << 2] = modes[i].getWidth();
			values[(i << 2) + 1] = modes[i].getHeight();
			// Per the AWT constants, these can be DisplayMode.BIT_DEPTH_MULTI (-1) or
			// REFRESH_RATE_UNKNOWN (0).
			values[(i << 2) + 2] = modes[i].getBitDepth();
			values[(i << 2) + 3] = modes[i].getRefreshRate();
		}
		return values;
	}

	/**
	 * Shows the frame full screen and switches the screen to the given mode; a rate of 0 leaves
	 * the refresh rate open.
	 *
	 * @param unused a dummy argument
	 */
	public void enterFullScreen(Frame frame, int width, int height, int depth, int rate, byte unused) {
		// Only the first call records the mode. Switching modes again while full screen therefore
		// still restores the pre-full-screen mode on close.
		if (this.previousMode == null) {
			this.previousMode = this.device.getDisplayMode();
		}
		// The window goes full screen before the mode change, because display changes are
		// generally supported only in full-screen exclusive mode.
		this.device.setFullScreenWindow(frame);
		// This can throw if the device rejects the mode. By then previousMode is saved and the
		// frame is already full screen.
		this.device.setDisplayMode(new DisplayMode(width, height, depth, rate));
	}

	/**
	 * Leaves full screen: restores the screen's earlier mode and releases the full-screen window.
	 * The callers hide and dispose the frame afterwards.
	 *
	 * @param unused a dummy argument
	 */
	public void close(int unused) {
		// The mode is restored while the window still holds full screen. Clearing previousMode
		// lets the next enterFullScreen record the mode afresh.
		if (this.previousMode != null) {
			this.device.setDisplayMode(this.previousMode);
			this.previousMode = null;
		}
		// This runs even when no mode was recorded, so a second close just releases the window
		// again.
		this.device.setFullScreenWindow(null);
	}
}
