package unnamed;

/**
 * A block of float samples that a VorbisDecoder borrows from the shared channel pool and hands
 * back by clearing inUse. The array may be longer than the count of samples in use.
 */
public class AudioChannel {
	/**
	 * This field is final, so a block stays tied to the decoder that created it.
	 */
	final VorbisDecoder owner;
	float[] samples;
	/**
	 * Samples in use, from the start of samples.
	 */
	int count;
	/**
	 * The owner clears this flag to hand the block back to the pool.
	 */
	boolean inUse;
	/**
	 * The key the block is filed under in the pool.
	 */
	int poolKey;

	AudioChannel(VorbisDecoder owner) {
		this.owner = owner;
	}
}
