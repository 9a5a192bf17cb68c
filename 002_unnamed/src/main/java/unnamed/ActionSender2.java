/*
 * Implements Controller4 by sending an ACTION_ID packet that carries this sender's action id.
 * setVolume, start and stop each build the same packet with the connection's cipher, write the id
 * as one int and queue it, so the server receives identical data for all three calls.
 */
package unnamed;

public class ActionSender2 implements Controller4 {

	/**
	 * Holds the constructor argument already multiplied by a constant; each send multiplies it by
	 * another constant before writing it as the packet's int.
	 */
	final int actionId;

	@Override
	public void setVolume(short volume) {
		try {
			Packet packet = PacketFactory.createBuffer(PacketType.ACTION_ID, client.connection.cipher, 2020886456);
			packet.buffer.writeInt(this.actionId * -1203615205, 270248277);
			client.connection.queuePacket(packet, -1390941770);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rv.m(" + ')'));
		}
	}

	ActionSender2(int actionId) {
		try {
			this.actionId = -360349677 * actionId;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rv.<init>(" + ')'));
		}
	}

	@Override
	public void start() {
		Packet packet = PacketFactory.createBuffer(PacketType.ACTION_ID, client.connection.cipher, 2083467607);
		packet.buffer.writeInt(this.actionId * -1203615205, 679874418);
		client.connection.queuePacket(packet, -1903147811);
	}

	@Override
	public void stop() {
		Packet packet = PacketFactory.createBuffer(PacketType.ACTION_ID, client.connection.cipher, 2012026455);
		packet.buffer.writeInt(this.actionId * -1203615205, 1426491001);
		client.connection.queuePacket(packet, 1682225415);
	}
}
