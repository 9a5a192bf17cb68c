package unnamed;

/** A step of DataNode's session reset. No line shows its body. */
public class OggPacketHandler {
	static void resetAll(int guard) {
		throw new IllegalStateException("OggPacketHandler.resetAll: the body of this session-reset step stands in no line");
	}
}
