/*
 * Defines six Audio constants, each storing its level from 0 to 5 times a fixed multiplier. It
 * also holds static handlers, several of which pop arguments from a ScriptState stack, call into
 * other client classes and sometimes push a result. Most take a trailing int that they ignore or
 * use only as a guard, and every one wraps a RuntimeException through ErrorWrapper with a tag.
 */
package unnamed;

public class Audio
{
	static final Audio HIGH;
    static final Audio MAXIMUM;
    static final Audio MEDIUM;
    static final Audio LOW;
	static final Audio VERY_HIGH;
	static final Audio NONE = new Audio(0);

	final int value;
    public static int counter;

	public static ArchiveObjectCache loader;

	static {
		VERY_HIGH = new Audio(4);
		MEDIUM = new Audio(2);
		HIGH = new Audio(3);
		LOW = new Audio(1);
		MAXIMUM = new Audio(5);
	}

	Audio(int level) {
		try {
			this.value = level * -765576815;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.<init>(" + ')');
		}
	}

	static final void pushStringLength(ScriptState state, int unused) {
		try {
			// Pops one int and resolves it to a ComponentState through ConfigStateLogin, then
			// hands that and the stack to RenderThread.executeCallOp.
			ComponentState frame = ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1462023216);
			RenderThread.executeCallOp(frame, state, 1153098344);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.kc(" + ')');
		}
	}

	static final void pushSceneId(ScriptState state, int unused) {
		try {
			// Lowers the stack top once and reads the two entries from there: an id and a packed
			// coordinate word.
			state.intStackSize -= 998270742;
			int id = state.intStack[state.intStackSize * 1861835811];
			// Example: 3200 << 14 | 3200 = 52432000 unpacks to 3200 and 3200. Bits above the low
			// 28 are ignored.
			int packedCoords = state.intStack[state.intStackSize * 1861835811 + 1];
			// Coordinates are packed as two 14-bit values
			int tile = OptionMode.findNearestTile(id, packedCoords >> 14 & 16383, packedCoords & 16383, 765115341);
			// Any negative result is pushed as -1, so callers see a single not-found value; the
			// push reuses the slot freed by the pops.
			if (tile < 0) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = tile;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.agz(" + ')');
		}
	}

	static final void pushDefaultValue(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.avo(" + ')');
		}
	}

	static final void pushLocalVariable(ScriptState state, int unused) {
		try {
			// Uses the secondary queue when state.secondary is set, else the primary one.
			TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			RecordKind.resetActor(cursor.current, cursor.level, state, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.gn(" + ')');
		}
	}

	static final void refreshSceneObjects(int archiveId, int[] keys, int dummy) {
		try {
			// Nothing is refreshed until the archive loads. Null components and components without
			// an animator are skipped.
			if (!ConfigTable.tryLoadArchive(archiveId, keys, (short) 256)) {
				// A dummy at or above 1958941416 throws instead of returning quietly.
				if (dummy >= 1958941416) throw new IllegalStateException();
				return;
			}
			ComponentState[] components = ScriptHandler.scriptBlocks[archiveId].items;
			for (int i = 0; i < components.length; i++) {
				if (dummy >= 1958941416) throw new IllegalStateException();
				ComponentState component = components[i];
				if (null != component) {
					if (dummy >= 1958941416) return;
					if (null != component.animator) {
						if (dummy >= 1958941416) return;
						component.animator.resetSequence(110543208);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.lj(" + ')');
		}
	}

	public static Alignment[] getAllValues(int dummy) {
		try {
			return new Alignment[]{Alignment.ALIGN_NONE, Alignment.ALIGN_CENTER, Alignment.ALIGN_RIGHT};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.m(" + ')');
		}
	}

	static final void updateNpcState(ComponentState state, ClientFlags store, boolean withModel, int ambientSound, ScriptState stack, byte mode) {
		try {
			// Reads two ints, a model id then a light value, before any branch, so the stack
			// shrinks even when model is -1.
			stack.intStackSize -= 998270742;
			int model = stack.intStack[stack.intStackSize * 1861835811];
			int light = stack.intStack[1861835811 * stack.intStackSize + 1];
			// When the scaled cacheSeed equals -1, mode 1 or less throws. A larger mode runs the
			// scheduling, slot and cache calls for packedId unless store is read-only.
			if (-1 == -1058466545 * state.cacheSeed) {
				if (mode > 1) {
					if (!store.readOnly) {
						MiscUtil.scheduleTask(state.packedId * -1460120143, (byte) 0);
						SlotEntry.resetSlot(state.packedId * -1460120143, (byte) 18);
						CameraController.activateCached(state.packedId * -1460120143, -748089205);
					}
				} else throw new IllegalStateException();
			}
			state.nameId = 776373559;
			// Model -1 sets the model fields to fixed constants and skips the definition lookup.
			if (model == -1) {
				state.dispatchMode = 751374135;
				state.lightSourceId = 1435796599;
				state.shadowOpacity = -1419483839;
			} else {
				state.shadowOpacity = 1419483839 * model;
				state.shadowRadius = light * -1375839603;
				state.hasHooks = withModel;
				ItemDefinition definition = VariantType.definitions.getSpriteEntry(model, (byte) -108);
				state.ambientLightAlt = definition.ambientLight * -247328453;
				state.lightPitch = 999987819 * definition.lightPitch;
				state.shadowShift = definition.shadowShift * -470840625;
				state.rootX = 604319581 * definition.lightBoost;
				state.rootY = definition.extraLightLevel * 2027619207;
				state.scaleZ = definition.scaleZ * -627203183;
				state.ambientSpecular = ambientSound * 1581247085;
				// Rescales scaleZ by lightBoost when that is positive, else by modelOffsetX when
				// that is positive. Requiring a positive divisor keeps both divisions away from
				// zero.
				if (state.lightBoost * 2015790691 > 0) {
					state.scaleZ = 240373913 * (783316256 * state.scaleZ / (state.lightBoost * 2015790691));
				} else if (-2055521491 * state.modelOffsetX > 0) {
					state.scaleZ = 240373913 * (783316256 * state.scaleZ / (state.modelOffsetX * -2055521491));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.gi(" + ')');
		}
	}

	static final void pushVarpValue(ScriptState state, int dummy) {
		try {
			TileCursor cursor;
			if (state.secondary) {
				// Reached only with the secondary flag. A dummy at or above -1052578589 returns
				// without applying any action.
				if (dummy >= -1052578589) {
					return;
				}

				cursor = state.secondaryQueue;
			} else {
				cursor = state.primaryQueue;
			}

			TileCursor selected = cursor;

			ErrorReport.applyPlayerAction(selected.current, selected.level, state, (byte)-93);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.ca(" + ')');
		}
	}

	static final void pushStringArg(ScriptState stringStack, int dummy) {
		try {
			// Pops one string from the string stack and removes the entry with that name.
			String name = (String) stringStack.values[(stringStack.count -= 1287635885) * 801282085];
			ParamTable.removeByName(name, -557669744);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.xf(" + ')');
		}
	}

	public static long toEpochMillis(int second, int minute, int hour, int day, int month, int year, int dummy) {
		try {
			// Works on the shared client.calendar. It clears the calendar before setting the six
			// fields, so no field left from an earlier call carries into the result.
			client.calendar.clear();
			client.calendar.set(year, month, day, hour, minute, second);
			return client.calendar.getTime().getTime();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "na.w(" + ')');
		}
	}
}
