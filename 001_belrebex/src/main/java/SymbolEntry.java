/*
 * Holds one symbol record (character, width, height, count and timestamp), with the numeric fields
 * kept scaled and each getter multiplying by its factor. Every getter overload of a given field
 * returns the same value and ignores its argument. A static helper writes a value into a varp bit
 * and commits it.
 */
package unnamed;
public final class SymbolEntry extends AbstractBuffer
    implements SymbolEntrySource
{
    /**
     * Width, height, count and timestamp are stored scaled; read them only through the getters,
     * which apply the factors.
     */
    int width;
    int height;
    char symbol;
    int count;
    long timestamp;
    final static int NO_VALUE = -1;

    @Override
    public int getCount3() {
        return -1303287481 * count;
    }

    @Override
    public char getSymbol(byte i) {
        return symbol;
    }

    @Override
    public long getTimestamp3() {
        return timestamp * 4592441587415696531L;
    }

    @Override
    public long getTimestamp(int i) {
        return timestamp * 4592441587415696531L;
    }

    @Override
    public int getHeight(int i) {
        return height * 795577355;
    }

    @Override
    public int getWidth() {
        return 1528824455 * width;
    }

    SymbolEntry() {
        /* empty */
    }

    @Override
    public char getSymbol() {
        return symbol;
    }

    @Override
    public int getHeight2() {
        return height * 795577355;
    }

    @Override
    public int getCount2() {
        return -1303287481 * count;
    }

    @Override
    public int getCount() {
        return -1303287481 * count;
    }

    @Override
    public int getHeight() {
        return height * 795577355;
    }

    @Override
    public int getCount(int i) {
        return -1303287481 * count;
    }

    @Override
    public long getTimestamp() {
        return timestamp * 4592441587415696531L;
    }

    @Override
    public long getTimestamp2() {
        return timestamp * 4592441587415696531L;
    }

    @Override
    public int getWidth(byte i) {
        return 1528824455 * width;
    }

    /**
     * Looks up the bit definition for varpBitId, fetches the cached VarValue of its base var, and
     * has the definition insert value into that var's current contents before committing.
     */
    static void applyVarpBitValue(int varpBitId, int value, byte i) {
        VarpBitDefinitions varpBitDefs = NamedEntry.varpBitLoader.getVarpBitDefsForId(varpBitId, (byte) 127);
        VarValue entry = ToggleSetting.lookupCached(1,
                varpBitDefs.baseVar.id * -425355785);
        try {
            // When useStoredValue is set, the entry is first reloaded from ClientCache.varValues,
            // so the insertion starts from the stored contents instead of the cached ones.
            if (VarValue.useStoredValue)
                entry.value = (ClientCache.varValues.getValue(varpBitDefs.baseVar, (byte) 55) * -1823445497);
            entry.value = (varpBitDefs.insertValue(-289562697 * entry.value, value, (byte) 96) * -1823445497);
            entry.commit(-2077990437);
        } catch (VarValueException exception) {
            // On VarValueException the error is reported with the id as text and the method
            // returns normally; commit is skipped if insertValue threw.
            ChatMessageBuffer.reportError("" + varpBitId, exception, (byte) -34);
        }
    }
}
