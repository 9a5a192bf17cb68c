/*
 * Keeps a static array of ListEntry records that can be sorted in place by column, plus several
 * shared NamedEntry2 slots filled by the setter methods. Sorting runs a quicksort over nodeArray:
 * each pass compares through ValueTable.compareWithSign and hands its two sub-ranges to
 * ColorKey.quickSortByPriority, while compareByColumn gives the ordering rule for each column. A
 * read cursor (readIndex) walks the array one entry at a time after a reset. A separate scan
 * cursor (scanIndex) and a held lookup result (scriptHelper) let resolvePendingLookups fill in
 * missing keys over several calls, and sortAll restarts that scan. Many methods come in copies
 * that differ only in the tag argument they pass on.
 */
package unnamed;
public class EntryRegistry {

    // Integer fields are kept multiplied by fixed constants; reads and writes apply the matching factor.
    static ListEntry[] nodeArray = new ListEntry[0];
    public static NamedEntry2 pendingEntry;
    public static NamedEntry2 currentEntry;
    public static NamedEntry2 selectedEntry;
    public static NamedEntry2 tempEntry;
    static PacketBuffer buffer;
    /**
     * Read cursor used by nextNode; resetAndGetNode sets it to zero so reading starts again at the
     * first element.
     */
    static int readIndex = 497945049;
    /**
     * Position of the key-resolving scan, kept between calls so the scan resumes where it stopped;
     * sortAll puts it back to zero.
     */
    static int scanIndex = 0;
    /**
     * Lookup result for the entry the scan stopped at; it stays set while its stateId decodes to
     * -1, so later calls keep polling the same result instead of starting a new lookup.
     */
    static LabelledValue scriptHelper = null;
    /**
     * While false, resolvePendingLookups does nothing.
     */
    public static boolean lookupsEnabled = false;
    public static boolean active = false;

    /**
     * A new object replaces currentEntry on each call, so references taken earlier keep the old
     * entry. Both hashes come from the stored id, but only when SceneTileRefresher.cache differs
     * from IntParser2.baseMode; otherwise they keep whatever a new NamedEntry2 starts with. Always
     * returns true.
     */
    public static boolean setCurrentEntry(int id, String name) {
        currentEntry = new NamedEntry2();
        currentEntry.idKey = id * -1383538037;
        currentEntry.nameKey = name;
        if (SceneTileRefresher.cache != IntParser2.baseMode) {
            currentEntry.uppercaseHash = 208405019 * currentEntry.idKey - 1359108544;
            currentEntry.lowercaseHash = 643117681 * currentEntry.idKey + 69205360;
        }
        return true;
    }

    public static ListEntry getCurrentNode() {
        // currentEntry is null until a setter has run, so calling this first throws a
        // NullPointerException; the id is decoded before the lookup.
        return Renderer.getNode(1101985059 * currentEntry.idKey, 1417524444);
    }

    /**
     * Sorts nodeArray from low to high inclusive; a range of zero or one element returns at once.
     * The middle element is the pivot and is parked at high so the scan can cover low to high-1.
     */
    static void quickSortRange(int low, int high, int column, boolean reverse, int secondary, boolean secondaryReverse) {
        if (low >= high)
            return;
        int mid = (low + high) / 2;
        int storeIndex = low;
        ListEntry pivot = nodeArray[mid];
        nodeArray[mid] = nodeArray[high];
        nodeArray[high] = pivot;
        // Entries comparing at most equal to the pivot are swapped to the front, and storeIndex
        // counts them; with low 0, high 4 and two such entries, storeIndex ends at 2.
        for (int j = low; j < high; j++) {
            if (ValueTable.compareWithSign(nodeArray[j], pivot, column, reverse, secondary, secondaryReverse, (short) -19129) <= 0) {
                ListEntry swap = nodeArray[j];
                nodeArray[j] = nodeArray[storeIndex];
                nodeArray[storeIndex++] = swap;
            }
        }

        // Puts the pivot in its final slot, moving the element that was there up to high; with
        // storeIndex 2 the pivot lands at index 2.
        nodeArray[high] = nodeArray[storeIndex];
        nodeArray[storeIndex] = pivot;
        // Both sides, leaving out the pivot, go on to ColorKey.quickSortByPriority with the same
        // sort keys.
        ColorKey.quickSortByPriority(low, storeIndex - 1, column, reverse, secondary, secondaryReverse, -690770079);
        ColorKey.quickSortByPriority(1 + storeIndex, high, column, reverse, secondary, secondaryReverse, -415359353);
    }

