/*
 * Abstract component that reads a key, an extra value and a kind from a PacketBuffer. It answers
 * keepAlive, isReady, canDraw and canSkip with one shared test: the ModelDefinition found under
 * key in ObjectRegion.pendingMenu must be loaded, and the ChatState.pendingRef entry for its
 * animationIndex must be ready. resetSlot releases the cached object of kind 8 for a slot.
 */
package unnamed;

public abstract class SlotEntry extends ComponentBase {

	final int kind;
	final int extra;
	final int key;

	@Override
	boolean keepAlive() {
		ModelDefinition found = ObjectRegion.pendingMenu.get(this.key * 721331951,
			-322394297);
		// The non-short-circuit & evaluates both sides, so the pendingRef entry is fetched and
		// checked even when the definition is not yet loaded.
		return found.isLoadedChecked((byte) -94)
			& ChatState.pendingRef.get(found.animationIndex * -1188375767, (byte) 16)
				.isReady((byte) 0);
	}

	@Override
	boolean isReady(int guard) {
		try {
			ModelDefinition found = ObjectRegion.pendingMenu.get(this.key * 721331951,
				-1001692841);
			return found.isLoadedChecked((byte) -48)
				& ChatState.pendingRef
					.get(found.animationIndex * -1188375767, (byte) 16).isReady((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acc.y(" + ')');
		}
	}

	@Override
	boolean canDraw() {
		ModelDefinition found = ObjectRegion.pendingMenu.get(this.key * 721331951,
			-2088161550);
		return found.isLoadedChecked((byte) -9) & ChatState.pendingRef
			.get(found.animationIndex * -1188375767, (byte) 16).isReady((byte) 0);
	}

	@Override
	boolean canSkip() {
		ModelDefinition found = ObjectRegion.pendingMenu.get(this.key * 721331951,
			1325544710);
		return found.isLoadedChecked((byte) -39) & ChatState.pendingRef
			.get(found.animationIndex * -1188375767, (byte) 16).isReady((byte) 0);
	}

	SlotEntry(PacketBuffer buffer) {
		super(buffer);
		try {
			this.key = buffer.readUnsignedShort(865070804) * 770656271;
			this.extra = buffer.readUnsignedShort(1309359740) * -970238975;
			this.kind = buffer.readUnsignedByte((byte) 29) * -543822249;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acc.<init>(" + ')');
		}
	}

	public static void resetSlot(int slot, byte guard) {
		try {
			ObjectFactory.lookupCached(8, slot).release(1887588831);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acc.h(" + ')');
		}
	}

}
