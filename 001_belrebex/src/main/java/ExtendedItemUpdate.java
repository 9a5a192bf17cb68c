/*
 * Holds one item change read from a packet and writes it into an item slot of an EntryTable2. The
 * four read methods share one layout (unsigned byte, short index, byte, short count, long, string,
 * unsigned byte), and both apply methods copy the byte, count and string onto target.items at the
 * stored index. A static helper builds a ScriptFrame from a ScriptEvent and runs the script, and
 * another picks a display name.
 */
package unnamed;
public class ExtendedItemUpdate extends UpdateEntry {
	@Override
	void readFrom(PacketBuffer buffer) {
		// The leading unsigned byte, the long and the trailing unsigned byte are read only to
		// advance the buffer, so the read order must match the wire layout exactly.
		buffer.readUnsignedByte((byte) 100);
		componentIndex = buffer.readUnsignedShort(1343994661) * -340852095;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(119535084) * 289390177;
		buffer.readLong((byte) 104);
		stringValue = buffer.readString(902558980);
		buffer.readUnsignedByte((byte) 94);
	}

	@Override
	void parse(PacketBuffer buffer) {
		buffer.readUnsignedByte((byte) 46);
		componentIndex = buffer.readUnsignedShort(1258768325) * -340852095;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(739564047) * 289390177;
		buffer.readLong((byte) 74);
		stringValue = buffer.readString(-782976099);
		buffer.readUnsignedByte((byte) 72);
	}

	@Override
	void load(PacketBuffer buffer) {
		buffer.readUnsignedByte((byte) 28);
		componentIndex = buffer.readUnsignedShort(-1755046960) * -340852095;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(-1120694531) * 289390177;
		buffer.readLong((byte) 110);
		stringValue = buffer.readString(1590973507);
		buffer.readUnsignedByte((byte) 115);
	}

	@Override
	void apply(EntryTable2 target, byte i) {
		ItemStack item = target.items[componentIndex * 1068973441];
		item.byteValue = byteValue;
		item.count = 204298351 * valueInt;
		item.stringValue = stringValue;
	}

	ExtendedItemUpdate(ScriptRunner2 updateset) {
		updateSet = updateset;
		componentIndex = 340852095;
	}

	@Override
	void applyTo(EntryTable2 target) {
		ItemStack item = target.items[componentIndex * 1068973441];
		item.byteValue = byteValue;
		item.count = 204298351 * valueInt;
		item.stringValue = stringValue;
	}

	@Override
	void decode(PacketBuffer buffer, int i) {
		buffer.readUnsignedByte((byte) 99);
		componentIndex = buffer.readUnsignedShort(1808281774) * -340852095;
		byteValue = buffer.readByte(-692496764);
		valueInt = buffer.readUnsignedShort(-1666389231) * 289390177;
		buffer.readLong((byte) 102);
		stringValue = buffer.readString(199423301);
		buffer.readUnsignedByte((byte) 84);
	}

	static void invokeScriptWithArgs(ScriptEvent event, int scriptId, int unused) {
		Object[] scriptArgs = event.scriptArgs;
		// Element 0 always holds the script definition id; the remaining elements are arguments.
		int definitionId = ((Integer) scriptArgs[0]).intValue();
		ScriptDefinition script = ClientMode.loadDefinition(definitionId, 2011184035);
		// If no definition is loaded, no frame is acquired and nothing runs.
		if (script != null) {
			ScriptFrame frame = ColourUtils.acquireFrame(-1733981381);
			// The arrays are sized from the definition's fields, so each must hold at least as
			// many Integer, String or Long arguments as the event carries, or a store below
			// throws.
			frame.intArgs = new int[-1225979717 * script.flags];
			int intIndex = 0;
			frame.stringArgs = new String[script.rowCount * 748166559];
			int stringIndex = 0;
			frame.longArgs = new long[script.columnCount * -165537215];
			int longIndex = 0;
			// Each type fills its own array through its own cursor; an element that is not
			// Integer, String or Long is skipped and takes no slot.
			for (int argIndex = 1; argIndex < scriptArgs.length; argIndex++) {
				if (scriptArgs[argIndex] instanceof Integer) {
					int value = ((Integer) scriptArgs[argIndex]).intValue();
					// placeholder values are replaced with data taken from the event
					if (-2147483647 == value)
						value = 498446555 * event.primaryId;
					if (value == -2147483646)
						value = event.secondaryId * 1157859035;
					// Entry-based placeholders fall back to -1 when the entry is absent; for
					// example, -2147483645 with a null sourceEntry becomes -1.
					if (value == -2147483645)
						value = event.sourceEntry != null ? -1460120143 * event.sourceEntry.primaryValue : -1;
					if (value == -2147483644)
						value = event.tertiaryId * -952977279;
					if (value == -2147483643)
						value = event.sourceEntry != null ? -1058466545 * event.sourceEntry.secondaryValue : -1;
					if (-2147483642 == value)
						value = event.targetEntry != null ? -1460120143 * event.targetEntry.primaryValue : -1;
					if (value == -2147483641)
						value = event.targetEntry != null ? event.targetEntry.secondaryValue * -1058466545 : -1;
					if (-2147483640 == value)
						value = 1107080543 * event.quaternaryId;
					if (value == -2147483639)
						value = event.quinaryId * 334291903;
					frame.intArgs[intIndex++] = value;
				} else if (scriptArgs[argIndex] instanceof String) {
					String string = (String) scriptArgs[argIndex];
					// Only the exact string event_opbase is replaced by the event's op base; other
					// strings pass through.
					if (string.equals("event_opbase"))
						string = event.eventOpBase;
					frame.stringArgs[stringIndex++] = string;
				} else if (scriptArgs[argIndex] instanceof Long) {
					long l = (Long) scriptArgs[argIndex];
					frame.longArgs[longIndex++] = l;
				}
			}
			frame.extraInt = event.extraInt * -1622640777;
			ViewportScaler.runScript(script, scriptId, frame, (byte) -65);
		}
	}

	/**
	 * Returns an empty string when Config.disabled is set or the entity is null. Otherwise name
	 * wins when it is non-empty or there is no usable fallback, so null can come back: name ""
	 * with fallbackName "Bob" gives "Bob", but both null gives null.
	 */
	public static String getDisplayNameOrFallback(NamedEntity appearance, int i) {
		if (Config.disabled || appearance == null)
			return "";
		if (appearance.name != null && appearance.name.length() != 0 || appearance.fallbackName == null || appearance.fallbackName.length() <= 0)
			return appearance.name;
		return appearance.fallbackName;
	}

	int componentIndex;
	byte byteValue;
	int valueInt;
	String stringValue;

	ScriptRunner2 updateSet;
}
