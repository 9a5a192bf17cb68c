/*
 * Compares SoundStream objects by applied volume, through one comparison method behind several
 * equivalent entry points; the SoundMixer reference is only stored. The static helpers work on a
 * ScriptState: they push numbers or strings onto its int or string stacks, pop a component id to
 * push one of its fields, or build and queue a value-set packet. Other helpers unlink client list
 * entries by a 16-bit key, turn a string into a base-37 number, and sort EntryRegistry.entries in
 * place with a recursive quicksort.
 */
package unnamed;
import java.util.Comparator;

class ColorKey implements Comparator {
	SoundMixer owner;
	public static ClientSettings language;
	static CachedNode cachedNode;

	ColorKey(SoundMixer owner) {
		this.owner = owner;
	}

	/**
	 * compareFloats, compare, compareByKey and compareByFloatKey all give the same result, because
	 * the trailing int each one passes is ignored by compareFloatValues.
	 */
	public int compareFloats(Object object, Object object_0_) {
		return compareFloatValues((SoundStream) object, (SoundStream) object_0_, 747936574);
	}

	@Override
	public int compare(Object object, Object object_1_) {
		return compareFloatValues((SoundStream) object, (SoundStream) object_1_, -1294171673);
	}

	// orders streams from the highest applied volume to the lowest
	int compareFloatValues(SoundStream first, SoundStream second, int unused) {
		float f = first.getAppliedVolume(1713501947);
		float f_3_ = second.getAppliedVolume(-1797696423);
		// If either volume is NaN, both tests fail and the two streams compare as equal.
		if (f_3_ > f)
			return 1;
		if (f_3_ < f)
			return -1;
		return 0;
	}

	public int compareByKey(Object object, Object object_4_) {
		return compareFloatValues((SoundStream) object, (SoundStream) object_4_, -1822321383);
	}

	public int compareByFloatKey(Object object, Object object_5_) {
		return compareFloatValues((SoundStream) object, (SoundStream) object_5_, 1998003906);
	}

	@Override
	public boolean equals(Object object) {
		// This is Object's identity test, so two ColorKey instances built for the same mixer are
		// still unequal.
		return super.equals(object);
	}

	public boolean equalsIdentity(Object object) {
		return super.equals(object);
	}

	static final void pushScaledStat(ScriptState scriptState, byte unused) {
		// Pushes the current entity's stat value shifted right by 3, which divides by 8 rounding
		// toward negative infinity: 100 gives 12 and -9 gives -2.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = EntityHolder.currentEntity.stat
				.getValue(1865995811) >> 3;
	}

	static final void sendPositionPacket(ScriptState scriptState, short unused) {
		// The first byte is written as 0 before the start offset is taken. The length written at
		// the end therefore counts the byte 2, the id short and the codec output, and it can only
		// be written once encode has run.
		PacketSendContext packetSendContext = ConnectionUtil.getActiveContext(307888605);
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.VALUE_SET_UPDATE, packetSendContext.encoder, 2026782360);
		packet.layout.writeByte(0, -1431872895);
		int start = packet.layout.offset * -1227117707;
		packet.layout.writeByte(2, -1428694642);
		packet.layout.writeShort(-1074361905 * scriptState.valueSet.id, 1753218394);
		scriptState.valueSet.codec.encode(packet.layout, scriptState.valueSet.values, 940507401);
		// backfill the size byte with the number of bytes written after it
		packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
		packetSendContext.preparePacket(packet, 1362509051);
	}

	static final void pushTrue(ScriptState scriptState, int unused) {
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
	}

	static final void pushLocalString(ScriptState scriptState, int unused) {
		String string = null;
		// When there is no text provider, or it returns null, an empty string is pushed, so the
		// string stack never receives null.
		if (ButtonUtil.textProvider != null)
			string = ButtonUtil.textProvider.getText(1786274530);
		if (string == null)
			string = "";
		scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = string;
	}

	static void clearMatchingEntries(int key, byte unused) {
		for (AbstractBuffer entry = client.entryList.getFirst((byte) 6); null != entry; entry = client.entryList.getNext(140246825)) {
			// the top 16 bits of the node key hold the match value
			if ((entry.key * -7079834572201697215L >> 48 & 0xffffL) == key)
				entry.unlink(1033602429);
		}
	}

	static final void pushDefinitionField(ScriptState scriptState, int unused) {
		// Pops a component id and pushes the looked-up value in its place, so the int stack ends
		// the same height it started.
		int componentId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent interfaceComponent = ComponentRegistry.getConfigEntry(componentId, 117424105);
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = interfaceComponent.value * -1781842593;
	}

	/**
	 * Letters of either case map to 1 to 26 and digits to 27 to 36, each step multiplying by 37.
	 * Any other character adds 0 but still shifts. "ab" gives 1*37+2 = 39, while "a " gives 37,
	 * which the final loop reduces to 1. An empty sequence gives 0.
	 */
	static long encodeBase37(CharSequence charsequence, int unused) {
		long l = 0L;
		int length = charsequence.length();
		for (int i = 0; i < length; i++) {
			l *= 37L;
			char c = charsequence.charAt(i);
			if (c >= 'A' && c <= 'Z')
				l += (long) (1 + c - 65);
			else if (c >= 'a' && c <= 'z')
				l += (long) (c + 1 - 97);
			else if (c >= '0' && c <= '9')
				l += (long) (27 + c - 48);
			// Characters after the point where the value reaches this limit are not read.
			if (l >= 177917621779460413L)
				break;
		}
		// strip trailing zero digits
		for (; 0L == l % 37L && 0L != l; l /= 37L) {
		}
		return l;
	}

	/**
	 * Sorts entries[low..high] inclusive using ValueTable.compareWithSign. The middle element is
	 * the pivot and is parked at high; each entry comparing at or below it is swapped forward to
	 * store; the pivot is then put at store and both sides are sorted recursively. For example,
	 * keys [3,1,2] take pivot 1, move nothing, put 1 at index 0 and recurse on [2,3].
	 */
	static void quickSortByPriority(int low, int high, int key, boolean reverse, int param, boolean flip, int unused) {
		if (low < high) {
			int mid = (low + high) / 2;
			int store = low;
			RegistryEntry pivot = EntryRegistry.entries[mid];
			EntryRegistry.entries[mid] = EntryRegistry.entries[high];
			EntryRegistry.entries[high] = pivot;
			for (int j = low; j < high; j++) {
				if (ValueTable.compareWithSign(EntryRegistry.entries[j], pivot, key, reverse, param, flip, (short) -8576) <= 0) {
					RegistryEntry temp = EntryRegistry.entries[j];
					EntryRegistry.entries[j] = EntryRegistry.entries[store];
					EntryRegistry.entries[store++] = temp;
				}
			}
			EntryRegistry.entries[high] = EntryRegistry.entries[store];
			EntryRegistry.entries[store] = pivot;
			quickSortByPriority(low, store - 1, key, reverse, param, flip, 603229491);
			quickSortByPriority(1 + store, high, key, reverse, param, flip, -300839875);
		}
	}

}
