/*
 * An abstract input source whose subclasses answer key, index, widget and position queries, with
 * `create` always building a `MouseInputHandler`. The concrete `any…` checks OR together three of
 * those abstract queries. The static helpers work on shared client state: they push or pop values
 * on a `ScriptState` integer stack, send a three-byte `LOGIN_STATE` packet, resolve a component's
 * parent, or clear the effect cache. Most of them rethrow any `RuntimeException` through
 * `ErrorWrapper.wrapError` with a short tag string.
 */
package unnamed;

import java.awt.Component;

public abstract class InputHandler4 {
	/**
	 * Forwards the index to `SlotScheduler.allocateSlots` with a fixed second argument;
	 * `releaseWait` differs only in that constant.
	 */
	public static void releaseLock(int index) {
		SlotScheduler.allocateSlots(index, 2047709678);
	}

	InputHandler4() {
	}

	public abstract void setIndex(int index);

	public abstract boolean hasIndex(int index);

	public abstract boolean isActive();

	public abstract boolean isShiftDown(byte mask);

	public abstract boolean isAltDown(byte mask);

	public abstract WidgetInfo getWidget();

	public abstract int getCount(int index);

	public abstract boolean isEnabled();

	public abstract void setRate(int rate);

	/**
	 * The `enabled` flag is passed through unchanged; no other subclass is ever chosen here.
	 */
	public static InputHandler4 create(Component component, boolean enabled) {
		return new MouseInputHandler(component, enabled);
	}

	/**
	 * Returns true as soon as `isAltDown` holds; otherwise falls to `hasIndex`, then to
	 * `isShiftDown`. A zero `modifier` throws only on the path where `isAltDown` was false, and
	 * the catch below rewraps that `IllegalStateException`.
	 */
	public boolean anyModifierDown(byte modifier) {
		try {
			if (!isAltDown((byte) -14)) {
				if (modifier == 0) {
					throw new IllegalStateException();
				}

				if (!hasIndex(-1059330830)) {
					if (modifier == 0) {
						throw new IllegalStateException();
					}

					if (!isShiftDown((byte) -8)) {
						return false;
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qm.g(" + ')');
		}
	}

	public static void releaseWait(int index) {
		SlotScheduler.allocateSlots(index, 1920928497);
	}

	public abstract WidgetInfo getWidgetAt(int index);

	public abstract void reset();

	public abstract boolean isReady();

	/**
	 * Short-circuit OR: once one query returns true, the remaining queries are not called, so any
	 * side effects they have are skipped. The three sibling methods below follow the same pattern
	 * with different arguments.
	 */
	public boolean isAnyKeyDown() {
		return isAltDown((byte) -75) || hasIndex(-375508595) || isShiftDown((byte) -128);
	}

	public boolean isAnyKeyPressed() {
		return isAltDown((byte) -44) || hasIndex(-1531046191) || isShiftDown((byte) -1);
	}

	public boolean isAnyKeyHeld() {
		return isAltDown((byte) -91) || hasIndex(568855256) || isShiftDown((byte) -7);
	}

	public boolean isAnyKeyReleased() {
		return isAltDown((byte) -126) || hasIndex(-1185597700) || isShiftDown((byte) -107);
	}

	public abstract int getX();

	public abstract int getY();

	public abstract boolean isVisible();

	public abstract void open();

	public abstract void close();

	public abstract void refresh();

	public abstract void clear();

	public abstract boolean isDirty();

	public abstract int getSlot(int index);

	static final void pushToggleFlag(ScriptState context, byte unused) {
		try {
			int[] stack = context.intStack;
			// The `+=` runs inside the expression, so the index is computed from the already grown
			// stack size and addresses the new top slot.
			int index = 1861835811 * (context.intStackSize += 499135371) - 1;
			int value;
			if (client.toggleFlag) {
				// When `toggleFlag` is set and `unused` is non-zero, it returns before writing,
				// although the stack size has already been advanced.
				if (unused != 0) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[index] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qm.vu(" + ')');
		}
	}

	/**
	 * The argument is ignored; only `EffectDef.cache` is cleared.
	 */
	public static void flushCache(int unused) {
		try {
			EffectDef.cache.clear((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qm.j(" + ')');
		}
	}

	static ComponentState resolveParent(ComponentState state, short unused) {
		try {
			ComponentState parent = client.getParent(state);
			// Falls back to the state's own `template` when the client reports no parent. A
			// non-null parent is returned as is.
			if (parent == null) {
				if (unused >= 255) {
					throw new IllegalStateException();
				}

				parent = state.template;
			}

			return parent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qm.lx(" + ')');
		}
	}

	static final void sendLoginState(ScriptState context, byte unused) {
		try {
			// Pops a block of three ints, read at offsets 0, 1 and 2 from the lowered size.
			context.intStackSize -= 1497406113;
			client.privacyMode = 2110372787 * context.intStack[context.intStackSize * 1861835811];
			DefinitionLoader.activeArchive = VerifiedArchive.findById(context.intStack[1861835811 * context.intStackSize + 1], (byte) 35);
			// An unknown id leaves `activeArchive` null, so it is replaced by `type1` before `.id`
			// is read for the packet below.
			if (null == DefinitionLoader.activeArchive) {
				DefinitionLoader.activeArchive = TypeDefinition.type1;
			}

			client.secondarySetting = -47167665 * context.intStack[1861835811 * context.intStackSize + 2];
			SessionManager cache = DisplayManager.getActiveTarget(-218942549);
			// The three fields are stored first, then written as bytes in the order privacy mode,
			// archive id, secondary setting, with the session's cipher passed into the packet.
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.LOGIN_STATE, cache.cipher, 2096100673);
			packet.layout.writeByte(-1956287621 * client.privacyMode, 606312478);
			packet.layout.writeByte(1693543353 * DefinitionLoader.activeArchive.id, -265078054);
			packet.layout.writeByte(-1397985361 * client.secondarySetting, -1739723574);
			cache.preparePacket(packet, 738031791);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qm.adv(" + ')');
		}
	}
}