    /**
     * Same steps as setCurrentEntry.
     */
    public static boolean setCurrentEntryAlt(int id, String name) {
        currentEntry = new NamedEntry2();
        currentEntry.idKey = id * -1383538037;
        currentEntry.nameKey = name;
        if (SceneTileRefresher.cache != IntParser2.baseMode) {
            currentEntry.uppercaseHash = 208405019 * currentEntry.idKey - 1359108544;
            currentEntry.lowercaseHash = 643117681 * currentEntry.idKey + 69205360;
        }
        return true;
    }

    /**
     * Reads VarpHandler.activeEntry rather than a field of this class and passes its decoded id
     * and name to EntryActions.setPendingName; an id that decodes to -1 means no entry, and then
     * nothing happens.
     */
    public static void activateSelectedEntry() {
        if (VarpHandler.activeEntry.idKey * 1101985059 != -1) {
            EntryActions.setPendingName(1101985059 * VarpHandler.activeEntry.idKey, VarpHandler.activeEntry.nameKey, (byte) 29);
        }
    }

    public static void setTempEntry(String string, int index) {
        // Created once and then reused, so every call overwrites all four fields of the same
        // object.
        if (tempEntry == null) {
            tempEntry = new NamedEntry2();
        }
        tempEntry.nameKey = string;
        // The stored id is the index offset by 1099 before encoding; index 0 gives id 1099 and
        // index 5 gives 1104.
        tempEntry.idKey = -1383538037 * (index + 1099);
        tempEntry.uppercaseHash = -1359108544 + 208405019 * tempEntry.idKey;
        tempEntry.lowercaseHash = 69205360 + tempEntry.idKey * 643117681;
    }

    /**
     * Same steps as setTempEntry, on the same shared slot.
     */
    public static void setTempEntryAlt(String string, int index) {
        if (tempEntry == null) {
            tempEntry = new NamedEntry2();
        }
        tempEntry.nameKey = string;
        tempEntry.idKey = -1383538037 * (index + 1099);
        tempEntry.uppercaseHash = -1359108544 + 208405019 * tempEntry.idKey;
        tempEntry.lowercaseHash = 69205360 + tempEntry.idKey * 643117681;
    }

    /**
     * Same lazy creation and overwrite as setTempEntry, but on pendingEntry.
     */
    public static void setPendingEntry(String string, int index) {
        if (pendingEntry == null) {
            pendingEntry = new NamedEntry2();
        }
        pendingEntry.nameKey = string;
        pendingEntry.idKey = -1383538037 * (index + 1099);
        pendingEntry.uppercaseHash = -1359108544 + 208405019 * pendingEntry.idKey;
        pendingEntry.lowercaseHash = -1701377632 + pendingEntry.idKey * 643117681;
    }

    public static ListEntry getCurrentNodeAlt() {
        return Renderer.getNode(1101985059 * currentEntry.idKey, 1688605368);
    }

    /**
     * Same check and call as activateSelectedEntry; only the byte tag differs.
     */
    public static void activateSelectedEntryAlt() {
        if (VarpHandler.activeEntry.idKey * 1101985059 != -1) {
            EntryActions.setPendingName(1101985059 * VarpHandler.activeEntry.idKey, VarpHandler.activeEntry.nameKey, (byte) -24);
        }
    }

    public static void activateSelectedEntryAlt2() {
        if (VarpHandler.activeEntry.idKey * 1101985059 != -1) {
            EntryActions.setPendingName(1101985059 * VarpHandler.activeEntry.idKey, VarpHandler.activeEntry.nameKey, (byte) 31);
        }
    }

    public static void activateSelectedEntryAlt3() {
        if (VarpHandler.activeEntry.idKey * 1101985059 != -1) {
            EntryActions.setPendingName(1101985059 * VarpHandler.activeEntry.idKey, VarpHandler.activeEntry.nameKey, (byte) -26);
        }
    }

