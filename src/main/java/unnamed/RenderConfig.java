/*
 * Decodes every entry of group 0 of an IndexedArchive into a StringDecoder kept in objects by
 * index. The constructor reads each entry's bytes through a PacketBuffer in a fixed field order
 * guided by bit masks, keeping some values and skipping others. An entry with no bytes, or one
 * that fails to decode, is left null. Four getters return objects[i], and static helpers link list
 * nodes and forward script values.
 */
package unnamed;

public class RenderConfig {
	/**
	 * Holds one slot per archive entry; a null slot marks an entry that was empty or failed to
	 * decode.
	 */
	StringDecoder[] objects;
	int count;

	/**
	 * Works like the plain getters, but an out-of-range i comes back wrapped by ErrorWrapper
	 * rather than as a bare ArrayIndexOutOfBoundsException.
	 */
	public StringDecoder getDefinitionChecked(int i, int dummy) {
		try {
			return objects[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("do.m(").append(')').toString());
		}
	}

	public StringDecoder getDefinition(int i) {
		return objects[i];
	}

	public StringDecoder getDefinitionAt(int i) {
		return objects[i];
	}

	public RenderConfig(IndexedArchive config) {
		try {
			// count is kept in scaled form, and the same scaled product both sizes the array and
			// bounds the loop, so every loop index lies inside objects.
			count = config.getEntrySize(0, -706113507) * -644119245;
			objects = new StringDecoder[-2070151685 * count];
			for (int index = 0; index < count * -2070151685; index++) {
				PacketBuffer stream = new PacketBuffer(config.getEntryBytes(0, index, 1607166910));
				if (null == stream.buffer)
					objects[index] = null;
				else {
					try {
						StringDecoder definition = new StringDecoder();
						// Kind ids 0 to 4 each set a fixed stepCount; any other id leaves
						// stepCount at its default.
						int kindId = stream.readUnsignedByte((byte) 50);
						if (kindId == 0) {
							definition.stepCount = -822759872;
						} else if (kindId == 1) {
							definition.stepCount = -1645519744;
						} else if (kindId == 2) {
							definition.stepCount = 1003927808;
						} else if (3 == kindId) {
							definition.stepCount = 2007855616;
						} else if (4 == kindId) {
							definition.stepCount = -279256064;
						}
						// Fields are read in code order, not bit order: 0x1 gives hashSeed and a
						// skipped byte, then 0x1000 gives six short and byte pairs, then come 0x2
						// to 0x800. Because the stream is read sequentially, reordering these
						// checks would misread every later field.
						int mask = stream.readIntBEu(-1851821536);
						if (0 != (mask & 0x1)) {
							definition.hashSeed = stream.readUnsignedShort(-2135939336) * -1628687935;
							stream.readUnsignedByte((byte) 92);
						}
						if (0 != (mask & 0x1000)) {
							definition.pathIds = new int[6];
							definition.buffer = new byte[6];
							for (int slot = 0; slot < 6; slot++) {
								definition.pathIds[slot] = stream.readUnsignedShort(1190628240);
								definition.buffer[slot] = (byte) stream.readUnsignedByte((byte) 75);
							}
						}
						// Bits 0x2 to 0x800 only advance the stream: each reads a short and a
						// byte, except 0x8, which reads only a short.
						if (0 != (mask & 0x2)) {
							stream.readUnsignedShort(-156412828);
							stream.readUnsignedByte((byte) 28);
						}
						if (0 != (mask & 0x4)) {
							stream.readUnsignedShort(-727500386);
							stream.readUnsignedByte((byte) 121);
						}
						if (0 != (mask & 0x8)) {
							stream.readUnsignedShort(-471001597);
						}
						if (0 != (mask & 0x10)) {
							stream.readUnsignedShort(565119426);
							stream.readUnsignedByte((byte) 100);
						}
						if (0 != (mask & 0x20)) {
							stream.readUnsignedShort(720763859);
							stream.readUnsignedByte((byte) 83);
						}
						if (0 != (mask & 0x40)) {
							stream.readUnsignedShort(167905131);
							stream.readUnsignedByte((byte) 59);
						}
						if (0 != (mask & 0x80)) {
							stream.readUnsignedShort(-2113655746);
							stream.readUnsignedByte((byte) 86);
						}
						if (0 != (mask & 0x100)) {
							stream.readUnsignedShort(-1841428193);
							stream.readUnsignedByte((byte) 76);
						}
						if (0 != (mask & 0x200)) {
							stream.readUnsignedShort(-1170226778);
							stream.readUnsignedByte((byte) 44);
						}
						if (0 != (mask & 0x400)) {
							stream.readUnsignedShort(-1833717634);
							stream.readUnsignedByte((byte) 93);
						}
						if (0 != (mask & 0x800)) {
							stream.readUnsignedShort(-1412337420);
							stream.readUnsignedByte((byte) 72);
						}
						// One byte holds two nibbles, the low one for direction and the high one
						// for mode, so 0x35 gives direction 5 and mode 3.
						int packed = stream.readUnsignedByte((byte) 74);
						definition.direction = (byte) (packed & 0xf);
						definition.mode = (byte) (packed >> 4 & 0xf);
						// The second mask has its own layout: 0x10 skips two floats, and each of
						// 0x20 to 0x200 skips one int.
						mask = stream.readIntBEu(-1500877852);
						if (0 != (mask & 0x10)) {
							stream.readFloat2((byte) 34);
							stream.readFloat2((byte) 11);
						}
						if (0 != (mask & 0x20))
							stream.readIntBEu(-1442268958);
						if (0 != (mask & 0x40))
							stream.readIntBEu(-1527798322);
						if (0 != (mask & 0x80))
							stream.readIntBEu(-1246456780);
						if (0 != (mask & 0x100))
							stream.readIntBEu(1056020485);
						if (0 != (mask & 0x200))
							stream.readIntBEu(-2047909601);
						// dirty is true only for a byte of exactly 1; any other value, such as 2,
						// gives false.
						definition.dirty = stream.readUnsignedByte((byte) 44) == 1;
						// Of the three keyed lookups, only the third result is kept, as priority,
						// and the first two results are dropped; a ONE priority is followed by one
						// more byte.
						IndexedSlot.findByKey(ImageLib.getKeys(-1904937300), stream.readUnsignedByte((byte) 79), (byte) -107);
						IndexedSlot.findByKey(ScriptHelper.getDefaultTypes(-1009470852), stream.readUnsignedByte((byte) 72), (byte) -3);
						definition.priority = (ConstantTag) IndexedSlot.findByKey(ArchiveObjectCache.getModes(816985297), stream.readUnsignedByte((byte) 71), (byte) -99);
						if (ConstantTag.ONE == definition.priority) {
							stream.readUnsignedByte((byte) 72);
						}
						// In this byte mask, 0x1 gives type, 0x2 gives animationType, and 0x4 and
						// 0x8 each skip a byte.
						mask = stream.readUnsignedByte((byte) 74);
						if (0 != (mask & 0x1))
							definition.type = (byte) stream.readUnsignedByte((byte) 34);
						if (0 != (mask & 0x2))
							definition.animationType = (byte) stream.readUnsignedByte((byte) 31);
						if (0 != (mask & 0x4))
							stream.readUnsignedByte((byte) 68);
						if (0 != (mask & 0x8))
							stream.readUnsignedByte((byte) 102);
						// Only an extra byte of exactly 1 is followed by the trailing block of
						// eleven reads, one of which is skipped.
						int extra = stream.readUnsignedByte((byte) 20);
						if (extra == 1) {
							definition.flags = (byte) stream.readUnsignedByte((byte) 122);
							definition.pendingState = (byte) stream.readUnsignedByte((byte) 70);
							definition.groupId = stream.readIntBEu(1128418614) * 1193165203;
							definition.stage = (byte) stream.readUnsignedByte((byte) 55);
							stream.readUnsignedByte((byte) 48);
							definition.weight = (byte) stream.readUnsignedByte((byte) 60);
							definition.visible = stream.readUnsignedByte((byte) 66) == 1;
							definition.enabled = stream.readUnsignedByte((byte) 69) == 1;
							definition.skipCount = (byte) stream.readUnsignedByte((byte) 46);
							definition.lastIndex = (byte) stream.readUnsignedByte((byte) 82);
							definition.angle = (short) stream.readUnsignedShort(274488161);
						}
						objects[index] = definition;
					} catch (Exception exception) {
						// Any Exception thrown while decoding this entry nulls only this slot, and
						// the loop moves on to the next entry.
						objects[index] = null;
					}
				}
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("do.<init>(").append(')').toString());
		}
	}

