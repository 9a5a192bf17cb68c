/*
 * Defines the mouse-tracking operations a caller polls, with a factory that returns the
 * listener-based DefaultMouseTracker. The isAnyButtonHeld variants combine the left, middle and
 * right queries. Static helpers push a client flag onto a script int stack, clear a cache, resolve
 * a widget's parent, and read interaction settings off the script stack before sending them in an
 * outgoing packet.
 */
package unnamed;
import java.awt.Component;

public abstract class MouseTracker {
	public abstract boolean isLeftHeld(byte unused);

	public abstract QueuedInputEvent pollEvent();

	public abstract boolean isRightHeld();

	public abstract int getPrevX(int unused);

	public abstract boolean isRightHeldByte(byte unused);

	/**
	 * The returned tracker is already listening on the given component.
	 */
	public static MouseTracker create(Component component, boolean recordMoves) {
		return new DefaultMouseTracker(component, recordMoves);
	}

	/**
	 * flushInputAlt makes the same initSlots call with a different trailing argument.
	 */
	public static void flushInput(int slots) {
		SlotAllocator.initSlots(slots, 2047709678);
	}

	public boolean isAnyButtonHeld(byte unused) {
		// True when any button was held at the last frame advance; the Alt variants repeat this
		// check.
		return isLeftHeld((byte) -14)
				|| isMiddleHeld(-1059330830) || isRightHeldByte((byte) -8);
	}

	public abstract int getPrevY(int unused);

	public abstract boolean isMiddleHeld(int unused);

	public abstract void reset();

	public abstract void advanceFrameSync2();

	public abstract int getX();

	public abstract QueuedInputEvent peekEvent(int unused);

	public abstract void advanceFrameSync();

	public abstract void advanceFrame(int unused);

	public abstract void release();

	public abstract boolean isMiddleHeldAlt();

	public abstract boolean isMiddleHeldAlt3();

	public static void flushInputAlt(int slots) {
		SlotAllocator.initSlots(slots, 1920928497);
	}

	public abstract boolean isLeftHeldAlt();

	public abstract int getY();

	MouseTracker() {
	}

	public abstract void close();

	public abstract boolean isMiddleHeldAlt2();

	public boolean isAnyButtonHeldAlt() {
		return isLeftHeld((byte) -75)
				|| isMiddleHeld(-375508595) || isRightHeldByte((byte) -128);
	}

	public boolean isAnyButtonHeldAlt2() {
		return isLeftHeld((byte) -44)
				|| isMiddleHeld(-1531046191) || isRightHeldByte((byte) -1);
	}

	public boolean isAnyButtonHeldAlt3() {
		return isLeftHeld((byte) -91)
				|| isMiddleHeld(568855256) || isRightHeldByte((byte) -7);
	}

	public boolean isAnyButtonHeldAlt4() {
		return isLeftHeld((byte) -126)
				|| isMiddleHeld(-1185597700) || isRightHeldByte((byte) -107);
	}

	public abstract void detach(int unused);

	static final void pushClientFlag(ScriptState state, byte guard) {
		int[] stack = state.intStack;
		// Grows the stack by one and targets the new top entry.
		int slot = (state.intStackSize += 499135371) * 1861835811 - 1;
		int value;
		// Pushes 1 when client.clientFlag is set and 0 otherwise.
		if (client.clientFlag) {
			// the slot is reserved but left unwritten when the guard is set
			if (guard != 0)
				return;
			value = 1;
		} else {
			value = 0;
		}
		stack[slot] = value;
	}

	public static void flushCache(int unused) {
		CacheHolder.cache.clear((byte) 1);
	}

	static Widget resolveParent(Widget widget, short unused) {
		// Falls back to the widget's own parent field when the client lookup finds none.
		Widget parent = client.getParent(widget);
		if (parent == null) {
			parent = widget.parent;
		}

		return parent;
	}

	static final void sendInteractionPacket(ScriptState state, byte unused) {
		// Drops three entries at once, and the reads below index base, base+1 and base+2.
		state.intStackSize -= 1497406113;
		client.interactionPrimary = state.intStack[state.intStackSize * 1861835811]
				* 2110372787;
		// Unknown mode ids come back null and fall back to InteractionMode.DEFAULT, so the mode
		// byte written below has a value.
		InteractionSettings.mode = InteractionModes.forId(
				state.intStack[state.intStackSize * 1861835811 + 1], (byte) 35);
		if (InteractionSettings.mode == null)
			InteractionSettings.mode = InteractionMode.DEFAULT;

		client.interactionSecondary = -47167665 * state.intStack[1861835811
				* state.intStackSize + 2];
		PacketSendContext context = ConnectionUtil.getContext(-218942549);
		OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
				OutgoingPacket.SET_INTERACTION_MODE, context.encoder, 2096100673);
		// The packet body is three bytes in this order: privacyMode, the mode id and
		// secondarySetting.
		packet.stream.writeByte(client.privacyMode * -1956287621, 606312478);
		packet.stream.writeByte(1693543353 * InteractionSettings.mode.id,
				-265078054);
		packet.stream.writeByte(client.secondarySetting * -1397985361, -1739723574);
		context.preparePacket(packet, 738031791);
	}
}
