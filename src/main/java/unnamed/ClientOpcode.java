package unnamed;

/**
 * The outgoing packet types EffectManager sends while connected and in game: one when a sound
 * effect it tracks starts (the packet carries the effect's source id as an int) and one when it
 * stops (the slot, as an int). Their opcodes and sizes are not in the code.
 */
public class ClientOpcode {
	static OutgoingPacket EFFECT_STARTED;
	static OutgoingPacket EFFECT_STOPPED;
}
