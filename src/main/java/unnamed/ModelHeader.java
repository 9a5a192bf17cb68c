/*
 * Reads a small header from a PacketBuffer: one flag byte, one unsigned short and four ints,
 * optionally followed by settings. The flag byte's low three bits give a kind from 0 to 7, and its
 * bit 3 gives a yes/no value returned as 1 or 0. Five static readers turn a stream of
 * 255-terminated typed value groups into an OverlayStore. Two script helpers push a counter value
 * onto, or pop a value off, a ScriptState's int stack.
 */
package unnamed;

public class ModelHeader {

	public int sizeX;
	public int typeFlags;
	/**
	 * Read as a signed byte, but every accessor masks it, so the sign never reaches a result.
	 */
	byte flagsByte;
	public int sizeY;
	public int sizeZ;
	public int sizeW;
	static short defaultMode;

	/**
	 * getTypeIndex, getKind and getCategory all return the same low three bits; for example a flag
	 * byte of 0x0D gives 13 & 7 = 5.
	 */
	public int getTypeIndex(int paramInt) {
		try {
			return flagsByte & 7;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.b(" + ')');
		}
	}

	public ModelHeader(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		try {
			// The fields are read in stream order: byte, short, then four ints. Reordering these
			// reads would misalign every later field.
			flagsByte = paramPacketBuffer.readSignedByte(-692496764);
			typeFlags = paramPacketBuffer.readUnsignedShort(1095587927) * -1557008139;
			sizeX = paramPacketBuffer.readIntBEu(-1901330982) * -430293687;
			sizeY = paramPacketBuffer.readIntBEu(1328516931) * -1458984195;
			sizeZ = paramPacketBuffer.readIntBEu(-836756066) * -1672008395;
			sizeW = paramPacketBuffer.readIntBEu(-1579352979) * 1484567709;
			// Settings are decoded from the same buffer, right after the fixed fields, and only
			// when a DataNode is supplied. Without one, the buffer stops at the end of the ints.
			if (null != paramDataNode) PacketStream.decodeSettings(paramPacketBuffer, paramDataNode, 1662344746);

		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.<init>(" + ')');
		}
	}

	// groups of typed values, each group and the whole list ended by 255
	static OverlayStore readGroupA(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		OverlayStore localOverlayStore = new OverlayStore(paramDataNode);
		// Each pass reads a type byte. A 255 ends the whole list, so an input of just 255 gives an
		// empty store.
		for (;;) {
			int i = paramPacketBuffer.readUnsignedByte((byte) 59);
			if (255 == i) break;
			ValueType localValueType = (ValueType) ScriptState.lookupEnum(ValueType.class, i, (byte) 22);
			// Peeks the next byte. A 255 ends the current group; anything else starts a value, so
			// the offset is moved back before the value is read.
			while (255 != paramPacketBuffer.readUnsignedByte((byte) 96)) {
				paramPacketBuffer.offset -= -367686435;
				// Values the DataNode returns as null are skipped. The rest are stored under their
				// hash, so a later value with an equal hash goes to the same key. Example stream:
				// type, value, value, 255, 255 yields one group of two values.
				CacheKey localCacheKey = paramDataNode.readTypedValueStrict(paramPacketBuffer, localValueType, 1956539100);
				if (null != localCacheKey) localOverlayStore.putObject(1906407831 * localCacheKey.hash, localCacheKey.value,
						(byte) 104);
			}
		}

		return localOverlayStore;
	}

	/**
	 * hasFlagBitA, isHidden, isSolid and isStatic return the same bit: 0x0D gives 1 because bit 8
	 * is set, while 0x05 gives 0.
	 */
	public int hasFlagBitA(byte paramByte) {
		try {
			return 8 == (flagsByte & 8) ? 1 : 0;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.d(" + ')');
		}
	}

	/**
	 * Same loop and termination rules as readGroupA; only the extra byte arguments differ, and the
	 * same holds for readGroupC, readGroupD and readGroupE.
	 */
	static OverlayStore readGroupB(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		OverlayStore localOverlayStore = new OverlayStore(paramDataNode);
		for (;;) {
			int i = paramPacketBuffer.readUnsignedByte((byte) 69);
			if (255 == i) break;
			ValueType localValueType = (ValueType) ScriptState.lookupEnum(ValueType.class, i, (byte) 12);
			while (255 != paramPacketBuffer.readUnsignedByte((byte) 36)) {
				paramPacketBuffer.offset -= -367686435;
				CacheKey localCacheKey = paramDataNode.readTypedValueStrict(paramPacketBuffer, localValueType, 1852568395);
				if (null != localCacheKey) localOverlayStore.putObject(1906407831 * localCacheKey.hash, localCacheKey.value,
						(byte) 70);
			}
		}

		return localOverlayStore;
	}

	public int getKind() {
		return flagsByte & 7;
	}

	static OverlayStore readGroupC(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		OverlayStore localOverlayStore = new OverlayStore(paramDataNode);
		for (;;) {
			int i = paramPacketBuffer.readUnsignedByte((byte) 90);
			if (255 == i) break;
			ValueType localValueType = (ValueType) ScriptState.lookupEnum(ValueType.class, i, (byte) 15);
			while (255 != paramPacketBuffer.readUnsignedByte((byte) 41)) {
				paramPacketBuffer.offset -= -367686435;
				CacheKey localCacheKey = paramDataNode.readTypedValueStrict(paramPacketBuffer, localValueType, 1752563145);
				if (null != localCacheKey) localOverlayStore.putObject(1906407831 * localCacheKey.hash, localCacheKey.value,
						(byte) 95);
			}
		}

		return localOverlayStore;
	}

	static OverlayStore readGroupD(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		OverlayStore localOverlayStore = new OverlayStore(paramDataNode);
		for (;;) {
			int i = paramPacketBuffer.readUnsignedByte((byte) 94);
			if (255 == i) break;
			ValueType localValueType = (ValueType) ScriptState.lookupEnum(ValueType.class, i, (byte) 11);
			while (255 != paramPacketBuffer.readUnsignedByte((byte) 6)) {
				paramPacketBuffer.offset -= -367686435;
				CacheKey localCacheKey = paramDataNode.readTypedValueStrict(paramPacketBuffer, localValueType, 1752610968);
				if (null != localCacheKey) localOverlayStore.putObject(1906407831 * localCacheKey.hash, localCacheKey.value,
						(byte) 96);
			}
		}

		return localOverlayStore;
	}

	public ModelHeader() {
		try {
			return;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.<init>(" + ')');
		}
	}

	public int getCategory() {
		return flagsByte & 7;
	}

	static OverlayStore readGroupE(PacketBuffer paramPacketBuffer, DataNode paramDataNode) {
		OverlayStore localOverlayStore = new OverlayStore(paramDataNode);
		for (;;) {
			int i = paramPacketBuffer.readUnsignedByte((byte) 88);
			if (255 == i) break;
			ValueType localValueType = (ValueType) ScriptState.lookupEnum(ValueType.class, i, (byte) 3);
			while (255 != paramPacketBuffer.readUnsignedByte((byte) 74)) {
				paramPacketBuffer.offset -= -367686435;
				CacheKey localCacheKey = paramDataNode.readTypedValueStrict(paramPacketBuffer, localValueType, 1924421652);
				if (null != localCacheKey) localOverlayStore.putObject(1906407831 * localCacheKey.hash, localCacheKey.value,
						(byte) 60);
			}
		}

		return localOverlayStore;
	}

	public int isHidden() {
		return 8 == (flagsByte & 8) ? 1 : 0;
	}

	public int isSolid() {
		return 8 == (flagsByte & 8) ? 1 : 0;
	}

	public int isStatic() {
		return 8 == (flagsByte & 8) ? 1 : 0;
	}

	static final void pushBlockHash(ScriptState paramScriptContext, byte paramByte) {
		try {
			// Pushes a value computed from EntryCache.counter into the new top slot of the int
			// stack.
			paramScriptContext.intStack[(paramScriptContext.intStackSize += 499135371) * 1861835811 - 1] = EntryCache.counter * 922776353;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.yo(" + ')');
		}
	}

	static final void popBlockId(ComponentState paramComponentState, ClientFlags paramItemTable, ScriptState paramScriptContext, short paramShort) {
		try {
			// Pops the top int and stores a value computed from it in the component's offsetMain.
			paramComponentState.offsetMain = paramScriptContext.intStack[(paramScriptContext.intStackSize -= 499135371) * 1861835811]
					* -928672461;
		} catch (RuntimeException localRuntimeException) {
			throw ErrorWrapper.wrapError(localRuntimeException, "oo.iv(" + ')');
		}
	}

}
