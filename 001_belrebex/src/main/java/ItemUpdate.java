/*
 * Carries one item change decoded from a packet and writes it into an item slot of an EntryTable2.
 * All four read methods consume the same layout (a short index, a byte, a short count, a long that
 * is discarded, and a string), and both apply methods set the byte, count and string on
 * target.items at the stored index.
 */
package unnamed;
public class ItemUpdate extends UpdateEntry {
	@Override
	void decode(PacketBuffer buffer, int i) {
		componentIndex = buffer.readUnsignedShort(34284297) * 627420205;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(1166979583) * 233208343;
		buffer.readLong((byte) 100);
		stringValue = buffer.readString(806573221);
	}

	@Override
	void readFrom(PacketBuffer buffer) {
		componentIndex = buffer.readUnsignedShort(1812263132) * 627420205;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(944892634) * 233208343;
		buffer.readLong((byte) 60);
		stringValue = buffer.readString(235274863);
	}

	@Override
	void parse(PacketBuffer buffer) {
		componentIndex = buffer.readUnsignedShort(2128894094) * 627420205;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(-634953152) * 233208343;
		buffer.readLong((byte) 57);
		stringValue = buffer.readString(-842441922);
	}

	@Override
	void load(PacketBuffer buffer) {
		componentIndex = buffer.readUnsignedShort(1169371994) * 627420205;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(57372781) * 233208343;
		buffer.readLong((byte) 123);
		stringValue = buffer.readString(501784518);
	}

	ItemUpdate(ScriptRunner2 updateset) {
		updateSet = updateset;
		componentIndex = -627420205;
	}

	@Override
	void applyTo(EntryTable2 target) {
		// The index must name an existing ItemStack in items, or the lookup or the field writes
		// throw.
		ItemStack item = target.items[componentIndex * -386825307];
		item.byteValue = byteValue;
		item.count = 1184970953 * valueInt;
		item.stringValue = stringValue;
	}

	/**
	 * Returns true only for 12, 0 and 11; every other value, negatives included, gives false.
	 */
	public static boolean isSupportedType(int i, byte b) {
		if (i != 12 && i != 0 && i != 11)
			return false;
		return true;
	}

	int componentIndex;
	byte byteValue;
	int valueInt;
	String stringValue;

	ScriptRunner2 updateSet;

	@Override
	void apply(EntryTable2 target, byte i) {
		ItemStack item = target.items[componentIndex * -386825307];
		item.byteValue = byteValue;
		item.count = 1184970953 * valueInt;
		item.stringValue = stringValue;
	}
}
