/*
 * Loads a table of variant sets from entry 0 of an archive and serves entry lists and parsed
 * definitions from that archive. The constructor parses the header into variantSets and defaultId,
 * and every later lookup depends on both fields: when defaultId * 409156507 is not -1, each set
 * begins with a fixed default entry that shuffling leaves in place. Indexes outside the table get
 * a fallback set built by createDefault. The file also holds unrelated static helpers: one starts
 * a background ICMP service, one moves an interface component to the end of a draw order, and one
 * pops widget bounds from a script stack.
 */
package unnamed;
import java.util.Random;

public class FeatureGate {
    static final int DEFAULT_INDEX = 0;

    /**
     * Builds the fallback set used for missing slots and out-of-range indexes. It is an empty,
     * unshuffled set when there is no default id, and otherwise a single entry holding that id
     * with the given entry id and value.
     */
    VariantSet createDefault(int entryId, int entryValue, byte unused) {
        if (this.defaultId * 409156507 == -1) {
            return new VariantSet(false, new VariantEntry[0]);
        } else {
            VariantEntry entry = new VariantEntry(this.defaultId * 409156507, entryId, entryValue);
            return new VariantSet(false, new VariantEntry[]{entry});
        }
    }
    Archive archive;
    int defaultId;
    VariantSet[] variantSets;
    static int instanceCounter;

    /**
     * Parsing is all-or-nothing on the level check. A header with a missing or too-short version
     * byte, a version below 4, or a level list that does not match leaves an empty table and
     * resets defaultId to the same value used when nothing is loaded.
     */
    public FeatureGate(VariantType connectionState, Language language, Archive archive) {
        this.archive = archive;
        PacketBuffer buffer = new PacketBuffer(this.archive.readFile(0, 0, -703956724));
        // An absent or empty buffer gives version -1, so it takes the empty-table path instead of
        // throwing on the read.
        int version = buffer.buffer != null && buffer.buffer.length >= 1 ? buffer.readUnsignedByte((byte) 83) : -1;
        if (version < 4) {
            this.variantSets = new VariantSet[0];
            this.defaultId = 144067949;
        } else {
            // The file must list exactly as many level bytes as LevelKind.allValues returns, in
            // the same order. For example, three known levels need a count byte of 3 followed by
            // three bytes that match level * -1113394003 for each level in turn.
            int levelCount = buffer.readUnsignedByte((byte) 13);
            LevelKind[] levels = OggMediaDecoder.allValues((byte) 65);
            boolean matches = true;
            if (levels.length != levelCount) {
                matches = false;
            } else {
                for (int idx = 0; idx < levels.length; idx++) {
                    int levelValue = buffer.readUnsignedByte((byte) 74);
                    if (levels[idx].level * -1113394003 != levelValue) {
                        matches = false;
                        break;
                    }
                }
            }
            if (matches) {
                int setCount = buffer.readUnsignedByte((byte) 117);
                // Slots run from 0 to maxSetIndex, so the array gets 1 + maxSetIndex entries. A
                // set whose slot byte is larger than maxSetIndex throws
                // ArrayIndexOutOfBoundsException.
                int maxSetIndex = buffer.readUnsignedByte((byte) 114);
                int defaultEntryId;
                int defaultEntryValue;
                if (version > 2) {
                    this.defaultId = buffer.readShortUnsigned(-1229388261) * -144067949;
                    defaultEntryId = buffer.read24BitUnsignedInteger((short) -21446);
                    defaultEntryValue = buffer.readUnsignedShort(-1817436311);
                } else {
                    this.defaultId = 144067949;
                    defaultEntryId = 0;
                    defaultEntryValue = 0;
                }
                this.variantSets = new VariantSet[1 + maxSetIndex];
                for (int setIdx = 0; setIdx < setCount; setIdx++) {
                    int setSlot = buffer.readUnsignedByte((byte) 5);
                    // Only a byte equal to 1 marks the set as shuffled. Any other value leaves it
                    // in stored order.
                    boolean isShuffled = buffer.readUnsignedByte((byte) 111) == 1;
                    // Each entry takes 7 bytes: an unsigned short, a 24-bit value and another
                    // unsigned short.
                    int entryCount = buffer.readUnsignedShort(-1473984344);
                    VariantEntry[] entries;
                    if (-1 == this.defaultId * 409156507) {
                        entries = new VariantEntry[entryCount];
                        for (int entryIdx = 0; entryIdx < entryCount; entryIdx++) {
                            int entryId = buffer.readUnsignedShort(-480884945);
                            int entryValue = buffer.read24BitUnsignedInteger((short) -2204);
                            int entryExtra = buffer.readUnsignedShort(1708398172);
                            entries[entryIdx] = new VariantEntry(entryId, entryValue, entryExtra);
                        }
                        this.variantSets[setSlot] = new VariantSet(isShuffled, entries);
                    } else {
                        // The default entry always comes first and is never shuffled
                        entries = new VariantEntry[1 + entryCount];
                        entries[0] = new VariantEntry(this.defaultId * 409156507, defaultEntryId, defaultEntryValue);
                        for (int entryIdx = 0; entryIdx < entryCount; entryIdx++) {
                            int entryId = buffer.readUnsignedShort(942100228);
                            int entryValue = buffer.read24BitUnsignedInteger((short) -14300);
                            int entryExtra = buffer.readUnsignedShort(531836009);
                            entries[entryIdx + 1] = new VariantEntry(entryId, entryValue, entryExtra);
                        }
                    }
                    // If two sets carry the same slot byte, the later one overwrites the earlier.
                    this.variantSets[setSlot] = new VariantSet(isShuffled, entries);
                }
                // Fills every slot that no set claimed. For example, with maxSetIndex 3 and sets
                // stored only for slots 0 and 2, slots 1 and 3 receive createDefault sets, so
                // lookups inside the range never see null.
                for (int setIdx = 0; setIdx < 1 + maxSetIndex ; setIdx++) {
                    if (this.variantSets[setIdx] == null) {
                        this.variantSets[setIdx] = createDefault(defaultEntryId, defaultEntryValue, (byte) -73);
                    }
                }
            } else {
                this.variantSets = new VariantSet[0];
                this.defaultId = 144067949;
            }
        }
    }