    /**
     * Rewinds the read cursor and then returns whatever FileSystem.nextPooledNode gives back.
     */
    public static ListEntry resetAndGetNode() {
        readIndex = 0;
        return FileSystem.nextPooledNode(-2147252563);
    }

    public static ListEntry resetAndGetNodeAlt() {
        readIndex = 0;
        return FileSystem.nextPooledNode(-1719029380);
    }

    /**
     * Returns the element at the cursor and moves the cursor on. After the encoded step is added,
     * the decoded value is one past the old position, so subtracting 1 picks the slot that was
     * current. Returns null once the cursor reaches the array length, and nothing here rewinds it.
     */
    public static ListEntry nextNode() {
        if (readIndex * 1719716665 < nodeArray.length) {
            return nodeArray[(readIndex += 845198089) * 1719716665 - 1];
        } else {
            return null;
        }
    }

    /**
     * Construction always throws, so the class is used only through its static members.
     */
    EntryRegistry() throws Throwable {
        throw new Error();
    }

    public static ListEntry nextNodeAlt() {
        if (readIndex * 1719716665 < nodeArray.length) {
            return nodeArray[(readIndex += 845198089) * 1719716665 - 1];
        } else {
            return null;
        }
    }

    public static ListEntry getCurrentNodeAlt2() {
        return Renderer.getNode(1101985059 * currentEntry.idKey, 1027418997);
    }

    // Resolves keys for entries still marked -1, stopping while a lookup is not yet answered.
    public static void resolvePendingLookups() {
        if (lookupsEnabled) {
            // Makes the scan start no earlier than the position given by MapRegions.regionBase.
            if (-1247223913 * scanIndex < 1258037563 * MapRegions.regionBase) {
                scanIndex = MapRegions.regionBase * 2123841533;
            }
            // The scan is bounded by LoadException.entryCount, and entries are fetched by position
            // through ItemList.findEntry, not from nodeArray.
            while (scanIndex * -1247223913 < -967874631 * LoadException.entryCount) {
                ListEntry node = ItemList.findEntry(-1247223913 * scanIndex, 742653869);
                // Missing entries and entries whose key is already set (not -1) are stepped over.
                if (node == null || -1 != -2044940989 * node.resolvedKey) {
                    scanIndex -= 1767403481;
                } else {
                    // Only one lookup is started per entry; a result still held from an earlier
                    // call is reused.
                    if (scriptHelper == null) {
                        scriptHelper = client.nameLookup.lookup(node.lookupName, -1747463308);
                    }
                    int key = scriptHelper.stateId * -630507045;
                    // A -1 state means the lookup has no answer yet. Breaking here keeps scanIndex
                    // and scriptHelper, so the next call comes back to the same entry.
                    if (key == -1) {
                        break;
                    }
                    // Stores the key in encoded form, steps past the entry and clears the held
                    // result so the next unresolved entry gets a fresh lookup.
                    node.resolvedKey = key * 1607616363;
                    scanIndex -= 1767403481;
                    scriptHelper = null;
                }
            }
        }
    }

