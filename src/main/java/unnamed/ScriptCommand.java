package unnamed;

/**
 * A store of keyed variables: ints, longs and objects by StringLookup, and bit ranges of an int
 * variable by PacketFactory. Implemented by BitUtils, CachedValueAccessor and TimedValueStore.
 * Several methods are the same read or write under another name; the last int or byte argument of
 * some is a check value.
 */
public interface ScriptCommand {

    /**
     * Several methods below are the same read or write under other names, so an implementation
     * must keep each alias pair on the same storage.
     */
    int getVarInt(StringLookup paramKey);

    Object loadVarObject(StringLookup paramKey, int i);

    void writeVarInt(StringLookup paramKey, int value, int i);

    long readVarLong(StringLookup paramKey, int i);

    void writeVarLong(StringLookup paramKey, long value);

    Object getVarObject(StringLookup paramKey);

    void writeVarObject(StringLookup paramKey, Object value, int i);

    /**
     * This reads only the bit range of an int variable that the PacketFactory key selects, and the
     * trailing int is a check value.
     */
    int readVarbit(PacketFactory paramKey, int i);

    /**
     * Only the varbit writes declare ConfigException, so their callers must handle it.
     */
    void writeVarbit(PacketFactory paramKey, int value, int i) throws ConfigException;

    void setVarInt(StringLookup paramKey, int value);

    int fetchVarInt(StringLookup paramKey);

    int getVarbit(PacketFactory paramKey);

    long getVarLong(StringLookup paramKey);

    void setVarLong(StringLookup paramKey, long value);

    void putVarLong(StringLookup paramKey, long value);

    Object fetchVarObject(StringLookup paramKey);

    void putVarInt(StringLookup paramKey, int value);

    void setVarObject(StringLookup paramKey, Object value);

    void storeVarInt(StringLookup paramKey, int value);

    void setVarbit(PacketFactory p, int v) throws ConfigException;

    void putVarbit(PacketFactory p, int v) throws ConfigException;

    /**
     * The check value here is a byte, unlike the int checks elsewhere.
     */
    int readVarInt(StringLookup paramKey, byte category);

    void storeVarbit(PacketFactory paramKey, int value) throws ConfigException;

    void assignVarInt(StringLookup paramKey, int value);
}
