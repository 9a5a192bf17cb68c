/*
 * Loads a table of named regions and keyed entries from a byte buffer into static arrays, serves
 * bounded lookups into that table, and applies streamed value updates to its entries.
 * loadFromBytes checks a format byte and may call readRegionTable. That call fills regions,
 * EntryTable.entries, regionBase, MapConfig.maxIndex and entryPoint, and sets loaded last; the
 * four lookup methods return null until then. The applyTickUpdates variants overwrite entry values
 * in place and rely on EntryTable.entries and EntryTable.counter already being set. The remaining
 * methods are script handlers that pop from or push to a ScriptState's stacks, wrapping any
 * RuntimeException with a fixed tag string.
 */
package unnamed;

public class MapRegions {

	static final int STATE_TWO = 2;
	static final int STATE_ONE = 1;
	static final int STATE_NONE = -1;
	/**
	 * Set true only at the end of a full region table read; every lookup method returns null while
	 * it is false.
	 */
	static boolean loaded = false;
	/**
	 * Lowest id held in the table, written multiplied by one constant and always read multiplied
	 * by 1258037563, so writes and reads must keep their paired constants together.
	 */
	public static int regionBase;
	static ScriptHandler[] regions;
	/**
	 * Taken from the final int of the region table.
	 */
	public static int entryPoint;


