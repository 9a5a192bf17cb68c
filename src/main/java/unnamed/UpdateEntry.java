/*
 * Holds one record of an update set: a name, an entry count and a type byte. These are decoded
 * from a packet buffer and later copied into a ScriptOps4 that is appended to a target table. The
 * four read methods run identical steps, and the two apply methods build identical items, so any
 * read followed by any apply gives the same result. A read must come before apply; otherwise the
 * item gets a null name and zero values. The static activateEvent is separate: it looks up a
 * cached object and releases it.
 */
package unnamed;
public class UpdateEntry extends UpdateRecord {
	UpdateSet owner;
	int entryCount;
	String name;
	byte type;
	static int instanceCount;

	@Override
	void readFrom(PacketBuffer buffer) {
		// anything but the 255 marker starts a long, which is skipped
		if (buffer.readUnsignedByte((byte) 75) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 106);
		}

		name = buffer.readText((byte) 47);
		// The unsigned short is stored multiplied by a constant; the apply methods multiply it by
		// another constant when setting the item's count.
		entryCount = buffer.readUnsignedShort(698003637) * 465652225;
		type = buffer.readByte(-692496764);
		// A trailing long is read and discarded, so the buffer ends past the whole record.
		buffer.readLong((byte) 113);
	}

	UpdateEntry(UpdateSet updateSet) {
		owner = updateSet;
		name = null;
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		// Each call builds a new item, so applying twice appends two separate items to the table.
		ScriptOps4 itemStack = new ScriptOps4();
		itemStack.label = name;
		itemStack.count = entryCount * 2076347919;
		itemStack.flagByte = type;
		target.append2(itemStack, (byte) -7);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		if (buffer.readUnsignedByte((byte) 97) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 31);
		}

		name = buffer.readText((byte) 46);
		entryCount = buffer.readUnsignedShort(1570584960) * 465652225;
		type = buffer.readByte(-692496764);
		buffer.readLong((byte) 28);
	}

	@Override
	void parse(PacketBuffer buffer) {
		if (buffer.readUnsignedByte((byte) 11) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 80);
		}

		name = buffer.readText((byte) 121);
		entryCount = buffer.readUnsignedShort(681198871) * 465652225;
		type = buffer.readByte(-692496764);
		buffer.readLong((byte) 46);
	}

	@Override
	void load(PacketBuffer buffer) {
		if (buffer.readUnsignedByte((byte) 88) != 255) {
			buffer.offset -= -367686435;
			buffer.readLong((byte) 37);
		}

		name = buffer.readText((byte) 66);
		entryCount = buffer.readUnsignedShort(142224154) * 465652225;
		type = buffer.readByte(-692496764);
		buffer.readLong((byte) 123);
	}

	@Override
	void applyTo(EntryTable2 target) {
		ScriptOps4 itemStack = new ScriptOps4();
		itemStack.label = name;
		itemStack.count = entryCount * 2076347919;
		itemStack.flagByte = type;
		target.append2(itemStack, (byte) -122);
	}

	public static void activateEvent(int eventId, int dummy) {
		// Looks up the cached object with 15 and the event id and releases it; nothing else is
		// changed here.
		ScriptObject event = ObjectFactory.lookupCached(15, eventId);
		event.release(1707455264);
	}
}
