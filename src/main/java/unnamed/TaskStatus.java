/*
 * Three shared TaskStatus instances built with modes 0, 1 and 2, alongside static helpers for
 * scripts and client state. The constructor keeps nothing from mode, so the instances differ only
 * by identity. The helpers pop a script string and push a 0 or 1 test result, clear a pending
 * spell selection, find a list entry by name and set the camera centre.
 */
package unnamed;

public class TaskStatus {

    static final TaskStatus FIRST_MODE = new TaskStatus(0);

    public static final TaskStatus DEFAULT_MODE = new TaskStatus(2);

    static final TaskStatus SECOND_MODE = new TaskStatus(1);

    static IndexedArchive cacheHolder;

    static int cameraValue = 0;

    public static short[] paletteShorts = null;

    /**
     * The mode argument is not stored.
     */
    TaskStatus(int mode) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "sr.<init>(" + ')');
        }
    }

    /**
     * Pops a string from the object stack and pushes 1 if the archive contains that name and 0 if
     * it does not. A leading tag built by formatImageTag(0) or formatImageTag(1) is cut off first.
     */
    static final void parseBooleanArg(ScriptState state, int minVersion) {
        try {
            String value = (String) state.values[(state.count -= 1287635885) * 801282085];
            // Depending on minVersion, the method can return here or at the next check without
            // pushing anything, which leaves the int stack one value short.
            if (!value.startsWith(StringLookup.formatImageTag(0, -1237019243))) {
                if (minVersion <= 1537839897) {
                    return;
                }

                if (value.startsWith(StringLookup.formatImageTag(1, -2123155538))) {
                    if (minVersion <= 1537839897) {
                        return;
                    }

                    value = value.substring(7);
                }
            } else {
                // The tag is removed by dropping its first seven characters.
                value = value.substring(7);
            }

            // The int counter is raised first, and the result goes into the new top slot.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = VerifiedArchive.containsName(value, 1226770115) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "sr.yd(" + ')');
        }
    }

    /**
     * Does nothing unless a spell is selected. Otherwise it runs the selected component's paramsD
     * script, if there is one, and then clears the selection state.
     */
    public static void clearPendingState(int guard) {
        try {
            if (!client.spellSelected) {
                if (guard != -330530444) {
                    return;
                }

                return;
            }

            // The component is looked up from the selection before the fields below are reset,
            // because those fields identify it.
            ComponentState component = ComponentState.getComponent(ComponentArray.selectedComponentHash * -276127571, -681497109 * client.selectedItemId, 1601263978);
            if (null != component && null != component.paramsD) {
                ScriptState2 event = new ScriptState2();
                event.frame = component;
                event.args = component.paramsD;
                OperatorType.sendWithTimeout(event, -1349199106);
            }

            // The cursor, slot and flag are reset even when no component was found.
            client.selectedCursor = 780877735;
            client.selectedSlot = -1505798813;
            client.spellSelected = false;
            if (null != component) {
                WidgetUpdater.markVisible(component, (short) 128);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "sr.ko(" + ')');
        }
    }

    /**
     * Returns the index of the first list entry whose name equals the given name, ignoring case,
     * or -1 when the name is null or no entry matches.
     */
    public static final int findClientIndex(String name, int guard) {
        try {
            if (null == name) {
                if (guard <= -24132975) {
                    throw new IllegalStateException();
                }

                return -1;
            }
            int index = 0;

            while (true) {
                if (index < client.entryCount * -1265487655) {
                    if (guard <= -24132975) {
                        throw new IllegalStateException();
                    }

                    // Only the first entryCount entries are searched; an entry with a null name
                    // never matches.
                    if (!name.equalsIgnoreCase(client.listEntries[index].name)) {
                        ++index;
                        continue;
                    }

                    return index;
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "sr.lv(" + ')');
        }
    }

    /**
     * Sets the camera centre Y from value and a fixed target camera Y, then lets clampCameraState
     * bring the camera state back in range.
     */
    static void resetRenderConfig(int value, int guard) {
        try {
            CameraOffset.centerY = 644283629 * value;
            RegionLoader.targetCameraY = -3303459;
            RegionLoader.targetCameraY = -3303459;
            ComponentSet.clampCameraState((byte) 8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "sr.eo(" + ')');
        }
    }

}
