/*
 * Holds a tile location as a level and x, y coordinates, and compares two locations by those three
 * fields. The static members are script handlers that read operands from a ScriptState and push
 * results or apply them to an interface component.
 */
package unnamed;
public class TilePosition {
    int width;
    int height;
    int level;
    int rotation;
    int frameCount;
    int index;
    int startTick;
    int endTick;
    int speed;
    int priority;
    int tileX;
    int tileY;
    
    TilePosition() {}
    
    /**
     * Equal when level, tileX and tileY all match, and every other field is ignored. matchesTile
     * and matchesTileAt give the same answer.
     */
    boolean isSameTile(TilePosition other) {
        if (1527296951 * level == 1527296951 * other.level && tileX * -383023231 == other.tileX * -383023231 && -1388739457 * tileY == other.tileY * -1388739457) {
            return true;
        }
        return false;
    }
    
    boolean matchesTile(TilePosition other) {
        if (1527296951 * level == 1527296951 * other.level && tileX * -383023231 == other.tileX * -383023231 && -1388739457 * tileY == other.tileY * -1388739457) {
            return true;
        }
        return false;
    }
    
    boolean matchesTileAt(TilePosition other, int unused) {
        if (1527296951 * level == 1527296951 * other.level && tileX * -383023231 == other.tileX * -383023231 && -1388739457 * tileY == other.tileY * -1388739457) {
            return true;
        }
        return false;
    }
    
    static final void pushClientConfigValue(ScriptState state, int unused) {
        state.intStackPointer -= 998270742;

        // Reads two ints, a handle and a key. The key's registry entry decides whether the block
        // field is read as a string onto the object stack or as an int onto the int stack, with
        // the entry's default used as the fallback.
        int handle = state.intStack[state.intStackPointer * 1861835811];
		int key =  state.intStack[1 + 1861835811 * state.intStackPointer];

        RegistryEntry entry = TypeTables.typeTable.getEntry(key, -1349927498);

        if (entry.isStringType(1003887926)) {
            state.objectStack[(state.objectStackPointer += 1287635885) * 801282085 - 1] = DataTables.dataTable.getBlock(handle, (byte) 16).readStringField(key, entry.defaultString, 455669547);

        } else {
            state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = DataTables.dataTable.getBlock(handle, (byte) 16).readIntField(key, entry.defaultInt * 1840191635, 31296290);
        }
    }

    static final void setBoundsFromStack(InterfaceComponent flags, ComponentGroup group, ScriptState state, int unusedInt) {
        state.intStackPointer -= 1996541484;
        // Reads four ints in the order x, y, width, height, then marks the component visible after
        // all four are set.
        flags.x = 2028409409 * state.intStack[1861835811 * state.intStackPointer];
        flags.y = state.intStack[1861835811 * state.intStackPointer + 1] * 2041925757;
        flags.width = -697447973 * state.intStack[2 + state.intStackPointer * 1861835811];
        flags.height = state.intStack[state.intStackPointer * 1861835811 + 3] * -1272975679;
        WidgetUpdater.markVisible(flags, (short) 128);
    }
}
