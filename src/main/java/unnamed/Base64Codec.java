/*
 * Converts between bytes and Base64 text: a static initializer builds two 64-symbol alphabets and
 * a 128-entry reverse table, four matching encoders turn a byte range into padded text, and the
 * decoders size an output array from the text length before filling it group by group. The reverse
 * table accepts both the standard and the alternate symbols for values 62 and 63, while every
 * encoder here emits only the standard alphabet. All state is static and is filled in by the
 * initializer before any method can run. The class also holds one script operation that resolves a
 * component id.
 */
package unnamed;
public class Base64Codec {
	/**
	 * Same letters and digits as alphabet, but values 62 and 63 are '*' and '-'.
	 */
	static char[] altAlphabet;
	/**
	 * Indexed by 6-bit value: 0-25 give 'A'-'Z', 26-51 give 'a'-'z', 52-61 give '0'-'9', then '+'
	 * and '/'.
	 */
	static char[] alphabet = new char[64];
	/**
	 * Reverse lookup indexed by a character code below 128, where -1 marks a character that is not
	 * a symbol.
	 */
	static int[] decodeTable;
	public static SharedContext sprite;
	static {
		int i;
		for (i = 0; i < 26; i++)
			alphabet[i] = (char) (65 + i);
		for (i = 26; i < 52; i++)
			alphabet[i] = (char) (i + 97 - 26);
		for (i = 52; i < 62; i++)
			alphabet[i] = (char) (i + 48 - 52);
		alphabet[62] = '+';
		alphabet[63] = '/';
		altAlphabet = new char[64];
		for (i = 0; i < 26; i++)
			altAlphabet[i] = (char) (i + 65);
		for (i = 26; i < 52; i++)
			altAlphabet[i] = (char) (i + 97 - 26);
		for (i = 52; i < 62; i++)
			altAlphabet[i] = (char) (i + 48 - 52);
		altAlphabet[62] = '*';
		altAlphabet[63] = '-';
		decodeTable = new int[128];
		// Every entry starts at -1, so any character not listed below reads as invalid.
		for (i = 0; i < decodeTable.length; i++)
			decodeTable[i] = -1;
		for (i = 65; i <= 90; i++)
			decodeTable[i] = i - 65;
		for (i = 97; i <= 122; i++)
			decodeTable[i] = 26 + (i - 97);
		for (i = 48; i <= 57; i++)
			decodeTable[i] = 52 + (i - 48);
		// both the standard and the alternative symbols decode to 62 and 63
		int[] table = decodeTable;
		decodeTable[43] = 62;
		table[42] = 62;
		int[] table2 = decodeTable;
		decodeTable[47] = 63;
		table2[45] = 63;
	}

