/*
 * Decodes an index from a packet and, when applied, removes the entry at that index from an
 * EntryTable2; all four read methods share one layout.
 */
package unnamed;
public class SetEntryUpdate extends UpdateRecord {
	@Override
	void load(PacketBuffer buffer) {
		targetIndex = buffer.readUnsignedShort(-210042735) * -709000607;
		buffer.readUnsignedByte((byte) 14);
		// A second unsigned byte of 255 means nothing follows; any other value moves buffer.offset
		// back, and then a long is read and discarded.
		if (buffer.readUnsignedByte((byte) 19) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 88);
		}
	}

	@Override
	void decode(PacketBuffer buffer, int i) {
		targetIndex = buffer.readUnsignedShort(1804208770) * -709000607;
		buffer.readUnsignedByte((byte) 55);
		if (buffer.readUnsignedByte((byte) 73) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 99);
		}
	}

	@Override
	void readFrom(PacketBuffer buffer) {
		targetIndex = buffer.readUnsignedShort(482409294) * -709000607;
		buffer.readUnsignedByte((byte) 26);
		if (buffer.readUnsignedByte((byte) 89) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 119);
		}
	}

	@Override
	void parse(PacketBuffer buffer) {
		targetIndex = buffer.readUnsignedShort(542797539) * -709000607;
		buffer.readUnsignedByte((byte) 100);
		if (buffer.readUnsignedByte((byte) 18) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 28);
		}
	}

	SetEntryUpdate(UpdateSet updateset) {
		updateSet = updateset;
		targetIndex = 709000607;
	}

	@Override
	void applyTo(EntryTable2 target) {
		// Both apply methods have the same effect: a single removeAt call with the stored index.
		target.removeAt(targetIndex * 2048041377, 2019275123);
	}

	static String[] stringArray;
	int targetIndex;

	UpdateSet updateSet;

	@Override
	void apply(EntryTable2 target, byte i) {
		target.removeAt(targetIndex * 2048041377, 1936904027);
	}
}
