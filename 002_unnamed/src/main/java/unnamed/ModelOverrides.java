/*
 * Decodes per-item overrides of model keys, values and two color tables from a packet buffer,
 * starting from an ItemDefinition's own values. The constructor copies the item's values, then
 * decodeBase or decodeOverride reads a one-byte mask and overwrites only the groups the mask
 * selects, so anything absent from the stream keeps the item's value. Both decoders read the same
 * layout in the same order. The class also holds small script helpers that push to or pop from a
 * ScriptContext stack, and a setter for RegionLoader toggles.
 */
package unnamed;

import java.net.Socket;

public class ModelOverrides {
	public int[] secondKeys;

	static final int flagSecond = 0x2;
	static final int flagThird = 0x4;
	static final int flagFourth = 0x8;
	public int[] secondValues;
	public int[] firstValues;
	public int[] firstKeys;
	/**
	 * Copy of the item's first color table, or null when the item has none. The decoders index it
	 * by a 4-bit slot, so a color update for an item without this table, or with a shorter one,
	 * would throw.
	 */
	public short[] firstColors;
	static final int flagFirst = 0x1;
	public short[] secondColors;
	static Socket socket;

	/**
	 * Reads the mask byte, then in fixed order the first model pairs, the second model pairs, the
	 * first color updates and the second color updates, each group only if its bit is set. The
	 * buffer is read sequentially, so reordering these blocks would shift every later field.
	 */
	public static ModelOverrides decodeBase(ItemDefinition itemDefinition,
                                            PacketBuffer packetBuffer) {
		ModelOverrides result = new ModelOverrides(itemDefinition);
		int mask = packetBuffer.readUnsignedByte((byte) 119);
		boolean hasFirstModel = (mask & 0x1) != 0;
		boolean hasSecondModel = (mask & 0x2) != 0;
		boolean hasCustomFirstColors = (mask & 0x4) != 0;
		boolean hasCustomSecondColors = (mask & 0x8) != 0;
		if (hasFirstModel) {
			result.firstKeys[0] = packetBuffer.readNullableSmart(-1793960962);
			result.firstValues[0] = packetBuffer.readNullableSmart(-1187675202);
			// Slot 1 is in the stream only when the item already defines slot 1 (key or value not
			// -1, scaled as in the constructor), while slot 0 is always read when bit 0x1 is set.
			// The byte count therefore depends on the item as well as the mask; slot 2 is checked
			// the same way, independently.
			if (-1395043065 * itemDefinition.firstKey1 != -1 || itemDefinition.firstValue1 * -1845393193 != -1) {
				result.firstKeys[1] = packetBuffer.readNullableSmart(-1589682627);
				result.firstValues[1] = packetBuffer.readNullableSmart(-1317751415);
			}
			if (787812215 * itemDefinition.firstKey2 != -1 || -1 != 1874248273 * itemDefinition.firstValue2) {
				result.firstKeys[2] = packetBuffer.readNullableSmart(-1832213607);
				result.firstValues[2] = packetBuffer.readNullableSmart(-1145330745);
			}

		}
		if (hasSecondModel) {
			result.secondKeys[0] = packetBuffer.readNullableSmart(-1883544018);
			result.secondValues[0] = packetBuffer.readNullableSmart(-1931321867);
			if (-1 != 829714035 * itemDefinition.secondKey1 || itemDefinition.secondValue1 * -102235375 != -1) {
				result.secondKeys[1] = packetBuffer.readNullableSmart(-2094683117);
				result.secondValues[1] = packetBuffer.readNullableSmart(-1274642649);
			}
		}

		if (hasCustomFirstColors) {
			// A 16-bit word packs four 4-bit slot indices, low nibble first, and 15 means no
			// update. For 0xF2F0 the nibbles are 0, 15, 2, 15, so two colors are read, for slots 0
			// and 2, in that order.
			int updates = packetBuffer.readUnsignedShort(189192040);
			int[] updateFlags = new int[4];
			updateFlags[0] = updates & 0xf;
			updateFlags[1] = updates >> 4 & 0xf;
			updateFlags[2] = updates >> 8 & 0xf;
			updateFlags[3] = updates >> 12 & 0xf;
			for (int i = 0; i < 4; ++i) {
				if (15 != updateFlags[i]) {
					result.firstColors[updateFlags[i]] = (short) packetBuffer.readUnsignedShort(-1873463553);
				}
			}
		}
		if (hasCustomSecondColors) {
			// Only two nibbles, taken from one byte: 0xF3 reads a single color, for slot 3.
			int updates = packetBuffer.readUnsignedByte((byte) 79);
			int[] updateFlags = new int[2];
			updateFlags[0] = updates & 0xf;
			updateFlags[1] = updates >> 4 & 0xf;
			for (int i = 0; i < 2; ++i) {
				if (15 != updateFlags[i]) {
					result.secondColors[updateFlags[i]] = (short) packetBuffer.readUnsignedShort(-397970690);
				}
			}
		}
		return result;
	}