	/**
	 * Emits four characters for each three input bytes and pads the final group with '=' when only
	 * one or two bytes remain. For example, the single byte 0x4D gives 0x4D>>>2 = 19 ('T') and
	 * (0x4D&3)<<4 = 16 ('Q'), so the result is "TQ==". An empty range returns an empty string.
	 */
	static String encodeBase64(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < length + offset; i += 3) {
			int b0 = bytes[i] & 0xff;
			builder.append(alphabet[b0 >>> 2]);
			// A second byte exists only when at least two bytes remain from i, and a third only
			// when three remain.
			if (i < offset + length - 1) {
				int b1 = bytes[1 + i] & 0xff;
				builder.append(alphabet[(b0 & 0x3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 0xff;
					builder.append(alphabet[(b1 & 0xf) << 2 | b2 >>> 6]).append(alphabet[b2 & 0x3f]);
				} else
					builder.append(alphabet[(b1 & 0xf) << 2]).append('=');
			} else
				builder.append(alphabet[(b0 & 0x3) << 4]).append('=').append('=');
		}
		return builder.toString();
	}

	/**
	 * Returns -1 both for codes at or above 128 and for non-symbols, so callers can treat -1 as
	 * the single 'not a symbol' result.
	 */
	static int decodeBase64Char(char character) {
		if (character >= 0 && character < decodeTable.length)
			return decodeTable[character];
		return -1;
	}

	/**
	 * Same encoding as encodeBase64 over bytes[offset, offset+length); the caller must keep that
	 * range inside the array.
	 */
	static String encodeBase64Slice(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < length + offset; i += 3) {
			int b0 = bytes[i] & 0xff;
			builder.append(alphabet[b0 >>> 2]);
			if (i < offset + length - 1) {
				int b1 = bytes[1 + i] & 0xff;
				builder.append(alphabet[(b0 & 0x3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 0xff;
					builder.append(alphabet[(b1 & 0xf) << 2 | b2 >>> 6]).append(alphabet[b2 & 0x3f]);
				} else
					builder.append(alphabet[(b1 & 0xf) << 2]).append('=');
			} else
				builder.append(alphabet[(b0 & 0x3) << 4]).append('=').append('=');
		}
		return builder.toString();
	}

	static int decodeBase64Symbol(char symbol) {
		if (symbol >= 0 && symbol < decodeTable.length)
			return decodeTable[symbol];
		return -1;
	}

	/**
	 * Same encoding as encodeBase64 over the given range.
	 */
	static String encodeBase64Window(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < length + offset; i += 3) {
			int b0 = bytes[i] & 0xff;
			builder.append(alphabet[b0 >>> 2]);
			if (i < offset + length - 1) {
				int b1 = bytes[1 + i] & 0xff;
				builder.append(alphabet[(b0 & 0x3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 0xff;
					builder.append(alphabet[(b1 & 0xf) << 2 | b2 >>> 6]).append(alphabet[b2 & 0x3f]);
				} else
					builder.append(alphabet[(b1 & 0xf) << 2]).append('=');
			} else
				builder.append(alphabet[(b0 & 0x3) << 4]).append('=').append('=');
		}
		return builder.toString();
	}

	/**
	 * Works out the exact output size before decoding. paddedLength rounds the text length up to a
	 * multiple of four, which allows three bytes per group, and then one or two bytes are dropped
	 * depending on the last group's third and fourth characters. For example, six characters give
	 * paddedLength 8 and 6 bytes; position 6 is past the end, so two are dropped, leaving 4. Empty
	 * input returns an empty array without decoding.
	 */
	public static byte[] decodeBase64(String string) {
		int length = string.length();
		if (length == 0)
			return new byte[0];
		// Evaluates as (3 + length) & ~3, because + binds tighter than &.
		int paddedLength = 3 + length & ~0x3;
		int byteCount = paddedLength / 4 * 3;
		if (paddedLength - 2 < length && Utf8Codec.lookupCharIndex(string.charAt(paddedLength - 2), 1441008150) != -1) {
			if (paddedLength - 1 >= length || Utf8Codec.lookupCharIndex(string.charAt(paddedLength - 1), 676490208) == -1)
				byteCount--;
		} else
			byteCount -= 2;
		byte[] bytes = new byte[byteCount];
		Base64Decoder.decodeBase64(string, bytes, 0, -384002157);
		return bytes;
	}

	/**
	 * Same encoding as encodeBase64 over the given range.
	 */
	static String encodeBase64Chunk(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < length + offset; i += 3) {
			int b0 = bytes[i] & 0xff;
			builder.append(alphabet[b0 >>> 2]);
			if (i < offset + length - 1) {
				int b1 = bytes[1 + i] & 0xff;
				builder.append(alphabet[(b0 & 0x3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 0xff;
					builder.append(alphabet[(b1 & 0xf) << 2 | b2 >>> 6]).append(alphabet[b2 & 0x3f]);
				} else
					builder.append(alphabet[(b1 & 0xf) << 2]).append('=');
			} else
				builder.append(alphabet[(b0 & 0x3) << 4]).append('=').append('=');
		}
		return builder.toString();
	}

	/**
	 * Construction always throws, so the class can only be used through its static members.
	 */
	Base64Codec() throws Throwable {
		throw new Error();
	}

	/**
	 * Decodes four characters at a time into bytes starting at offset and returns the number of
	 * bytes written. When a group's third or fourth character is absent or looks up as -1,
	 * decoding stops after one or two bytes of that group. The caller must supply an array with
	 * room for up to three bytes per group.
	 */
	static int decodeBase64Into(String string, byte[] bytes, int offset) {
		int start = offset;
		int length = string.length();
		for (int pos = 0; pos < length; pos += 4) {
			int c0 = Utf8Codec.lookupCharIndex(string.charAt(pos), 1201793841);
			int c1 = 1 + pos < length ? Utf8Codec.lookupCharIndex(string.charAt(pos + 1), 1616637035) : -1;
			int c2 = pos + 2 < length ? Utf8Codec.lookupCharIndex(string.charAt(2 + pos), 2117843556) : -1;
			int c3 = pos + 3 < length ? Utf8Codec.lookupCharIndex(string.charAt(3 + pos), 1925246342) : -1;
			// The top six bits come from c0 and the low two bits from the top of c1's six.
			bytes[offset++] = (byte) (c0 << 2 | c1 >>> 4);
			if (-1 == c2)
				break;
			bytes[offset++] = (byte) ((c1 & 0xf) << 4 | c2 >>> 2);
			if (c3 == -1)
				break;
			bytes[offset++] = (byte) ((c2 & 0x3) << 6 | c3);
		}
		return offset - start;
	}

	/**
	 * Same algorithm as decodeBase64Into.
	 */
	static int decodeBase64IntoCopy(String string, byte[] bytes, int offset) {
		int start = offset;
		int length = string.length();
		for (int pos = 0; pos < length; pos += 4) {
			int c0 = Utf8Codec.lookupCharIndex(string.charAt(pos), 1365459311);
			int c1 = 1 + pos < length ? Utf8Codec.lookupCharIndex(string.charAt(pos + 1), 1954418381) : -1;
			int c2 = pos + 2 < length ? Utf8Codec.lookupCharIndex(string.charAt(2 + pos), 1575932315) : -1;
			int c3 = pos + 3 < length ? Utf8Codec.lookupCharIndex(string.charAt(3 + pos), 1906773608) : -1;
			bytes[offset++] = (byte) (c0 << 2 | c1 >>> 4);
			if (-1 == c2)
				break;
			bytes[offset++] = (byte) ((c1 & 0xf) << 4 | c2 >>> 2);
			if (c3 == -1)
				break;
			bytes[offset++] = (byte) ((c2 & 0x3) << 6 | c3);
		}
		return offset - start;
	}

	/**
	 * Same algorithm as decodeBase64Into.
	 */
	static int decodeBase64IntoBuffer(String string, byte[] bytes, int offset) {
		int start = offset;
		int length = string.length();
		for (int pos = 0; pos < length; pos += 4) {
			int c0 = Utf8Codec.lookupCharIndex(string.charAt(pos), 1987644022);
			int c1 = 1 + pos < length ? Utf8Codec.lookupCharIndex(string.charAt(pos + 1), 1330924148) : -1;
			int c2 = pos + 2 < length ? Utf8Codec.lookupCharIndex(string.charAt(2 + pos), 588621423) : -1;
			int c3 = pos + 3 < length ? Utf8Codec.lookupCharIndex(string.charAt(3 + pos), 1645628277) : -1;
			bytes[offset++] = (byte) (c0 << 2 | c1 >>> 4);
			if (-1 == c2)
				break;
			bytes[offset++] = (byte) ((c1 & 0xf) << 4 | c2 >>> 2);
			if (c3 == -1)
				break;
			bytes[offset++] = (byte) ((c2 & 0x3) << 6 | c3);
		}
		return offset - start;
	}

	static int decodeBase64Digit(char digit) {
		if (digit >= 0 && digit < decodeTable.length)
			return decodeTable[digit];
		return -1;
	}

	/**
	 * Sizes the output the same way as decodeBase64, then decodes through
	 * Base64Decoder.decodeBase64 with a different trailing argument.
	 */
	public static byte[] decodeBase64Alt(String string) {
		int length = string.length();
		if (length == 0)
			return new byte[0];
		int paddedLength = 3 + length & ~0x3;
		int byteCount = paddedLength / 4 * 3;
		if (paddedLength - 2 < length && Utf8Codec.lookupCharIndex(string.charAt(paddedLength - 2), 1502686903) != -1) {
			if (paddedLength - 1 >= length || Utf8Codec.lookupCharIndex(string.charAt(paddedLength - 1), 924633932) == -1)
				byteCount--;
		} else
			byteCount -= 2;
		byte[] bytes = new byte[byteCount];
		Base64Decoder.decodeBase64(string, bytes, 0, -1613273667);
		return bytes;
	}

	/**
	 * Pops a component id from the script's int stack and looks up its state, along with the
	 * script block selected by the id's upper 16 bits. It pushes the resolved component's packed
	 * id, or -1 when none is found. One pop and one push leave the stack at its starting size.
	 */
	static final void executeFindComponentOp(ScriptState script, int dummy) {
		int id = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		ComponentState w = ConfigStateLogin.getConfigEntry(id, 2081171468);
		ClientFlags flags = ScriptHandler.scriptBlocks[id >>> 16];
		ComponentState resolved = OpcodeHandler.findObjectById(flags, w, 1081359912);
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = resolved == null ? -1
				: -1460120143 * resolved.packedId;
	}

}
