/*
 * Decodes UTF-8 byte ranges into Strings and encodes CharSequences back into caller-supplied byte
 * arrays, and it also holds several script-stack handlers that read ScriptState, look up
 * components and build an outgoing message packet. Decoding replaces each malformed or unsupported
 * byte pattern with code point 65533, and the output never has more chars than input bytes.
 * Encoding writes every char on its own as one to three bytes. Callers size the target array with
 * utf8Length or utf8ByteCount first, since the encoders do no bounds checks of their own. The
 * class cannot be instantiated.
 */
package unnamed;
public final class Utf8Codec {
	/**
	 * Decodes bytes[offset, offset+length) one lead byte at a time and returns the resulting
	 * String; an index past the array throws ArrayIndexOutOfBoundsException rather than being
	 * clamped.
	 */
	public static String decodeUtf8(byte[] bytes, int offset, int length) {
		// Each loop pass consumes at least one byte and writes exactly one char, so length chars
		// is an upper bound and charCount never overruns the array.
		char[] chars = new char[length];
		int charCount = 0;
		int pos = offset;
		int end = offset + length;
		while (pos < end) {
			// Masking with 255 turns the signed byte into 0..255, so a byte such as -61 is
			// classified as 195.
			int b = bytes[pos++] & 255;
			int codePoint;
			if (b < 128) {
				// A zero byte is not passed through but becomes 65533, so decoded text never
				// contains a NUL char.
				if (b == 0) {
					codePoint = 65533;
				} else {
					codePoint = b;
				}
			} else if (b < 192) {
				// A continuation byte (128..191) with no lead byte before it becomes 65533 and
				// only that one byte is consumed.
				codePoint = 65533;
			} else if (b < 224) {
				// A two-byte lead is decoded only if the next byte is in range and is a
				// continuation byte; otherwise just the lead is replaced and the next byte is
				// decoded on its own on the following pass.
				if (pos < end && ((bytes[pos] & 192) == 128)) {
					codePoint = ((b & 31) << 6) | (bytes[pos++] & 63);
					// Rejects overlong forms: C1 81 gives (1<<6)|1 = 65, which is below 128 and so
					// becomes 65533, while C3 A9 gives (3<<6)|41 = 233 and is kept.
					if (codePoint < 128) {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else if (b < 240) {
				// Both following bytes must lie inside the range and be continuation bytes before
				// any of them is consumed.
				if ((pos + 1 < end) && ((bytes[pos] & 192) == 128) && (128 == (bytes[pos + 1] & 192))) {
					// For example E2 82 AC gives (2<<12)|(2<<6)|44 = 8364; any result below 2048
					// is an overlong form and becomes 65533.
					codePoint = ((b & 15) << 12) | ((bytes[pos++] & 63) << 6) | (bytes[pos++] & 63);
					if (codePoint < 2048) {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else if (b < 248) {
				if ((pos + 2 < end) && (128 == (bytes[pos] & 192)) && ((bytes[pos + 1] & 192) == 128) && ((bytes[2 + pos] & 192) == 128)) {
					codePoint = ((b & 7) << 18) | ((bytes[pos++] & 63) << 12) | ((bytes[pos++] & 63) << 6) | (bytes[pos++] & 63);
					if ((codePoint < 65536) || (codePoint > 1114111)) {
						codePoint = 65533;
					} else {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else {
				// Lead bytes 248..255 never start a valid sequence here and become 65533.
				codePoint = 65533;
			}
			// The cast keeps only the low 16 bits, which is lossless for every value the branches
			// above can leave here.
			chars[charCount++] = (char) codePoint;
		}
		return new String(chars, 0, charCount);
	}
	/**
	 * Same algorithm and results as decodeUtf8, so the two can be swapped without changing output.
	 */
	public static String decodeUtf8Bytes(byte[] bytes, int offset, int length) {
		char[] chars = new char[length];
		int charCount = 0;
		int pos = offset;
		int end = offset + length;
		while (pos < end) {
			int b = bytes[pos++] & 255;
			int codePoint;
			if (b < 128) {
				if (b == 0) {
					codePoint = 65533;
				} else {
					codePoint = b;
				}
			} else if (b < 192) {
				codePoint = 65533;
			} else if (b < 224) {
				if (pos < end && ((bytes[pos] & 192) == 128)) {
					codePoint = ((b & 31) << 6) | (bytes[pos++] & 63);
					if (codePoint < 128) {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else if (b < 240) {
				if ((pos + 1 < end) && ((bytes[pos] & 192) == 128) && (128 == (bytes[pos + 1] & 192))) {
					codePoint = ((b & 15) << 12) | ((bytes[pos++] & 63) << 6) | (bytes[pos++] & 63);
					if (codePoint < 2048) {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else if (b < 248) {
				if ((pos + 2 < end) && (128 == (bytes[pos] & 192)) && ((bytes[pos + 1] & 192) == 128) && ((bytes[2 + pos] & 192) == 128)) {
					codePoint = ((b & 7) << 18) | ((bytes[pos++] & 63) << 12) | ((bytes[pos++] & 63) << 6) | (bytes[pos++] & 63);
					if ((codePoint < 65536) || (codePoint > 1114111)) {
						codePoint = 65533;
					} else {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else {
				codePoint = 65533;
			}
			chars[charCount++] = (char) codePoint;
		}
		return new String(chars, 0, charCount);
	}
	/**
	 * Counts the bytes that the encoders below will write for text, so a target array of offset
	 * plus this size is large enough.
	 */
	public static int utf8Length(CharSequence text) {
		int length = text.length();
		int total = 0;
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (c <= 127) {
				total++;
			} else if (c <= 2047) {
				total += 2;
			} else {
				// Every char from 2048 upward, each half of a surrogate pair included, is counted
				// as three bytes because chars are measured one at a time and not as code points.
				total += 3;
			}
		}
		return total;
	}
	/**
	 * Writes text into bytes starting at offset and returns the number of bytes written; the array
	 * must already have room, or the write throws ArrayIndexOutOfBoundsException partway through.
	 */
	public static int encodeUtf8(byte[] bytes, int offset, CharSequence text) {
		int length = text.length();
		int pos = offset;
		for (int index = 0; index < length; index++) {
			int c = text.charAt(index);
			if (c <= 127) {
				bytes[pos++] = (byte)c;
			} else if (c <= 2047) {
				bytes[pos++] = (byte)(192 | (c >> 6));
				bytes[pos++] = (byte)(128 | (c & 63));
			} else {
				bytes[pos++] = (byte)(224 | (c >> 12));
				bytes[pos++] = (byte)(128 | ((c >> 6) & 63));
				bytes[pos++] = (byte)(128 | (c & 63));
			}
		}
		return pos - offset;
	}
	/**
	 * Gives the same count as utf8Length for every input.
	 */
	public static int utf8ByteCount(CharSequence text) {
		int length = text.length();
		int total = 0;
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (c <= 127) {
				total++;
			} else if (c <= 2047) {
				total += 2;
			} else {
				total += 3;
			}
		}
		return total;
	}
	/**
	 * Produces the same bytes and return value as encodeUtf8.
	 */
	public static int writeUtf8(byte[] bytes, int offset, CharSequence text) {
		int length = text.length();
		int pos = offset;
		for (int index = 0; index < length; index++) {
			int c = text.charAt(index);
			if (c <= 127) {
				bytes[pos++] = (byte)c;
			} else if (c <= 2047) {
				bytes[pos++] = (byte)(192 | (c >> 6));
				bytes[pos++] = (byte)(128 | (c & 63));
			} else {
				bytes[pos++] = (byte)(224 | (c >> 12));
				bytes[pos++] = (byte)(128 | ((c >> 6) & 63));
				bytes[pos++] = (byte)(128 | (c & 63));
			}
		}
		return pos - offset;
	}
	/**
	 * Throwing here makes any attempt to construct the class fail, so its members are used only
	 * statically.
	 */
	Utf8Codec() throws Throwable {
		throw new Error();
	}
	/**
	 * Produces the same bytes and return value as encodeUtf8.
	 */
	public static int putUtf8(byte[] bytes, int offset, CharSequence text) {
		int length = text.length();
		int pos = offset;
		for (int index = 0; index < length; index++) {
			int c = text.charAt(index);
			if (c <= 127) {
				bytes[pos++] = (byte)c;
			} else if (c <= 2047) {
				bytes[pos++] = (byte)(192 | (c >> 6));
				bytes[pos++] = (byte)(128 | (c & 63));
			} else {
				bytes[pos++] = (byte)(224 | (c >> 12));
				bytes[pos++] = (byte)(128 | ((c >> 6) & 63));
				bytes[pos++] = (byte)(128 | (c & 63));
			}
		}
		return pos - offset;
	}
	/**
	 * Takes a component id from the script int stack, looks up that component and writes a value
	 * derived from its x field back onto the stack for the script to use.
	 */
	static final void pushDefinitionField(ScriptState scriptState, int unused) {
		// intStackSize is adjusted before it is used as an index, so the read and the later write
		// depend on this exact order of updates.
		int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 820542761);
		// The result goes into the slot just below the readjusted size, where the id was read
		// from.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = component.x * -1957521863;
	}
	/**
	 * Reads a message from the script's object values and, if the client state permits, strips
	 * optional localized prefixes and sends the text with two selector indexes in a
	 * length-prefixed packet.
	 */
	static final void sendPrefixedMessage(ScriptState scriptState, int unused) {
		String message = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
		// The method goes on only when the playerRights term is nonzero, or when featureF is off
		// and either featureOn is off or featureC is on; in every other case the message is
		// dropped.
		if (!((907272311 * client.playerRights != 0) || ((!client.featureOn || client.featureC) && (!client.featureF)))) {
			return;
		}
		// Strip a leading category prefix, checked in the default language first, then in the current one
		String lower = message.toLowerCase();
		// Stays 0 when no prefix matches, so unprefixed text is sent with category 0, the same as
		// text carrying primaryPrefix0.
		int categoryIndex = 0;
		if (lower.startsWith(ColorPalette.primaryPrefix0.getText(Language.defaultLanguage, (short) 32642))) {
			categoryIndex = 0;
			// Matching uses the lowercased copy, but the substring is cut from the original
			// message so the remaining text keeps its case.
			message = message.substring(ColorPalette.primaryPrefix0.getText(Language.defaultLanguage, (short) 16766).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix1.getText(Language.defaultLanguage, (short) 25112))) {
			categoryIndex = 1;
			message = message.substring(ColorPalette.primaryPrefix1.getText(Language.defaultLanguage, (short) 20278).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix2.getText(Language.defaultLanguage, (short) 12966))) {
			categoryIndex = 2;
			message = message.substring(ColorPalette.primaryPrefix2.getText(Language.defaultLanguage, (short) 3886).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix3.getText(Language.defaultLanguage, (short) 15149))) {
			categoryIndex = 3;
			message = message.substring(ColorPalette.primaryPrefix3.getText(Language.defaultLanguage, (short) 29911).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix4.getText(Language.defaultLanguage, (short) 31430))) {
			categoryIndex = 4;
			message = message.substring(ColorPalette.primaryPrefix4.getText(Language.defaultLanguage, (short) 24319).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix5.getText(Language.defaultLanguage, (short) 29977))) {
			categoryIndex = 5;
			message = message.substring(ColorPalette.primaryPrefix5.getText(Language.defaultLanguage, (short) 5466).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix6.getText(Language.defaultLanguage, (short) 8555))) {
			categoryIndex = 6;
			message = message.substring(ColorPalette.primaryPrefix6.getText(Language.defaultLanguage, (short) 3562).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix7.getText(Language.defaultLanguage, (short) 12770))) {
			categoryIndex = 7;
			message = message.substring(ColorPalette.primaryPrefix7.getText(Language.defaultLanguage, (short) 29415).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix8.getText(Language.defaultLanguage, (short) 32341))) {
			categoryIndex = 8;
			message = message.substring(ColorPalette.primaryPrefix8.getText(Language.defaultLanguage, (short) 15740).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix9.getText(Language.defaultLanguage, (short) 12456))) {
			categoryIndex = 9;
			message = message.substring(ColorPalette.primaryPrefix9.getText(Language.defaultLanguage, (short) 14934).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix10.getText(Language.defaultLanguage, (short) 19130))) {
			categoryIndex = 10;
			message = message.substring(ColorPalette.primaryPrefix10.getText(Language.defaultLanguage, (short) 9584).length());
		} else if (lower.startsWith(ColorPalette.primaryPrefix11.getText(Language.defaultLanguage, (short) 16954))) {
			categoryIndex = 11;
			message = message.substring(ColorPalette.primaryPrefix11.getText(Language.defaultLanguage, (short) 8730).length());
		} else if (ColorKey.language != Language.defaultLanguage) {
			if (lower.startsWith(ColorPalette.primaryPrefix0.getText(ColorKey.language, (short) 15720))) {
				categoryIndex = 0;
				message = message.substring(ColorPalette.primaryPrefix0.getText(ColorKey.language, (short) 31781).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix1.getText(ColorKey.language, (short) 6875))) {
				categoryIndex = 1;
				message = message.substring(ColorPalette.primaryPrefix1.getText(ColorKey.language, (short) 14480).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix2.getText(ColorKey.language, (short) 18214))) {
				categoryIndex = 2;
				message = message.substring(ColorPalette.primaryPrefix2.getText(ColorKey.language, (short) 6995).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix3.getText(ColorKey.language, (short) 13764))) {
				categoryIndex = 3;
				message = message.substring(ColorPalette.primaryPrefix3.getText(ColorKey.language, (short) 31161).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix4.getText(ColorKey.language, (short) 15111))) {
				categoryIndex = 4;
				message = message.substring(ColorPalette.primaryPrefix4.getText(ColorKey.language, (short) 10850).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix5.getText(ColorKey.language, (short) 21082))) {
				categoryIndex = 5;
				message = message.substring(ColorPalette.primaryPrefix5.getText(ColorKey.language, (short) 7701).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix6.getText(ColorKey.language, (short) 5221))) {
				categoryIndex = 6;
				message = message.substring(ColorPalette.primaryPrefix6.getText(ColorKey.language, (short) 15812).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix7.getText(ColorKey.language, (short) 10156))) {
				categoryIndex = 7;
				message = message.substring(ColorPalette.primaryPrefix7.getText(ColorKey.language, (short) 8431).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix8.getText(ColorKey.language, (short) 26514))) {
				categoryIndex = 8;
				message = message.substring(ColorPalette.primaryPrefix8.getText(ColorKey.language, (short) 12533).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix9.getText(ColorKey.language, (short) 12620))) {
				categoryIndex = 9;
				message = message.substring(ColorPalette.primaryPrefix9.getText(ColorKey.language, (short) 24245).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix10.getText(ColorKey.language, (short) 7250))) {
				categoryIndex = 10;
				message = message.substring(ColorPalette.primaryPrefix10.getText(ColorKey.language, (short) 24378).length());
			} else if (lower.startsWith(ColorPalette.primaryPrefix11.getText(ColorKey.language, (short) 29333))) {
				categoryIndex = 11;
				message = message.substring(ColorPalette.primaryPrefix11.getText(ColorKey.language, (short) 28927).length());
			}
		}
		// Then strip a mode prefix the same way
		lower = message.toLowerCase();
		// There is no secondaryPrefix0 check, so index 0 means that no mode prefix was found.
		int modeIndex = 0;
		if (lower.startsWith(ColorPalette.secondaryPrefix1.getText(Language.defaultLanguage, (short) 5517))) {
			modeIndex = 1;
			message = message.substring(ColorPalette.secondaryPrefix1.getText(Language.defaultLanguage, (short) 11206).length());
		} else if (lower.startsWith(ColorPalette.secondaryPrefix2.getText(Language.defaultLanguage, (short) 25623))) {
			modeIndex = 2;
			message = message.substring(ColorPalette.secondaryPrefix2.getText(Language.defaultLanguage, (short) 7751).length());
		} else if (lower.startsWith(ColorPalette.secondaryPrefix3.getText(Language.defaultLanguage, (short) 11800))) {
			modeIndex = 3;
			message = message.substring(ColorPalette.secondaryPrefix3.getText(Language.defaultLanguage, (short) 13691).length());
		} else if (lower.startsWith(ColorPalette.secondaryPrefix4.getText(Language.defaultLanguage, (short) 8520))) {
			modeIndex = 4;
			message = message.substring(ColorPalette.secondaryPrefix4.getText(Language.defaultLanguage, (short) 19224).length());
		} else if (lower.startsWith(ColorPalette.secondaryPrefix5.getText(Language.defaultLanguage, (short) 5390))) {
			modeIndex = 5;
			message = message.substring(ColorPalette.secondaryPrefix5.getText(Language.defaultLanguage, (short) 11204).length());
		} else if (ColorKey.language != Language.defaultLanguage) {
			if (lower.startsWith(ColorPalette.secondaryPrefix1.getText(ColorKey.language, (short) 17475))) {
				modeIndex = 1;
				message = message.substring(ColorPalette.secondaryPrefix1.getText(ColorKey.language, (short) 20812).length());
			} else if (lower.startsWith(ColorPalette.secondaryPrefix2.getText(ColorKey.language, (short) 3968))) {
				modeIndex = 2;
				message = message.substring(ColorPalette.secondaryPrefix2.getText(ColorKey.language, (short) 9836).length());
			} else if (lower.startsWith(ColorPalette.secondaryPrefix3.getText(ColorKey.language, (short) 8260))) {
				modeIndex = 3;
				message = message.substring(ColorPalette.secondaryPrefix3.getText(ColorKey.language, (short) 7057).length());
			} else if (lower.startsWith(ColorPalette.secondaryPrefix4.getText(ColorKey.language, (short) 19851))) {
				modeIndex = 4;
				message = message.substring(ColorPalette.secondaryPrefix4.getText(ColorKey.language, (short) 15321).length());
			} else if (lower.startsWith(ColorPalette.secondaryPrefix5.getText(ColorKey.language, (short) 21697))) {
				modeIndex = 5;
				message = message.substring(ColorPalette.secondaryPrefix5.getText(ColorKey.language, (short) 23024).length());
			}
		}
		// The packet is built with the active session's cipher and then queued on that same
		// session.
		SessionManager context = DisplayManager.getActiveTarget(1213544770);
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.packetType, context.cipher, 2075162179);
		// Length placeholder, filled in once the payload is written
		packet.layout.writeByte(0, 785241459);
		// Marks where the payload begins, just after the length placeholder, so that the length
		// written later counts only the category byte, mode byte and string.
		int startIndex = packet.layout.offset * -1227117707;
		packet.layout.writeByte(categoryIndex, 993626934);
		packet.layout.writeByte(modeIndex, -256940319);
		StringWriter.writeString(packet.layout, message, (short) 31436);
		// Written after the payload, so that any change to the fields above is reflected in the
		// length automatically.
		packet.layout.writeLength(packet.layout.offset * -1227117707 - startIndex, -1188375767);
		context.preparePacket(packet, 258690476);
	}
	/**
	 * Maps a char to its entry in Base64Codec.decodeTable, and returns -1 for any char whose value
	 * is not below the table's length.
	 */
	static int lookupCharIndex(char c, int unused) {
		if (c >= 0 && c < Base64Codec.decodeTable.length) {
			return Base64Codec.decodeTable[c];
		}
		return -1;
	}
	/**
	 * Takes a component id from the script int stack, resolves both the component and the script
	 * block for that id, and hands them to CacheHolder.executeComponentAction along with the
	 * script state.
	 */
	static final void runDefinitionAction(ScriptState scriptState, int unused) {
		int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 629714640);
		// The upper 16 bits of the id pick the block, so an id of 0x00030005 uses scriptBlocks[3].
		ClientFlags flags = ScriptHandler.scriptBlocks[id >> 16];
		CacheHolder.executeComponentAction(component, flags, scriptState, 621169524);
	}
}
