/*
 * Script handlers that pop operands from a ScriptState int stack and push results. A player index
 * is pushed, and a popped value is written into the parameter array of a component's override
 * built from an NPC definition. A popped component id is routed to executeStringOp together with
 * its flag group.
 */
package unnamed;
public class HandlerTable {
    String name;
    int scriptId;
    static SharedContext[] cachedSprites;
    public static int scriptCount;
    public static ClientFlags[] clientFlags;

    HandlerTable() {
    }

    // The stack pointer is stored scaled; the constant pairs convert it back and forth.
    static final void pushClientValue(ScriptState script, int opaque) {
        script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = -399468741 * client.localPlayerIndex;
    }

    static final void setNpcModelParam(ComponentState component, ScriptState script, byte opaque) {
        int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
        // The value was pushed last, so it pops first. The one-based index below it becomes
        // zero-based here, so 3 becomes 2.
        int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811] - 1;
        int slot = index;
        NPCDefinitions definition;
        // Only dispatch modes 6 and 2 are accepted; any other mode throws before a definition is
        // loaded.
        if (558356103 * component.dispatchMode == 6 || 558356103 * component.dispatchMode == 2) {
            definition = CacheHolder.npcDefinitionLoader.getDefinition(-1585091911 * component.lightSourceId, 1932572657);
            if (component.animationOverride == null) {
                component.animationOverride = new AnimationOverride(definition, 558356103 * component.dispatchMode == 6);
            }

            component.animationOverride.timestamp = 3306205602454878513L * Clock.now((byte) 0);
            // A slot table maps the index, so index 2 with slots {4,7,9} gives slot 9. Without a
            // table the index itself is the slot.
            if (definition.paramSlots != null) {
                if (index < 0 || index >= definition.paramSlots.length) {
                    throw new RuntimeException("");
                }

                slot = definition.paramSlots[index];
            }

            if (definition.paramDefaults != null && slot >= 0 && slot < definition.paramDefaults.length) {
                component.animationOverride.paramValues[slot] = (short) value;
                WidgetUpdater.markVisible(component, (short) 128);
            } else {
                throw new RuntimeException("");
            }
        } else {
            throw new RuntimeException("");
        }
    }

    static final void runScript(ScriptState script, byte opaque) {
        int componentId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 1377444343);
        // The upper 16 bits of the id choose the flag group, so id 0x00050003 uses clientFlags[5].
        ClientFlags flags = clientFlags[componentId >> 16];
        ActiveSession.executeStringOp(component, flags, script, -1552908913);
    }
}
