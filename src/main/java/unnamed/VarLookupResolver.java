/*
 * Scores lookups by first checking ArchiveLoader.cache for an IntNode override keyed on the
 * lookup's id. A hit returns the node's scaled value, and a miss defers to Flags.dataSource. The
 * StringLookup methods key directly on the id, while the PacketFactory methods set bit 32 of the
 * key before looking it up. execLookupValueIndex replaces the top of the script int stack with a
 * definition's cost.
 */
package unnamed;

final class VarLookupResolver implements ScoreFunction {

	public static int lastSeenCount;
	public static int lastTxCount;

	@Override
	public int scoreOf(StringLookup resA) {
		IntNode valN = (IntNode) ArchiveLoader.cache.get(-425355785 * resA.id);
		return valN == null ? Flags.dataSource.scoreBy(resA, (byte) 46) : 346095899 * valN.value;
	}

	@Override
	public int scoreBy(StringLookup res, byte dummy) {
		try {
			IntNode val = (IntNode) ArchiveLoader.cache.get(-425355785 * res.id);
			if (val == null) {
				if (dummy >= 64) {
					throw new IllegalStateException();
				}
				return Flags.dataSource.scoreBy(res, (byte) -31);
			}
			return 346095899 * val.value;
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "ef.x(" + ')');
		}
	}

	@Override
	public int priorityOf(StringLookup resB) {
		IntNode valB = (IntNode) ArchiveLoader.cache.get(-425355785 * resB.id);
		return valB == null ? Flags.dataSource.scoreBy(resB, (byte) -62) : 346095899 * valB.value;
	}

	@Override
	public int scoreWith(PacketFactory packetFactory, int dummy) {
		try {
			// The int product is widened to long before the OR, so bit 32 is set on the key; a
			// negative product already has every upper bit set through sign extension.
			IntNode val = (IntNode) ArchiveLoader.cache.get(-1709432981 * packetFactory.flags | 0x100000000L);
			if (val == null) {
				if (dummy <= 1256767151) {
					throw new IllegalStateException();
				}
				return Flags.dataSource.scoreWith(packetFactory, 1981335456);
			}
			return 346095899 * val.value;
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "ef.w(" + ')');
		}
	}

	@Override
	public int priorityWith(PacketFactory packetFactory) {
		IntNode val = (IntNode) ArchiveLoader.cache.get(-1709432981 * packetFactory.flags | 0x100000000L);
		return val == null ? Flags.dataSource.scoreWith(packetFactory, 2004811324) : 346095899 * val.value;
	}

	static final void execLookupValueIndex(ScriptState vmState, byte dummy) {
		try {
			int varId = vmState.intStack[(vmState.intStackSize -= 499135371) * 1861835811];
			// As in execLookupTypeIndex, the pop and push cancel out, so the popped id is
			// overwritten in place by the definition's cost.
			vmState.intStack[(vmState.intStackSize += 499135371) * 1861835811 - 1] = VariantType.definitions.getSpriteEntry(varId, (byte)-124).cost * -1961078597;
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "ef.ace(" + ')');
		}
	}
}
