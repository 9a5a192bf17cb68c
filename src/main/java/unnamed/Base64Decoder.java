/*
 * Decodes base64 text into a byte buffer and provides script operations that push ints onto a
 * ScriptState, plus a frustum setup that takes its near and far clip from the world. The decoder
 * turns each group of four characters into up to three bytes, looking up each character's 6-bit
 * value through Utf8Codec.lookupCharIndex.
 */
package unnamed;

public class Base64Decoder {
	static Thread	thread	= null;

	/**
	 * Always throws: the Error is not a RuntimeException, so it escapes the catch.
	 */
	Base64Decoder() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "po.<init>(" + ')');
		}
	}

	/**
	 * Pushes two ints from the current component's content sprite: scaled totalSpans first, then
	 * scaled baseOffset; both are -1 when getContentSprite returns null. On the secondary path,
	 * any guard other than -1916541672 throws.
	 */
	static final void pushMenuSelection(ScriptState context, int guard) {
		try {
			TileCursor selected;
			if (context.secondary) {
				if (guard != -1916541672) {
					throw new IllegalStateException();
				}

				selected = context.secondaryQueue;
			} else {
				selected = context.primaryQueue;
			}

			TileCursor frame = selected;
			ComponentState state = frame.current;
			int first = -1;
			int second = -1;
			TileSpans bounds = state.getContentSprite(ScriptConstants.renderer, 1236128067);
			if (bounds != null) {
				first = bounds.totalSpans * 1615629051;
				second = bounds.baseOffset * -1287485403;
			}

			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = first;
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "po.pp(" + ')');
		}
	}

	// Decodes base64 text into the buffer starting at offset; returns the number of bytes written.
	static int decodeBase64(String text, byte[] buffer, int offset, int guard) {
		// offset advances as bytes are written; start keeps its first value so the count can be
		// returned.
		try {
			int start = offset;
			int length = text.length();
			int index = 0;

			// A character past the end becomes -1. The first byte is always written; decoding
			// stops after one byte if the third character is absent and after two if the fourth
			// is. For values 19, 22, 4 with no fourth character: 19<<2|22>>>4 = 77, then
			// (22&15)<<4|4>>>2 = 97, so 2 is returned.
			while (index < length) {
				if (guard == 781977414) {
					throw new IllegalStateException();
				}

				int first = Utf8Codec.lookupCharIndex(text.charAt(index), 1149162646);
				int second;
				if (1 + index < length) {
					second = Utf8Codec.lookupCharIndex(text.charAt(index + 1), 909280013);
				} else {
					second = -1;
				}

				int third;
				if (index + 2 < length) {
					if (guard == 781977414) {
						throw new IllegalStateException();
					}

					third = Utf8Codec.lookupCharIndex(text.charAt(index + 2), 1281995751);
				} else {
					third = -1;
				}

				int fourth;
				if (3 + index < length) {
					fourth = Utf8Codec.lookupCharIndex(text.charAt(index + 3), 1513135307);
				} else {
					fourth = -1;
				}

				// buffer needs room for up to three bytes per four characters past offset, or the
				// write throws.
				buffer[offset++] = (byte) (first << 2 | second >>> 4);
				if (-1 == third) {
					break;
				}

				if (guard == 781977414) {
					throw new IllegalStateException();
				}

				buffer[offset++] = (byte) ((second & 15) << 4 | third >>> 2);
				if (fourth == -1) {
					break;
				}

				if (guard == 781977414) {
					throw new IllegalStateException();
				}

				buffer[offset++] = (byte) ((third & 3) << 6 | fourth);
				index += 4;
			}

			return offset - start;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "po.y(" + ')');
		}
	}

	/**
	 * Pops an item id and pushes scaled nameColour if customColour is set, otherwise the default
	 * sizeX if highlighted, otherwise the default sizeY. When customColour is set and guard is not
	 * -1553554813, it returns after the pop without pushing.
	 */
	static final void pushWidgetOffset(ScriptState context, int guard) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ItemDefinition definition = VariantType.definitions.getSpriteEntry(id, (byte) -79);
			int value;
			if (definition.customColour) {
				if (guard != -1553554813) {
					return;
				}

				value = 132276957 * definition.nameColour;
			} else if (definition.highlighted) {
				value = -418457529 * CursorDefinition.defaults.sizeX;
			} else {
				value = 1227748885 * CursorDefinition.defaults.sizeY;
			}

			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "po.adg(" + ')');
		}
	}

	/**
	 * Builds a general frustum on matrix from the four bounds and the viewport size, with the near
	 * and far clip values taken from the world.
	 */
	static void drawTileOverlay(Matrix4 matrix, boolean flag, float startX, float startY,
			float endX, float endY, int width, int height, int guard) {
		try {
			int originY = client.world.getFarClip(-448632912);
			matrix.setFrustumGeneral(startX, startY, endX, endY, client.world.getNearClip(825315713), originY, width, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "po.fx(" + ')');
		}
	}

}
