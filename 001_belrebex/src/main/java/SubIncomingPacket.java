/*
 * Defines fifteen shared packet descriptors, each built with a size, and returns them as new
 * arrays in declaration order, alongside unrelated static helpers. Several helpers are script
 * opcodes: they read operands from a ScriptState int stack, push results onto its int or object
 * stack, and move the stack size by a fixed step for each entry. readHeaderAndApply checks a
 * header byte and an optional flag byte before passing a PacketBuffer to the decoders.
 * ensureGroundItemLoaded either sends an id update or queues and registers a resource load,
 * depending on whether the current client is active.
 */
package unnamed;
public class SubIncomingPacket {

    public static SubIncomingPacket SEND_GROUND_ITEM = new SubIncomingPacket(5);
    public static SubIncomingPacket REMOVE_GROUND_ITEM = new SubIncomingPacket(3);
    public static SubIncomingPacket packet5002 = new SubIncomingPacket(-1);
    public static SubIncomingPacket packet4998 = new SubIncomingPacket(2);
    public static SubIncomingPacket packet4997 = new SubIncomingPacket(18);
    public static SubIncomingPacket packet5003 = new SubIncomingPacket(7);
    public static SubIncomingPacket packet4999 = new SubIncomingPacket(21);
    public static SubIncomingPacket packet5000 = new SubIncomingPacket(7);
    public static SubIncomingPacket packet5001 = new SubIncomingPacket(-1);
    public static SubIncomingPacket packet4995 = new SubIncomingPacket(7);
    public static SubIncomingPacket packet4993 = new SubIncomingPacket(8);
    public static SubIncomingPacket packet5004 = new SubIncomingPacket(9);
    public static SubIncomingPacket packet5005 = new SubIncomingPacket(10);
    public static SubIncomingPacket packet5006 = new SubIncomingPacket(5);
    public static SubIncomingPacket packet5007 = new SubIncomingPacket(6);

    SubIncomingPacket(int size) {
    }

    /**
     * Builds a new array on every call, so callers can change it without touching the static
     * fields.
     */
    public static SubIncomingPacket[] getAll() {
        return new SubIncomingPacket[] { SEND_GROUND_ITEM, REMOVE_GROUND_ITEM,
                packet5002, packet4998, packet4997, packet5003, packet4999,
                packet5000, packet5001, packet4995, packet4993, packet5004,
                packet5005, packet5006, packet5007 };
    }

    /**
     * Returns the same fifteen entries in the same order as getAll, also as a new array on each
     * call.
     */
    public static SubIncomingPacket[] getAllCopy() {
        return new SubIncomingPacket[] { SEND_GROUND_ITEM, REMOVE_GROUND_ITEM,
                packet5002, packet4998, packet4997, packet5003, packet4999,
                packet5000, packet5001, packet4995, packet4993, packet5004,
                packet5005, packet5006, packet5007 };
    }

    static void initIntCache(int opaque) {
        // Overwrites the shared MapObjectCache.pixelBuffer on every call with a buffer built from
        // fixed arguments.
        MapObjectCache.pixelBuffer = ClientHelpers.createPixelBuffer(2048, 35, 8, 8, 4, 0.4F, true, -2725494);
    }

    public static boolean readHeaderAndApply(byte[] data, int opaque) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The first byte must be 2; any other value returns false before anything more is read, so
        // data starting with 3 is rejected.
        int header = buffer.readUnsignedByte((byte) 115);
        if (header != 2) {
            return false;
        }
        // Only a second byte of exactly 1 reads a state table first: {2, 1, ...} reads the table
        // and then decodes, while {2, 0, ...} only decodes.
        boolean flag = buffer.readUnsignedByte((byte) 23) == 1;
        if (flag) {
            StateTableLoader.readStateTable(buffer, 1987046895);
        }
        DataDecoder.decode(buffer, 442461595);
        return true;
    }

    // Pops a value and a 1-based slot (1..10) and stores the value in that slot of the component.
    static final void opSetSlotValue(InterfaceComponent component, ClientFlags flags, ScriptState state, int opaque) {
        // The value is the top entry and the slot is the one beneath it, so scripts must push the
        // slot first.
        int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        int slot = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Out-of-range slots are still popped but ignored: stack [..., 4, 77] calls setSlot(3,
        // 77), while slot 0 or 11 changes nothing.
        if (slot >= 1 && slot <= 10) {
            component.setSlot(slot - 1, value, -1296622804);
        }
    }

    static final void opPop(InterfaceComponent component, ClientFlags flags, ScriptState state, int opaque) {
        // Only clears the component's slots; the script stacks are left as they were.
        component.clearSlots(-1037356317);
    }

    static final void opGetSize(ScriptState state, int opaque) {
        // The component comes from alternateData when useAlternate is set, otherwise from
        // primaryData.
        MovementData data = state.useAlternate ? state.alternateData : state.primaryData;
        InterfaceComponent component = data.component;
        // Pushes one entry: the component size scaled by a fixed constant.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1880603633 * component.size;
    }

    static final void opDispatch(ScriptState state, int opaque) {
        // Drops two entries at once, since the constant is twice the single-entry step, then reads
        // them just above the new top; the lower entry is passed first and the upper one second.
        state.intStackSize -= 998270742;
        Transform.playAnimation(GameContext2.activeEntity,
                state.intStack[1861835811 * state.intStackSize], state.intStack[state.intStackSize
                        * 1861835811 + 1], -1439533604);
    }

    public static void ensureGroundItemLoaded(int id, int quantity, boolean flag, int opaque) {
        // Does nothing when the registry already holds an entry for this id.
        if (GroundItemRegistry.items.lookup(id) == null) {
            if (!GraphicsEffects.currentClient.active) {
                // With an inactive client nothing is registered, so each call for a missing id
                // sends the update again.
                LoadState2.sendIdUpdate(id, flag, -423268041);
            } else {
                ItemLoadRequest changer = new ItemLoadRequest(
                        id,
                        new ResourceRequest(4096, TaskScheduler.source, id),
                        quantity, flag);
                changer.request
                        .submit(ColorKey.provider.current(1852982939), 1981968708);
                // Registered after submitting, so a later call for the same id finds it in the
                // lookup and skips the load.
                GroundItemRegistry.items.put(changer, id);
            }
        }
    }

    static void opGetStringEntry(ScriptState state, byte opaque) {
        // Reads the table id (second from top) and the string index (top) while the int stack is
        // still full, so this push must come before the shrink; for example, [..., 3, 5] pushes
        // string 5 of table 3.
        state.objectStack[(state.objectStackSize += 1287635885) * 801282085
                - 1] = (StringTableStore.definitions.getTable(
                        state.intStack[state.intStackSize * 1861835811 - 2],
                        -114493522).strings[state.intStack[state.intStackSize * 1861835811
                        - 1]]);
        // Only now are both int operands dropped.
        state.intStackSize -= 998270742;
    }

    static final void opPushZero(ScriptState state, byte opaque) {
        // Pushes a single 0, growing the int stack by one step.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }
}