    /**
     * Reads the file with the given id, passing 0 as the second readFile argument, and parses it
     * into a new Definition. loadDefinitionById and loadDefinitionByIndex follow the same steps.
     */
    public Definition loadDefinition(int id, int unused) {
        byte[] data = this.archive.readFile(id, 0, -1358816244);
        Definition definition = new Definition();
        definition.load(new PacketBuffer(data), (short)20898);
        return definition;
    }

    /**
     * Returns the stored array itself, not a copy, when the set is not shuffled or has at most one
     * entry, so changes made by the caller reach the table. An index outside the table, including
     * every index when no sets were loaded, gets a one-off fallback array.
     */
    public VariantEntry[] getShuffledEntries(int index, int unused) {
        if (index >= 0 && index < this.variantSets.length) {
            VariantSet variantSet = this.variantSets[index];
            if (variantSet.shuffled && variantSet.entries.length > 1) {
                // When a default entry exists it sits at index 0, and starting at 1 keeps it out
                // of every swap.
                int start = -1 == this.defaultId * 409156507 ? 0 : 1;
                Random random = new Random();
                VariantEntry[] shuffled = new VariantEntry[variantSet.entries.length];
                System.arraycopy(variantSet.entries, 0, shuffled, 0, shuffled.length);
                for (int i = start; i < shuffled.length; i++) {
                    // Each position i from start onward is swapped with j, which is start plus
                    // nextRandomInt over length - start. For example, with 4 entries and a default
                    // entry, start is 1, the bound is 3, and only indexes 1 to 3 are permuted.
                    int j = NPCMasks.nextRandomInt(random, shuffled.length - start, -822234020) + start;
                    VariantEntry entry = shuffled[i];
                    shuffled[i] = shuffled[j];
                    shuffled[j] = entry;
                }
                return shuffled;
            } else {
                return variantSet.entries;
            }
        } else {
            return createDefault(0, 0, (byte) -94).entries;
        }
    }

