/*
 * Pairs a region type with a packet reader, and provides static script handlers that pop operands
 * from and push results onto a ScriptState's stacks. Handlers that act on a component take it from
 * the secondary queue when state.secondary is set, and from the primary queue otherwise. Other
 * handlers request a logout, send an interface action, or start a world switch.
 */
package unnamed;
public class ScriptCaller {
    RegionType regionType;
    PacketReader buffer;

    public ScriptCaller(RegionType regionType, PacketReader buffer) {
        this.regionType = regionType;
        this.buffer = buffer;
    }

    static final void setScriptStringResult(ComponentState component, ClientFlags flags, ScriptState state, byte unused) {
        // This pops the top entry of the object stack as a string.
        String text = (String) state.values[(state.count -= 1287635885) * 801282085];
        // When the helper returns non-null, the string's last character is dropped before the call
        // arguments are popped; the flags parameter is not read.
        if (ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831) != null) {
            text = text.substring(0, text.length() - 1);
        }
        component.objectArray = Comparer.popArgumentsForCall(text, state, (byte) -41);
        component.updated = true;
    }

    static final void handleScriptLogout(ScriptState state, byte unused) {
        client.logoutRequested = true;
        ButtonUtil.setUserDobCookie(751430361);
    }

    static final void pushCustomMessage(ScriptState state, int unused) {
        // All three ints are popped at once, with parentId being the lowest of them.
        state.intStackSize -= 1497406113;
        int parentId = state.intStack[1861835811 * state.intStackSize];
        int childId = state.intStack[1 + 1861835811 * state.intStackSize];
        int value = state.intStack[2 + state.intStackSize * 1861835811];
        // The two ids are packed into one int: for example, parent 5 and child 3 give 5<<16|3 =
        // 327683.
        IntFormatter.handleInterfaceAction(9, parentId << 16 | childId, value, "", 1739228960);
    }

    static final void executeScriptWithContext(ScriptState state, short unused) {
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        DelegatingSource.popStringToField(component, flags, state, -531264297);
    }

    public static void prepareWorldSwitch(int mode, int worldId, int tileX, boolean forceFlag, int unused) {
        // The switch time is reset first. The force flag is then raised if either the requested or
        // the current render mode is 3, or if the cache is unavailable.
        client.worldSwitchTime = 0L;
        int currentState = LocDefinition.getRenderMode(-2034725467);
        if (3 == mode || currentState == 3) {
            forceFlag = true;
        }
        if (!CacheManager.cache.isAvailable()) {
            forceFlag = true;
        }
        AudioBackendType.switchWorld(currentState, mode, worldId, tileX, forceFlag, (byte) 7);
    }

    static final void pushIntField(ScriptState state, int unused) {
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        // The stack size is increased first, so the value is written at the new top index minus
        // one.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1765307273 * component.intValue;
    }
}
