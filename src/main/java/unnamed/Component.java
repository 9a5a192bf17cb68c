package unnamed;

/**
 * A Direct3D device resource that RenderDevice tracks in its entry list: before a device reset each
 * one releases its device objects, after it each one is restored, and the one that is the active
 * target is bound again.
 */
public interface Component {
	/**
	 * Runs after a device reset and has to bring back what release dropped before it.
	 */
	void restore();

	void bind();

	void release();
}