    /**
     * Reports whether sets carry a leading default entry. hasAlternateVariant and
     * hasOverrideVariant perform the identical check.
     */
    public boolean hasDefaultId(int unused) {
        return -1 != this.defaultId * 409156507;
    }

    public Definition loadDefinitionById(int id) {
        byte[] data = this.archive.readFile(id, 0, 577271107);
        Definition definition = new Definition();
        definition.load(new PacketBuffer(data), (short)1457);
        return definition;
    }

    public Definition loadDefinitionByIndex(int index) {
        byte[] data = this.archive.readFile(index, 0, 1928188423);
        Definition definition = new Definition();
        definition.load(new PacketBuffer(data), (short)7110);
        return definition;
    }

    /**
     * Builds the same set as createDefault.
     */
    VariantSet createFallback(int entryId, int entryValue) {
        if (this.defaultId * 409156507 == -1) {
            return new VariantSet(false, new VariantEntry[0]);
        }
        VariantEntry entry = new VariantEntry(this.defaultId * 409156507, entryId, entryValue);
        return new VariantSet(false, new VariantEntry[]{entry});
    }

    /**
     * Shuffles by the same rules as getShuffledEntries, and also falls back to an empty or
     * default-only array for a bad index.
     */
    public VariantEntry[] getShuffledEntriesAlt(int index) {
        if (index >= 0 && index < this.variantSets.length) {
            VariantSet variantSet = this.variantSets[index];
            if (variantSet.shuffled && variantSet.entries.length > 1) {
                int start = -1 == this.defaultId * 409156507 ? 0 : 1;
                Random random = new Random();
                VariantEntry[] shuffled = new VariantEntry[variantSet.entries.length];
                System.arraycopy(variantSet.entries, 0, shuffled, 0, shuffled.length);
                for (int i = start; i < shuffled.length; i++) {
                    int j = NPCMasks.nextRandomInt(random, shuffled.length - start, -311480943) + start;
                    VariantEntry entry = shuffled[i];
                    shuffled[i] = shuffled[j];
                    shuffled[j] = entry;
                }
                return shuffled;
            } else {
                return variantSet.entries;
            }
        } else {
            return createDefault(0, 0, (byte) -72).entries;
        }
    }

    /**
     * Another copy of the same lookup-and-shuffle logic, with the same fallback for indexes
     * outside the table.
     */
    public VariantEntry[] getShuffledEntriesSecond(int index) {
        if (index >= 0 && index < this.variantSets.length) {
            VariantSet variantSet = this.variantSets[index];
            if (variantSet.shuffled && variantSet.entries.length > 1) {
                int start = -1 == this.defaultId * 409156507 ? 0 : 1;
                Random random = new Random();
                VariantEntry[] shuffled = new VariantEntry[variantSet.entries.length];
                System.arraycopy(variantSet.entries, 0, shuffled, 0, shuffled.length);
                for (int i = start; i < shuffled.length; i++) {
                    int j = NPCMasks.nextRandomInt(random, shuffled.length - start, -591249439) + start;
                    VariantEntry entry = shuffled[i];
                    shuffled[i] = shuffled[j];
                    shuffled[j] = entry;
                }
                return shuffled;
            } else {
                return variantSet.entries;
            }
        } else {
            return createDefault(0, 0, (byte) -64).entries;
        }
    }

    public boolean hasAlternateVariant() {
        return -1 != this.defaultId * 409156507;
    }

