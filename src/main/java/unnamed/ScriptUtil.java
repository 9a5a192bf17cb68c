/*
 * Collects static script handlers that read ids or pairs from a ScriptState and hand them to other
 * classes. It also has helpers that open a stored or default URL and drain the client request
 * queue. Each method wraps any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

public abstract class ScriptUtil {
	static int cycleCounter;

	ScriptUtil() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.<init>(").append(')').toString());
		}
	}

	/**
	 * The high 16 bits of the frame id read from the stack pick the script block, and the full id
	 * picks the config entry.
	 */
	static final void runFrameEffect(ScriptState context, int dummy) {
		try {
			int frameId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			Animations.runEffect(ConfigStateLogin.getConfigEntry(frameId, 1377042072), ScriptHandler.scriptBlocks[frameId >> 16], context, -67602376);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.ey(").append(')').toString());
		}
	}

	static final void pushPairResult(ScriptState context, int dummy) {
		try {
			// Subtracts twice the single-value step (2 × 499135371 = 998270742) to reach two
			// adjacent values, then adds one step back so that the result lands one slot below the
			// new index.
			context.intStackSize -= 998270742;
			int first = context.intStack[context.intStackSize * 1861835811];
			int second = context.intStack[1861835811 * context.intStackSize + 1];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = FileCache.getStructParam(first, second, false, (byte) -91);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.tt(").append(')').toString());
		}
	}

	static final void pushLongFromArray(ScriptState context, int dummy) {
		try {
			// Advances readIndex on stamps and stores the Long found in renderer.refValues at the
			// scaled magic index; a value of another type ends in a wrapped ClassCastException.
			context.stamps[(context.readIndex += 1239583623) * -238466505 - 1] = (Long) context.renderer.refValues[context.magic * 709154445];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.az(").append(')').toString());
		}
	}

	static final void applyFrameSettings(ScriptState context, byte b) {
		try {
			int stackframe = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ClientSettings.apply(ConfigStateLogin.getConfigEntry(stackframe, 26196334), ScriptHandler.scriptBlocks[stackframe >> 16], context, -1844558641);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.nj(").append(')').toString());
		}
	}

	/**
	 * Prefers ResponseReader.cachedName, throwing IllegalStateException when it is set and b is 3;
	 * otherwise it uses the web prefix. The chosen string opens in client.urlTarget.
	 */
	public static final void openStoredUrl(byte b) {
		try {
			String url;
			if (null != ResponseReader.cachedName) {
				if (b == 3)
					throw new IllegalStateException();
				url = ResponseReader.cachedName;
			} else
				url = Alignment.getWebPrefix((byte) -19);
			AppletHolder3.openJsUrl(url, false, client.urlTarget);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.em(").append(')').toString());
		}
	}

	/**
	 * Acts only when the scaled gameState is 12, or when it is 0 and i equals -317875904, because
	 * && binds before ||.
	 */
	public static void processPendingRequests(int i) {
		try {
			if (1169669643 * client.gameState == 12 || 0 == 1169669643 * client.gameState && -317875904 == i) {
				// With a connection, this drains requestQueue and calls setVolume on each request
				// until poll returns null; with no connection and a different i, it throws.
				if (null != client.connection)
					for (;;) {
						Controller4 request = (Controller4) ClientRequestQueue.requestQueue.poll();
						if (request == null)
							break;
						request.setVolume((short) -23812);
					}
				else if (-317875904 != i)
					throw new IllegalStateException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dt.g(").append(')').toString());
		}
	}
}
