/*
 * Carries an optional text with two flag bytes decoded from a packet and applies them to an
 * EntryTable2; every read method shares one layout and both apply methods have the same effect.
 */
package unnamed;
public class TextUpdate extends UpdateEntry {
	@Override
	void decode(PacketBuffer buffer, int i) {
		stringValue = buffer.readNullableString((byte) 87);
		// A null string ends the record; otherwise a skipped unsigned byte comes before the two
		// flags.
		if (stringValue != null) {
			buffer.readUnsignedByte((byte) 47);
			flagA = buffer.readByte(-692496764);
			flagB = buffer.readByte(-692496764);
		}
	}

	TextUpdate(UpdateSet updateset) {
		updateSet = updateset;
	}

	@Override
	void load(PacketBuffer buffer) {
		stringValue = buffer.readNullableString((byte) 119);
		if (stringValue != null) {
			buffer.readUnsignedByte((byte) 76);
			flagA = buffer.readByte(-692496764);
			flagB = buffer.readByte(-692496764);
		}
	}

	@Override
	void readFrom(PacketBuffer buffer) {
		stringValue = buffer.readNullableString((byte) 25);
		if (stringValue != null) {
			buffer.readUnsignedByte((byte) 115);
			flagA = buffer.readByte(-692496764);
			flagB = buffer.readByte(-692496764);
		}
	}

	@Override
	void parse(PacketBuffer buffer) {
		stringValue = buffer.readNullableString((byte) 28);
		if (stringValue != null) {
			buffer.readUnsignedByte((byte) 3);
			flagA = buffer.readByte(-692496764);
			flagB = buffer.readByte(-692496764);
		}
	}

	@Override
	void apply(EntryTable2 target, byte i) {
		// The text is always overwritten, so null clears it, but the flags are copied only with a
		// non-null string and otherwise keep their previous values.
		target.text = stringValue;
		if (stringValue != null) {
			target.flagA = flagA;
			target.flagB = flagB;
		}
	}

	@Override
	void applyTo(EntryTable2 target) {
		target.text = stringValue;
		if (stringValue != null) {
			target.flagA = flagA;
			target.flagB = flagB;
		}
	}

	byte flagA;
	String stringValue;

	byte flagB;

	UpdateSet updateSet;
}
