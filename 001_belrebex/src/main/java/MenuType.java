/*
 * Defines three menu type instances with ids 0, 1 and 2, a linear lookup from id back to instance,
 * and static helpers that read script state, build a threshold table and find the nearest map
 * element of a given kind.
 */
package unnamed;
public class MenuType {
    int id;
    static MenuType TYPE_1;
    static MenuType TYPE_2;
    static MenuType TYPE_0 = new MenuType(0);
    static int branchMode = 0;

    static {
        TYPE_1 = new MenuType(1);
        TYPE_2 = new MenuType(2);
    }

    MenuType(int i) {
        id = 2080814081 * i;
    }

    /**
     * Returns a new array on every call, so callers may change it without affecting later calls.
     */
    static MenuType[] values() {
        return new MenuType[]{TYPE_0, TYPE_1, TYPE_2};
    }

    /**
     * Compares each stored id with i and returns the first match, or null when no type has that
     * id.
     */
    static MenuType fromId(int i) {
        MenuType[] items = values();
        for (int index = 0; index < items.length; index++) {
            MenuType type = items[index];
            if (847858689 * type.id == i)
                return type;
        }
        return null;
    }

    static final void runGetPlayerName(ScriptState scriptState, int i) {
        scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = GameContext2.localPlayerHolder.getName(1568899334);
    }


    static MinimapState[] getThresholdTables(int i) {
        return new MinimapState[]{MinimapState.SHORT, MinimapState.NARROW, MinimapState.WIDE, MinimapState.NORMAL, MinimapState.TALL};
    }

    /**
     * Returns -2 while the load stage value is below 100, or when no queued entry has the
     * requested element id. Otherwise it returns the packed absolute tile of the entry with the
     * smallest squared distance to (x, y); on ties the first one found is kept.
     */
    public static int findClosestTile(int slot, int x, int y, int unused) {
        if (-1788376051 * RegionLoader.loadStage < 100)
            return -2;
        int closest = -2;
        int closestDistance = Integer.MAX_VALUE;
        int relX = x - LocRegistry.baseX;
        int relY = y - LocRegistry.baseY;
        for (Cursor entry = (Cursor) RegionLoader.drawQueue.first(-943655812); entry != null; entry = (Cursor) RegionLoader.drawQueue.next(841754435)) {
            if (slot == -947824067 * entry.elementId) {
                int entryX = 2108287189 * entry.mapX;
                int entryY = -261876659 * entry.mapY;
                // absolute tile packed as x << 14 | y
                int packed = (LocRegistry.baseX + entryX) << 14 | LocRegistry.baseY + entryY;
                int distance = ((relY - entryY) * (relY - entryY) + (relX - entryX) * (relX - entryX));
                if (closest < 0 || distance < closestDistance) {
                    closest = packed;
                    closestDistance = distance;
                }
            }
        }
        return closest;
    }

    static final void runOpenMenu(ScriptState scriptState, int i) {
        // Reads the component and level from the secondary queue when the script state is marked
        // secondary, and from the primary queue otherwise.
        TileCursor movement = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
        ComponentState ic = movement.current;
        ClientFlags flags = movement.level;
        ArchiveStore.updateWidgetState(ic, flags, scriptState, 530191269);
    }
}
