/*
 * Operations for writing an object into a PacketBuffer, reading it back, and sizing its encoding.
 */
package unnamed;

public interface ItemSink {

    void encode(PacketBuffer buf);

    void read(PacketBuffer buf, int value);

    int getEncodedSize(int value);

    int getLength();

    void decodeFrom(PacketBuffer buf);

    void encodeFull(PacketBuffer buf);

    void write(PacketBuffer buf, int value);

    void encodeLite(PacketBuffer buf);
}
