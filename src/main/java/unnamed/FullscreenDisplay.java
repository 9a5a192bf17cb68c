package unnamed;

/**
 * The type of DisplayManager.display, which ByteSyncBlock.resetClient takes out of full screen
 * when it is initialized and in full screen. No line sets the holder or names the object under
 * another name, so only the three members the reset calls stand here.
 */
public class FullscreenDisplay {
	boolean initialized;
	boolean fullscreen;

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public void exitFullscreen() {
		fullscreen = false;
	}
}
