/*
 * Holds static handlers that pop arguments from a ScriptState int stack, act on client state, and
 * sometimes push a result. It also has a string hash and a small state classifier. The constructor
 * throws, so the class is never instantiated.
 */
package unnamed;

public class ScriptOps7 {

	static final int NONE_CODE = 0;

	static final int TWO_CODE = 2;

	static final int SEVEN_CODE = 7;

	static final int THREE_CODE = 3;

	static final int FOUR_CODE = 4;

	static final int SIX_CODE = 6;

	static final int ONE_CODE = 1;

	ScriptOps7() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes through the catch unwrapped.
			throw new Error();
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.<init>(" + ')');
		}
	}

	public static CacheNode lookupEntry(int groupId, int entryId, int guard) {
		try {
			// If the map has no group for groupId, the call on the next line throws
			// NullPointerException, which is then wrapped.
			ChatMessageBuffer group = (ChatMessageBuffer) SceneObjectCache.groups.get(groupId);

			return group.getMessage(entryId, (byte) 74);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.j(" + ')');
		}
	}

	static final void sendCommand(ScriptState context, byte guard) {
		try {
			// The decrement is twice the single-pop step, which frees two slots. They are read in
			// order as first and second.
			context.intStackSize -= 998270742;
			int first = context.intStack[context.intStackSize * 1861835811];
			int second = context.intStack[context.intStackSize * 1861835811 + 1];

			// Without an appearance, both arguments are still consumed, but nothing is applied.
			if (GameContext2.localPlayer.appearance == null) {
				;
			}
			else {
				GameContext2.localPlayer.appearance.setVertexSlot(first, second, VariantType.definitions, 1399270888);
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.bf(" + ')');
		}
	}

	public static int opIndex;

	static final void dispatchPair(ScriptState context, byte guard) {
		try {
			// Pops one id. Its bits above 16 select the script block.
			context.intStackSize -= 499135371;
			int frameId = context.intStack[context.intStackSize * 1861835811];
			ScriptOpcode3.handleState4(ConfigStateLogin.getConfigEntry(frameId, 292234608), ScriptHandler.scriptBlocks[frameId >> 16],
					context, -878110609);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.gv(" + ')');
		}
	}

	static final void pushSample(ScriptState context, int guard) {
		try {
			// The palette branch runs only when paletteShorts exists and countB is above
			// loadCount. If paletteShorts is null, -1 is pushed. If it exists but is used up,
			// nothing is pushed for guards at or above -49998187.
			if (TaskStatus.paletteShorts == null || TintedPanel.countB * -1206923237 <= SoundBank.loadCount * -562000007) {
				if (TaskStatus.paletteShorts != null && guard >= -49998187) {
					;
				}
				else {
					context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = -1;
				}
			}
			else {
				// Advances loadCount before reading. The mask makes the short unsigned, so -1 is
				// pushed as 65535.
				context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = TaskStatus.paletteShorts[(SoundBank.loadCount += 751938249)
						* -562000007 - 1] & '\uffff';
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.aet(" + ')');
		}
	}

	static final void noOp(ScriptState context, int guard) {
		try {
			;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.afq(" + ')');
		}
	}

	static final void resetState(ScriptState context, byte guard) {
		try {
			// Pops two values. Only an exact second value of 1 counts as enabled.
			context.intStackSize -= 998270742;
			int value = context.intStack[context.intStackSize * 1861835811];
			boolean enabled = ScriptOps7.ONE_CODE == context.intStack[1861835811 * context.intStackSize + 1];
			FrameScheduler.settings.set(FrameScheduler.settings.primarySlot, value, (short) 376);
			if (!enabled) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				// When not enabled, the secondary slot is zeroed after the primary is set.
				FrameScheduler.settings.set(FrameScheduler.settings.secondarySlot, 0, (short) 376);
			}

			// The buffer is written to file before optionsDirty is cleared.
			Bzip2State.writeBufferToFile(1187990042);
			client.optionsDirty = false;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.anb(" + ')');
		}
	}

	// Polynomial string hash with multiplier 31
	public static long hashString(CharSequence text, short guard) {
		try {
			int length = text.length();
			long hash = 0L;

			for (int i = 0; i < length; ++i) {
				// Any non-empty text with a guard of 255 or less throws. Empty text returns 0
				// without checking the guard.
				if (guard <= 255) {
					throw new IllegalStateException();
				}
				// Example: "ab" gives 97 after the first step, then 97*31+98 = 3105.
				hash = (hash << 5) - hash + text.charAt(i);
			}

			return hash;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.h(" + ')');
		}
	}

	static byte classifyState(int id, int bits, byte guard) {
		try {
			// Returns 0 for any id other than the scaled ObjectType.NINTH id. Otherwise the low
			// bit of bits decides: even gives 1 and odd gives 2, so bits 5 gives 2. Guards of 16
			// or less throw on the first two paths.
			if (59394207 * ObjectType.NINTH.id != id) {
				if (guard <= 16) {
					throw new IllegalStateException();
				}
				return (byte) ScriptOps7.NONE_CODE;
			}
			else if (0 == (bits & 1)) {
				if (guard <= 16) {
					throw new IllegalStateException();
				}
				return (byte) ScriptOps7.ONE_CODE;
			}
			else {
				return (byte) ScriptOps7.TWO_CODE;
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.br(" + ')');
		}
	}

	static void loadArrayElement(ScriptState context, byte guard) {
		try {
			// The second-from-top slot holds the item id and the top slot holds the array index.
			// The result overwrites the item-id slot, and then one slot is dropped.
			context.intStack[context.intStackSize * 1861835811 - 2] = Registry.renderer
					.getItem(context.intStack[context.intStackSize * 1861835811 - 2], 1169319959).values[context.intStack[context.intStackSize * 1861835811
							- 1]];
			context.intStackSize -= 499135371;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.x(" + ')');
		}
	}

	static final void runSelectedScript(ScriptState context, byte guard) {
		try {
			TileCursor selected;
			// The secondary flag selects secondaryQueue. A guard of 0 throws on that path.
			if (context.secondary) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				selected = context.secondaryQueue;
			}
			else {
				selected = context.primaryQueue;
			}

			TileCursor cursor = selected;
			ConsoleCommands.storeStackIntToField(cursor.current, cursor.level, context, (byte) 8);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.cv(" + ')');
		}
	}

	static final void pushNamedValue(ScriptState context, int guard) {
		try {
			// Pops a frame id, and the looked-up config entry's point is pushed back through
			// FrameScheduler.
			int frameId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			FrameScheduler.pushPointToStack(ConfigStateLogin.getConfigEntry(frameId, 895881022), context, (byte) 108);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.qu(" + ')');
		}
	}

	public static int getWorldId(int guard) {
		try {
			// Returns Loader.instanceCount scaled. The guard is ignored.
			return Loader.instanceCount * 590857893;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nc.p(" + ')');
		}
	}
}
