package unnamed;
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

/**
 * Holds the packet GraphicsSettings.openWidgetOverlay sends before it opens an overlay: a short
 * and an int, the component's packed id and its cache seed.
 */
public class IdValueList {

	/**
	 * The packet's id and byte layout are in no line (README, "Known gaps").
	 */
	static void sendShortAndIntPacket(int packedId, int seed, byte guard) {
		throw new IllegalStateException("IdValueList.sendShortAndIntPacket: the overlay packet's id and layout stand in no line");
	}
}
