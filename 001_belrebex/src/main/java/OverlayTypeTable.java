/*
 * Decodes a packed byte array against the per-index shape types in a ShapeTable, keeping only the
 * entries whose flag byte is nonzero. One cursor reads a version, a count n and one flag byte per
 * entry; a second cursor over the same data reads the values that the flag bits call for. Results
 * are first gathered in static 500-entry scratch arrays shared by every instance, then copied into
 * instance arrays sized to the number of kept entries. Any exception, including more than 500
 * entries, sets count to 0 and clears hasTypeFive and hasTypeSeven.
 */
package unnamed;
public class OverlayTypeTable {
    static short[] indices;
    static short[] valueA;
    static short[] valueB;
    boolean hasExtraType;
    static short[] valueC;
    static final int IDK = 2;
    int count;
    static final int IDK1 = 1;
    short[] ids;
    short[] valuesA;
    short[] valuesB;
    static final int COLOUR = 2;
    short[] links;

    ShapeTable definitions = null;
    boolean hasTypeFive;
    boolean hasTypeSeven;
    static byte[] priority;
    short[] valuesC;
    byte[] priorities;
    /**
     * Scratch array of the source index for each kept entry, shared by every instance and
     * overwritten on each construction.
     */
    static short[] linkedIndex = new short[500];

    OverlayTypeTable(byte[] data, ShapeTable overlayDefiniton) {
        count = 0;
        hasTypeFive = false;
        hasTypeSeven = false;
        hasExtraType = false;
        definitions = overlayDefiniton;
        try {
            // flags and values are read through two cursors over the same data
            PacketBuffer flagBuffer = new PacketBuffer(data);
            PacketBuffer valueBuffer = new PacketBuffer(data);
            int version = flagBuffer.readUnsignedByte((byte) 92);
            flagBuffer.offset -= 735372870;
            int n = flagBuffer.readUnsignedShort(500238636);
            int out = 0;
            int lastZero = -1;
            int lastZeroOut = -1;
            // Positioned from flagBuffer's current offset and n; every value read then comes
            // through this cursor.
            valueBuffer.offset = (flagBuffer.offset * -1227117707 + n) * -367686435;
            for (int i = 0; i < n; i++) {
                // definitions.shapes must have at least n entries.
                int type = definitions.shapes[i];
                if (type == 0) {
                    lastZero = i;
                }
                int flags = flagBuffer.readUnsignedByte((byte) 90);
                if (flags > 0) {
                    if (type == 0) {
                        lastZeroOut = i;
                    }
                    linkedIndex[out] = (short) i;
                    short defaultValue = 0;
                    // Fields whose flag bit is clear default to 128 for types 3 and 10, and to 0
                    // for all other types.
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    // For version 2 and above, a type-7 entry reads two values per set bit and
                    // keeps only the first.
                    if (version >= 2 && type == 7) {
                        if ((flags & 1) != 0) {
                            valueA[out] = (short) valueBuffer.readIdk((byte) 54);
                            valueBuffer.readIdk((byte) 15);
                        } else {
                            valueA[out] = defaultValue;
                        }
                        if ((flags & 2) != 0) {
                            valueB[out] = (short) valueBuffer.readIdk((byte) 19);
                            valueBuffer.readIdk((byte) 105);
                        } else {
                            valueB[out] = defaultValue;
                        }
                        if ((flags & 4) != 0) {
                            indices[out] = (short) valueBuffer.readIdk((byte) 29);
                            valueBuffer.readIdk((byte) 112);
                        } else {
                            indices[out] = defaultValue;
                        }
                    } else {
                        if ((flags & 1) != 0) {
                            valueA[out] = (short) valueBuffer.readIdk((byte) 126);
                        } else {
                            valueA[out] = defaultValue;
                        }
                        if ((flags & 2) != 0) {
                            valueB[out] = (short) valueBuffer.readIdk((byte) 26);
                        } else {
                            valueB[out] = defaultValue;
                        }
                        if ((flags & 4) != 0) {
                            indices[out] = (short) valueBuffer.readIdk((byte) 9);
                        } else {
                            indices[out] = defaultValue;
                        }
                    }
                    // Bits 3 and 4 of the flag byte. For example, flags 13 (bits 0, 2 and 3) reads
                    // valueA and indices and gives priority 1.
                    priority[out] = (byte) (flags >>> 3 & 3);
                    if (type == 2 || type == 9) {
                        // Multiplies by 4 and keeps 14 bits; for example, 5000 becomes 20000 &
                        // 0x3fff = 3616.
                        valueA[out] = (short) (valueA[out] << 2 & 0x3fff);
                        valueB[out] = (short) (valueB[out] << 2 & 0x3fff);
                        indices[out] = (short) (indices[out] << 2 & 0x3fff);
                    }
                    valueC[out] = -1;
                    if (type == 1 || type == 2 || type == 3) {
                        // Links to the most recent type-0 index only if neither a link nor an
                        // emitted type-0 entry has used it yet. If entry 0 is type 0 with flags 0
                        // and entries 1 and 2 are type 1, entry 1 gets link 0 and entry 2 keeps
                        // -1.
                        if (lastZero > lastZeroOut) {
                            valueC[out] = (short) lastZero;
                            lastZeroOut = lastZero;
                        }
                    } else if (type == 5) {
                        hasTypeFive = true;
                    } else if (type == 7) {
                        hasTypeSeven = true;
                    } else if (type == 9 || type == 10 || type == 8) {
                        hasExtraType = true;
                    }
                    out++;
                }
            }
            // all value bytes must have been consumed
            if (valueBuffer.offset * -1227117707 != data.length) {
                throw new RuntimeException();
            }
            count = out;
            ids = new short[out];
            valuesA = new short[out];
            valuesB = new short[out];
            valuesC = new short[out];
            links = new short[out];
            priorities = new byte[out];
            for (int i = 0; i < out; i++) {
                ids[i] = linkedIndex[i];
                valuesA[i] = valueA[i];
                valuesB[i] = valueB[i];
                // valuesC takes the indices scratch array and links takes valueC.
                valuesC[i] = indices[i];
                links[i] = valueC[i];
                priorities[i] = priority[i];
            }
        } catch (Exception exception) {
            count = 0;
            hasTypeFive = false;
            hasTypeSeven = false;
        }
    }
    static {
        valueA = new short[500];
        valueB = new short[500];
        indices = new short[500];
        valueC = new short[500];
        priority = new byte[500];
    }
}
