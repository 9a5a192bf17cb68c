/*
 * Reports the volume setting as a fraction of 255 through the Sampler interface, beside static
 * script helpers. All three Sampler getters read FrameScheduler.settings.volume and divide by 255,
 * so a setting of 255 gives 1.0 and 128 gives about 0.502. The helpers read and write ScriptState
 * stacks, step through SharedState.entries, and choose a queue for text assignment.
 */
package unnamed;

import java.io.File;

class VolumeLevels implements Sampler {

	final EffectManager manager;

	static File cacheDir;

	VolumeLevels(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public float getAlpha() {
		return (float) FrameScheduler.settings.volume.getValue(2103819763) / 255.0F;
	}

	@Override
	public float getValue(int ignored) {
		try {

			return (float) FrameScheduler.settings.volume.getValue(1890410137) / 255.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ek.m(" + ')');
		}
	}

	@Override
	public float getMax() {
		return (float) FrameScheduler.settings.volume.getValue(1495676247) / 255.0F;
	}

	/* package */ static final void pushItemStackCount(ScriptState state, int ignored) {
		try {
			int itemId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ItemDefinition definition = VariantType.definitions.getSpriteEntry(itemId, (byte) -64);
			// When the definition's primaryId check gives -1 and its primaryAltId check is
			// non-negative, primaryAltId replaces itemId. Otherwise itemId is written back as
			// read.
			if (-1 == 1321554697 * definition.primaryId && 0 <= definition.primaryAltId * -1326644241)
				if (ignored == -1057070612) {
					state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1326644241 * definition.primaryAltId;
				} else {
					return;
				}
			else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = itemId;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ek.acb(" + ')');
		}
	}

	public static Key nextRecord(int ignored) {
		try {
			if (SharedState.cursor * 1719716665 < SharedState.entries.length) {
				// Advances SharedState.cursor on each hit. Once the cursor check reaches
				// entries.length, the method returns null and leaves the cursor unchanged.
				return SharedState.entries[(SharedState.cursor += 845198089) * 1719716665 - 1];
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ek.x(" + ')');
		}
	}

	/* package */ static final void dispatchBoolFlags(ScriptState state, int ignored) {
		try {

			// Four ints are read at offsets 0 to 3 from the reduced size. The second and fourth
			// become booleans that are true only for exactly 1.
			state.intStackSize -= 1996541484;
			int arg0 = state.intStack[state.intStackSize * 1861835811];
			boolean arg1;
			if (state.intStack[1 + state.intStackSize * 1861835811] == 1) {
				if (ignored == -63534966)
					throw new IllegalStateException();
				arg1 = true;
			} else {
				arg1 = false;
			}
			int arg2 = state.intStack[2 + 1861835811 * state.intStackSize];
			boolean arg3;
			if (state.intStack[1861835811 * state.intStackSize + 3] == 1) {
				if (ignored == -63534966)
					return;
				arg3 = true;
			} else {
				arg3 = false;
			}
			ReflectionLookups.resetScriptState(arg0, arg1, arg2, arg3, 987339806);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ek.aqw(" + ')');
		}
	}

	/* package */ static final void dispatchFrame(ScriptState state, byte ignored) {
		try {

			TileCursor tile;
			if (state.secondary) {
				if (ignored <= 1) {
					return;
				}

				// secondary decides whose current and level values are handed to
				// Priority2.assignText.
				tile = state.secondaryQueue;
			} else {
				tile = state.primaryQueue;
			}

			Priority2.assignText(tile.current, tile.level, state, 1334758588);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ek.ox(" + ')');
		}
	}
}
