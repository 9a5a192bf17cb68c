/*
 * Declares an abstract store that subclasses fill in with byte reads, index lookups, per-index
 * size and capacity, and entry, header, footer and trailer access. It also holds a static script
 * handler. The handler pops two ints, looks up the second in the type registry, and pushes a
 * string or an int read from the definition chosen by the first.
 */
package unnamed;
public abstract class AbstractStore
{

	abstract byte[] readBytes(int usedSize);
	
	abstract byte[] getBytes(int index, byte b);
	
	abstract int findIndex(int arg2, byte b);
	
	abstract void setValue(int index, int info1);
	
	abstract int getSize(int index);
	abstract int getCapacity(int index);
	abstract void reserveEntry(int index);
	abstract MenuItemRenderer getEntry(int index);
	abstract MenuItemRenderer getFooter();
	abstract MenuItemRenderer getHeader();
	abstract MenuItemRenderer getTrailer();
	abstract void removeEntry(int size);
	
	public static SubIncomingPacketDecoder packetDecoder;

	AbstractStore()
	{

	}

	static final void executeFieldLookup(ScriptState script, @SuppressWarnings("unused") int unused)
	{

		script.intStackPointer -= 998270742;
		int i = script.intStack[script.intStackPointer * 1861835811];
		int j = script.intStack[1 + script.intStackPointer * 1861835811];
		RegistryEntry ClientProt = TypeRegistry.entries.lookup(j, -1959866570);
		// The registry entry's type picks which stack gets the result, and its default string or
		// default int is passed to the definition's getter as the fallback.
		if (ClientProt.isStringType(127023678))
			script.objectStack[(script.objectStackPointer += 1287635885) * 801282085 - 1] = SizeKind.definitions.get(i, (byte) -45).getStringValue(j, ClientProt.defaultString, (byte) 120);
		else
			script.intStack[(script.intStackPointer += 499135371) * 1861835811 - 1] = SizeKind.definitions.get(i, (byte) 56).getIntValue(j, 1840191635 * ClientProt.defaultInt, -1814479877);
	}

}