	public StringDecoder lookupDefinition(int i) {
		return objects[i];
	}

	/**
	 * Places node directly after anchor, so A followed by B becomes A, node, B. A node whose next
	 * is already set goes through unlinkDual before its links are overwritten. anchor.next must be
	 * non-null, or the neighbour update fails with a NullPointerException that gets wrapped.
	 */
	public static void linkNodes(LinkNode2 node, LinkNode2 anchor, int dummy) {
		try {
			if (node.next != null) {
				node.unlinkDual((byte) -3);
			}
			node.next = anchor.next;
			node.prev = anchor;
			((LinkNode2) node.next).prev = node;
			((LinkNode2) node.prev).next = node;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("do.d(").append(')').toString());
		}
	}

	/**
	 * Reads an id, resolves it through sharedResource and writes the scaled category of the result
	 * one below the restored stack index; an id that resolves to null ends in a wrapped
	 * NullPointerException.
	 */
	static final void pushItemField(ScriptState context, byte dummy) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			Comparer node = SizeKind.sharedResource.resolveEntry(id, (byte) 28);
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1167518383 * node.category;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("do.arj(").append(')').toString());
		}
	}

	/**
	 * Picks the secondary or primary queue according to context.secondary and opens an overlay for
	 * its current value; the level is not passed here.
	 */
	static final void runScriptWidget(ScriptState context, byte dummy) {
		try {
			TileCursor cursor = context.secondary ? context.secondaryQueue : context.primaryQueue;
			GraphicsSettings.openWidgetOverlay(cursor.current, context, 2144826507);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("do.br(").append(')').toString());
		}
	}
}
