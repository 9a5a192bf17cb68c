/*
 * Groups static helpers, and most of them take a ScriptState. These handlers pop operands from its
 * int stack and push a result, or they pick a target component and pass the state on to another
 * handler. Alongside them sit a string hash that multiplies by 31, a role lookup keyed on the
 * current world type, a message lookup and a counter read. The constructor throws, so the class is
 * reached only through its static members.
 */
package unnamed;
public class CoordMath {

    static final int TYPE_NONE = 0;
    static final int TYPE_PAIR = 2;
    static final int TYPE_SEVEN = 7;
    static final int TYPE_THREE = 3;
    static final int TYPE_FOUR = 4;
    static final int TYPE_SIX = 6;
    static final int TYPE_ONE = 1;

    public static int sharedIndex;

    /**
     * Throwing here makes every attempt to instantiate the class fail at once.
     */
    CoordMath() throws Throwable {
        throw new Error();
    }

    /**
     * Casts the entry stored under key to a ChatMessageBuffer and returns its message at index. An
     * entry of another type fails the cast with ClassCastException.
     */
    public static ChatMessage lookupEntry(int key, int index, int dummy) {
        ChatMessageBuffer buffer = ((ChatMessageBuffer) MapObjectCache.entries.get(key));
        ChatMessage message = buffer.getMessage(index, (byte) 74);
        return message;
    }

    static final void applyPendingUpdate(ScriptState state, byte dummy) {
        // 998270742 is twice the single-push step 499135371, so the size drops by two slots. Both
        // operands are then read from the new top slot and the one above it.
        state.intStackSize -= 998270742;
        int first = state.intStack[state.intStackSize * 1861835811];
        int second = state.intStack[state.intStackSize * 1861835811 + 1];
        // The update is skipped when the local player has no appearance, but both operands have
        // already been consumed.
        if (GameContext2.localPlayer.appearance != null) {
            GameContext2.localPlayer.appearance.update(first, second, ConnectionState.itemDefinitions, 1399270888);
        }
    }

    static final void runTargetCommand(ScriptState state, int dummy) {
        state.intStackSize -= 499135371;
        int componentId = state.intStack[state.intStackSize * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 292234608);
        // The upper 16 bits of the component id pick the interface group, so 0x00050003 selects
        // HandlerTable.interfaces[5].
        ClientFlags flags = HandlerTable.interfaces[componentId >> 16];
        ClientMode.processWidgetType4(component, flags, state, -878110609);
    }

    static final void pushNextShort(ScriptState state, int dummy) {
        int value;
        // Pushes -1 when there is no queue or when the load count has reached countB. Otherwise
        // pendingCount advances first and the entry just behind its new position is read.
        if (CameraState.shortQueue == null || SoundBank.loadCount * -562000007 >= TintedPanel.countB * -1206923237) {
            value = -1;
        } else {
            // Masking with 0xffff keeps the low 16 bits, so stored shorts read back as 0 to 65535
            // instead of as signed values.
            value = CameraState.shortQueue[(SoundBank.pendingCount += 751938249) * -562000007 - 1] & '\uffff';
        }
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value;
    }

    static final void doNothing(ScriptState state, int dummy) {
    }

    static final void applyViewState(ScriptState state, byte dummy) {
        state.intStackSize -= 998270742;
        int value = state.intStack[state.intStackSize * 1861835811];
        // Any second operand other than exactly 1 counts as false and resets the linked setting to
        // 0.
        boolean keepLinked = 1 == state.intStack[state.intStackSize * 1861835811 + 1];
        GameContext.preferences.setValue(GameContext.preferences.mainSetting, value, (short) 376);
        if (!keepLinked) {
            GameContext.preferences.setValue(GameContext.preferences.linkedSetting, 0, (short) 376);
        }
        // The preferences are written out only after both settings have changed, and then
        // needsUpdate is cleared.
        Bzip2State.writeBufferToFile(1187990042);
        client.needsUpdate = false;
    }

    /**
     * Computes hash * 31 + char for each character, since (hash << 5) - hash equals 31 * hash. For
     * "ab" the steps are 97, then 97 * 31 + 98 = 3105. Overflow wraps silently in the long, and an
     * empty sequence gives 0.
     */
    public static long hashString(CharSequence text, short dummy) {
        int length = text.length();
        long hash = 0;
        int index;
        for (index = 0; index < length; ++index) {
            hash = ((hash << 5) - hash) + text.charAt(index);
        }
        return hash;
    }

    /**
     * Returns 0 when typeId is not the current world type. Otherwise the low bit of value decides,
     * so 6 gives 1 and 7 gives 2.
     */
    static byte getPlayerRole(int typeId, int value, byte dummy) {
        if (59394207 * WorldType.current.id != typeId) {
            return 0;
        }
        if ((value & 1) == 0) {
            return 1;
        }
        return 2;
    }

    static void lookupArrayValue(ScriptState state, byte dummy) {
        // The array id sits two slots below the top and the index one below. The element
        // overwrites the array id, then the size shrinks by one slot so the element becomes the
        // new top. An index outside the array throws ArrayIndexOutOfBoundsException.
        state.intStack[state.intStackSize * 1861835811 - 2] = ScriptTables.arrayLoader.getArray(state.intStack[state.intStackSize * 1861835811 - 2], 1169319959).values[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 499135371;
    }

    static final void runMenuTarget(ScriptState state, byte dummy) {
        // The secondary flag chooses which queue supplies the component and its flags; no stack
        // operands are read here.
        TileCursor target = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = target.current;
        ClientFlags flags = target.level;
        ClientCacheHolder.executeMenuOp(component, flags, state, (byte) 8);
    }

    static final void runLocTarget(ScriptState state, int dummy) {
        state.intStackSize -= 499135371;
        int componentId = state.intStack[state.intStackSize * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 895881022);
        FrameScheduler.pushPointToStack(component, state, (byte) 108);
    }

    public static int getCachedCount(int dummy) {
        return LongKeyedPair.counter * 590857893;
    }
}
