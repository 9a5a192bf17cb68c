/*
 * Stand-in for the toolkit's switchable draw target, which the first commit does not hold: the
 * object CacheManager.drawTarget (CacheManager.activeCache in GraphicsSettings) names. The
 * graphics presets, and their twin LoginRequestClient.resetCacheState, drop it when it exists, is
 * ready and needs it (the left-out copies call the same step a renderer's feature or a display's
 * full screen); a key frame keeps its colour and scale values only when its capability level is
 * above 0. Like the other toolkit stand-ins it draws nothing: it is never ready, needs nothing
 * and reports capability level 0, the answer of the stand-in toolkit's getters.
 */
package unnamed;

public class ToolkitTarget {

	public boolean isReady() {
		return false;
	}

	public boolean needsRebuild() {
		return false;
	}

	public void rebuild() {
	}

	public int getCapabilityLevel() {
		return 0;
	}

	/** GraphicsSettings' name for needsRebuild (the twin lines of resetCacheState). */
	public boolean isDirty() {
		return needsRebuild();
	}

	/** GraphicsSettings' name for rebuild (the twin lines of resetCacheState). */
	public void flush() {
		rebuild();
	}
}
