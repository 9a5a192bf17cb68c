package unnamed;

/**
 * Part 1's name (ScreenUtilSub1) for PacketFactory.createBuffer, the outgoing packet of a type
 * under the connection's cipher.
 */
public class PacketBuilder {

	/**
	 * The packet PacketFactory.createBuffer makes, as an OutgoingFrame; the int argument is not
	 * read.
	 */
	static OutgoingFrame create(OutgoingPacket type, KeyedScrambler cipher, int dummy) {
		// The fixed 2071205154 goes to createBuffer; the caller's int never reaches it.
		return new OutgoingFrame(PacketFactory.createBuffer(type, cipher, 2071205154));
	}
}
