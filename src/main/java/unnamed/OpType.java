/*
 * Defines six OpType constants with ids 0 to 5 and a lookup from id back to constant that returns
 * null for any other id. Most other methods are script command handlers that pop from and push to
 * a ScriptState's int, long and string stacks, plus helpers that release handles, flush a queue,
 * start compression and add menu entries for a component. Stack sizes are scaled counters: a push
 * adds first and writes at the real size minus one, a pop subtracts first and reads at the new
 * real size. Every handler rethrows a RuntimeException wrapped with a short tag.
 */
package unnamed;

public class OpType {
	static final OpType NONE = new OpType(0);
	static final OpType FIRST;
	public static final OpType FIFTH;
	static final OpType SECOND;
	public static final OpType THIRD;
	public static final OpType FOURTH;
	public static ResourceCache3 sharedFont;
	public static int tickIndex;
	int id;

	/**
	 * The id is stored scaled; fromId multiplies it back before comparing.
	 */
	OpType(int id) {
		try {
			this.id = id * -1007391381;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.<init>(" + ')');
		}
	}

	static {
		FIRST = new OpType(1);
		SECOND = new OpType(2);
		THIRD = new OpType(3);
		FOURTH = new OpType(4);
		FIFTH = new OpType(5);
	}

	/**
	 * Checks each constant in turn; 3 returns THIRD, while 6 or -1 returns null.
	 */
	public static OpType fromId(int id) {
		if (-813148349 * NONE.id == id) {
			return NONE;
		} else if (FIRST.id * -813148349 == id) {
			return FIRST;
		} else if (id == SECOND.id * -813148349) {
			return SECOND;
		} else if (id == -813148349 * THIRD.id) {
			return THIRD;
		} else if (-813148349 * FOURTH.id == id) {
			return FOURTH;
		} else {
			return -813148349 * FIFTH.id == id ? FIFTH : null;
		}
	}

	static void releaseHandles(int guard) {
		try {
			HandleRegistry.instance.release((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.m(" + ')');
		}
	}

	/**
	 * Looks up the entry for the current slot, then takes the store from keyMap when that slot's
	 * argument is 0 and from nameMap otherwise. The value type picks the target stack: integers to
	 * intStack, longs to stamps, strings to values; any other type throws.
	 */
	static final void pushScriptValue(ScriptState state, int guard) {
		try {
			StringLookup lookup = (StringLookup) state.renderer.refValues[state.magic * 709154445];
			Object found;
			if (0 == state.argStack[state.magic * 709154445]) {
				if (guard <= -1684112161) {
					throw new IllegalStateException();
				}

				found = state.keyMap.get(lookup.context);
			} else {
				found = state.nameMap.get(lookup.context);
			}

			ScriptCommand store = (ScriptCommand) found;
			ValueType kind = lookup.model.getValueType((byte) -27);
			if (kind == ValueType.INTEGER) {
				if (guard <= -1684112161) {
					return;
				}

				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = store.readVarInt(lookup, (byte) -87);
			} else if (kind == ValueType.LONG) {
				// Longs go through the readIndex counter, which is scaled by its own multiplier.
				state.stamps[(state.readIndex += 1239583623) * -238466505 - 1] = store.readVarLong(lookup, 1516498713);
			} else {
				if (kind != ValueType.STRING) {
					throw new RuntimeException();
				}

				if (guard <= -1684112161) {
					return;
				}

				try {
					String text = (String) store.loadVarObject(lookup, -1256918432);
					// A missing string is pushed as the literal text null, so this push never adds
					// a null entry.
					if (text == null) {
						text = "null";
					}

					state.values[(state.count += 1287635885) * 801282085 - 1] = text;
				} catch (Exception e) {
					// Checked failures from loadVarObject are rethrown unchecked so the outer
					// handler can wrap them.
					throw new RuntimeException(e);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.q(" + ')');
		}
	}

	static final void setNamedText(ComponentState component, ClientFlags table, ScriptState state, int guard) {
		try {
			String text = (String) state.values[(state.count -= 1287635885) * 801282085];
			// When a trigger list is popped, the text's last character is its marker and is cut
			// off before the arguments are popped for it.
			int[] triggers = ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831);
			if (null != triggers) {
				// drop the trailing marker that announced the trigger list
				text = text.substring(0, text.length() - 1);
			}

			component.listenerArgs = Comparer.popArgumentsForCall(text, state, (byte) -56);
			component.listenerTriggers = triggers;
			component.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.lz(" + ')');
		}
	}

	static final void flushQueue(ScriptState state, int guard) {
		try {
			PendingQueue.flush(790759925);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.alt(" + ')');
		}
	}

	static final void runTimerStep(ScriptState state, int guard) {
		try {
			// Pops two ints at once: 998270742 is twice the single step, so first is the lower
			// slot and second the one above it, meaning first was pushed before second.
			state.intStackSize -= 998270742;
			int first = state.intStack[state.intStackSize * 1861835811];
			int second = state.intStack[1861835811 * state.intStackSize + 1];
			RenderDevice2.defaultStore.setSlotSpeedChecked(first, second, (short) 16819);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.ts(" + ')');
		}
	}

	public static void requestRedraw(boolean flag, int guard) {
		try {
			// The compression instance is created on the first call; refresh runs only when flag
			// is set and guard equals -2065238657.
			if (null == Compression.instance) {
				CompressionLoader.init(-855689340);
			}

			if (flag) {
				if (guard != -2065238657) {
					throw new IllegalStateException();
				}

				Compression.instance.refresh((byte) 5);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.z(" + ')');
		}
	}

	static final void pushIsLoaded(ScriptState state, int guard) {
		try {
			// Pops an item id and pushes 1 if its definition is loaded, else 0; a loaded
			// definition with any guard other than -677350706 throws instead.
			int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ItemDefinition definition = VariantType.definitions.getSpriteEntry(id, (byte) -8);
			int[] stack = state.intStack;
			// The push lands in the slot just popped, so the stack size ends where it began.
			int index = (state.intStackSize += 499135371) * 1861835811 - 1;
			int value;
			if (definition.isLoaded) {
				if (guard != -677350706) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.ads(" + ')');
		}
	}

	static final void checkStateBits(ScriptState state, int guard) {
		try {
			GraphicsSettings.openWidgetOverlay(ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1466998763), state, -323041618);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.bs(" + ')');
		}
	}

	static final void syncClientState(int guard) {
		try {
			ChatState.apply(ScriptConstants.defaultMode, (byte) 53);
			// State is refreshed only when the local revision differs from the script count.
			if (client.localRevision * -1138336845 != -514043273 * ScriptHandler.scriptCount) {
				StateSync.refresh((byte) 0);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.gi(" + ')');
		}
	}

	/**
	 * Adds menu entries for a component in a fixed order: a spell-target entry if a spell is
	 * selected, options 9 down to 5, the use option, options 4 down to 0, then a default action
	 * when the component settings mark it primary. Each entry's long key puts cacheSeed in the
	 * high half and ORs in packedId.
	 */
	static void drawPlayerOptions(ComponentState component, int x, int y, int guard) {
		try {
			targetCheck:
			{
				if (client.spellSelected) {
					if (guard <= 1253499581) {
						return;
					}
					ScriptValue selected = -1 != 782206631 * ModelData3.phase ? ServiceLocator.sharedState.lookup(ModelData3.phase * 782206631, -1565694540) : null;
					// The spell entry needs the component's flag and bit 32 of targetMask; when a
					// phase selection exists and the component's param for that phase already
					// equals the selected id, the labelled break skips the entry.
					if (client.getComponentSettings(component).hasFlag22Checked((byte) 92) && 0 != (-2131569097 * SelectionState.targetMask & 32)) {
						if (selected != null) {
							if (guard <= 1253499581) {
								throw new IllegalStateException();
							}

							if (component.getIntParamChecked(782206631 * ModelData3.phase, 1840191635 * selected.id, (byte) 63) == 1840191635 * selected.id) {
								break targetCheck;
							}
						}

						ActiveSession.addMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + TextTags.arrow + " " + component.displayName, 1440901199 * Utf8Measurer.pendingLoad, 58, -888351425 * component.shadowOpacity, 0L, component.cacheSeed * -1058466545, component.packedId * -1460120143, true, false, (long) (-1058466545 * component.cacheSeed) << 32 | component.packedId * -1460120143, false, -1878608983);
					}
				}
			}

			// Slots 9 down to 5 use option code 1007 and slots 4 down to 0 use 57; in both the
			// argument passed is slot + 1.
			for (int slot = 9; slot >= 5; --slot) {
				if (guard <= 1253499581) {
					throw new IllegalStateException();
				}

				String option = Scroller.getHiddenName(component, slot, 1904196975);
				if (null != option) {
					if (guard <= 1253499581) {
						return;
					}

					ActiveSession.addMenuEntry(option, component.displayName, StateKind2.getParamValue(component, slot, 72177725), 1007, component.shadowOpacity * -888351425, 1 + slot, -1058466545 * component.cacheSeed, component.packedId * -1460120143, true, false, (long) (component.cacheSeed * -1058466545) << 32 | component.packedId * -1460120143, false, -1988462224);
				}
			}

			String special = SceneEnvironment.getUseName(component, (byte) 25);
			if (null != special) {
				ActiveSession.addMenuEntry(special, component.displayName, component.actionParam * 541924743, 25, component.shadowOpacity * -888351425, 0L, component.cacheSeed * -1058466545, component.packedId * -1460120143, true, false, (long) (component.cacheSeed * -1058466545) << 32 | component.packedId * -1460120143, false, -1448597504);
			}

			for (int slot = 4; slot >= 0; --slot) {
				if (guard <= 1253499581) {
					return;
				}

				String option = Scroller.getHiddenName(component, slot, 1455910158);
				if (null != option) {
					if (guard <= 1253499581) {
						return;
					}

					ActiveSession.addMenuEntry(option, component.displayName, StateKind2.getParamValue(component, slot, -282774297), 57, component.shadowOpacity * -888351425, 1 + slot, -1058466545 * component.cacheSeed, component.packedId * -1460120143, true, false, (long) (component.cacheSeed * -1058466545) << 32 | component.packedId * -1460120143, false, -1694515236);
				}
			}

			if (client.getComponentSettings(component).isPrimary(1182220708)) {
				if (component.defaultAction != null) {
					if (guard <= 1253499581) {
						return;
					}

					// An explicit default action wins; otherwise the localized default text is
					// used, both with option code 30.
					ActiveSession.addMenuEntry(component.defaultAction, "", -1, 30, -888351425 * component.shadowOpacity, 0L, -1058466545 * component.cacheSeed, -1460120143 * component.packedId, true, false, (long) (component.cacheSeed * -1058466545) << 32 | -1460120143 * component.packedId, false, -1886823815);
				} else {
					ActiveSession.addMenuEntry(LocalizedText.defaultOptionText.getText(ParamTable.sharedLayout, (short) 14262), "", -1, 30, -888351425 * component.shadowOpacity, 0L, component.cacheSeed * -1058466545, -1460120143 * component.packedId, true, false, (long) (component.cacheSeed * -1058466545) << 32 | -1460120143 * component.packedId, false, -1619005070);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.a(" + ')');
		}
	}

	static final void setPlayerCounter(ComponentState component, ClientFlags table, ScriptState state, int guard) {
		try {
			// Pops one int into spotIntensity, then passes the component to markVisible.
			component.spotIntensity = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * -778606761;
			WidgetUpdater.markVisible(component, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.cg(" + ')');
		}
	}

	static final void pushClientName(ScriptState state, byte guard) {
		try {
			// With a login name set, a guard of 0 or less returns without pushing anything; with
			// no name an empty string is pushed whatever the guard.
			if (client.loginName != null) {
				if (guard <= 0) {
					return;
				}

				state.values[(state.count += 1287635885) * 801282085 - 1] = client.loginName;
			} else {
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gv.amx(" + ')');
		}
	}
}