	/**
	 * Reads exactly the layout of decodeBase, block for block.
	 */
	public static ModelOverrides decodeOverride(ItemDefinition itemDefinition,
                                                PacketBuffer packetBuffer) {
		ModelOverrides result = new ModelOverrides(itemDefinition);
		int mask = packetBuffer.readUnsignedByte((byte) 88);
		boolean hasFirstModel = (mask & 0x1) != 0;
		boolean hasSecondModel = (mask & 0x2) != 0;
		boolean hasCustomFirstColors = (mask & 0x4) != 0;
		boolean hasCustomSecondColors = (mask & 0x8) != 0;
		if (hasFirstModel) {
			result.firstKeys[0] = packetBuffer.readNullableSmart(-2109439574);
			result.firstValues[0] = packetBuffer.readNullableSmart(-1285739951);
			if (-1395043065 * itemDefinition.firstKey1 != -1 || itemDefinition.firstValue1 * -1845393193 != -1) {
				result.firstKeys[1] = packetBuffer.readNullableSmart(-1684157891);
				result.firstValues[1] = packetBuffer.readNullableSmart(-1990113587);
			}
			if (787812215 * itemDefinition.firstKey2 != -1 || -1 != 1874248273 * itemDefinition.firstValue2) {
				result.firstKeys[2] = packetBuffer.readNullableSmart(-2129128649);
				result.firstValues[2] = packetBuffer.readNullableSmart(-1544543475);
			}

		}
		if (hasSecondModel) {
			result.secondKeys[0] = packetBuffer.readNullableSmart(-1421371628);
			result.secondValues[0] = packetBuffer.readNullableSmart(-1592058758);
			if (-1 != 829714035 * itemDefinition.secondKey1 || itemDefinition.secondValue1 * -102235375 != -1) {
				result.secondKeys[1] = packetBuffer.readNullableSmart(-1325432923);
				result.secondValues[1] = packetBuffer.readNullableSmart(-1038710862);
			}
		}

		if (hasCustomFirstColors) {
			int updates = packetBuffer.readUnsignedShort(443921588);
			int[] updateFlags = new int[4];
			updateFlags[0] = updates & 0xf;
			updateFlags[1] = updates >> 4 & 0xf;
			updateFlags[2] = updates >> 8 & 0xf;
			updateFlags[3] = updates >> 12 & 0xf;
			for (int i = 0; i < 4; ++i) {
				if (15 != updateFlags[i]) {
					result.firstColors[updateFlags[i]] = (short) packetBuffer.readUnsignedShort(1994644152);
				}
			}
		}
		if (hasCustomSecondColors) {
			int updates = packetBuffer.readUnsignedByte((byte) 122);
			int[] updateFlags = new int[2];
			updateFlags[0] = updates & 0xf;
			updateFlags[1] = updates >> 4 & 0xf;
			for (int i = 0; i < 2; ++i) {
				if (15 != updateFlags[i]) {
					result.secondColors[updateFlags[i]] = (short) packetBuffer.readUnsignedShort(1269678068);
				}
			}
		}
		return result;
	}

