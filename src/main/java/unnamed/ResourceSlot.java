package unnamed;

/**
 * The entry a Direct3D resource is tracked under in RenderDevice's entry list. The device's reset
 * loops treat every entry as a Component: before a Reset each one releases its device object, after
 * it each one is restored. The resources that register themselves (index, vertex and texture
 * buffers, render and depth surfaces, texture levels, shader programs) are not Components, so the
 * device tracks each through one of these, which calls the resource's own deferred-release copy.
 */
final class ResourceSlot implements Component {
	/** The resource's deferred release: the handle goes to the device and is zeroed. */
	final Runnable releaser;
	/** What brings the resource back after a Reset. */
	final Runnable restorer;

	/**
	 * Both runnables are kept as given. A null one throws only when its step runs.
	 */
	ResourceSlot(Runnable releaser, Runnable restorer) {
		this.releaser = releaser;
		this.restorer = restorer;
	}

	@Override
	public void release() {
		// The slot keeps no state of its own, so a repeat call simply runs the releaser again.
		releaser.run();
	}

	@Override
	public void restore() {
		restorer.run();
	}

	/**
	 * The reset loops bind the entry that is the device's active target. A slot is never that
	 * target (the target is a framebuffer, not a tracked resource), so this is not reached.
	 */
	@Override
	public void bind() {
		throw new IllegalStateException("a tracked resource slot is not a render target; no line shows how it binds");
	}
}
