/*
 * Groups unrelated static helpers: script ops that push or pop ScriptState values, a setter for
 * two shared status fields, a draw dispatcher and a fixed list of PrefStorage modes. Instances
 * carry only two ints that the constructor stores scaled. Every method rethrows runtime failures
 * through ErrorWrapper with a tag naming it.
 */
package unnamed;

public class ScriptHelper extends AbstractBuffer {
    static TextureMode cachedSprites;
    int secondary;
    public int primary;
    public static int timeBase;

    ScriptHelper(int primary, int secondary) {
        try {
            this.primary = primary * 2028298025;
            this.secondary = secondary * 2018277027;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.<init>(" + ')');
        }
    }

    public static PrefStorage[] getDefaultTypes(int guard) {
        try {
            // Builds a new array on each call, so a caller can change its copy without affecting
            // later callers.
            return new PrefStorage[]{PrefStorage.MODE_TWO, PrefStorage.MODE_ZERO, PrefStorage.MODE_FOUR, PrefStorage.MODE_THREE, PrefStorage.MODE_ONE, PrefStorage.MODE_FIVE};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.m(" + ')');
        }
    }

    static void setAccountName(String text, int guard) {
        try {
            // Sets the cache pool mode and stores the given text as the shared status text in one
            // step.
            FileStore.cachePool = FogMode.PLUS_TWO;
            Alignment2.statusText = text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.e(" + ')');
        }
    }

    static final void pushConditionResult(ScriptState state, int guard) {
        try {
            int[] stack = state.intStack;
            int index = (state.intStackSize += 499135371) * 1861835811 - 1;
            byte value;
            // Pushes 1 when toggleOption reads 1, otherwise 0; the stack size is raised before the
            // check, so a slot is claimed first.
            if(SettingsHolder.settingsStore.toggleOption.getValue(1712067749) == 1) {
                if(guard <= 1975889939) {
                    return;
                }

                value = 1;
            } else {
                value = 0;
            }

            stack[index] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.aok(" + ')');
        }
    }

    static final void invokeScript(ScriptState state, short guard) {
        try {
            // The secondary flag chooses which queue's current entry and level are passed to
            // updateTarget along with the state.
            TileCursor frame = state.secondary ? state.secondaryQueue : state.primaryQueue;
            Priority2.updateTarget(frame.current, frame.level, state, 2103394380);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.ka(" + ')');
        }
    }

    static void dispatchMessage(RenderSurface surface, int guard) {
        try {
            // With customFont off the widgets are drawn, with it on the viewport layers are; each
            // call runs exactly one of the two.
            if(!Menu.customFont) {
                WidgetLayout.drawWidgets(surface, 71204357);
            } else {
                VarpSyncTracker.drawViewportLayers(surface, 788177376);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.aa(" + ')');
        }
    }

    static final void pushInventoryValue(ScriptState state, int guard) {
        try {
            // Pops an id; id >> 16 picks the script block and the whole id picks the config entry,
            // so 0x00030005 uses block 3. A negative id gives a negative block index and fails.
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            Audio.updateNpcState(ConfigStateLogin.getConfigEntry(id, 756933989), ScriptHandler.scriptBlocks[id >> 16], false, 0, state, (byte) 110);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afp.gy(" + ')');
        }
    }

	/**
	 * The host callback EntryCache's op invokes with a string (its Boolean answer is pushed). No
	 * line gives its id, so it takes one apart from CallbackType's others.
	 */
	static final CallbackType callHandler = new CallbackType(45);
}
