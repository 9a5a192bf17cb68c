/*
 * An Ogg stream that ignores its data: every packet hook and both release hooks have empty bodies,
 * so calls on it have no effect.
 */
package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

public class GenericStream extends OggStream {

	GenericStream(OggStreamState streamState) {
		super(streamState);
	}

	@Override
	void decodeOnce(OggPacket packet) {
	}

	@Override
	void processPacket(OggPacket packet) {
	}

	@Override
	void decodePacket(OggPacket packet) {
	}

	@Override
	void decodeStage(OggPacket packet, byte dummy) {

	}

	@Override
	void close() {
	}

	@Override
	void releaseNative(int dummy) {
	}

}
