/*
 * Reads one packed int and then six unsigned bytes from a PacketBuffer. It splits the int into
 * plane, x and y, and stores every field multiplied by its own constant.
 */
package unnamed;
public class PackedCoordNode extends AbstractBuffer {

    public int optionC;

    public int packedX;

    public int packedPlane;

    public int packedY;

    public int optionD;

    public int optionE;

    public int optionA;

    public int optionB;

    public int optionF;

    PackedCoordNode(PacketBuffer packet) {
    // plane in the top 4 bits, then 14 bits each for x and y
    int packed = packet.readInt(-2087352916);
    // The unsigned shift keeps the plane in 0..15 even when the sign bit is set. For example,
    // 0x10004003 gives plane 1, x 1 and y 3.
    packedPlane = 1713944657 * (packed >>> 28);
    packedX = -748787685 * (packed >>> 14 & 0x3fff);
    packedY = -1994731387 * (packed & 0x3fff);
    // The six bytes are consumed in the order A to F, right after the packed int, so moving these
    // lines changes which byte lands in which field.
    optionA = -524050325 * packet.readUnsignedByte((byte) 44);
    optionB = 1899345693 * packet.readUnsignedByte((byte) 53);
    optionC = 669865943 * packet.readUnsignedByte((byte) 21);
    optionD = 1102744063 * packet.readUnsignedByte((byte) 85);
    optionE = 1504554563 * packet.readUnsignedByte((byte) 117);
    optionF = -89260709 * packet.readUnsignedByte((byte) 25);
  }
}