	/**
	 * Reads one (slot, value) pair per loaded entry count, so the stream must carry exactly that
	 * many pairs. The slot is a raw array index, not an id offset by regionBase as the lookups
	 * use.
	 */
	static void applyTickUpdates(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(-127584533);
			int value = reader.readUnsignedShort(-1057320076);
			// 65535 is mapped to -1 before scaling, so a wire value of 65535 stores -1 while 300
			// stores 300.
			if (65535 == value) {
				value = -1;
			}

			// A pair whose slot is empty is still read, keeping the stream aligned; only its write
			// is skipped.
			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}

	}

	/**
	 * Maps an id to its slot by subtracting regionBase. With base 100 and max 149, id 120 returns
	 * slot 20, while 99, 150 or any id before loading give null. A slot that no entry filled also
	 * yields null.
	 */
	public static Key getEntry(int id) {
		if (!loaded) {
			return null;
		} else if (id >= regionBase * 1258037563 && id <= MapConfig.maxIndex * -967874631) {
			return EntryTable.entries[id - regionBase * 1258037563];
		} else {
			return null;
		}
	}

	/**
	 * Same bounded lookup as getEntry, step for step.
	 */
	public static Key findEntry(int id) {
		if (!loaded) {
			return null;
		} else if (id >= regionBase * 1258037563 && id <= MapConfig.maxIndex * -967874631) {
			return EntryTable.entries[id - regionBase * 1258037563];
		} else {
			return null;
		}
	}

	/**
	 * Same bounded lookup as getEntry, step for step.
	 */
	public static Key lookupEntry(int id) {
		if (!loaded) {
			return null;
		} else if (id >= regionBase * 1258037563 && id <= MapConfig.maxIndex * -967874631) {
			return EntryTable.entries[id - regionBase * 1258037563];
		} else {
			return null;
		}
	}

	/**
	 * Same bounded lookup as getEntry, step for step.
	 */
	public static Key fetchEntry(int id) {
		if (!loaded) {
			return null;
		} else if (id >= regionBase * 1258037563 && id <= MapConfig.maxIndex * -967874631) {
			return EntryTable.entries[id - regionBase * 1258037563];
		} else {
			return null;
		}
	}

	/**
	 * Expects a leading format byte of 2 and returns false for anything else before reading
	 * further. A second byte of exactly 1 means a region table follows, and any other value skips
	 * it; RenderThread.applyEntries then reads on in either case.
	 */
	public static boolean loadFromBytes(byte[] data) {
		PacketBuffer reader = new PacketBuffer(data);
		if (reader.readUnsignedByte((byte) 51) != 2) {
			return false;
		} else {

			boolean hasTickUpdates = reader.readUnsignedByte((byte) 54) == 1;
			if (hasTickUpdates) {
				readRegionTable(reader);
			}

			RenderThread.applyEntries(reader, 442461595);

			return true;
		}
	}






	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance
	 * can be created.
	 */
	MapRegions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.<init>(").append(')').toString());
		}
	}


	/**
	 * Same pair-reading loop as applyTickUpdates.
	 */
	static void applyTickUpdatesB(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(-844051474);
			int value = reader.readUnsignedShort(1848089923);
			if (65535 == value) {
				value = -1;
			}

			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}

	}


	/**
	 * Reads in a fixed order: the region count and each region's index and name, then base id, max
	 * id and entry count, then each entry, then entryPoint. Reordering any read shifts every later
	 * one.
	 */
	static void readRegionTable(PacketBuffer reader) {
		int count = reader.readSmart(158680537);
		// Replaces any earlier region array; a count of zero leaves an empty array.
		regions = new ScriptHandler[count];

		for (int i = 0; i < count; ++i) {
			regions[i] = new ScriptHandler();
			regions[i].index = reader.readSmart(-178128732) * -1620335977;
			regions[i].name = reader.readCString7(37539540);
		}

		regionBase = reader.readSmart(135897495) * -91353101;
		MapConfig.maxIndex = reader.readSmart(-316407817) * 1617981065;
		EntryTable.counter = reader.readSmart(316541958) * 735876173;
		// Sized to cover every id from base to max inclusive, e.g. base 100 and max 149 give 50
		// slots; ids not listed stay null.
		EntryTable.entries = new Key[1 + (MapConfig.maxIndex * -967874631 - regionBase * 1258037563)];

		for (int i = 0; i < EntryTable.counter * -2041789307; ++i) {
			int keyIndex = reader.readSmart(-820979356);
			// keyIndex is relative to regionBase and must fall inside the array; a repeated
			// keyIndex replaces the earlier Key.
			Key key = EntryTable.entries[keyIndex] = new Key();
			key.kind = reader.readUnsignedByte((byte) 83) * 213182551;
			key.flags = reader.readIntBEu(-1892768052) * 809584019;
			key.count = reader.readSmart(-1495496462) * -1386199831;
			// The label is present in the stream only when count is nonzero, so a zero count must
			// not consume a string.
			if (key.count * -1789078695 != 0) {
				key.label = reader.readCString7(37539540);
			}

			// Rebuilds the absolute id, e.g. base 100 plus slot 20 gives 120, the id getEntry maps
			// back to this slot.
			key.index = (regionBase * 1258037563 + keyIndex) * 1631202521;
			key.nameA = reader.readCString7(37539540);
			key.nameB = reader.readCString7(37539540);
		}

		entryPoint = reader.readIntBEu(446131612) * 2023413445;
		// Set last, so if a read throws earlier the flag keeps its prior value.
		loaded = true;
	}

	/**
	 * Reads the same layout as readRegionTable in the same order, with the same effects on the
	 * shared static state.
	 */
	static void readRegionTableAlt(PacketBuffer reader) {
		int count = reader.readSmart(-1204283071);
		regions = new ScriptHandler[count];

		for (int i = 0; i < count; ++i) {
			regions[i] = new ScriptHandler();
			regions[i].index = reader.readSmart(1102203313) * -1620335977;
			regions[i].name = reader.readCString7(37539540);
		}

		regionBase = reader.readSmart(-1323421327) * -91353101;
		MapConfig.maxIndex = reader.readSmart(-1116544921) * 1617981065;
		EntryTable.counter = reader.readSmart(1652399410) * 735876173;
		EntryTable.entries = new Key[1 + (MapConfig.maxIndex * -967874631 - regionBase * 1258037563)];

		for (int i = 0; i < EntryTable.counter * -2041789307; ++i) {
			int keyIndex = reader.readSmart(-1382459294);
			Key key = EntryTable.entries[keyIndex] = new Key();
			key.kind = reader.readUnsignedByte((byte) 22) * 213182551;
			key.flags = reader.readIntBEu(-1473145044) * 809584019;
			key.count = reader.readSmart(-48432652) * -1386199831;
			if (key.count * -1789078695 != 0) {
				key.label = reader.readCString7(37539540);
			}

			key.index = (regionBase * 1258037563 + keyIndex) * 1631202521;
			key.nameA = reader.readCString7(37539540);
			key.nameB = reader.readCString7(37539540);
		}

		entryPoint = reader.readIntBEu(-1245143146) * 2023413445;
		loaded = true;
	}



	/**
	 * Same pair-reading loop as applyTickUpdates.
	 */
	static void applyTickUpdatesC(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(1624277858);
			int value = reader.readUnsignedShort(898518402);
			if (65535 == value) {
				value = -1;
			}

			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}

	}


	/**
	 * Same pair-reading loop as applyTickUpdates.
	 */
	static void applyTickUpdatesD(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(100392223);
			int value = reader.readUnsignedShort(-1617982592);
			if (65535 == value) {
				value = -1;
			}

			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}
	}


	/**
	 * Reads the same layout as readRegionTable in the same order, with the same effects on the
	 * shared static state.
	 */
	static void readRegionTableLegacy(PacketBuffer reader) {
		int count = reader.readSmart(-898862478);
		regions = new ScriptHandler[count];

		for (int i = 0; i < count; ++i) {
			regions[i] = new ScriptHandler();
			regions[i].index = reader.readSmart(-1759009283) * -1620335977;
			regions[i].name = reader.readCString7(37539540);
		}

		regionBase = reader.readSmart(-211610846) * -91353101;
		MapConfig.maxIndex = reader.readSmart(-1854595595) * 1617981065;
		EntryTable.counter = reader.readSmart(-1946528041) * 735876173;
		EntryTable.entries = new Key[1 + (MapConfig.maxIndex * -967874631 - regionBase * 1258037563)];

		for (int i = 0; i < EntryTable.counter * -2041789307; ++i) {
			int keyIndex = reader.readSmart(-746552268);
			Key key = EntryTable.entries[keyIndex] = new Key();
			key.kind = reader.readUnsignedByte((byte) 114) * 213182551;
			key.flags = reader.readIntBEu(-1344311986) * 809584019;
			key.count = reader.readSmart(146734547) * -1386199831;
			if (key.count * -1789078695 != 0) {
				key.label = reader.readCString7(37539540);
			}

			key.index = (regionBase * 1258037563 + keyIndex) * 1631202521;
			key.nameA = reader.readCString7(37539540);
			key.nameB = reader.readCString7(37539540);
		}

		entryPoint = reader.readIntBEu(806496653) * 2023413445;
		loaded = true;
	}

	/**
	 * Same pair-reading loop as applyTickUpdates.
	 */
	static void applyTickUpdatesE(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(-2020404695);
			int value = reader.readUnsignedShort(1629301414);
			if (65535 == value) {
				value = -1;
			}

			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}
	}

	/**
	 * Same pair-reading loop as applyTickUpdates.
	 */
	static void applyTickUpdatesF(PacketBuffer reader) {
		for (int i = 0; i < EntryTable.counter * -2041789307; i++) {
			int index = reader.readSmart(304536738);
			int value = reader.readUnsignedShort(676174641);
			if (65535 == value) {
				value = -1;
			}

			if (EntryTable.entries[index] != null) {
				EntryTable.entries[index].value = -335758723 * value;
			}
		}
	}

	/**
	 * Reads the same layout as readRegionTable in the same order, with the same effects on the
	 * shared static state.
	 */
	static void readRegionTableCompact(PacketBuffer reader) {
		int count = reader.readSmart(884287589);
		regions = new ScriptHandler[count];

		for (int i = 0; i < count; ++i) {
			regions[i] = new ScriptHandler();
			regions[i].index = reader.readSmart(-940118944) * -1620335977;
			regions[i].name = reader.readCString7(37539540);
		}

		regionBase = reader.readSmart(-2116277828) * -91353101;
		MapConfig.maxIndex = reader.readSmart(737261242) * 1617981065;
		EntryTable.counter = reader.readSmart(870104434) * 735876173;
		EntryTable.entries = new Key[1 + (MapConfig.maxIndex * -967874631 - regionBase * 1258037563)];

		for (int i = 0; i < EntryTable.counter * -2041789307; ++i) {
			int keyIndex = reader.readSmart(1763781122);
			Key key = EntryTable.entries[keyIndex] = new Key();
			key.kind = reader.readUnsignedByte((byte) 3) * 213182551;
			key.flags = reader.readIntBEu(-631785649) * 809584019;
			key.count = reader.readSmart(180595) * -1386199831;
			if (key.count * -1789078695 != 0) {
				key.label = reader.readCString7(37539540);
			}

			key.index = (regionBase * 1258037563 + keyIndex) * 1631202521;
			key.nameA = reader.readCString7(37539540);
			key.nameB = reader.readCString7(37539540);
		}

		entryPoint = reader.readIntBEu(-381476884) * 2023413445;
		loaded = true;
	}




	/**
	 * Chooses the secondary queue when the state is flagged secondary, else the primary. It hands
	 * that cursor's current position and level, with the state, to Priority2.updateItemSlot.
	 */
	static final void runScript(ScriptState state, int guard) {
		try {
			TileCursor source;
			if (state.secondary) {
				// On the secondary path any guard other than -400616779 throws
				// IllegalStateException, which the handler below wraps; the primary path ignores
				// guard.
				if (guard != -400616779) {
					throw new IllegalStateException();
				}
				source = state.secondaryQueue;
			} else {
				source = state.primaryQueue;
			}
			TileCursor cursor = source;
			Priority2.updateItemSlot(cursor.current, cursor.level, state, 1151521073);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.dy(").append(')').toString());
		}
	}







	/**
	 * Same queue choice as runScript, but the cursor's position and level go to
	 * ScriptConstants.storeIntField.
	 */
	static final void runScriptIfActive(ScriptState state, byte mode) {
		try {
			TileCursor source;
			if (state.secondary) {
				// A secondary state with mode 1 or less returns without touching anything.
				if (mode <= 1) {
					return;
				}
				source = state.secondaryQueue;
			} else {
				source = state.primaryQueue;
			}
			TileCursor cursor = source;
			ScriptConstants.storeIntField(cursor.current, cursor.level, state, (short) 7133);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.jn(").append(')').toString());
		}
	}

	/**
	 * Pops a string from the value stack and passes it to Comparer.popArgumentsForCall, which also
	 * reads from the state. The result becomes the component's target, and the component is marked
	 * as having its parameters set.
	 */
	static final void pushStringArg(ComponentState component, ClientFlags items, ScriptState state, int arg) {
		try {
			String text = (String)state.values[(state.count -= 1287635885) * 801282085];
			// When this check returns non-null the text's final character is dropped, e.g. "abcY"
			// becomes "abc" before the call.
			if (ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831) != null) {
				text = text.substring(0, text.length() - 1);
			}
			component.target = Comparer.popArgumentsForCall(text, state, (byte)-49);
			component.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.of(").append(')').toString());
		}
	}

	/**
	 * Pops a component id, looks up its ComponentState and pushes its rootX, so the int stack ends
	 * at the same size.
	 */
	static final void pushFieldType(ScriptState state, int arg) {
		try {
			ComponentState component = ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 963978455);
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.rootX * 376116311;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.rf(").append(')').toString());
		}
	}

	static final void popClientViewport(ScriptState state, int arg) {
		try {
			// Subtracts twice the single-slot step (2 × 499135371 = 998270742), popping two ints
			// at once. They are then read at the new top and the slot above it, in the order they
			// were pushed.
			state.intStackSize -= 998270742;
			// The short cast keeps the low 16 bits, e.g. 70000 becomes 4464; zero or negative
			// results fall back to 256.
			client.viewportWidth = (short)state.intStack[1861835811 * state.intStackSize];
			if (client.viewportWidth <= 0) {
				client.viewportWidth = 256;
			}
			// Second popped value, with 205 as the fallback for zero or negative.
			client.viewportScaleY = (short)state.intStack[state.intStackSize * 1861835811 + 1];
			if (client.viewportScaleY <= 0) {
				client.viewportScaleY = 205;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.apc(").append(')').toString());
		}
	}

	/**
	 * Sums two figures over every non-null ready index and pushes their integer percentage, e.g.
	 * 150 of 400 gives 37. With no ready index, total stays 0 and 0 is pushed.
	 */
	static final void pushAverageValue(ScriptState state, int arg) {
		try {
			int total = 0;
			int readyCount = 0;
			for (int i = 0; i < IndexTable.indexes.length; i++) {
				if (IndexTable.indexes[i] != null && IndexTable.indexes[i].isReady(-1867981089)) {
					// With arg at or below 112830094 the method returns at the first ready index
					// and pushes nothing.
					if (arg <= 112830094) {
						return;
					}
					total += IndexTable.indexes[i].getIndexSizeChecked(2058722766);
					readyCount += IndexTable.indexes[i].getPendingTotal(-812060758);
				}
			}

			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0 == total ? 0 : 100 * readyCount / total;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.avv(").append(')').toString());
		}
	}

	/**
	 * Same queue choice as runScript without any guard; the cursor's position and level go to
	 * InterfaceScripts.clearPendingRef.
	 */
	static final void runInterfaceScript(ScriptState state, int arg) {
		try {
			TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			InterfaceScripts.clearPendingRef(cursor.current, cursor.level, state, (byte)25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tj.jk(").append(')').toString());
		}
	}
}
