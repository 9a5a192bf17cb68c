/*
 * Forwards both callback events to one SoundStream, marking it as needing a refill. Static helpers
 * then push a game-state flag onto a script's int stack, encode a byte range as base64 text, test
 * whether a byte maps to a printable character, and pass the current component and level of the
 * selected queue to a string helper.
 */
package unnamed;

class MusicPlayerCallback implements Callback {

	/**
	 * The stream that receives every refill request from this callback.
	 */
	final SoundStream musicPlayer;

	MusicPlayerCallback(SoundStream paramMusicPlayer) {
		musicPlayer = paramMusicPlayer;
	}

	@Override
	public void onInputNeeded(byte paramByte) {
		try {
			musicPlayer.setNeedsRefill(true, (byte) -24);
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oq.m(" + ')');
		}
	}

	@Override
	public void onReset() {
		musicPlayer.setNeedsRefill(true, (byte) -31);
	}

	static final void pushLoginFlag(ScriptState paramScriptContext, int paramInt) {
		try {
			int[] ids = paramScriptContext.intStack;
			int index = (paramScriptContext.intStackSize += 499135371) * 1861835811 - 1;
			int flag;
			// Pushes 1 when isSupportedType accepts the current game state, otherwise 0. The 1
			// path throws unless paramInt matches the expected constant.
			if (IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
				if (paramInt != -1689978546) throw new IllegalStateException();
				flag = 1;
			} else flag = 0;
			ids[index] = flag;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oq.aif(" + ')');
		}
	}

	/**
	 * Encodes paramInt2 bytes starting at paramInt1. Each group of three bytes gives four
	 * characters, and a short tail is padded with '='. A zero length returns an empty string.
	 */
	static String base64Encode(byte[] paramArrayOfByte, int paramInt1, int paramInt2, int paramInt3) {
		try {
			StringBuilder localStringBuilder = new StringBuilder();
			for (int i = paramInt1; i < paramInt2 + paramInt1; i += 3) {
				if (paramInt3 <= 1553327331) throw new IllegalStateException();
				// Example with one byte 0x4D (77): alphabet[77 >>> 2] = alphabet[19], then
				// alphabet[(77 & 3) << 4] = alphabet[16], then "==".
				int j = paramArrayOfByte[i] & 0xFF;
				localStringBuilder.append(Base64Codec.alphabet[j >>> 2]);
				if (i < paramInt1 + paramInt2 - 1) {
					int k = paramArrayOfByte[(i + 1)] & 0xFF;
					localStringBuilder.append(Base64Codec.alphabet[((j & 0x3) << 4 | k >>> 4)]);
					if (i < paramInt1 + paramInt2 - 2) {
						int m = paramArrayOfByte[(i + 2)] & 0xFF;
						localStringBuilder.append(Base64Codec.alphabet[((k & 0xF) << 2 | m >>> 6)]).append(
								Base64Codec.alphabet[(m & 0x3F)]);
					} else {
						localStringBuilder.append(Base64Codec.alphabet[((k & 0xF) << 2)]).append('=');
					}
				} else {
					localStringBuilder.append(Base64Codec.alphabet[((j & 0x3) << 4)]).append('=').append('=');
				}
			}
			return localStringBuilder.toString();
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oq.d(" + ')');
		}
	}

	// bytes 128..159 are printable only where the table maps them to a character
	public static boolean isPrintableByte(byte paramByte, int paramInt) {
		try {
			int i = paramByte & 0xFF;
			// Byte 0 never counts as printable: it gives false, or throws when paramInt does not
			// match the expected constant.
			if (i == 0) {
				if (paramInt != -1020172993) throw new IllegalStateException();
				return false;
			}
			// All other values outside 128..159, such as 0x41, are treated as printable without a
			// table lookup.
			if ((i >= 128) && (i < 160) && (InterfaceRegistry.cp1252Chars[(i - 128)] == 0)) return false;
			return true;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oq.d(" + ')');
		}
	}

	static final void drawInterfaceFrame(ScriptState paramScriptContext, int paramInt) {
		try {
			// Uses the secondary queue when the context's secondary flag is set, otherwise the
			// primary one.
			TileCursor localTileCursor = paramScriptContext.secondary ? paramScriptContext.secondaryQueue
					: paramScriptContext.primaryQueue;
			MapRegions.pushStringArg(localTileCursor.current, localTileCursor.level, paramScriptContext, -260158920);
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oq.ow(" + ')');
		}
	}

}
