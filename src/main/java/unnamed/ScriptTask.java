/*
 * Reports the load progress of one named library as a SlotContainer, asking LibraryLoader for the
 * percentage by name. A LoadException is queued as a loading error, sets failed, and is reported
 * as 100. Once failed is set, all three progress getters return 100 without calling the loader
 * again. The class also holds static script helpers and a bit-packing function.
 */
package unnamed;

public class ScriptTask implements SlotContainer {

	final String name;
	/**
	 * Set on a load failure or by markFailed, markDone or setFailedFlag, and never cleared in this
	 * class, so progress stays at 100 once it is set.
	 */
	boolean failed;

	public static int tally = 0;

	void markFailed() {
		failed = true;
	}

	boolean hasFailed(byte flag) {
		try {
			return failed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.j(" + ')');
		}
	}

	void markDone() {
		failed = true;
	}

	@Override
	public int getValueForLevel(int seed) {
		try {
			if (failed) {
				return 100;
			}
			try {
				return LibraryLoader.instance.getPercentLoaded(name, (byte) 1);
			} catch (LoadException e) {
				// Queues the loader's message, code and cause under MoveType.loading, then sets
				// failed so later calls skip the loader.
				ClientStateSync.queueError(MoveType.loading, e.message, -1376064595 * e.code, e.getCause(), (byte) -69);
				failed = true;
				return 100;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.m(" + ')');
		}
	}

	@Override
	public ConfigTable typeFor(int seed) {
		try {
			return ConfigTable.FULL;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.b(" + ')');
		}
	}

	@Override
	public ConfigTable getType() {
		return ConfigTable.FULL;
	}

	ScriptTask(String name) {
		try {
			this.name = name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.<init>(" + ')');
		}
	}

	@Override
	public int fetchLevel() {
		if (failed) {
			return 100;
		}
		try {
			return LibraryLoader.instance.getPercentLoaded(name, (byte) 20);
		} catch (LoadException e) {
			ClientStateSync.queueError(MoveType.loading, e.message, -1376064595 * e.code, e.getCause(), (byte) -128);
			failed = true;
			return 100;
		}
	}

	boolean isFailed() {
		return failed;
	}

	boolean isStopped() {
		return failed;
	}

	void setFailedFlag(byte flag) {
		try {
			failed = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.g(" + ')');
		}
	}

	@Override
	public int fetchCount() {
		if (failed) {
			return 100;
		}
		try {
			return LibraryLoader.instance.getPercentLoaded(name, (byte) -125);
		} catch (LoadException e) {
			ClientStateSync.queueError(MoveType.loading, e.message, -1376064595 * e.code, e.getCause(), (byte) -103);
			failed = true;
			return 100;
		}
	}

	static void setSharedState(Category phase, int seed) {
		try {
			LoginHelper.currentAction = phase;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.v(" + ')');
		}
	}

	public static final int packHsl(int min, int max, int span, byte mode) {
		try {
			// Larger span values shift max further right (by 4, 3, 2 or 1 above 243, 217, 192 and
			// 179). In the 243, 217 and 179 branches, a mode of 0 throws instead.
			if (span > 243) {
				if (mode != 0) {
					max >>= 4;
				} else {
					throw new IllegalStateException();
				}
			} else if (span > 217) {
				if (mode != 0) {
					max >>= 3;
				} else {
					throw new IllegalStateException();
				}
			} else if (span > 192) {
				max >>= 2;
			} else if (span > 179) {
				if (mode != 0) {
					max >>= 1;
				} else {
					throw new IllegalStateException();
				}
			}

			// With inputs in 0–255, the top 6 bits of min land in bits 10–15, the top 3 bits of
			// the reduced max land in bits 7–9, and the top 7 bits of span land in bits 0–6. For
			// example, min 255, max 255 and span 100 give 64512 + 896 + 50 = 65458.
			return (span >> 1) + ((max >> 5 << 7) + ((min & 255) >> 2 << 10));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.p(" + ')');
		}
	}

	static final void applyNamedText(ScriptState state, int seed) {
		try {
			TileCursor queue;
			// Picks the secondary cursor when the flag is set. A seed other than −1027464590
			// throws on that path.
			if (state.secondary) {
				if (seed != -1027464590) {
					throw new IllegalStateException();
				}
				queue = state.secondaryQueue;
			} else {
				queue = state.primaryQueue;
			}
			OpType.setNamedText(queue.current, queue.level, state, -1545105639);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.li(" + ')');
		}
	}

	static final void pushMappedValue(ScriptState state, int seed) {
		try {
			// Pops an index and pushes its mapped value back into the same slot, so the stack
			// depth is unchanged.
			int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.lookupOption.mapValue(index, (byte) 120);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.atk(" + ')');
		}
	}

	static void setFrameCount(int frames, int seed) {
		try {
			// Stores the new frame count and then clears the shared model cache.
			WidgetDrawer.frameCount = 1779075523 * frames;
			ModelCache2.cache.clear((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mv.s(" + ')');
		}
	}
}
