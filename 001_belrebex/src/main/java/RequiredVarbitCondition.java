/*
 * Holds a list of ids and answers every condition check by requiring state.isEnabled to be true
 * for each id in the list. All six check methods run the same loop, stop at the first disabled id,
 * and return true for an empty list. decode builds an instance from a packet buffer, and the
 * static handlers read and write script interpreter state.
 */
package unnamed;
public class RequiredVarbitCondition implements ConditionCheck {
    /**
     * Shared with the array passed to the constructor, which stores the reference rather than a
     * copy.
     */
    int[] varbitIds;

    @Override
    public boolean isMet(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state) {
        // Stops at the first id that is not enabled. For ids {3, 9}, where only 3 is enabled, the
        // loop checks 3, then returns false at 9.
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 1069711699))
                return false;
        }
        return true;
    }

    @Override
    public boolean holds(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state, int unused) {
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 948031756))
                return false;
        }
        return true;
    }

    @Override
    public boolean evaluate(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state) {
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 839162907))
                return false;
        }
        return true;
    }

    @Override
    public boolean matches(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state) {
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 1417591970))
                return false;
        }
        return true;
    }

    @Override
    public boolean isSatisfied(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state) {
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 649269091))
                return false;
        }
        return true;
    }

    RequiredVarbitCondition(int[] ids) {
        this.varbitIds = ids;
    }

    @Override
    public boolean accepts(ConditionContext context, ConditionArgument[] arguments, int i, CameraMode state) {
        int[] ids = varbitIds;
        for (int index = 0; index < ids.length; index++) {
            int varbitId = ids[index];
            if (!state.isEnabled(varbitId, 1014539705))
                return false;
        }
        return true;
    }

    /**
     * Reads a one-byte count and then that many one-byte ids, so the list holds at most 255
     * entries and each id lies in 0 to 255. A count of 0 gives a condition that always holds.
     */
    public static RequiredVarbitCondition decode(PacketBuffer buffer) {
        int count = buffer.readUnsignedByte((byte) 30);
        int[] ids = new int[count];
        for (int index = 0; index < count; index++)
            ids[index] = buffer.readUnsignedByte((byte) 5);
        return new RequiredVarbitCondition(ids);
    }

    static final void runCompareLongs(ScriptState scriptState, byte i) {
        // The two long values at readIndex and readIndex + 1 are compared. Only when they are
        // equal is the jump offset stored at the current position added, which takes the branch.
        scriptState.readIndex -= -1815800050;
        if (scriptState.longStack[-238466505 * scriptState.readIndex] == scriptState.longStack[1 + scriptState.readIndex * -238466505])
            scriptState.magic += scriptState.jumpOffsets[709154445 * scriptState.magic] * -1617568699;
    }

    static final void runOpenInterface(ScriptState scriptState, byte i) {
        // Takes one int from the stack and passes it to resetCounters; nothing is written back.
        int value = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        CounterManager.resetCounters(value, (byte) -64);
    }

    static final void runIsCacheLoaded(ScriptState scriptState, int i) {
        // Pushes 1 when loaded data is present and 0 otherwise, so scripts always get exactly one
        // value.
        if (client.loadedData != null)
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
        else
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }

    static final void runCloseInterface(int interfaceId, int unused) {
        // Components are processed only when loadInterface reports success, so an interface that
        // fails to load is skipped without error.
        if (ArchiveLoader.loadInterface(interfaceId, null, (short) 256))
            MenuLoader.processComponents((HandlerTable.clientFlagsTable[interfaceId].components), -1, (byte) 6);
    }
}
