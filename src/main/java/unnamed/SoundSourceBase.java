package unnamed;

/**
 * The supertype of AudioBufferPool, the queue of decoded sample buffers. Nothing calls a member on
 * it, so it declares none.
 */
public abstract class SoundSourceBase {
}
