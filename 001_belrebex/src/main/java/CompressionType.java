/*
 * Defines three compression kinds with ids 0, 1 and 2 and decodes a container whose header gives
 * the kind and the lengths. It also holds script handlers that lowercase a character, read an item
 * parameter and set world map display flags. Ids are stored in a scaled form by the constructor
 * and read back through the getters.
 */
package unnamed;
public class CompressionType implements IdValue {
    /**
     * TYPE_2 holds id 1 and TYPE_1 holds id 2, so the field names do not follow the ids.
     */
    static CompressionType TYPE_1;
    static CompressionType TYPE_2;
    static CompressionType TYPE_0 = new CompressionType(0);
    int id;

    static {
        TYPE_2 = new CompressionType(1);
        TYPE_1 = new CompressionType(2);
    }

    @Override
    public int getId() {
        return id * 1895919971;
    }

    /**
     * The array is ordered by field name, so index 1 holds id 2 and index 2 holds id 1; it cannot
     * be indexed by id.
     */
    public static CompressionType[] values() {
        return new CompressionType[] {TYPE_0, TYPE_1, TYPE_2};
    }

    @Override
    public int getValue(final int ignored) {
        return id * 1895919971;
    }

    @Override
    public int getValue() {
        return id * 1895919971;
    }

    /**
     * The id is stored multiplied by a constant, and getId and both getValue methods multiply it
     * back to the plain id.
     */
    CompressionType(int i) {
        this.id = i * 1309382731;
    }

    public static CompressionType[] getAllTypes() {
        return new CompressionType[] {TYPE_0, TYPE_1, TYPE_2};
    }

    static final void toLowerChar(ScriptState scriptState, final int ignored) {
        // Pops one value and pushes its lowercase form. The cast keeps only the low 16 bits, so
        // values outside the char range wrap around first.
        int value = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = Character
                .toLowerCase((char) value);
    }

    static final void getItemParam(ScriptState scriptState, final int ignored) {
        scriptState.intStackSize -= 998270742;
        int itemId = scriptState.intStack[1861835811 * scriptState.intStackSize];
        // Script parameter indices are one-based, so one is subtracted before calling getParam.
        int paramIndex = scriptState.intStack[1861835811 * scriptState.intStackSize + 1] - 1;
        ItemDefinitions item = ConnectionState.itemDefinitionCache.get(itemId, (byte) -62);
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = item
                .getParam(paramIndex, 1913566066);
    }

    static final void setDisplayFlag(ScriptState scriptState, final int ignored) {
        scriptState.intStackSize -= 998270742;
        int flagIndex = scriptState.intStack[scriptState.intStackSize * 1861835811];
        boolean value = 1 == scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
        // Only indices 0 to 2 are accepted; any other index throws RuntimeException.
        if (flagIndex == 0) {
            WorldMapSettings.flag0 = value;
        } else if (1 == flagIndex) {
            WorldMapSettings.flag1 = value;
        } else if (2 == flagIndex) {
            WorldMapSettings.flag2 = value;
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Reads a header of one unsigned byte giving the compression kind and a four-byte length. A
     * sizeLimit of zero means no limit, and a negative or over-limit length throws
     * RuntimeException.
     */
    static final byte[] decompress(byte[] data, final byte ignored) {
        PacketBuffer buffer = new PacketBuffer(data);
        int compression = buffer.readUnsignedByte((byte) 61);
        int length = buffer.readInt(347648329);
        if (length >= 0 && (IndexedArchive.sizeLimit * -347434907 == 0 || length <= IndexedArchive.sizeLimit * -347434907)) {
            byte[] output;
            // Kind 0 copies length raw bytes straight from the buffer.
            if (compression == 0) {
                output = new byte[length];
                buffer.readBytes(output, 0, length, -437410480);
                return output;
            }
            // Compressed kinds carry a second int, the decompressed length, which is checked the
            // same way.
            int decompressedLength = buffer.readInt(865351122);
            if (decompressedLength >= 0 && (IndexedArchive.sizeLimit * -347434907 == 0 || decompressedLength <= IndexedArchive.sizeLimit * -347434907)) {
                output = new byte[decompressedLength];
                if (compression == 1) {
                    // The bzip2 input starts at offset 9, past the one header byte and the two
                    // ints, and spans length bytes.
                    Bzip2Decoder.decompressBytes(output, decompressedLength, data, length, 9);
                } else {
                    // Any other kind uses one shared decoder, which is locked while it decodes.
                    synchronized (IndexedArchive.sharedDecoder) {
                        IndexedArchive.sharedDecoder.decode(buffer, output, 668826180);
                    }
                }
                return output;
            }
            throw new RuntimeException();
        }
        throw new RuntimeException();
    }
}
