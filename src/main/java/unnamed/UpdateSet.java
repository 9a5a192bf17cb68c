/*
 * Decodes a list of typed update entries from a packet buffer and applies them to an EntryTable2
 * node whose key and version match the set's source and target ids. Construction creates the list
 * and reads the buffer. Each apply method checks both ids, runs every entry in order and then
 * advances the node's version. Static helpers run script commands on a ScriptState's stacks, reset
 * widget state and total the item values in a group.
 */
package unnamed;
public class UpdateSet {

	/**
	 * Both ids are written from the buffer multiplied by constants and compared with the node's
	 * key and version in scaled form.
	 */
	long targetId;
	/**
	 * Entry type codes; all except TYPE_ONE get their values in the static initialiser.
	 */
	static final int TYPE_FOUR;
	ListHandle entryCache;
	static final int TYPE_FIVE;
	static final int TYPE_TWO;
	static final int TYPE_THREE;
	static final int TYPE_ONE = 1;

	long sourceId;

	/**
	 * Entries are appended to entryCache without clearing it, so a further read adds to any
	 * entries already held.
	 */
	void readState(PacketBuffer buffer) {
		sourceId = buffer.readLong((byte) 127) * -2520332237845840797L;
		targetId = buffer.readLong((byte) 99) * -8230856991823869261L;
		// entries are read until a zero type code
		for (int i = buffer.readUnsignedByte((byte) 16); i != 0; i = buffer
				.readUnsignedByte((byte) 124)) {
			UpdateEntry entry;
			// A zero byte ends the loop, and codes 1 to 5 pick an entry class, so for example 3
			// builds a TypeThreeEntry; any other code throws, leaving earlier entries linked.
			if (UpdateSet.TYPE_ONE == i)
				entry = new TypeOneEntry(this);
			else if (i == UpdateSet.TYPE_FOUR)
				entry = new TypeFourEntry(this);
			else if (UpdateSet.TYPE_THREE == i)
				entry = new TypeThreeEntry(this);
			else if (i == UpdateSet.TYPE_TWO)
				entry = new TypeTwoEntry(this);
			else if (UpdateSet.TYPE_FIVE == i)
				entry = new TypeFiveEntry(this);
			else
				throw new RuntimeException("");
			// Each entry consumes its own payload before the next type byte is read, so payloads
			// must directly follow their codes.
			entry.decode(buffer, 2145175378);
			entryCache.linkLast(entry, -1364105110);
		}
	}

	public void applyUpdates(EntryTable2 node) {
		// A mismatch in either id throws before any entry runs, so the node is left untouched.
		if ((node.key * -7079834572201697215L != sourceId * 2907980115476260171L)
				|| ((node.version * -2762090875860067247L) != targetId * -175449084956150661L))
			throw new RuntimeException("");
		for (UpdateEntry entry = ((UpdateEntry) entryCache
				.first(-943655812)); entry != null; entry = ((UpdateEntry) entryCache
				.next(-327828470)))
			entry.apply(node, (byte) 103);
		node.version += 3074193132142423217L;
	}

	public void applyUpdatesWithFlag(EntryTable2 node, int i) {
		// Same id check, ordered walk and single version step as applyUpdates.
		if ((node.key * -7079834572201697215L != sourceId * 2907980115476260171L)
				|| ((node.version * -2762090875860067247L) != targetId * -175449084956150661L))
			throw new RuntimeException("");
		for (UpdateEntry entry = ((UpdateEntry) entryCache
				.first(-943655812)); entry != null; entry = ((UpdateEntry) entryCache
				.next(2110494256)))
			entry.apply(node, (byte) 59);
		node.version += 3074193132142423217L;
	}

	public UpdateSet(PacketBuffer buffer) {
		entryCache = new ListHandle();
		targetId = 8230856991823869261L;
		readStateFrom(buffer, -858255989);
	}

	void readStateFrom(PacketBuffer buffer, int i) {
		sourceId = buffer.readLong((byte) 57) * -2520332237845840797L;
		targetId = buffer.readLong((byte) 89) * -8230856991823869261L;
		for (int type = buffer.readUnsignedByte((byte) 83); type != 0; type = buffer
				.readUnsignedByte((byte) 74)) {
			UpdateEntry entry;
			if (UpdateSet.TYPE_ONE == type)
				entry = new TypeOneEntry(this);
			else if (type == UpdateSet.TYPE_FOUR)
				entry = new TypeFourEntry(this);
			else if (UpdateSet.TYPE_THREE == type)
				entry = new TypeThreeEntry(this);
			else if (type == UpdateSet.TYPE_TWO)
				entry = new TypeTwoEntry(this);
			else if (UpdateSet.TYPE_FIVE == type)
				entry = new TypeFiveEntry(this);
			else
				throw new RuntimeException("");
			entry.decode(buffer, 1883452681);
			entryCache.linkLast(entry, -1364105110);
		}
	}

