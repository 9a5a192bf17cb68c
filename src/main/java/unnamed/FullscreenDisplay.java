package unnamed;

/**
 * The type of DisplayManager.display, which ByteSyncBlock.resetClient takes out of full screen
 * when it is initialized and in full screen, and of ScriptConstants.display, which QueuedCommand's
 * mode change asks whether it is supported. No line sets the holders or names the object under
 * another name, so only the members these callers use stand here.
 */
public class FullscreenDisplay {
	boolean initialized;
	boolean fullscreen;
	boolean supported;

	public boolean isSupported() {
		return supported;
	}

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
