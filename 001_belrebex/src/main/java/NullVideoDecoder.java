package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

/**
 * Accepts any stream but ignores every packet and holds nothing to release, so all overrides are
 * empty.
 */
public class NullVideoDecoder extends VideoDecoder {

	NullVideoDecoder(OggStreamState streamState) {
		super(streamState);
	}

	@Override
	void handlePacket(OggPacket packet) {
	}

	@Override
	void processPacket(OggPacket packet) {
	}

	@Override
	void decodePacket(OggPacket packet) {
	}

	@Override
	void decodePacketAt(OggPacket packet, byte dummy) {

	}

	@Override
	void releaseResources() {
	}

	@Override
	void releaseNative(int dummy) {
	}

}
