package unnamed;

/**
 * States of a SoundStream, in the order it passes through them. The order field holds the
 * position in encoded form: read it as order * -1339393941.
 */
public class PacketDecoder {
	/**
	 * Free: no sound loaded, or its mixer handle given back.
	 */
	public static final PacketDecoder STATE_D = new PacketDecoder(1);
	public static final PacketDecoder PREPARED = new PacketDecoder(2);
	public static final PacketDecoder PLAYING = new PacketDecoder(3);
	public static final PacketDecoder BUFFERED = new PacketDecoder(5);
	public static final PacketDecoder ACTIVE = new PacketDecoder(6);
	public static final PacketDecoder FINISHED = new PacketDecoder(7);
	public static final PacketDecoder RELEASED = new PacketDecoder(8);

	/**
	 * -1339393941 is the multiplicative inverse of -1351191485 modulo 2^32, so decoding gives back
	 * the constructor's argument.
	 */
	public final int order;

	PacketDecoder(int order) {
		// Worked number: PLAYING stores 3 * -1351191485, and that times -1339393941 wraps back to
		// 3.
		this.order = order * -1351191485;
	}

	/**
	 * The game session's packet loop: reads and handles the packets the session has, false when
	 * the session is done (SceneRenderable.readPacketSafely; its twin RenderNode.handleConnectionError
	 * calls it as ScriptOpcode2.runScriptStep). The loop and its packet handlers stand in no file.
	 */
	static boolean decode(SessionManager session, byte check) throws java.io.IOException {
		throw new IllegalStateException("the game session's packet loop stands in no file");
	}
}
