package unnamed;

/**
 * The type of ClientState2.renderer, which StringLongEntry.resetSettings turns off when it is
 * ready and enabled. No line sets the holder or names the object under another name, so only the
 * three members the reset calls stand here.
 */
public class RendererToggle {
	boolean ready;
	boolean enabled;

	public boolean isReady() {
		return ready;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only enabled is cleared, so isReady stays true after disable.
	 */
	public void disable() {
		enabled = false;
	}
}