	/**
	 * Copies every key and value slot from the item, scaling each stored field by a fixed factor,
	 * and builds new color arrays so decoded updates never write into the item's own tables.
	 * Runtime failures are rethrown through ErrorWrapper with a tag naming this constructor.
	 */
	ModelOverrides(ItemDefinition itemDefinition) {
		try {
			this.firstKeys = new int[3];
			this.firstValues = new int[3];
			this.secondKeys = new int[2];
			this.secondValues = new int[2];
			this.firstKeys[0] = -1671113131 * itemDefinition.firstKey0;
			this.firstKeys[1] = -1395043065 * itemDefinition.firstKey1;
			this.firstKeys[2] = 787812215 * itemDefinition.firstKey2;
			this.firstValues[0] = 460876203 * itemDefinition.firstValue0;
			this.firstValues[1] = itemDefinition.firstValue1 * -1845393193;
			this.firstValues[2] = itemDefinition.firstValue2 * 1874248273;
			this.secondKeys[0] = 722390063 * itemDefinition.secondKey0;
			this.secondKeys[1] = 829714035 * itemDefinition.secondKey1;
			this.secondValues[0] = itemDefinition.secondValue0 * 1898059761;
			this.secondValues[1] = itemDefinition.secondValue1 * -102235375;
			if (itemDefinition.firstColors != null) {
				this.firstColors = new short[itemDefinition.firstColors.length];
				System.arraycopy(itemDefinition.firstColors, 0, this.firstColors, 0, this.firstColors.length);
			}
			if (null != itemDefinition.secondColors) {
				this.secondColors = new short[itemDefinition.secondColors.length];
				System.arraycopy(itemDefinition.secondColors, 0, this.secondColors, 0, this.secondColors.length);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ye.<init>(" + ')');
		}
	}

	/**
	 * Pushes one int onto scriptContext.ids: -1 when entryListState is 0, otherwise friendCount.
	 * The += on top runs before the index is computed, so the value lands in the slot just below
	 * the new top.
	 */
	static final void pushClientValue(ScriptContext scriptContext, byte dummy) {
		try {
			if (-1008976885 * client.entryListState == 0) scriptContext.ids[(scriptContext.top += 499135371) * 1861835811
					- 1] = -1;
			else
				scriptContext.ids[(scriptContext.top += 499135371) * 1861835811 - 1] =
						client.friendCount * 1733844005;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ye.xq(" + ')');
		}
	}

	/**
	 * Sets the RegionLoader toggle whose scaled index matches, checked in the order fog, minimap,
	 * route, and returns true; an index matching none of the three returns false and changes
	 * nothing.
	 */
	public static boolean setFlag(int index, boolean value,
                                  short unvaluetedReferenceLong) {
		try {
			if (index == 1218803533 * RegionLoader.indexDv) {
				if (unvaluetedReferenceLong == 4096) throw new IllegalStateException();
				RegionLoader.fogEnabled = value;
			} else if (index == -1749155789 * RegionLoader.indexDt)
				RegionLoader.minimapEnabled = value;
			else {
				if (index != -2080350755 * RegionLoader.indexDi)
					return false;
				if (unvaluetedReferenceLong == 4096) throw new IllegalStateException();
				RegionLoader.routeEnabled = value;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ye.er(" + ')');
		}
	}

	/**
	 * Pops by moving top down a fixed step; no stack slot is read or cleared.
	 */
	static final void decrementStack(ScriptContext scriptContext, int dummy) {
		try {
			scriptContext.top -= 998270742;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ye.ahk(" + ')');
		}
	}
}
