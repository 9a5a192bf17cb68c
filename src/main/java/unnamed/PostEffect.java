package unnamed;

/**
 * A post-processing effect that EffectChain runs over the rendered frame. EffectChain keeps its
 * effects in a list (this node's links), runs the enabled ones stage by stage, pass by pass,
 * and sizes its buffers from the widest format, the pass counts and whether any effect needs a
 * multisampled buffer.
 */
public abstract class PostEffect extends AbstractBuffer {
	/**
	 * Set while the effect is in a chain; EffectChain clears it when the effect is detached.
	 */
	boolean attached;

	/**
	 * True once the effect's resources exist; prepare builds them.
	 */
	abstract boolean isReady();

	/**
	 * Builds the effect's resources and reports whether it is now usable.
	 */
	abstract boolean prepare();

	/**
	 * Skipped by every chain walk while true.
	 */
	abstract boolean isDisabled();

	/**
	 * The chain stage the effect runs in; a negative stage keeps it out of the chain.
	 */
	abstract int getStage();

	/**
	 * The number of passes the effect runs in its stage; the chain sizes its buffers from these
	 * counts.
	 */
	abstract int getPassCount();

	/**
	 * Binds the pass's input: the colour texture of the previous pass and the chain's
	 * multisampled buffer (null when none is kept).
	 */
	abstract void beginPass(int pass, Texture2GL source, Texture2GL multisampleBuffer);

	/**
	 * Ends the given pass; it pairs with beginPass for the same pass number.
	 */
	abstract void endPass(int pass);

	/**
	 * The colour format the effect needs; the chain keeps the widest of them.
	 */
	abstract BufferUsage getFormat();

	/**
	 * If any effect answers true, the chain keeps a multisampled buffer, which it hands to
	 * beginPass.
	 */
	abstract boolean requiresMultisampling();

	abstract void resize(int width, int height);

	/**
	 * Frees what prepare built, after which isReady can answer false again.
	 */
	abstract void release();
}
