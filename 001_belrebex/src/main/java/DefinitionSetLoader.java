/*
 * Decodes a table of definition entries from a byte buffer and answers lookups by global id. The
 * readDefinitions variants share identical logic: they fill the shared state (handlers, baseIndex,
 * IdBounds.maxId, CurveConfig.entryCount, CurveConfig.entries, revision) and set loaded last. The
 * getDefinition variants return null until loaded is set, then map a global id onto that entries
 * array. The applyValueUpdates variants overwrite mappedId on entries that already exist, so they
 * need the entries array and entry count from a prior readDefinitions call. The remaining methods
 * are script handlers that read and write a ScriptState's stacks.
 */
package unnamed;
public class DefinitionSetLoader {
    static final int VERSION_TWO = 2;
    static final int FLAG_SET = 1;
    static final int NO_VALUE = -1;
    static boolean loaded = false;
    public static int baseIndex;
    static HandlerTable[] handlers;
    public static int revision;

    /**
     * Reads one id/value pair per iteration, using the entry count left by the last
     * readDefinitions call. definitionId indexes CurveConfig.entries directly, so the array must
     * already exist and every id must fall inside it. Slots that were never filled are skipped and
     * their pair is simply consumed.
     */
    static void applyValueUpdates(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(-127584533);
            int value = buffer.readUnsignedShort(-1057320076);
            // 65535 marks an entry without a value
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    /**
     * The range check is inclusive at both ends and rejects everything while loaded is false. The
     * offset is the global id minus the base term. For example, with a base term of 100 and a
     * maximum of 104, id 103 returns entries[3], and ids 99 and 105 return null. A slot inside the
     * range that the payload never filled also yields null.
     */
    public static DefinitionEntry getDefinition(int globalId) {
        if (!loaded || globalId < baseIndex * 1258037563 || globalId > IdBounds.maxId * -967874631) {
            return null;
        }

        int localIndex = globalId - baseIndex * 1258037563;
        return CurveConfig.entries[localIndex];
    }

    /**
     * Same lookup as getDefinition, including the null results before loading and outside the
     * range, and the same direct array element.
     */
    public static DefinitionEntry getDefinitionCopy(int globalId) {
        if (!loaded || globalId < baseIndex * 1258037563 || globalId > IdBounds.maxId * -967874631) {
            return null;
        }

        int localIndex = globalId - baseIndex * 1258037563;
        return CurveConfig.entries[localIndex];
    }

    public static DefinitionEntry getDefinitionCopy2(int globalId) {
        if (!loaded || globalId < baseIndex * 1258037563 || globalId > IdBounds.maxId * -967874631) {
            return null;
        }

        int localIndex = globalId - baseIndex * 1258037563;
        return CurveConfig.entries[localIndex];
    }

    public static DefinitionEntry getDefinitionCopy3(int globalId) {
        if (!loaded || globalId < baseIndex * 1258037563 || globalId > IdBounds.maxId * -967874631) {
            return null;
        }

        int localIndex = globalId - baseIndex * 1258037563;
        return CurveConfig.entries[localIndex];
    }

    /**
     * The read order is fixed: a version byte, a flag byte, then optional tables, then the main
     * data. Any version other than 2 returns false after consuming only one byte. Only a flag byte
     * equal to 1 triggers the table read; every other value skips it.
     */
    public static boolean loadFromBytes(byte[] payload) {
        PacketBuffer buffer = new PacketBuffer(payload);
        int version = buffer.readUnsignedByte((byte) 51);
        if (version != VERSION_TWO) {
            return false;
        }

        boolean hasTables = buffer.readUnsignedByte((byte) 54) == FLAG_SET;
        if (hasTables) {
            ArchiveHolder.readTables(buffer, -1561099412);
        }

        DataDecoder.decodeData(buffer, 442461595);
        return true;
    }

    /**
     * Any construction throws Error, so the class is reached only through its static members.
     */
    DefinitionSetLoader() throws Throwable {
        throw new Error();
    }

    /**
     * Identical to applyValueUpdates: same pair format, same 65535-to-NO_VALUE rule, same skipping
     * of null slots.
     */
    static void applyValueUpdatesAlt(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(-844051474);
            int value = buffer.readUnsignedShort(1848089923);
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    /**
     * The field order in the buffer must match these reads exactly, because each read advances the
     * cursor. First come the handler records (a smart id and a string each), then the base, the
     * maximum and the count. Entries are then read one after another, and revision is read last.
     */
    static void readDefinitions(PacketBuffer buffer) {
        int handlerCount = buffer.readUnsignedSmart(158680537);
        // Replaces any previous handler array outright, and its length comes straight from the
        // stream, so a count of zero leaves an empty array.
        handlers = new HandlerTable[handlerCount];
        for (int i = 0; i < handlerCount; i++) {
            handlers[i] = new HandlerTable();
            handlers[i].scriptId = buffer.readUnsignedSmart(-178128732) * -1620335977;
            handlers[i].name = buffer.readCString7(37539540);
        }

        baseIndex = buffer.readUnsignedSmart(135897495) * -91353101;
        IdBounds.maxId = buffer.readUnsignedSmart(-316407817) * 1617981065;
        CurveConfig.entryCount = buffer.readUnsignedSmart(316541958) * 735876173;
        // Sized to cover every id from base to max inclusive. For example, a base of 10 and a max
        // of 14 give 1 + (14 - 10) = 5 slots.
        CurveConfig.entries = new DefinitionEntry[1 + (IdBounds.maxId * -967874631 - baseIndex * 1258037563)];

        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            // This id is a local slot index, not a global id. If an id appears twice, the later
            // record replaces the earlier one, and slots never named stay null.
            int definitionId = buffer.readUnsignedSmart(-820979356);
            DefinitionEntry entry = CurveConfig.entries[definitionId] = new DefinitionEntry();
            entry.kind = buffer.readUnsignedByte((byte) 83) * 213182551;
            entry.value = buffer.readInt(-1892768052) * 809584019;
            entry.optionalFlag = buffer.readUnsignedSmart(-1495496462) * -1386199831;

            // The secondary name is present in the stream only when the flag is nonzero. Reading
            // it on a zero flag would shift every later field.
            if (entry.optionalFlag * -1789078695 != 0) {
                entry.secondaryName = buffer.readCString7(37539540);
            }

            // Rebuilds the global id as the base plus the slot index, the inverse of the
            // subtraction in getDefinition. For example, base 10 and slot 3 give global id 13.
            entry.globalId = (baseIndex * 1258037563 + definitionId) * 1631202521;
            entry.nameA = buffer.readCString7(37539540);
            entry.nameB = buffer.readCString7(37539540);
        }

        revision = buffer.readInt(446131612) * 2023413445;
        // Set only after the final read succeeds, so lookups stay disabled while a first decode is
        // still running.
        loaded = true;
    }

    /**
     * Same format and state updates as readDefinitions; only the pass-through arguments differ.
     */
    static void readDefinitionsAlt(PacketBuffer buffer) {
        int handlerCount = buffer.readUnsignedSmart(-1204283071);
        handlers = new HandlerTable[handlerCount];
        for (int i = 0; i < handlerCount; i++) {
            handlers[i] = new HandlerTable();
            handlers[i].scriptId = buffer.readUnsignedSmart(1102203313) * -1620335977;
            handlers[i].name = buffer.readCString7(37539540);
        }

        baseIndex = buffer.readUnsignedSmart(-1323421327) * -91353101;
        IdBounds.maxId = buffer.readUnsignedSmart(-1116544921) * 1617981065;
        CurveConfig.entryCount = buffer.readUnsignedSmart(1652399410) * 735876173;
        CurveConfig.entries = new DefinitionEntry[1 + (IdBounds.maxId * -967874631 - baseIndex * 1258037563)];

        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(-1382459294);
            DefinitionEntry entry = CurveConfig.entries[definitionId] = new DefinitionEntry();
            entry.kind = buffer.readUnsignedByte((byte) 22) * 213182551;
            entry.value = buffer.readInt(-1473145044) * 809584019;
            entry.optionalFlag = buffer.readUnsignedSmart(-48432652) * -1386199831;

            if (entry.optionalFlag * -1789078695 != 0) {
                entry.secondaryName = buffer.readCString7(37539540);
            }

            entry.globalId = (baseIndex * 1258037563 + definitionId) * 1631202521;
            entry.nameA = buffer.readCString7(37539540);
            entry.nameB = buffer.readCString7(37539540);
        }

        revision = buffer.readInt(-1245143146) * 2023413445;
        loaded = true;
    }

