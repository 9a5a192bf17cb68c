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

	/**
	 * No method here sets supported, so it keeps Java's default of false unless code in the
	 * package assigns it.
	 */
	public boolean isSupported() {
		return supported;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	/**
	 * Only fullscreen is cleared; initialized stays as it was, so isReady can still be true after
	 * exiting.
	 */
	public void exitFullscreen() {
		fullscreen = false;
	}

	/*
	 * The names the other preset resets and MixerChannel give the same object and calls, by the
	 * presets' twin statements (each turns it off at the same place): ColourUtils reads it as
	 * CacheManager.store (isReady, needsFlush, flush), MixerChannel as ScriptConstants.feature
	 * (isEnabled, tryEnable, disable).
	 */
	public boolean isReady() {
		return isInitialized();
	}

	public boolean needsFlush() {
		return isFullscreen();
	}

	public void flush() {
		exitFullscreen();
	}

	public boolean isEnabled() {
		return isFullscreen();
	}

	public void disable() {
		exitFullscreen();
	}

	/**
	 * MixerChannel.setFlagSynced asks for it to be turned on; no line shows how.
	 */
	public boolean tryEnable() {
		// This throws instead of returning false, so a caller must catch the exception or never
		// call it.
		throw new IllegalStateException("FullscreenDisplay.tryEnable: turning the feature on stands in no line");
	}
}
