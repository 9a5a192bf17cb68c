/*
 * Holds a set of shared type constants, each wrapping an int code, plus a static routine that
 * scans a region's encoded loc buffer. The constants are built once when the class loads.
 * placeObjectsFromBuffer reads id deltas, each followed by position entries, and looks up each
 * id's definition through the given LocGroup. It then applies bounds and visibility checks before
 * testing whether the definition is loaded. It reads the buffer once, front to back, and keeps no
 * state between calls.
 */
package unnamed;
public class ObjectType implements ValueHolder {

    int value;
    
    static ObjectType TYPE_0 = new ObjectType(0);
    static ObjectType TYPE_7,
            TYPE_8, TYPE_13, TYPE_5, TYPE_9, TYPE_11;
    public static ObjectType TYPE_12;
    public static ObjectType TYPE_10, TYPE_3, TYPE_4,
            TYPE_9_B, TYPE_13_B, TYPE_14;
    static int count;

    static {
        // The names do not follow the codes: TYPE_13 gets 6, TYPE_9 gets 7 and TYPE_14 gets 8,
        // while TYPE_9_B and TYPE_13_B are separate instances with codes 9 and 13.
        TYPE_7 = new ObjectType(1);
        TYPE_8 = new ObjectType(2);
        TYPE_3 = new ObjectType(3);
        TYPE_4 = new ObjectType(4);
        TYPE_5 = new ObjectType(5);
        TYPE_13 = new ObjectType(6);
        TYPE_9 = new ObjectType(7);
        TYPE_14 = new ObjectType(8);
        TYPE_9_B = new ObjectType(9);
        TYPE_10 = new ObjectType(10);
        TYPE_11 = new ObjectType(11);
        TYPE_12 = new ObjectType(12);
        TYPE_13_B = new ObjectType(13);
    }

    @Override
    public int getValue() {
        return value * 1227971003;
    }

    @Override
    public int getValueAt(int value) {
        return this.value * 1227971003;
    }

    @Override
    public int getOrdinal() {
        return this.value * 1227971003;
    }

    ObjectType(int i) {
        // The field never holds i itself, only i times a constant; every getter multiplies it by a
        // second constant to give its result.
        value = i * 1847493491;
    }

    /**
     * Walks the loc entries of a region buffer and counts the ones inside the bounds whose
     * definition is not loaded yet; the id of such a loc is stored in outputList.
     */
    public static final int placeObjectsFromBuffer(LocGroup locGroup, byte[] decryptedLocBuffer, int regionBaseX,
                                                   int regionBaseY, int xMax, int yMax,
                                                   ListUtil outputList, ListUtil fallbackList, byte ignore) {
        int decodedCount = 0;
        PacketBuffer stream = new PacketBuffer(decryptedLocBuffer);
        // Ids are delta-coded from -1: a first delta of 1 gives id 0, and a following delta of 3
        // gives id 3. A zero delta is the only way out of the outer loop.
        int id = -1;

        while (true) {
            int idDelta = stream.readDeltaSmart(-1733271066);
            if (idDelta == 0) break;

            id += idDelta;
            int location = 0;
            boolean hasTypeData = false;

            while (true) {
                if (hasTypeData) {
                    int typeChainDelta = stream.readUnsignedSmart(-216306563);
                    if (typeChainDelta == 0) break;
                    stream.readUnsignedByte((byte) 2);
                } else {
                    int positionDelta = stream.readUnsignedSmart(1719435549);
                    if (positionDelta == 0) break;

                    // Position deltas are stored one higher than the step and restart from 0 for
                    // each id. A first delta of 422 gives location 421, which splits into localY
                    // 421 & 63 = 37 and localX (421 >> 6) & 63 = 6.
                    location += positionDelta - 1;
                    int localY = location & 0x3F;
                    int localX = location >> 6 & 0x3F;
                    // The byte is shifted right twice before it is split, so a byte of 93 gives
                    // 23, orientation 23 & 3 = 3 and type 23 >> 2 = 5.
                    int typeWithOrientation = stream.readUnsignedByte((byte) 115) >> 2;
                    int orientation = typeWithOrientation & 0x3;
                    int type = typeWithOrientation >> 2;

                    int absoluteX = regionBaseX + localX;
                    int absoluteY = regionBaseY + localY;
                    ObjectDefinitions definition = locGroup.getObjectDefinition(id, -653175522);

                    int sizeX, sizeY;
                    // Odd orientations, 1 and 3, swap which definition size feeds sizeX and which
                    // feeds sizeY.
                    if ((orientation & 1) == 0) {
                        sizeX = 2015367119 * definition.sizeX;
                        sizeY = -534318415 * definition.sizeY;
                    } else {
                        sizeX = -534318415 * definition.sizeY;
                        sizeY = 2015367119 * definition.sizeX;
                    }

                    // Only locs inside the bounds that are not filtered out by the setting are checked.
                    if (absoluteX < xMax && absoluteY < yMax && sizeX + absoluteX >= 0 && absoluteY + sizeY >= 0 &&
                            (59394207 * GameState2.OPTIONAL_TYPE.id != type ||
                                    GameContext.client.optionalTypeSetting.getOptionValue(954583636) != 0 ||
                                    definition.visibilityOverride * -1632976893 != 0 || 1900085971 * definition.visibilityMode == 1 || definition.alwaysVisible)) {
                        // A loc whose definition is not loaded yet is counted and its id recorded.
                        if (!definition.isLoaded(fallbackList, 1390474647)) {
                            // packedValue is overwritten on each hit, so after the scan it holds
                            // the id of the last loc counted. It is left untouched when none is
                            // found.
                            outputList.packedValue = id * -1340272937;
                            ++decodedCount;
                        }
                        // Once a loc passes the checks, the rest of this id's entries are read by
                        // the other branch as a smart followed by one byte, until a zero smart
                        // ends the id.
                        hasTypeData = true;
                    }
                }
            }
        }

        return decodedCount;
    }
}