    /**
     * Same behaviour as applyValueUpdates.
     */
    static void applyValueUpdatesAlt2(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(1624277858);
            int value = buffer.readUnsignedShort(898518402);
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    static void applyValueUpdatesAlt3(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(100392223);
            int value = buffer.readUnsignedShort(-1617982592);
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    /**
     * Same format and effects as readDefinitions, ending with loaded set to true.
     */
    static void readDefinitionsAlt2(PacketBuffer buffer) {
        int handlerCount = buffer.readUnsignedSmart(-898862478);
        handlers = new HandlerTable[handlerCount];
        for (int i = 0; i < handlerCount; i++) {
            handlers[i] = new HandlerTable();
            handlers[i].scriptId = buffer.readUnsignedSmart(-1759009283) * -1620335977;
            handlers[i].name = buffer.readCString7(37539540);
        }

        baseIndex = buffer.readUnsignedSmart(-211610846) * -91353101;
        IdBounds.maxId = buffer.readUnsignedSmart(-1854595595) * 1617981065;
        CurveConfig.entryCount = buffer.readUnsignedSmart(-1946528041) * 735876173;
        CurveConfig.entries = new DefinitionEntry[1 + (IdBounds.maxId * -967874631 - baseIndex * 1258037563)];

        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(-746552268);
            DefinitionEntry entry = CurveConfig.entries[definitionId] = new DefinitionEntry();
            entry.kind = buffer.readUnsignedByte((byte) 114) * 213182551;
            entry.value = buffer.readInt(-1344311986) * 809584019;
            entry.optionalFlag = buffer.readUnsignedSmart(146734547) * -1386199831;

            if (entry.optionalFlag * -1789078695 != 0) {
                entry.secondaryName = buffer.readCString7(37539540);
            }

            entry.globalId = (baseIndex * 1258037563 + definitionId) * 1631202521;
            entry.nameA = buffer.readCString7(37539540);
            entry.nameB = buffer.readCString7(37539540);
        }

        revision = buffer.readInt(806496653) * 2023413445;
        loaded = true;
    }

    static void applyValueUpdatesAlt4(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(-2020404695);
            int value = buffer.readUnsignedShort(1629301414);
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    static void applyValueUpdatesAlt5(PacketBuffer buffer) {
        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(304536738);
            int value = buffer.readUnsignedShort(676174641);
            if (65535 == value) {
                value = NO_VALUE;
            }

            if (CurveConfig.entries[definitionId] != null) {
                CurveConfig.entries[definitionId].mappedId = value * -335758723;
            }
        }

    }

    /**
     * Same format and effects as readDefinitions.
     */
    static void readDefinitionsAlt3(PacketBuffer buffer) {
        int handlerCount = buffer.readUnsignedSmart(884287589);
        handlers = new HandlerTable[handlerCount];
        for (int i = 0; i < handlerCount; i++) {
            handlers[i] = new HandlerTable();
            handlers[i].scriptId = buffer.readUnsignedSmart(-940118944) * -1620335977;
            handlers[i].name = buffer.readCString7(37539540);
        }

        baseIndex = buffer.readUnsignedSmart(-2116277828) * -91353101;
        IdBounds.maxId = buffer.readUnsignedSmart(737261242) * 1617981065;
        CurveConfig.entryCount = buffer.readUnsignedSmart(870104434) * 735876173;
        CurveConfig.entries = new DefinitionEntry[1 + (IdBounds.maxId * -967874631 - baseIndex * 1258037563)];

        for (int entryIndex = 0; entryIndex < CurveConfig.entryCount * -2041789307; entryIndex++) {
            int definitionId = buffer.readUnsignedSmart(1763781122);
            DefinitionEntry entry = CurveConfig.entries[definitionId] = new DefinitionEntry();
            entry.kind = buffer.readUnsignedByte((byte) 3) * 213182551;
            entry.value = buffer.readInt(-631785649) * 809584019;
            entry.optionalFlag = buffer.readUnsignedSmart(180595) * -1386199831;

            if (entry.optionalFlag * -1789078695 != 0) {
                entry.secondaryName = buffer.readCString7(37539540);
            }

            entry.globalId = (baseIndex * 1258037563 + definitionId) * 1631202521;
            entry.nameA = buffer.readCString7(37539540);
            entry.nameB = buffer.readCString7(37539540);
        }

        revision = buffer.readInt(-381476884) * 2023413445;
        loaded = true;
    }

    /**
     * Picks altMovement when usesAlternate is set and movement otherwise, then hands that cursor's
     * component and flags to the component-op dispatcher together with the state.
     */
    static final void dispatchScriptInstruction(ScriptState state, int dummy) {
        TileCursor argumentProvider = state.usesAlternate ? state.altMovement : state.movement;
        InterfaceComponent component = argumentProvider.component;
        ClientFlags flags = argumentProvider.flags;
        ComponentOpDispatcher.dispatchComponentOp(component, flags, state, 1151521073);
    }


    /**
     * With usesAlternate set, a flag of 1 or less returns at once without touching the state, and
     * only larger flags reach altMovement. Without usesAlternate, movement is used whatever the
     * flag.
     */
    static final void dispatchScriptInstructionWithFlag(ScriptState state, byte flag) {
        TileCursor argumentProvider = null;
        if (state.usesAlternate) {
            if (flag <= 1) {
                return;
            }
            argumentProvider = state.altMovement;
        } else {
            argumentProvider = state.movement;
        }
        InterfaceComponent component = argumentProvider.component;
        ClientFlags flags = argumentProvider.flags;
        ScriptConstants.storeIntField(component, flags, state, (short) 7133);
    }

    static final void popStringIntoComponent(InterfaceComponent component, ClientFlags flags, ScriptState state, int dummy) {
        // Pops the top element of the object stack and casts it, so a non-String at the top throws
        // ClassCastException.
        String string = (String) state.values[(state.count -= 1287635885) * 801282085];
        // When the helper returns non-null, the last character is dropped before the arguments are
        // built. For example, "abc" becomes "ab".
        if (StreamDataLoader.popIntArrayIfFlagged(string, state, -257851831) != null) {
            string = string.substring(0, string.length() - 1);
        }
        component.objectData = Comparer.buildScriptArgs(string, state, (byte) -49);
        // Setting dirty marks the component as changed after objectData is replaced.
        component.dirty = true;
    }

    static final void pushComponentField(ScriptState state, int dummy) {
        // Pops a packed id and pushes the component's id back into the same slot, so the stack
        // depth is unchanged overall.
        int packedId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        InterfaceComponent component = ConfigRegistry.getConfigEntry(packedId, 963978455);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.componentId * 376116311;
    }

    static final void setViewportScale(ScriptState state, int dummy) {
        // Consumes two stack slots in one step: the X value sits at the new top index and the Y
        // value at the index after it.
        state.intStackSize -= 998270742;
        client.viewportScaleX = (short) state.intStack[1861835811 * state.intStackSize];
        // The short cast happens before this check, so large inputs can wrap negative and fall
        // back. For example, 40000 becomes -25536 and is replaced by 256, and 0 is also replaced
        // by 256.
        if (client.viewportScaleX <= 0) {
            client.viewportScaleX = 256;
        }

        client.viewportScaleY = (short) state.intStack[1861835811 * state.intStackSize + 1];
        // The same rule applies to Y with a default of 205.
        if (client.viewportScaleY <= 0) {
            client.viewportScaleY = 205;
        }

    }

    static final void pushPercentage(ScriptState state, int dummy) {
        int denominator = 0;
        int numerator = 0;

        // Only slots that are non-null and report enabled contribute to the two sums.
        for (int index = 0; index < CacheRegistry.cacheSlots.length; index++) {
            if (CacheRegistry.cacheSlots[index] != null && CacheRegistry.cacheSlots[index].isEnabled(-1867981089)) {
                denominator += CacheRegistry.cacheSlots[index].getTotal(2058722766);
                numerator += CacheRegistry.cacheSlots[index].getCount(-812060758);
            }
        }

        // Integer division truncates the result. For example, totals of 200 and counts of 50 push
        // 25. With no enabled slots the denominator stays 0, and 0 is pushed instead of dividing.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = denominator == 0 ? 0 : 100 * numerator / denominator;
    }

    /**
     * Uses the same alternate-or-primary cursor choice as dispatchScriptInstruction, but routes
     * the component and flags to clearStringArray.
     */
    static final void executeScriptInstructionAlt(ScriptState state, int dummy) {
        TileCursor argumentProvider = state.usesAlternate ? state.altMovement : state.movement;
        InterfaceComponent component = argumentProvider.component;
        ClientFlags flags = argumentProvider.flags;
        PlayerIndexes.clearStringArray(component, flags, state, (byte) 25);
    }
}
