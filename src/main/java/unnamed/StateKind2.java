/*
 * Holds a two-valued constant, `ON` built from 1 and `OFF` from 0, whose value is stored
 * multiplied by one constant and returned by `getCode`, `getId` and `getCodeFor` multiplied by
 * another. The static helpers are script operations: they read ints or strings from a
 * `ScriptState` and update a `ComponentState`, push one of its fields, or forward to other
 * subsystems.
 */
package unnamed;

public class StateKind2 implements IntValued {
	public static final StateKind2 ON = new StateKind2(1);
	static final StateKind2 OFF = new StateKind2(0);

	int value;

	/**
	 * Builds a new array on every call, with `ON` first.
	 */
	static StateKind2[] values() {
		return new StateKind2[] { ON, OFF };
	}

	@Override
	public int getCodeFor(int key) {
		try {
			return 1315442185 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.b(" + ')');
		}
	}

	@Override
	public int getCode() {
		return 1315442185 * value;
	}

	StateKind2(int v) {
		try {
			value = -1922703303 * v;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return 1315442185 * value;
	}

	static final void setMovementState(ComponentState state, ClientFlags options, ScriptState context, int unused) {
		try {
			// Pops a block of four ints. Offsets 0 and 1 become light source and brightness, and
			// offsets 2 and 3 are each compared with 1. For example, a block ending in 1, 0
			// selects the first dispatch mode and clears `hasHooks`.
			context.intStackSize -= 1996541484;
			state.lightSourceId = -1435796599 * context.intStack[1861835811 * context.intStackSize];
			state.brightness = -719679597 * context.intStack[1861835811 * context.intStackSize + 1];
			if (1 == context.intStack[1861835811 * context.intStackSize + 2]) {
				if (unused >= 2102681723) {
					throw new IllegalStateException();
				}

				state.dispatchMode = -1827567377;
			} else {
				state.dispatchMode = 1716025784;
			}

			if (context.intStack[1861835811 * context.intStackSize + 3] == 1) {
				state.hasHooks = true;
			} else {
				state.hasHooks = false;
			}

			// The group is flushed only when the decoded `cacheSeed` is -1 and the options are
			// writable.
			if (-1 == state.cacheSeed * -1058466545 && !options.readOnly) {
				EntryCache.flushGroup(-1460120143 * state.packedId, -2061098615);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.hv(" + ')');
		}
	}

	static final void pushStackValue(ScriptState context, int unused) {
		try {
			TileCursor frame;
			// Reads from the secondary queue when `context.secondary` is set, else the primary
			// one. Either way, it pushes the scaled `shadowShift` of that queue's `current`
			// component.
			if (context.secondary) {
				if (unused != 1988592912) {
					throw new IllegalStateException();
				}

				frame = context.secondaryQueue;
			} else {
				frame = context.primaryQueue;
			}

			TileCursor currentFrame = frame;
			ComponentState target = currentFrame.current;
			context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = 1545999555 * target.shadowShift;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.pg(" + ')');
		}
	}

	/**
	 * Returns -1 when transformIds is null or shorter than index + 1. When the flag for index is
	 * unset and paramsJ is null, it returns -1 without reading transformIds.
	 */
	static int getParamValue(ComponentState state, int index, int flag) {
		try {
			// The `flag` check throws only when the shifted flag is unset.
			if (!client.getComponentSettings(state).hasShiftedFlag(index, 1641492415)) {
				if (flag == 910576821) {
					throw new IllegalStateException();
				}

				if (null == state.paramsJ) {
					return -1;
				}
			}

			// A negative index passes the length test, then throws on the array read and is
			// rewrapped below.
			return null != state.transformIds && state.transformIds.length > index ? state.transformIds[index] : -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.mz(" + ')');
		}
	}

	static void queueRequest(int id, int value, int extra) {
		try {
			// `extra` is unused. The value is assigned after `resetState`, so the reset cannot
			// overwrite it.
			ScriptObject request = ObjectFactory.lookupCached(12, id);
			request.resetState(-2077990437);
			request.value = value * -1823445497;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.aj(" + ')');
		}
	}

	static final void resetNodeFields(ScriptState context, int unused) {
		try {
			// Pops one int as the entry key, drops both linked collections, then marks the node
			// visible.
			ComponentState node = ConfigStateLogin.getConfigEntry(context.intStack[1861835811 * (context.intStackSize -= 499135371)], 431060280);
			node.childObjects = null;
			node.linkedDefs = null;
			WidgetUpdater.markVisible(node, (short) 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.ba(" + ')');
		}
	}

	static final void invokeScript(ScriptState context, int unused) {
		try {
			context.count -= -1719695526;
			// Pops two strings from `values` and one int. It calls `Loader.sendNames` with both
			// strings, an empty third string, the int tested against 1, and `false`.
			Loader.sendNames((String) context.values[context.count * 801282085], (String) context.values[801282085 * context.count + 1], "", context.intStack[1861835811 * (context.intStackSize -= 499135371)] == 1, false, (byte) 22);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.ahr(" + ')');
		}
	}

}
