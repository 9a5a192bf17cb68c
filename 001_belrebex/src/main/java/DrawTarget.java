/*
 * Script-op helpers for interface components. One op reads a component id from the int stack and
 * passes that component, its group's client flags and the script state to
 * ChannelType.setDynamicString. Another passes a string from the object stack to
 * ChatCommandRunner. updateScrollableComponents lays out the children of one parent and keeps
 * their scroll offsets in range, and setUiCallback stores an executor in CacheCodec.scriptExecutor
 * for other code to read.
 */
package unnamed;
public abstract class DrawTarget {
    static int sharedIndex;

    DrawTarget() {
    }

    static final void runOpenComponent(ScriptState state, byte unused) {
        int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        InterfaceComponent component = ComponentRegistry.getConfigEntry(componentId, 149206585);
        // The high 16 bits of the id pick the flags entry, so id 0x00050003 reads clientFlags[5].
        ClientFlags flags = InterfaceData.clientFlags[componentId >> 16];
        ChannelType.setDynamicString(component, flags, state, -1579587494);
    }

    static final void runStringCommand(ScriptState state, int unused) {
        String command = (String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
        ChatCommandRunner.execute(command, 1530851485);
    }

    public static void setUiCallback(ScriptExecutor2 executor, int unused) {
        CacheCodec.scriptExecutor = executor;
    }

    /**
     * Only non-null components whose parent field matches parentId are touched; each gets its
     * bounds, then its position, then its scroll clamped.
     */
    public static void updateScrollableComponents(InterfaceComponent[] components, int parentId, int parentWidth, int parentHeight, boolean flag, int unused) {
        for (int i = 0; i < components.length; ++i) {
            InterfaceComponent component = components[i];
            if (component != null && parentId == component.parentId * 953152811) {
                WidgetLayout.updateWidgetBounds(component, parentWidth, parentHeight, flag, -649607735);
                WidgetPositioner.updatePosition(component, parentWidth, parentHeight, -1684802386);
                // Clamping comes after the bounds update, so it uses the new width and height. The
                // upper clamp runs before the zero floor, so a negative limit still leaves scrollX
                // at 0.
                if (-1808430477 * component.scrollX > component.scrollWidth * -1771269645 - -1781842593 * component.width) {
                    component.scrollX = 770538113 * component.scrollWidth - component.width * -1152882075;
                }

                if (-1808430477 * component.scrollX < 0) {
                    component.scrollX = 0;
                }

                if (-1765307273 * component.scrollY > component.scrollHeight * 980566539 - 153031533 * component.height) {
                    component.scrollY = component.scrollHeight * -438771699 - -2038633413 * component.height;
                }

                if (-1765307273 * component.scrollY < 0) {
                    component.scrollY = 0;
                }

                // Type 0 components get a further layout pass through
                // NPCMasks.updateInterfaceLayout with the whole array.
                if (-1441808923 * component.type == 0) {
                    NPCMasks.updateInterfaceLayout(components, component, flag, (byte) -61);
                }
            }
        }

    }
}
