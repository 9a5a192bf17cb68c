/*
 * Holds integer opcode constants and static handlers that each work on a ScriptState's int stack.
 * The stack size is stored scaled and always read times 1861835811. A pop subtracts one step and
 * then reads at the new size. A push adds one step and then writes at size - 1. The id-based
 * handlers pop a component id: its high 16 bits pick the script block, and the full id looks up
 * the config entry.
 */
package unnamed;

/**
 * Opcode constants; the names hold their numeric values.
 */
public class ScriptOpcodes {
	
	public static final int OP_NEG_3 = -3;
	public static final int OP_29 = 29;
	public static final int OP_3 = 3;
	public static final int OP_NEG_5 = -5;
	public static final int OP_NEG_2 = -2;
	public static final int OP_42 = 42;
	public static final int OP_1 = 1;
	public static final int OP_6 = 6;
	public static final int OP_7 = 7;
	public static final int OP_23 = 23;
	public static final int OP_15 = 15;
	public static final int OP_21 = 21;
	public static final int OP_NEG_4 = -4;
	public static final int OP_9 = 9;
	public static final int OP_35 = 35;
	public static final int OP_2 = 2;
	public static final int OP_45 = 45;
	public static final int OP_48 = 48;
	public static final int OP_49 = 49;
	public static final int OP_52 = 52;
	public static final int OP_53 = 53;

	/**
	 * Every call throws an Error, and since Error is not a RuntimeException, the catch never wraps
	 * it.
	 */
	ScriptOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.<init>(" + ')');
		}
	}

	static final void setInventoryFlag(ScriptState context, int guard) {
		try {
			// This is read before the pop and serves as the fallback target.
			int invSlot = FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848);
			ClientConfig buffer = FrameScheduler.settings;
			DrawDistanceSetting state = FrameScheduler.settings.drawDistanceSettingAlt;
			int target;
			// Popped value 1 sets the main option to 0; anything else restores the fallback
			// option's value.
			if (context.intStack[(context.intStackSize -= 499135371)
					* 1861835811] == 1) {
				// When the popped value is 1 and the guard does not match, this throws after the
				// entry is already popped and before any change is applied.
				if (guard != -275226167) {
					throw new IllegalStateException();
				}

				target = 0;
			} else {
				target = invSlot;
			}

			// The change is applied to drawDistanceSettingAlt, not to the setting the fallback was
			// read from, and the interface is opened only after that.
			buffer.applyChange(state, target, (short) 376);
			SlotKind3.openInterface((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.amv(" + ')');
		}
	}

	static final void pushGlobalValue(ScriptState context, int guard) {
		try {
			// The slot just grown into receives the counter, read through its own multiplier.
			context.intStack[(context.intStackSize += 499135371) * 1861835811
					- 1] = ScriptRunner.counter * -2012732829;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.art(" + ')');
		}
	}

	static final void pushTileInfo(ScriptState context, int guard) {
		try {
			// For example, id 0x00030002 runs against block 3. A negative id gives a negative
			// block index, which throws and is then wrapped.
			int componentId = context.intStack[(context.intStackSize -= 499135371)
					* 1861835811];
			ComponentScripts.run(
					ConfigStateLogin.getConfigEntry(componentId, 569985668),
					ScriptHandler.scriptBlocks[componentId >> 16],
					context,
					(short) -8298
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.mf(" + ')');
		}
	}

	/**
	 * An index outside the array of sorted keys throws ArrayIndexOutOfBoundsException, which the
	 * catch wraps.
	 */
	static final void pushArrayElement(ScriptState context, int guard) {
		try {
			// Replaces the top of the stack in place with the store's sorted row at that index; the stack
			// size does not change.
			context.intStack[1861835811 * context.intStackSize
					- 1] = context.inputHandler.getSortedKeys(
					(byte) 1)[context.intStack[context.intStackSize * 1861835811
					- 1]];

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.zh(" + ')');
		}
	}

	static void dropItem(RenderSurface surface, ComponentState state, int guard) {
		try {
			// When no sprite is ready yet, a sprite request is queued and the component is
			// invalidated so it redraws once the sprite exists.
			if (VariantType.definitions.getCachedSprite(
					surface,
					-888351425 * state.shadowOpacity,
					state.shadowRadius * 1675491397,
					-1144444393 * state.lightingLevel,
					0xff000000 | state.morphTargetA * 13751987,
					state.ambientSpecular * 1755885413,
					state.hasHooks ? GameContext2.localPlayer.appearance
							: null,
					1177436643
			) == null) {
				// With this guard, the method returns with nothing queued and the component not
				// invalidated.
				if (guard == -1179809448) {
					return;
				}

				// The request repeats the lookup's arguments, with the alpha bits forced on, but
				// passes the hasHooks flag instead of the player's appearance.
				Settings.pendingTasks.linkLast(
						new IconRequest(-888351425 * state.shadowOpacity,
								state.shadowRadius * 1675491397,
								-1144444393 * state.lightingLevel,
								0xff000000
										| state.morphTargetA * 13751987,
								1755885413 * state.ambientSpecular,
								state.hasHooks
						), -1364105110
				);

				WidgetUpdater.markVisible(state, (short) 128);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pg.m(" + ')');
		}
	}
}
