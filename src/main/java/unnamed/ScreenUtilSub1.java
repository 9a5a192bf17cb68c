/*
 * Holds two int arrays set at construction. Its script operation validates two int arguments and,
 * when a connection exists, passes them to client.connection as a social action packet.
 */
package unnamed;
public class ScreenUtilSub1 extends ScreenUtil {
	int[] primaryValues;
	int[] secondaryValues;
	static int sharedCounter;

	ScreenUtilSub1(int dummyA, int dummyB, int[] primaryValues, int[] secondaryValues) {
		this.primaryValues = primaryValues;
		this.secondaryValues = secondaryValues;
	}

	static final void sendSocialAction(ScriptFrame frame, int dummy) {
		// The stack size is adjusted once. The first argument is then read at that base and the
		// second at the slot after it.
		frame.intStackSize -= -1210124010;
		RenderContext actionType = (RenderContext) EnumLookup.forId((IntValued[]) RenderContext.getValues(1254893400),
				frame.intStack[-524809437 * frame.intStackSize], 1213366086);
		PackedAction action = new PackedAction(frame.intStack[1 + -524809437 * frame.intStackSize]);
		// An invalid kind, or a type other than TERTIARY, PRIMARY or SECONDARY, throws an
		// empty-message RuntimeException before anything is sent.
		if (-1 == action.kind * 846365825)
			throw new RuntimeException("");
		if (actionType != RenderContext.TERTIARY && actionType != RenderContext.PRIMARY && actionType != RenderContext.SECONDARY)
			throw new RuntimeException("");
		// Without a connection the validated action is dropped silently.
		if (client.connection != null) {
			OutgoingFrame socialPacket = PacketBuilder.create(OutgoingPacket.socialAction, client.connection.cipher, 1881374182);
			// Fields are written as the type id byte, then the index int, then the slot short.
			socialPacket.buffer.writeByte(actionType.getId((byte) -97), 69036458);
			socialPacket.buffer.writeInt(action.index * -487893351, -1373445658);
			socialPacket.buffer.writeShort(-304916251 * action.slot, 1338706424);
			client.connection.preparePacket(socialPacket, -1797718470);
		}
	}

}
