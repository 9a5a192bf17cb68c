/*
 * Decides whether a widget meets a fixed requirement of id, minimum size and held flags, and
 * decodes such requirements from a packet buffer as three unsigned bytes plus one byte per
 * required flag. The match methods all run the same test. They differ only in the extra values
 * they pass to the WidgetInfo and ClientState2 calls; matchesWithLimit also has an error wrap and
 * a guard on its last argument. The remaining static methods are script handlers that pop and push
 * ints on a ScriptState's encoded stack, plus a record reader and an event trigger for components.
 */
package unnamed;

/**
 * A condition that holds when the widget id equals key, the widget slot is at least limit, and
 * every flag in keys is set. A null widget passes only when key is -1. An empty keys array puts no
 * demand on the flags.
 */
public class ConditionCheck2 implements ConditionCheck {

	/**
	 * Held multiplied by a constant; every read multiplies by 1342157317, and a decoded value of
	 * -1 is what lets a null widget pass.
	 */
	final int key;

	/**
	 * Held encoded; every read decodes it with 1481298253 and compares it against widget.getWidth.
	 */
	final int limit;

	/**
	 * The caller's array is kept by reference, so later writes to it change what the condition
	 * demands.
	 */
	final int[] keys;

	/**
	 * The five overrides below share the same logic. Any change has to be made to all of them.
	 */
	@Override
	public boolean matchesWithLimit(WidgetInfo widget, MatchEntry[] children, int index, ClientState2 flags,
			int dummy) {
		try {
			// With a decoded key of -1 this branch falls through to return true without checking
			// the limit or any flag.
			if (widget == null) {
				if (-1 != this.key * 1342157317) {
					// A dummy value of 791024227 or more throws instead of returning false.
					if (dummy >= 791024227) {
						throw new IllegalStateException();
					}
					return false;
				}
			} else {
				if (1342157317 * this.key != widget.getCode(333115705)) {
					return false;
				}

				// The test is strictly greater, so equal values pass: a decoded limit of 3 accepts
				// a width of 3 and rejects 2.
				if (this.limit * 1481298253 > widget.getWidth((byte) -15)) {
					return false;
				}

				int[] keys = this.keys;

				for (int i = 0; i < keys.length; ++i) {
					// This guard sits inside the loop, so it can only throw when at least one key
					// is required.
					if (dummy >= 791024227) {
						throw new IllegalStateException();
					}
					int key = keys[i];
					// Keys are checked in array order, and the first flag that is not down ends
					// the test.
					if (!flags.isKeyDown(key, 1207420992)) {
						return false;
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			// Any RuntimeException from the widget or flag calls is wrapped with this tag; the
			// other match methods let such exceptions pass through unwrapped.
			throw ErrorWrapper.wrapError(e, "sx.m(" + ')');
		}
	}

	@Override
	public boolean matchesPrimary(WidgetInfo widget, MatchEntry[] childWidgets, int index,
					 ClientState2 flags) {
		if (widget == null) {
			if (-1 != this.key * 1342157317) {
				return false;
			}
		} else {
			if (1342157317 * this.key != widget.getCode(333115705)) {
				return false;
			}

			if (this.limit * 1481298253 > widget.getWidth((byte) -93)) {
				return false;
			}

			int[] keys = this.keys;

			for (int i = 0; i < keys.length; ++i) {
				int key = keys[i];
				if (!flags.isKeyDown(key, 742394540)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean matchesSecondary(WidgetInfo widget, MatchEntry[] childWidgets, int index,
					 ClientState2 flags) {
		if (widget == null) {
			if (-1 != this.key * 1342157317) {
				return false;
			}
		} else {
			if (1342157317 * this.key != widget.getCode(333115705)) {
				return false;
			}

			if (this.limit * 1481298253 > widget.getWidth((byte) -66)) {
				return false;
			}

			int[] keys = this.keys;

			for (int i = 0; i < keys.length; ++i) {
				int key = keys[i];
				if (!flags.isKeyDown(key, 1345870576)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean matchesTertiary(WidgetInfo widget, MatchEntry[] children, int index, ClientState2 flags) {
		if (widget == null) {
			if (-1 != this.key * 1342157317) {
				return false;
			}
		} else {
			if (1342157317 * this.key != widget.getCode(333115705)) {
				return false;
			}

			if (this.limit * 1481298253 > widget.getWidth((byte) -12)) {
				return false;
			}

			int[] keys = this.keys;

			for (int i = 0; i < keys.length; ++i) {
				int key = keys[i];
				if (!flags.isKeyDown(key, 1034372204)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean matchesQuaternary(WidgetInfo widget, MatchEntry[] children, int index, ClientState2 flags) {
		if (widget == null) {
			if (-1 != this.key * 1342157317) {
				return false;
			}
		} else {
			if (1342157317 * this.key != widget.getCode(333115705)) {
				return false;
			}

			if (this.limit * 1481298253 > widget.getWidth((byte) -78)) {
				return false;
			}

			int[] keys = this.keys;

			for (int i = 0; i < keys.length; ++i) {
				int key = keys[i];
				if (!flags.isKeyDown(key, 1397152707)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean matchesFallback(WidgetInfo widget, MatchEntry[] children, int index, ClientState2 flags) {
		if (widget == null) {
			if (-1 != this.key * 1342157317) {
				return false;
			}
		} else {
			if (1342157317 * this.key != widget.getCode(333115705)) {
				return false;
			}

			if (this.limit * 1481298253 > widget.getWidth((byte) -92)) {
				return false;
			}

			int[] keys = this.keys;

			for (int i = 0; i < keys.length; ++i) {
				int key = keys[i];
				if (!flags.isKeyDown(key, 1799050044)) {
					return false;
				}
			}
		}

		return true;
	}

	ConditionCheck2(int key, int limit, int[] keys) {
		try {
			// These factors must stay paired with the read factors 1342157317 and 1481298253 used
			// by every match method.
			this.key = key * -1997190451;
			this.limit = limit * 2004144005;
			this.keys = keys;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.<init>(" + ')');
		}
	}

	/**
	 * Reads key, limit, a count, and then that many key bytes, each as an unsigned byte from 0 to
	 * 255. A count of 0 gives no required flags.
	 */
	static ConditionCheck2 readCondition(PacketBuffer buffer) {
		int key = buffer.readUnsignedByte((byte) 23);
		int limit = buffer.readUnsignedByte((byte) 51);
		int len = buffer.readUnsignedByte((byte) 100);
		// The array is sized from one unsigned byte, so it never needs more than 255 entries.
		int[] keys = new int[len];

		for (int i = 0; i < len; ++i) {
			keys[i] = buffer.readUnsignedByte((byte) 65);
		}

		return new ConditionCheck2(key, limit, keys);
	}

	/**
	 * Reads the same layout as readCondition; only the extra byte arguments differ.
	 */
	static ConditionCheck2 readConditionAlt(PacketBuffer buffer) {
		int key = buffer.readUnsignedByte((byte) 81);
		int limit = buffer.readUnsignedByte((byte) 107);
		int len = buffer.readUnsignedByte((byte) 30);
		int[] keys = new int[len];

		for (int i = 0; i < len; ++i) {
			keys[i] = buffer.readUnsignedByte((byte) 55);
		}

		return new ConditionCheck2(key, limit, keys);
	}

	static final void drawHintSprite(ScriptState context, int dummy) {
		try {
			// Pops four ints at once; the encoded amount stands for a drop of 4. The values are
			// then read upward from the new top.
			context.intStackSize -= 1996541484;
			// The lowest of the four slots holds the first value pushed, so the script pushes
			// entityId first and rotation last.
			int entityId = context.intStack[context.intStackSize * 1861835811 + 0];
			int offset = context.intStack[context.intStackSize * 1861835811 + 1];
			int spriteId = context.intStack[context.intStackSize * 1861835811 + 2];
			int rotation = context.intStack[context.intStackSize * 1861835811 + 3];
			// The popped values do not keep their stack order here: rotation is passed fourth and
			// spriteId near the end.
			RenderDevice2.defaultStore.spawnEffectChecked(SoundType.SCRIPTED, entityId, offset, rotation,
					VolumeChannel.EFFECTS.getLevel((byte) -120), PositionMode.NONE, 0.0F, 0.0F, null, 0, 256,
					spriteId, -1811672581);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.tz(" + ')');
		}
	}

	static final void pushAltFlag(ScriptState context, byte dummy) {
		try {
			// A null appearance pushes 0 instead of throwing.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.appearance != null
					&& GameContext2.localPlayer.appearance.flipped ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.vi(" + ')');
		}
	}

	static final void pushPlayerField(ScriptState context, int dummy) {
		try {
			// The index is popped and the id is pushed into the same slot, so the stack size ends
			// unchanged.
			int i = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			// The popped index is not bounds-checked. An empty slot makes the read of player.id
			// throw, and that exception is wrapped below.
			Player player = context.players.entries[i];
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = player.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.zs(" + ')');
		}
	}

	static final void callTyProcedure(ScriptState context, int dummy) throws GenericLoadException {
		try {
			// Pops three ints at once.
			context.intStackSize -= 1497406113;
			// Slots are read upward from the new top, so the first value pushed becomes color and
			// the last becomes height.
			int color = context.intStack[context.intStackSize * 1861835811 + 0];
			int hue = context.intStack[1 + context.intStackSize * 1861835811];
			int height = context.intStack[context.intStackSize * 1861835811 + 2];
			ViewController.current.apply(color, hue, height, -342287491);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.akx(" + ')');
		}
	}

	public static ObjectSpawn readSprite(PacketBuffer buffer, int dummy) {
		try {
			// The base record is decoded first, so the buffer must then hold two big-endian ints
			// followed by a nullable smart.
			ObjectSpawn base = PoolableRecord.decodeSpawnRecord(buffer, (byte) -29);
			int filterRed = buffer.readIntBEu(-1444097902);
			int filterGreen = buffer.readIntBEu(-309825449);
			int filterAlpha = buffer.readNullableSmart(-873678574);
			// Each base field is multiplied by its own constant as it is passed, and the three
			// values just read become the last arguments.
			return new TransformedTile(base.style, base.alignment, base.textX * -1528415669, 791024227 * base.textY, base.textWidth * -974066465, base.textHeight * -2077990437, 2100185407 * base.paddingTop, -1240552025 * base.paddingBottom, base.paddingLeft * 500315489, filterRed, filterGreen, filterAlpha);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.x(" + ')');
		}
	}

	/**
	 * Fires script events only for type-5 components that have a linked id.
	 */
	static void processCall(ComponentState component, int dummy) {
		try {
			if (5 == -1441808923 * component.formatVersion) {
				// When dummy equals -1683078891, a type-5 component throws instead of firing.
				if (dummy == -1683078891) {
					throw new IllegalStateException();
				}

				// A decoded value of -1 here means no linked id, so no event is fired.
				if (-888351425 * component.shadowOpacity != -1) {
					ScriptEvents.fire(SimpleFileSystem.listener, component, -252047680);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sx.lp(" + ')');
		}
	}
}
