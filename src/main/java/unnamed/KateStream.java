package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

/**
 * A Kate (Ogg text) stream. The identification header (0x80, "kate") gives the granule rate and
 * the track's language, which is its name; each text event (packet type 0) starts with its start
 * time in granules, and the lookahead is the start time of the last event read, in seconds.
 */
public class KateStream extends OggStream {

	static final int IDENTIFICATION_HEADER = 0x80;
	static final int TEXT_EVENT = 0x00;

	/**
	 * Granules per second as numerator / denominator, set by the identification header.
	 */
	int granuleNumerator;
	int granuleDenominator;
	String language;
	double lookahead;

	KateStream(OggStreamState streamState) {
		super(streamState);
	}

	public String getTrackName(short dummy) {
		return language;
	}

	public double getLookahead(int dummy) {
		return lookahead;
	}

	@Override
	void decodeStage(OggPacket packet, byte dummy) {
		final byte[] data = packet.getData();
		if (data.length == 0)
			return;
		final int type = data[0] & 0xff;
		if (type == IDENTIFICATION_HEADER && data.length >= 48) {
			granuleNumerator = readInt(data, 24);
			granuleDenominator = readInt(data, 28);
			int end = 32;
			while (end < 48 && data[end] != 0)
				end++;
			final StringBuilder builder = new StringBuilder();
			for (int i = 32; i < end; i++)
				builder.append((char) data[i]);
			language = builder.toString();
		} else if (type == TEXT_EVENT && data.length >= 9 && granuleNumerator != 0) {
			final long start = (long) readInt(data, 1) & 0xffffffffL | (long) readInt(data, 5) << 32;
			lookahead = (double) start * granuleDenominator / granuleNumerator;
		}
	}

	/**
	 * A little-endian 32-bit value, as every Kate header field is written.
	 */
	static int readInt(byte[] data, int offset) {
		return data[offset] & 0xff | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
				| (data[offset + 3] & 0xff) << 24;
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
	void close() {
	}

	@Override
	void releaseNative(int dummy) {
	}
}