    /**
     * Returns a negative, zero or positive ordering for one column: 1 rank, 2 display name, 3
     * detail text, 4 to 7 flags, 8 resolved key; any other column falls back to defaultOrder.
     */
    static int compareByColumn(ListEntry a, ListEntry b, int column, boolean reverse) {
        if (1 == column) {
            int rankA = 662572757 * a.rank;
            int rankB = 662572757 * b.rank;
            if (!reverse) {
                // In forward order a rank of -1 counts as 2001 and so falls after real ranks: a=-1
                // and b=5 gives 2001-5=1996, so a comes after b. In reverse order -1 is left as it
                // is.
                if (-1 == rankA) {
                    rankA = 2001;
                }
                if (-1 == rankB) {
                    rankB = 2001;
                }
            }
            return rankA - rankB;
        }
        if (2 == column) {
            return RenderContext.compareText(a.getDisplayName((byte) 39), b.getDisplayName((byte) 100), ColorKey.comparisonMode, -1790131910);
        }
        if (column == 3) {
            // A detail of "-" sorts after real text in forward order (returns 1 for a) and before
            // it in reverse order; two "-" values are equal.
            if (a.detail.equals("-")) {
                if (b.detail.equals("-")) {
                    return 0;
                }
                return reverse ? -1 : 1;
            }
            if (b.detail.equals("-")) {
                return reverse ? 1 : -1;
            }
            return RenderContext.compareText(a.detail, b.detail, ColorKey.comparisonMode, -1505286607);
        }
        if (column == 4) {
            // For each flag column, an entry with the flag set ranks above one without it, and two
            // entries with the same flag state are equal.
            return a.isFirstFlagSet(2022734441) ? (b.isFirstFlagSet(-1806713000) ? 0 : 1) : (b.isFirstFlagSet(1958719695) ? -1 : 0);
        }
        if (column == 5) {
            return a.isSecondFlagSet(1328343853) ? (b.isSecondFlagSet(-1077218130) ? 0 : 1) : (b.isSecondFlagSet(1055319554) ? -1 : 0);
        }
        if (column == 6) {
            return a.isThirdFlagSet(1581395944) ? (b.isThirdFlagSet(1581395944) ? 0 : 1) : (b.isThirdFlagSet(1581395944) ? -1 : 0);
        }
        if (column == 7) {
            return a.isFourthFlagSet(1518503290) ? (b.isFourthFlagSet(1488072703) ? 0 : 1) : (b.isFourthFlagSet(1265078093) ? -1 : 0);
        }
        if (8 == column) {
            int stateA = a.resolvedKey * -2044940989;
            int stateB = b.resolvedKey * -2044940989;
            // Reverse order maps 1000 to -1 and forward order maps -1 to 1000, so an unresolved
            // key ties with 1000. Forward example: a=-1 and b=3 gives 1000-3=997.
            if (reverse) {
                if (1000 == stateA) {
                    stateA = -1;
                }
                if (1000 == stateB) {
                    stateB = -1;
                }
            } else {
                if (-1 == stateA) {
                    stateA = 1000;
                }
                if (-1 == stateB) {
                    stateB = 1000;
                }
            }
            return stateA - stateB;
        }
        // The default ordering is the difference of the decoded defaultOrder values.
        return 278631273 * a.defaultOrder - 278631273 * b.defaultOrder;
    }

    /**
     * Sorts the whole array, index 0 to length-1, then restarts the key scan and drops any held
     * lookup result.
     */
    public static void sortAll(int column, boolean reverse, int secondary, boolean secondaryReverse) {
        ColorKey.quickSortByPriority(0, -1 + nodeArray.length, column, reverse, secondary, secondaryReverse, -1254252819);
        scanIndex = 0;
        scriptHelper = null;
    }

    public static void sortAllAlt(int column, boolean reverse, int secondary, boolean secondaryReverse) {
        ColorKey.quickSortByPriority(0, -1 + nodeArray.length, column, reverse, secondary, secondaryReverse, 1288088104);
        scanIndex = 0;
        scriptHelper = null;
    }

    /**
     * Same partition steps as quickSortRange; only the tag arguments differ.
     */
    static void sortRangeAlt(int low, int high, int column, boolean reverse, int secondary, boolean secondaryReverse) {
        if (low >= high)
            return;
        int mid = (low + high) / 2;
        int storeIndex = low;
        ListEntry pivot = nodeArray[mid];
        nodeArray[mid] = nodeArray[high];
        nodeArray[high] = pivot;
        for (int j = low; j < high; j++) {
            if (ValueTable.compareWithSign(nodeArray[j], pivot, column, reverse, secondary, secondaryReverse, (short) -22186) <= 0) {
                ListEntry swap = nodeArray[j];
                nodeArray[j] = nodeArray[storeIndex];
                nodeArray[storeIndex++] = swap;
            }
        }

        nodeArray[high] = nodeArray[storeIndex];
        nodeArray[storeIndex] = pivot;
        ColorKey.quickSortByPriority(low, storeIndex - 1, column, reverse, secondary, secondaryReverse, -1736026329);
        ColorKey.quickSortByPriority(1 + storeIndex, high, column, reverse, secondary, secondaryReverse, -518360195);
    }

