package unnamed;

/**
 * Contract for encoding, decoding and skipping values on a PacketBuffer.
 */
public interface ItemSink {

    void encode(PacketBuffer buf);

    void encodeValue(PacketBuffer buf, int value);

    int sizeOf(int value);

    int count();

    void decode(PacketBuffer buf);

    void read(PacketBuffer buf);

    void writeValue(PacketBuffer buf, int value);

    void skip(PacketBuffer buf);
}
