/*
 * Subclass of OggPacketHandler that hands its OggStreamState to the superclass and overrides the
 * seek, reset, header, packet and end-of-stream hooks with empty bodies; onSeek and processPacket
 * rethrow any RuntimeException through ErrorWrapper.
 */
package unnamed;

import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

public class OggStreamHandler extends OggPacketHandler {
	OggStreamHandler(OggStreamState state) {
		super(state);
	}

	@Override
	void reset() {
	}

	@Override
	void onSeek(int position) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amh.d(" + ')');
		}
	}

	@Override
	void onPacket(OggPacket packet) {
	}

	@Override
	void onEndOfStream(OggPacket packet) {
	}

	@Override
	void onHeader(OggPacket packet) {
	}

	@Override
	void processPacket(OggPacket packet, byte mode) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amh.b(" + ')');
		}
	}
}
