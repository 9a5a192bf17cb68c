/*
 * Supplies a time value that the shared offset keeps from decreasing, plus script handlers that
 * move values between a ScriptState's stacks and other client subsystems. The three time methods
 * run the same arithmetic over offset and lastTick. Because they are static synchronized, they
 * share one lock on the class, and calls from any of them update the same state. The stack
 * handlers change intStackSize and count by fixed steps, and the pop step matches the push step.
 */
package unnamed;

/**
 * Holds a clock that never runs backwards, plus handlers that read and write a ScriptState's
 * stacks. The constructor always throws, so only the static members are used.
 */
public final class Scheduler {
	/**
	 * Holds the accumulated correction for backward clock jumps; it is only ever increased by the
	 * time methods.
	 */
	static long offset;
	static long lastTick;
	protected static int pendingCount;

	// A backwards jump of the system clock is added to the offset, so the returned time never decreases.
	public static final synchronized long monotonicTime() {
		long currentTime = System.currentTimeMillis();
		if (currentTime < (lastTick * -5749208027061001303L)) {
			offset += -2015640582420031051L
					* ((-5749208027061001303L * lastTick) - currentTime);
		}
		lastTick = 3114223948669317273L * currentTime;
		return ((-8157941867309773667L * offset) + currentTime);
	}

	/**
	 * Identical to monotonicTime, except that a RuntimeException is wrapped; the byte argument is
	 * not read.
	 */
	public static final synchronized long monotonicTimeChecked(byte b) {
		try {
			long currentTime = System.currentTimeMillis();
			if (currentTime < (lastTick * -5749208027061001303L)) {
				offset += -2015640582420031051L
						* ((-5749208027061001303L * lastTick) - currentTime);
			}
			lastTick = 3114223948669317273L * currentTime;
			return ((-8157941867309773667L * offset) + currentTime);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					("el.m(" + ')'));
		}
	}

	/**
	 * A third copy of monotonicTime with no wrapping.
	 */
	public static final synchronized long monotonicTimeSync() {
		long currentTime = System.currentTimeMillis();
		if (currentTime < (lastTick * -5749208027061001303L)) {
			offset += -2015640582420031051L
					* ((-5749208027061001303L * lastTick) - currentTime);
		}
		lastTick = 3114223948669317273L * currentTime;
		return ((-8157941867309773667L * offset) + currentTime);
	}

	/**
	 * Throws Error, which the RuntimeException catch does not intercept, so construction always
	 * fails.
	 */
	Scheduler() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException dr) {
			throw ErrorWrapper.wrapError(dr,
					("el.<init>(" + ')'));
		}
	}

	/**
	 * Reads two ints from intStack and one String from values. paramA 99 logs the string to chat,
	 * 98 sets the player name, and any other value opens a dialog with paramA, paramB and the
	 * string.
	 */
	static final void dispatchCommand(ScriptState context, byte flag) {
		try {
			context.intStackSize -= 998270742;
			int paramA = context.intStack[1861835811 * context.intStackSize];
			int paramB = context.intStack[1 + (1861835811 * context.intStackSize)];
			String paramStr = (String) context.values[(context.count -= 1287635885) * 801282085];
			// Both special codes need a positive flag. For 99 a non-positive flag throws, and for
			// 98 it returns without acting; either way the stack adjustments have already
			// happened.
			if (paramA == 99) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				ChatLog.logLine(paramStr, 2036542757);
			} else if (paramA == 98) {
				if (flag <= 0) {
					return;
				}
				ControllerImpl.setPlayerName(paramStr, -1786599823);
			} else {
				ChatSender.showDialog(paramA, paramB, "", "", "", paramStr,
						-497101511);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"el.tb(").append(')').toString());
		}
	}

	/**
	 * Writes a value derived from the code of the mover type that CameraManager.sceneLoader
	 * returns into the int stack slot at the adjusted intStackSize.
	 */
	static final void pushStaticInt(ScriptState stateCtx, int dummy) {
		try {
			stateCtx.intStack[(stateCtx.intStackSize += 499135371) * 1861835811 - 1] = CameraManager.sceneLoader
					.getMoverType(1297021876).code * -1877305915;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"el.ajb(").append(')').toString());
		}
	}

	/**
	 * Ignores stateCtx and dummy and only asks SpriteEntryRemover to reset world state.
	 */
	static final void clearState(ScriptState stateCtx, int dummy) {
		try {
			SpriteEntryRemover.resetWorldState(-2056622630);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"el.amt(").append(')').toString());
		}
	}

	/**
	 * Removes the first map sprite on the given plane whose base coordinates equal x and y shifted
	 * left by 9 and whose loc definition id matches actor's. For example, x = 3 matches baseX
	 * 1536.
	 */
	public static void removeMatchingEntries(int plane, int x, int y,
			LocType actor, int manifest) {
		try {
			for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites
					.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.mapSprites
					.next(942340839)) {
				// Any manifest other than 917993805 throws on the first sprite; with an empty list
				// nothing happens whatever the manifest.
				if (manifest != 917993805) {
					throw new IllegalStateException();
				}
				if ((plane == (976562525 * sprite.plane))
						&& ((x << 9) == (146525661 * sprite.baseX))) {
					if (manifest != 917993805) {
						throw new IllegalStateException();
					}
					if (((y << 9) == (-391714717 * sprite.baseY))
							&& ((162828715 * actor.id) == (162828715 * sprite.locDef.id))) {
						if (manifest != 917993805) {
							return;
						}
						// A sprite's animation is stopped and released to
						// RenderDevice2.defaultStore before the sprite is unlinked, and the field
						// is nulled so it is not released twice.
						if (null != sprite.primaryAnim) {
							if (manifest != 917993805) {
								return;
							}
							sprite.primaryAnim.stopAll(100, 1814540443);
							RenderDevice2.defaultStore
									.release(sprite.primaryAnim, (byte) 113);
							sprite.primaryAnim = null;
						}
						// Returning right after the unlink keeps the iteration from continuing
						// over a list it just changed, so at most one sprite is removed per call.
						sprite.unlink(1805385538);
						return;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					("el.z(" + ')'));
		}
	}

	/**
	 * Resets dispatchMode, startCycle from client.cycle, and brightness on state. context and
	 * dummy are not read.
	 */
	static final void resetMovement(ComponentState state, ClientFlags options,
			ScriptState context, int dummy) {
		try {
			state.dispatchMode = -2040844891;
			state.startCycle = client.cycle * -28096621;
			state.brightness = 0;
			// Flushes the cache group for state's packedId only when cacheSeed reads as -1 and
			// options are writable.
			if (((-1058466545 * state.cacheSeed) == -1) && !options.readOnly) {
				EntryCache.flushGroup(-1460120143 * state.packedId, -1536017504);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"el.gh(").append(')').toString());
		}
	}

	/**
	 * Discards the top int by stepping intStackSize back one push step, without reading the value.
	 */
	static final void popStackPointer(ScriptState stateCtx, byte dummy) {
		try {
			stateCtx.intStackSize -= 499135371;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder(
					"el.avr(").append(')').toString());
		}
	}
}
