package unnamed;

/**
 * The packet PacketActionDispatcher sends for menu action 30 (the component's two params) before
 * it marks the component pending. The packet's layout stands in no file (README, "Known gaps").
 */
public class IdValueList {

	static void sendShortAndIntPacket(int componentParam, int slotParam, byte guard) {
		throw new IllegalStateException("IdValueList.sendShortAndIntPacket: the packet stands in no file");
	}
}
