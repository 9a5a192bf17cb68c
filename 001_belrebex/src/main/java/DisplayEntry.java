/*
 * Holds one display entry's id, name, rank, description and key, plus two static helpers: an
 * item-name search that fills SearchResults with sorted matching item ids, and a script op that
 * pushes whether a model header's type index is 1.
 */
package unnamed;
public class DisplayEntry {

    public static final int MAGIC_A = 32902;
    public static final int MAGIC_B = 4318;
    public static final int MAGIC_C = 4098;
    public long key;
    public static final int NONE = -1;
    public int displayId;
    public String name;
    public int rank;
    public String description;
    public static final int ZERO = 0;

    /**
     * displayId, rank and key are stored multiplied by fixed constants rather than as passed; name
     * and description are kept as given.
     */
    public DisplayEntry(int displayId, String name, int rank, String description, long key, boolean flag) {
        this.displayId = displayId * -1902354357;
        this.name = name;
        this.rank = rank * 2088589155;
        this.description = description;
        this.key = 2096485363062770973L * key;
    }

    public static void searchItems(String query, boolean membersOnly, short unused) {
        query = query.toLowerCase();
        MenuState.menuIndex = 0;
        // The scan reruns only when the search stamp, the members filter or the lowercased query
        // differs from the last run; otherwise the previous SearchResults stay in place.
        if(-1804667995 * client.searchStamp != -25668901 * client.lastSearchStamp || membersOnly != client.lastFilterFlag || !query.equals(SettingType.lastQuery)) {
            SettingType.lastQuery = query;
            client.lastSearchStamp = -721527937 * client.searchStamp;
            client.lastFilterFlag = membersOnly;
            short[] results = new short[16];
            int count = 0;

            for(int itemId = 0; itemId < MouseTracker.itemTable.size * -1355429743; ++itemId) {
                ItemDefinition item = (ItemDefinition)MouseTracker.itemTable.getEntry(itemId, -300324217);
                // An empty query matches every item that passes the other tests, since indexOf of
                // an empty string is 0.
                if((!membersOnly || item.members) && -1 == item.linkedId * -278064569 && item.placeholderId * 1134135909 == -1 && item.lentId * -1934696481 == -1 && item.variantIndex * -17768893 == 0 && item.name.toLowerCase().indexOf(query) != -1) {
                    // Reaching a 251st match abandons the search with no indices, so at most 250
                    // results are kept.
                    if(count >= 250) {
                        ModeEnum.resultCount = -964965627;
                        SearchResults.indices = null;
                        return;
                    }

                    // Capacity doubles from 16 as needed (16, 32, 64, 128, 256), which is enough
                    // for the 250-result limit.
                    if(count >= results.length) {
                        short[] grown = new short[results.length * 2];

                        for(int copyIndex = 0; copyIndex < count; ++copyIndex) {
                            grown[copyIndex] = results[copyIndex];
                        }

                        results = grown;
                    }

                    results[count++] = (short)itemId;
                }
            }

            SearchResults.indices = results;
            ModeEnum.resultCount = 964965627 * count;
            String[] names = new String[1624094259 * ModeEnum.resultCount];

            for(int resultIndex = 0; resultIndex < ModeEnum.resultCount * 1624094259; ++resultIndex) {
                names[resultIndex] = ((ItemDefinition)MouseTracker.itemTable.getEntry(results[resultIndex], 359215302)).name;
            }

            // Sorts names and ids as pairs, so each id stays aligned with its name.
            ArrayUtil2.sortPairs(names, SearchResults.indices, (byte)-93);
        }
    }

    static final void opCheckFlag(ScriptState state, int unused) {
        int index = state.intStack[(state.intStackSize -= 1542421643) * -524809437];
        int value = client.modelHeaders[index].getTypeIndex(1418396529);
        // Pops a header index and pushes 1 if that header's type index equals 1, otherwise 0.
        state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = value == 1?1 : 0;
    }
}
