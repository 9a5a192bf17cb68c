package unnamed;

/**
 * Holds the packet of a short and an int, the component's packed id and its cache seed, that
 * GraphicsSettings.openWidgetOverlay sends before it opens an overlay and PacketActionDispatcher
 * sends for menu action 30 before it marks the component pending.
 */
public class IdValueList {

	/**
	 * The packet's id and byte layout are in no line (README, "Known gaps").
	 */
	static void sendShortAndIntPacket(int packedId, int seed, byte guard) {
		// Every call throws, so opening an overlay or menu action 30 stops here before anything is
		// sent.
		throw new IllegalStateException("IdValueList.sendShortAndIntPacket: the overlay packet's id and layout stand in no line");
	}
}
