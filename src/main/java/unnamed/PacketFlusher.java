package unnamed;

/**
 * Holds the data type EffectChain gives its depth buffers (the multisampled and the plain depth
 * renderbuffer and the depth rectangle texture, all in RenderTarget.shapeTwo's format).
 */
public class PacketFlusher {

	/**
	 * The depth buffers' data type. Which of BufferUsage's instances it is, no line shows, so it
	 * takes an id apart from theirs (0 to 10), with four bytes a value.
	 */
	static final BufferUsage DEPTH = new BufferUsage(11, 4);
}
