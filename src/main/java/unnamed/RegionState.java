/*
 * Wraps an IndexedArchive as a flat list of ConfigReader entries. The constructor counts entries
 * from the archive's last group and, when load is true, reads and parses every entry in order;
 * getEntry then serves them by flat index. The three static script ops work on a ScriptState's
 * stacks, choosing the primary or secondary cursor by script.secondary.
 */
package unnamed;

public class RegionState {

    final IndexedArchive archive;

    int entryCount;

    ConfigReader[] entries;

    public static ModelCache3 cacheHandle;

    static LocInfo sharedCache;

    public ConfigReader getEntry(int index, byte tag) {
        try {
            // Only negative indices are checked: they give a fresh empty reader when tag is 16 and
            // throw otherwise; an index past the end, or any index when entries was never loaded,
            // fails and is rewrapped.
            if (index >= 0)
                return this.entries[index];
            if (tag != 16)
                throw new IllegalStateException();
            return new ConfigReader();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yt.m(" + ')');
        }
    }

    public RegionState(VariantType config, ClientSettings dynamicState, IndexedArchive table, boolean load) {
        try {
            this.archive = table;
            int last = this.archive.getGroupSizeOrMinusOne(-620829637) - 1;
            // Each group before the last counts bitByteValue(1) entries and the last adds its own
            // size: if getGroupSizeOrMinusOne returns 3, bitByteValue gives 256 and the last group
            // holds 10, the count is 2*256+10 = 522.
            this.entryCount = (last * ArchiveIndices.layout.bitByteValue((byte) 1) + this.archive.getEntrySize(last, -706113507)) * -1808127349;
            if (load) {
                this.entries = new ConfigReader[this.entryCount * -1465029341];

                for (int index = 0; index < this.entryCount * -1465029341; ++index) {
                    byte[] record;
                    synchronized(this.archive) {
                        // The flat index is split by shiftRight and maskLowBits into group and
                        // entry; only this read holds the archive's lock, and parsing happens
                        // outside it.
                        record = this.archive.getEntryBytes(ArchiveIndices.layout.shiftRight(index, -1782514539), ArchiveIndices.layout.maskLowBits(index, 517911094), -898209037);
                    }

                    ConfigReader config2 = new ConfigReader();
                    // A missing record still stores an empty reader, so every slot is non-null
                    // after loading.
                    if (null != record) {
                        config2.readRecords(new PacketBuffer(record), (byte) -115);
                    }

                    this.entries[index] = config2;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yt.<init>(" + ')');
        }
    }

    static final void opLookupValue(ScriptState script, int sub) {
        try {
            TileCursor cursor;
            if (script.secondary) {
                // On the secondary cursor, sub -1594148357 returns before anything is popped.
                if (sub == -1594148357) {
                    return;
                }
                cursor = script.secondaryQueue;
            } else {
                cursor = script.primaryQueue;
            }
            ComponentState state = cursor.current;
            int id = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            ScriptValue definition = ServiceLocator.sharedState.lookup(id, -1358677856);
            // String definitions push onto the string stack, leaving the int stack one shorter;
            // others push an int back in place of the popped id.
            if (definition.isSpecialType(-341111231)) {
                if (sub == -1594148357) {
                    throw new IllegalStateException();
                }

                script.values[(script.count += 1287635885) * 801282085 - 1] = state.getStringParam(id, definition.text, -1128373761);
            } else {
                script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = state.getIntParamChecked(id, 1840191635 * definition.id, (byte) 41);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yt.pa(" + ')');
        }
    }

    /**
     * Pops a frame id and pushes that frame's y position, so the stack depth is unchanged.
     */
    static final void opReadStat(ScriptState script, int subj) {
        try {
            int frameId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            ComponentState frame = ConfigStateLogin.getConfigEntry(frameId, 1575346703);
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = frame.y * 174415915;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yt.rr(" + ')');
        }
    }

    static final void opRunRoutine(ScriptState script, int subv) {
        try {
            TileCursor cursor = script.secondary ? script.secondaryQueue : script.primaryQueue;
            ClientRequestQueue.setStringValue(cursor.current, cursor.level, script, -2098847915);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yt.mx(" + ')');
        }
    }
}
