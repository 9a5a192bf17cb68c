/*
 * Provides three shared Type instances and static helpers: one resets ClientUpdater's two senders,
 * timestamp and focus flag; one replaces the top int on the script stack with Spawn.lookupValue's
 * result; one sends client.affiliateId in a window-info packet to the active session.
 */
package unnamed;

public class Type {
	static final Type	primaryInstance		= new Type();
	static final Type	secondaryInstance	= new Type();
	public static final Type	instance			= new Type();
	static CacheStore	pendingGroup		= null;

	Type() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pk.<init>(" + ')');
		}
	}

	public static void initGlobals(byte guard) {
		try {
			ClientUpdater.widgetSender.reset(1512009382);
			ClientUpdater.queueSender.reset(1272158612);
			ClientUpdater.lastTimestamp = -1255066397106854157L;
			ClientUpdater.lastFocused = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pk.d(" + ')');
		}
	}

	/**
	 * Pops one int and pushes the mapped value back, so the stack depth ends unchanged.
	 */
	static final void invertStackTop(ScriptState context, int guard) {
		try {
			context.intStackSize -= 499135371;
			int value = context.intStack[1861835811 * context.intStackSize];
			value = Spawn.lookupValue(value, -1010276272);
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pk.adn(" + ')');
		}
	}

	/**
	 * The packet is built with the target's cipher, filled, then queued on that same target; a
	 * null target throws NullPointerException, which is then wrapped.
	 */
	static void sendWindowPacket(byte guard) {
		try {
			SessionManager target = DisplayManager.getActiveTarget(-446103556);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.windowInfo, target.cipher, 2106913799);
			packet.layout.writeIntBE(363669211 * client.affiliateId, (short) 16281);
			target.preparePacket(packet, 2018853725);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pk.ma(" + ')');
		}
	}

}
