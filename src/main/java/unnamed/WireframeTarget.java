package unnamed;

/**
 * The type of CacheManager.renderTarget, which the console's debug code 25 switches to wireframe
 * (DebugCommandHandler's twin: ClientState2.current.setOverlayEnabled). Its body stands in no
 * file (README, "Known gaps").
 */
public class WireframeTarget {

	void setWireframe(boolean wireframe) {
		throw new IllegalStateException("WireframeTarget.setWireframe: its body stands in no file");
	}
}