    /**
     * Copy of resolvePendingLookups that shares the same cursor and held lookup result, so calls
     * to either one continue the same scan.
     */
    public static void resolvePendingLookupsAlt() {
        if (lookupsEnabled) {
            if (-1247223913 * scanIndex < 1258037563 * MapRegions.regionBase) {
                scanIndex = MapRegions.regionBase * 2123841533;
            }
            while (scanIndex * -1247223913 < -967874631 * LoadException.entryCount) {
                ListEntry node = ItemList.findEntry(-1247223913 * scanIndex, 516036256);
                if (node == null || -1 != -2044940989 * node.resolvedKey) {
                    scanIndex -= 1767403481;
                } else {
                    if (scriptHelper == null) {
                        scriptHelper = client.nameLookup.lookup(node.lookupName, -1309213423);
                    }
                    int key = scriptHelper.stateId * -630507045;
                    if (key == -1) {
                        break;
                    }
                    node.resolvedKey = key * 1607616363;
                    scanIndex -= 1767403481;
                    scriptHelper = null;
                }
            }
        }
    }

    public static ListEntry nextNodeAlt2() {
        if (readIndex * 1719716665 < nodeArray.length) {
            return nodeArray[(readIndex += 845198089) * 1719716665 - 1];
        } else {
            return null;
        }
    }

    /**
     * Same column rules as compareByColumn; only the tag arguments differ.
     */
    static int compareByColumnAlt(ListEntry a, ListEntry b, int column, boolean reverse) {
        if (1 == column) {
            int rankA = 662572757 * a.rank;
            int rankB = 662572757 * b.rank;
            if (!reverse) {
                if (-1 == rankA) {
                    rankA = 2001;
                }
                if (-1 == rankB) {
                    rankB = 2001;
                }
            }
            return rankA - rankB;
        }
        if (2 == column) {
            return RenderContext.compareText(a.getDisplayName((byte) 48), b.getDisplayName((byte) 2), ColorKey.comparisonMode, -1811056821);
        }
        if (column == 3) {
            if (a.detail.equals("-")) {
                if (b.detail.equals("-")) {
                    return 0;
                }
                return reverse ? -1 : 1;
            }
            if (b.detail.equals("-")) {
                return reverse ? 1 : -1;
            }
            return RenderContext.compareText(a.detail, b.detail, ColorKey.comparisonMode, -1932765567);
        }
        if (column == 4) {
            return a.isFirstFlagSet(-2003911863) ? (b.isFirstFlagSet(-995569005) ? 0 : 1) : (b.isFirstFlagSet(-1427257650) ? -1 : 0);
        }
        if (column == 5) {
            return a.isSecondFlagSet(-1337172614) ? (b.isSecondFlagSet(609043625) ? 0 : 1) : (b.isSecondFlagSet(-381756616) ? -1 : 0);
        }
        if (column == 6) {
            return a.isThirdFlagSet(1581395944) ? (b.isThirdFlagSet(1581395944) ? 0 : 1) : (b.isThirdFlagSet(1581395944) ? -1 : 0);
        }
        if (column == 7) {
            return a.isFourthFlagSet(1946135812) ? (b.isFourthFlagSet(1945087213) ? 0 : 1) : (b.isFourthFlagSet(1407192436) ? -1 : 0);
        }
        if (8 == column) {
            int stateA = a.resolvedKey * -2044940989;
            int stateB = b.resolvedKey * -2044940989;
            if (reverse) {
                if (1000 == stateA) {
                    stateA = -1;
                }
                if (1000 == stateB) {
                    stateB = -1;
                }
            } else {
                if (-1 == stateA) {
                    stateA = 1000;
                }
                if (-1 == stateB) {
                    stateB = 1000;
                }
            }
            return stateA - stateB;
        }
        return 278631273 * a.defaultOrder - 278631273 * b.defaultOrder;
    }

    static final void pushStatValue(ScriptState state, int unused) {
        // Grows the int stack by one encoded step; the decoded new size minus one is the slot that
        // receives the settings option value. The second parameter is ignored.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.settings.option.getValue(1758588314);
    }

    static final void dispatchUtility(ScriptState state, int unused) {
        // Passes the script state and GameContext2.localPlayer on to
        // RenderMode2.setPlayerCameraTarget; the second parameter is ignored.
        RenderMode2.setPlayerCameraTarget(state, GameContext2.localPlayer, 1861835811);
    }
}