    public boolean hasOverrideVariant() {
        return -1 != this.defaultId * 409156507;
    }

    /**
     * Returns false when the service reports it is unavailable or when the availability check
     * throws. Calling this again after a successful start throws IllegalStateException, because
     * the instance is already set.
     */
    public static boolean startIcmpService(byte unused) {
        try {
            if (!ClientIcmpService.available()) {
                return false;
            }
        } catch (Throwable throwable) {
            return false;
        }
        if (ClientIcmpService.instance != null) {
            throw new IllegalStateException("");
        } else {
            ClientIcmpService.instance = new ClientIcmpService();
            Thread thread = new Thread(new ThreadRunner());
            // As a daemon, the worker thread does not keep the JVM alive after the other threads
            // end.
            thread.setDaemon(true);
            thread.start();
            return true;
        }
    }

    // Moves the component to the end of its parent's draw order (or of the top-level list)
    static void updateChildLink(ClientFlags clientFlags, InterfaceComponent component, int unused) {
        if (component != null) {
            // A sibling index of -1 means the component is at top level, so the else branch works
            // on the list from getComponents instead of a parent's draw order.
            if (-1 != component.siblingIndex * -1058466545) {
                InterfaceComponent parent = clientFlags.getComponent(component.parentId * 953152811, 1482674584);
                if (parent != null) {
                    // While drawOrder still shares the children array, it gets a new array first,
                    // so reordering never changes children.
                    if (parent.children == parent.drawOrder) {
                        parent.drawOrder = new InterfaceComponent[parent.children.length];
                        parent.drawOrder[parent.drawOrder.length - 1] = component;
                        // The copy leaves out the component's own slot. For example, with 5
                        // children and sibling index 2, children 0 and 1 stay in place, children 3
                        // and 4 move to slots 2 and 3, and the component fills slot 4.
                        ArrayUtil.copy(parent.children, 0, parent.drawOrder, 0, -1058466545 * component.siblingIndex);
                        ArrayUtil.copy(parent.children, 1 + component.siblingIndex * -1058466545, parent.drawOrder, component.siblingIndex * -1058466545 , parent.children.length - -1058466545 * component.siblingIndex - 1);
                    } else {
                        int i = 0;
                        InterfaceComponent[] components = parent.drawOrder;
                        while (i < components.length && components[i] != component) {
                            i++;
                        }
                        // A component missing from drawOrder leaves the array untouched.
                        if (i < components.length) {
                            // Shifts every later entry one slot left over the component's old
                            // position, which frees the last slot for the component.
                            ArrayUtil.copy(components, 1 + i, components, i, components.length - i - 1);
                            components[parent.drawOrder.length - 1] = component;
                        }
                    }
                }
            } else {
                InterfaceComponent[] components = clientFlags.getComponents(-964743097);
                int i = 0;
                while (i < components.length && component != components[i]) {
                    i++;
                }
                if (i < components.length) {
                    ArrayUtil.copy(components, i + 1, components, i, components.length - i - 1);
                    components[components.length - 1] = component;
                }
            }
        }
    }

    static final void popWidgetBounds(InterfaceComponent component, ClientFlags clientFlags, ScriptState scriptState, int unused) {
        // The pointer moves before any read, so the four consecutive int slots read below begin at
        // the new pointer position.
        scriptState.stackPointer -= 1996541484;
        component.x = -1382775549 * scriptState.intStack[1861835811 * scriptState.stackPointer];
        component.y = 843033281 * scriptState.intStack[1861835811 * scriptState.stackPointer + 1];
        component.width = scriptState.intStack[1861835811 * scriptState.stackPointer + 2] * -329026193;
        component.height = scriptState.intStack[1861835811 * scriptState.stackPointer + 3] * -749946961;
        // Runs only after all four bounds are assigned, so markVisible works with the complete new
        // geometry.
        WidgetUpdater.markVisible(component, (short)128);
    }
}
