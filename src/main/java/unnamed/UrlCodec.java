/*
 * Decodes and encodes URL form text: percent escapes become single bytes turned into chars, '+'
 * becomes a space, and encoding does the reverse while letting unreserved ASCII characters
 * through. The three decode methods share one body and differ only in the constant passed to
 * TickLoops.byteToChar; the two encode methods produce the same output with the test written
 * inversely. Two helpers sit beside them: one picks a pixel alignment from Runtime.panel.enabled,
 * the other finds an OptionMode by id. The constructor always throws an Error, which its
 * RuntimeException handler does not catch.
 */
package unnamed;

public class UrlCodec {

	/**
	 * Gives 4 when Runtime.panel.enabled is set and 1 otherwise.
	 */
	public static int getPixelAlignment(int guard) {
		try {
			int alignment;
			if (Runtime.panel.enabled) {
				if (guard >= -493360367) {
					throw new IllegalStateException();
				}
				alignment = 4;
			} else {
				alignment = 1;
			}
			return alignment;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zl.nf(" + ')');
		}
	}

	/**
	 * Scans the modes in array order and returns the first whose scaled identifier equals id, or
	 * null when none matches or the array is empty.
	 */
	static OptionMode findById(int id, short guard) {
		try {
			OptionMode[] modes = ClientSetup.getOptionModes((byte) 99);
			for (int index = 0; index < modes.length; index++) {
				if (guard != 512) {
					throw new IllegalStateException();
				} else {
					OptionMode mode = modes[index];
					if (847858689 * mode.identifier == id) {
						return mode;
					}
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zl.b(" + ')');
		}
	}

	/**
	 * Walks the text once: '+' becomes a space and other characters are copied, except a '%' with
	 * at least two characters after it. A '%' in the last two positions is copied as is, so "50%"
	 * stays "50%". Example: "a%41+b" gives 'a', then 4*16+1 = 65 is passed to byteToChar if
	 * isPrintableChar accepts it, then a space and 'b'.
	 */
	public static String urlDecode(String text) {
		StringBuilder builder = new StringBuilder();
		int length = text.length();
		for (int index = 0; index < length; index++) {
			char character = text.charAt(index);
			if (character == '%' && length > 2 + index) {
				character = text.charAt(index + 1);
				int value = 0;
				if (character >= '0' && character <= '9') {
					value = character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value = character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value = character + 10 - 65;
				} else {
					// Only the '%' is consumed here, so the next loop pass copies the following
					// characters normally.
					builder.append('%');
					continue;
				}
				// The first digit is the high nibble of the byte.
				value *= 16;
				character = text.charAt(index + 2);
				if (character >= '0' && character <= '9') {
					value += character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value += character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value += character + 10 - 65;
				} else {
					// Here too only the '%' is consumed, so "%4z" comes out as "%4z".
					builder.append('%');
					continue;
				}
				// A decoded 0 or a byte the printable check rejects is dropped, yet its three
				// characters are still consumed below.
				if (0 != value && CallbackForwarder.isPrintableChar((byte) value, -1020172993)) {
					builder.append(TickLoops.byteToChar((byte) value, (byte) -50));
				}
				// Together with the loop increment this steps past the '%' and both digits.
				index += 2;
			} else if ('+' == character) {
				builder.append(' ');
			} else {
				builder.append(character);
			}
		}
		return builder.toString();
	}

	/**
	 * Same decoding as urlDecode; only the byte passed to byteToChar differs.
	 */
	public static String urlDecodeTertiary(String text) {
		StringBuilder builder = new StringBuilder();
		int length = text.length();
		for (int index = 0; index < length; index++) {
			char character = text.charAt(index);
			if (character == '%' && length > 2 + index) {
				character = text.charAt(index + 1);
				int value = 0;
				if (character >= '0' && character <= '9') {
					value = character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value = character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value = character + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				value *= 16;
				character = text.charAt(index + 2);
				if (character >= '0' && character <= '9') {
					value += character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value += character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value += character + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				if (0 != value && CallbackForwarder.isPrintableChar((byte) value, -1020172993)) {
					builder.append(TickLoops.byteToChar((byte) value, (byte) -65));
				}
				index += 2;
			} else if ('+' == character) {
				builder.append(' ');
			} else {
				builder.append(character);
			}
		}
		return builder.toString();
	}

	/**
	 * Same decoding as urlDecode; only the byte passed to byteToChar differs.
	 */
	public static String urlDecodeSecondary(String text) {
		StringBuilder builder = new StringBuilder();
		int length = text.length();
		for (int index = 0; index < length; index++) {
			char character = text.charAt(index);
			if (character == '%' && length > 2 + index) {
				character = text.charAt(index + 1);
				int value = 0;
				if (character >= '0' && character <= '9') {
					value = character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value = character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value = character + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				value *= 16;
				character = text.charAt(index + 2);
				if (character >= '0' && character <= '9') {
					value += character - 48;
				} else if (character >= 'a' && character <= 'f') {
					value += character + 10 - 97;
				} else if (character >= 'A' && character <= 'F') {
					value += character + 10 - 65;
				} else {
					builder.append('%');
					continue;
				}
				if (0 != value && CallbackForwarder.isPrintableChar((byte) value, -1020172993)) {
					builder.append(TickLoops.byteToChar((byte) value, (byte) -2));
				}
				index += 2;
			} else if ('+' == character) {
				builder.append(' ');
			} else {
				builder.append(character);
			}
		}
		return builder.toString();
	}

	UrlCodec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zl.<init>(" + ')');
		}
	}

	/**
	 * ASCII letters, digits and . - * _ pass through and a space becomes '+'. Any other char,
	 * including non-ASCII letters, is mapped to one byte by SpriteLoader.encodeCp1252Char and
	 * written as '%' with two uppercase hex digits.
	 */
	public static String urlEncode(CharSequence text) {
		int length = text.length();
		StringBuilder builder = new StringBuilder(length);
		for (int index = 0; index < length; index++) {
			char character = text.charAt(index);
			if (character >= 'a' && character <= 'z' || character >= 'A' && character <= 'Z' || character >= '0' && character <= '9' || character == '.' || '-' == character || '*' == character || character == '_') {
				builder.append(character);
			} else if (' ' == character) {
				builder.append('+');
			} else {
				byte encoded = SpriteLoader.encodeCp1252Char(character, 1694695096);
				builder.append('%');
				// Masking after the shift drops sign extension: a byte of -23 (0xE9) shifts to -2,
				// and -2 & 0xF is 14.
				int nibble = encoded >> 4 & 0xF;
				if (nibble >= 10) {
					// 55 + n maps 10..15 to 'A'..'F', so 14 gives 'E' and the byte 0xE9 is written
					// as "%E9".
					builder.append((char) (55 + nibble));
				} else {
					builder.append((char) (48 + nibble));
				}
				nibble = encoded & 0xF;
				if (nibble >= 10) {
					builder.append((char) (55 + nibble));
				} else {
					builder.append((char) (48 + nibble));
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Output matches urlEncode; the pass-through test is written as its negation, so the escape
	 * branch comes first.
	 */
	public static String urlEncodeAlt(CharSequence string) {
		final int stringCharsLength = string.length();
		final StringBuilder urlBuilder = new StringBuilder(stringCharsLength);
		for (int characterIndex = 0; characterIndex < stringCharsLength; characterIndex++) {
			char character = string.charAt(characterIndex);
			if ((character < 'a' || character > 'z') && (character < 'A' || character > 'Z') && (character < '0' || character > '9') && '.' != character &&
							'-' != character && '*' != character && '_' != character) {
				if (' ' == character) {
					urlBuilder.append('+');
				} else {
					byte characterByte = SpriteLoader.encodeCp1252Char(character, 1694695096);
					urlBuilder.append('%');
					int nibble = characterByte >> 4 & 15;
					if (nibble >= 10) {
						urlBuilder.append((char) (55 + nibble));
					} else {
						urlBuilder.append((char) (48 + nibble));
					}
					nibble = characterByte & 15;
					if (nibble >= 10) {
						urlBuilder.append((char) (55 + nibble));
					} else {
						urlBuilder.append((char) (48 + nibble));
					}
				}
			} else {
				urlBuilder.append(character);
			}
		}
		return urlBuilder.toString();
	}
}
