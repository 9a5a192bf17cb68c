/*
 * Writes a string into a PacketBuffer as a smart-encoded byte count, followed by its CP-1252 bytes
 * run through CacheCodec.textCodec.encode. Returns how far the buffer offset moved.
 */
package unnamed;

public class StringWriter {

	public static final int SHIFT_BITS = 15;

	public static final int SHIFT_MASK = 15;

	public static final int MAX_STRING_BYTES = 32768;

	public static int writeString(PacketBuffer buf, String str, short pad) {
		try {
			int startPos = buf.offset * -1227117707;
			byte[] bytes = ActiveSession.encodeCp1252(str, 1572051303);
			// The length written is the raw byte count before encoding.
			buf.writeSmart(bytes.length, -821403449);
			buf.offset += CacheCodec.textCodec.encode(bytes, 0, bytes.length, buf.buffer,
					buf.offset * -1227117707, -251897531) * -367686435;
			return buf.offset * -1227117707 - startPos;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lp.b(" + ')');
		}
	}

	StringWriter() throws Throwable {
		throw new Error();
	}
}