	public void applyUpdatesAlt(EntryTable2 node) {
		if ((node.key * -7079834572201697215L != sourceId * 2907980115476260171L)
				|| ((node.version * -2762090875860067247L) != targetId * -175449084956150661L))
			throw new RuntimeException("");
		for (UpdateEntry entry = ((UpdateEntry) entryCache
				.first(-943655812)); entry != null; entry = ((UpdateEntry) entryCache
				.next(-1552073721)))
			entry.apply(node, (byte) 114);
		node.version += 3074193132142423217L;
	}

	public void applyUpdatesAltTwo(EntryTable2 node) {
		if ((node.key * -7079834572201697215L != sourceId * 2907980115476260171L)
				|| ((node.version * -2762090875860067247L) != targetId * -175449084956150661L))
			throw new RuntimeException("");
		for (UpdateEntry entry = ((UpdateEntry) entryCache
				.first(-943655812)); entry != null; entry = ((UpdateEntry) entryCache
				.next(-963587964)))
			entry.apply(node, (byte) -109);
		node.version += 3074193132142423217L;
	}

	public void applyUpdatesAltThree(EntryTable2 node) {
		if ((node.key * -7079834572201697215L != sourceId * 2907980115476260171L)
				|| ((node.version * -2762090875860067247L) != targetId * -175449084956150661L))
			throw new RuntimeException("");
		for (UpdateEntry entry = ((UpdateEntry) entryCache
				.first(-943655812)); entry != null; entry = ((UpdateEntry) entryCache
				.next(-1551192121)))
			entry.apply(node, (byte) -8);
		node.version += 3074193132142423217L;
	}

	static final void runWidgetAction(ScriptState state, int i) {
		TileCursor data = (state.secondary ? state.secondaryQueue
				: state.primaryQueue);
		// Component and flags come from whichever queue the secondary flag selects.
		ComponentState component = data.current;
		ClientFlags flags = data.level;
		MapRenderer.applyComponent(component, flags, state,
				-370097622);
	}

	static final void resetWidgetState(ComponentState widget,
			ClientFlags flags, ScriptState state, byte i) {
		widget.dispatchMode = -538096621;
		widget.startCycle = client.cycle * -28096621;
		widget.brightness = 0;
		// The group flush happens only when the scaled cache seed equals -1 and the flags are not
		// read-only; the field resets above happen regardless.
		if (-1 == widget.cacheSeed * -1058466545
				&& !flags.readOnly)
			EntryCache.flushGroup(-1460120143 * widget.packedId,
					-320458071);
	}

	static final void runStringCommand(ScriptState state, byte i) {
		// The count field is lowered once; the two strings are read from the scaled new count and
		// the slot after it.
		state.count -= -1719695526;
		String arg0 = ((String) state.values[(state.count
				* 801282085)]);
		String arg1 = ((String) state.values[(1 + state.count
				* 801282085)]);
		SettingsWriter.write(arg0, arg1, 1221092636);
	}

	static final void pushRandomInt(ScriptState state, int i) {
		int bound = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// The size field is raised again and the result is written one below the scaled raised
		// value; the cast truncates toward zero, so bound 10 yields 0 to 9 and bound 0 yields 0.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) (Math
				.random() * bound);
	}

	static final void pushLocalInt(ScriptState state, short i) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.activeEntity
				.getIndex(-901860064);
	}

	static {
		TYPE_TWO = 2;
		TYPE_FOUR = 4;
		TYPE_THREE = 3;
		TYPE_FIVE = 5;
	}

	public static int getItemsValue(int groupId, int archiveId, boolean fnminusone,
			boolean intN2064, int i) {
		ModelCache2 itemGroup = DefinitionDecoder.getUnsignedFlagged(groupId, intN2064, -449623695);
		if (itemGroup == null)
			return 0;
		int res = 0;
		for(int i2 = 0; i2 < itemGroup.ids.length; i2++) {
			// IDs below 0, or not below the scaled definition total, are skipped.
			if (itemGroup.ids[i2] >= 0 && itemGroup.ids[i2] < (750854287 * VariantType.definitions
					.totalSize)) {
				ItemDefinition item = VariantType.definitions
						.getSpriteEntry(itemGroup.ids[i2], (byte) -101);
				int value = item.getParam(archiveId,
						ServiceLocator.sharedState
						.lookup(archiveId, -2125885154).id
						* 1840191635, 1805308746);
				// With the flag set, each value is weighted by its count, so count 3 and value 5
				// add 15; otherwise 5 is added once.
				if (fnminusone) {
					res += itemGroup.counts[i2] * value;
				} else {
					res += value;
				}
			}
		}
		return res;
	}
}
