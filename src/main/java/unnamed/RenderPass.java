package unnamed;

/**
 * A post-processing pass that RenderPassChain queues and runs through its offscreen
 * framebuffers: sub-pass by sub-pass, each reading the previous colour texture (and the depth
 * texture when the pass asks for depth) and writing the next attachment. The chain sizes its
 * buffers from the widest format, whether any pass needs depth and the total sub-pass count.
 */
public abstract class RenderPass extends AbstractBuffer {
	/**
	 * Set while the pass is queued in a chain; the chain clears it when it drops the pass.
	 */
	boolean active;

	/**
	 * False while the pass cannot draw; the chain skips a frame when no queued pass is ready.
	 */
	abstract boolean isReady();

	/**
	 * With isDirty, tells the chain the pass must (re)build before it is queued.
	 */
	abstract boolean needsRebuild();

	abstract boolean isDirty();

	/**
	 * The chain position the pass runs at; a negative index keeps it out of the chain.
	 */
	abstract int getPassIndex();

	abstract int getPassCount();

	/**
	 * Draws sub-pass subPass from the given colour texture, with the chain's depth texture.
	 */
	abstract void render(int subPass, RenderTexture colorTexture, RenderTexture depthTexture, int height, int width);

	/**
	 * Called after each sub-pass is drawn.
	 */
	abstract void advancePass(int subPass);

	/**
	 * The colour format the pass needs; the chain keeps the widest of them.
	 */
	abstract TrigTables getFormat();

	abstract boolean hasDepth();

	abstract void resize(int width, int height);

	/**
	 * Releases what the pass built; the chain calls it when the pass leaves the chain.
	 */
	abstract void resetState();
}
