package unnamed;
import java.nio.charset.StandardCharsets;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

/**
 * A Kate (Ogg text) stream. The identification header (0x80, "kate") gives the granule rate and
 * the track's language, which is its name; each text event (packet type 0) holds its start time
 * and duration in granules (64-bit little-endian), a backlink, then the text's length (32-bit
 * little-endian) and the text in UTF-8. The lookahead is the start time of the last event read,
 * in seconds; that event's span and text are kept for the subtitle lookup.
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
	/**
	 * The last text event read: its end time in seconds, and its text.
	 */
	double endTime;
	String text;

	KateStream(OggStreamState streamState) {
		super(streamState);
	}

	public String getTrackName(short dummy) {
		return language;
	}

	public double getLookahead(int dummy) {
		return lookahead;
	}

	/**
	 * The start time of the last text event read, in seconds.
	 */
	public double getMin(int dummy) {
		return lookahead;
	}

	/**
	 * The end time of the last text event read, in seconds.
	 */
	public double getMax(int dummy) {
		return endTime;
	}

	/**
	 * The text of the last text event read, or null before the first.
	 */
	public String getText(int dummy) {
		return text;
	}

	@Override
	void decodeStage(OggPacket packet, byte dummy) {
		final byte[] data = packet.getData();
		if (data.length == 0)
			return;
		final int type = data[0] & 0xff;
		// The header must reach byte 48, because the rates come from bytes 24 to 31 and the
		// language from bytes 32 to 47.
		if (type == IDENTIFICATION_HEADER && data.length >= 48) {
			granuleNumerator = readInt(data, 24);
			granuleDenominator = readInt(data, 28);
			int end = 32;
			// The language ends at the first zero byte. A 16-byte field with no zero byte is taken
			// whole.
			while (end < 48 && data[end] != 0)
				end++;
			final StringBuilder builder = new StringBuilder();
			for (int i = 32; i < end; i++)
				builder.append((char) data[i]);
			language = builder.toString();
		} else if (type == TEXT_EVENT && data.length >= 29 && granuleNumerator != 0) {
			final long start = readLong(data, 1);
			final long duration = readLong(data, 9);
			// Example: a rate of 1000/1 and a start of 2500 granules give 2.5 seconds.
			lookahead = (double) start * granuleDenominator / granuleNumerator;
			endTime = (double) (start + duration) * granuleDenominator / granuleNumerator;
			final int length = readInt(data, 25);
			// A negative length, or one that runs past the packet, leaves text null while the
			// times above still change.
			text = length >= 0 && length <= data.length - 29 ? new String(data, 29, length, StandardCharsets.UTF_8) : null;
		}
	}

	/**
	 * A little-endian 32-bit value, as every Kate header field is written.
	 */
	static int readInt(byte[] data, int offset) {
		return data[offset] & 0xff | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
				| (data[offset + 3] & 0xff) << 24;
	}

	/**
	 * A little-endian 64-bit value, as a text event's times are written.
	 */
	static long readLong(byte[] data, int offset) {
		// The low half is masked so that its sign bit does not fill the high 32 bits.
		return (long) readInt(data, offset) & 0xffffffffL | (long) readInt(data, offset + 4) << 32;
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
