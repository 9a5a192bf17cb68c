package unnamed;
public class ShortPacketSender implements Controller4
{
	/**
	 * Holds the constructor argument multiplied by a constant. The send methods multiply it by
	 * another constant before writing, so set it only through the constructor.
	 */
	int sendValue;

	/**
	 * Builds an outgoing packet under the connection cipher, writes the value, then hands the
	 * packet to preparePacket. All three send methods do the same.
	 */
	@Override
	public void setVolume(short dummy) {
		Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.VALUE_SHORT, client.connection.cipher, 2020886456);
		packetContext.layout.writeShortLE128(sendValue * -1203615205, 270248277);
		client.connection.preparePacket(packetContext, -1390941770);
	}

	ShortPacketSender(int sendValue) {
		this.sendValue = sendValue * -360349677;
	}

	@Override
	public void start() {
		Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.VALUE_SHORT, client.connection.cipher, 2083467607);
		packetContext.layout.writeShortLE128(sendValue * -1203615205, 679874418);
		client.connection.preparePacket(packetContext, -1903147811);
	}

	@Override
	public void stop() {
		Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.VALUE_SHORT, client.connection.cipher, 2012026455);
		packetContext.layout.writeShortLE128(sendValue * -1203615205, 1426491001);
		client.connection.preparePacket(packetContext, 1682225415);
	}

	/**
	 * The map offset GameConstants (a part-1 file of another revision) adds to a zone's tiles to
	 * key its ground items (read * -304916251 and * -487893351). No line sets them.
	 */
	int offsetX;
	int offsetY;
}
