package unnamed;

/**
 * The outgoing packet types EffectManager sends while connected and in game: one when a sound
 * effect it tracks starts (the packet carries the effect's source id as an int) and one when it
 * stops (the slot, as an int): four bytes each. Their opcodes are not in the code, so each takes
 * one apart from the other outgoing packets' (0 to 248).
 */
public class ClientOpcode {
	/**
	 * Opcodes 249 and 250 lie above the 0..248 used by the other outgoing packets. Each carries
	 * one four-byte int.
	 */
	static OutgoingPacket EFFECT_STARTED = new OutgoingPacket(249, 4);
	static OutgoingPacket EFFECT_STOPPED = new OutgoingPacket(250, 4);
}
