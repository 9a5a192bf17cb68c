/*
 * Holds one condition record decoded from an opcode stream and tests it against a VarValueSource.
 * A decode loop reads opcode bytes until a 0 byte and hands each one to decodeOpcode, which fills
 * the requirement tables, the thresholds and a keyed parameter pool. Several int fields hold
 * pre-multiplied values that are multiplied again wherever they are compared. The test methods
 * read var, varbit and stat values through the context, which they cast to VarDefinitionSource or
 * StatSource. They combine these as any-of checks over the threshold tables, or as an ordered
 * all-of check that also tests sub-conditions fetched from entryTable. Two static helpers move an
 * interface component to the front of its list and pass a script's chosen entry to
 * ScriptOps6.opPop.
 */
package unnamed;
public class ConditionalDefinition {
	/**
	 * Opcode 6 stores the read byte times 1228243783; the initial 0 is also what an encoded byte
	 * of 0 gives.
	 */
	public int sortOrder = 0;
	public int mode;
	public boolean isFlagged;
	public String title;
	public String altTitle;
	/**
	 * Rows of three ints from opcode 3: an unsigned-short var id, then two thresholds;
	 * meetsAnyMinimum and meetsAnyRequirement compare against column 1, and meetsAnyMaximum
	 * against column 2.
	 */
	int[][] objectRequirements;
	/**
	 * Same row layout as objectRequirements, but from opcode 4 and resolved by varbit id; each
	 * any-of method checks these rows after the object rows.
	 */
	int[][] varbitRequirements;
	int[] extraIds;
	public int minLevel;
	/**
	 * Parallel to varbitMins, varbitMaxs and varbitNames: opcode 19 allocates all four with one
	 * count, so index i in one matches index i in the others.
	 */
	public int[] varbitIds;
	int[] varbitMins;
	int[] varbitMaxs;
	public String[] varbitNames;
	/**
	 * Parallel to stateMins, stateMaxs and stateNames, all sized together by opcode 18; ids are
	 * resolved as var definitions of kind ObjectSourceType.REQUIREMENT_TYPE.
	 */
	public int[] stateIds;
	int[] stateMins;
	int[] stateMaxs;
	public String[] stateNames;
	/**
	 * Ids of other definitions, looked up through entryTable; each one must pass its own
	 * meetsAnyMaximum for the all-of checks to pass.
	 */
	public int[] subConditionIds;
	/**
	 * Pairs of unsigned bytes from opcode 14, so both the stat index and its required level fall
	 * in 0 to 255.
	 */
	public int[][] statRequirements;
	public int group;
	/**
	 * Lookup table for sub-conditions and the source of the level sum; every all-of check and
	 * sub-condition test dereferences it, so it must be set before those run.
	 */
	ItemTable2 entryTable;
	public int bigSmartId;
	/**
	 * Created by the first opcode 249 block and reused by later ones; it stays null when no 249
	 * block was decoded, and then every param getter returns its default.
	 */
	ListenerList paramPool;

	static int instanceCounter;

	/**
	 * Returns false for a null table or an out-of-range index rather than throwing; otherwise the
	 * answer is the referenced definition's meetsAnyMaximum against the same component. For
	 * example, subConditionIds {12, 40} with index 1 tests entry 40.
	 */
	public boolean isSubConditionMet(VarValueSource component, int index) {
		if (subConditionIds == null || index < 0 || index >= subConditionIds.length) {
			return false;
		}
		ConditionalDefinition sub =
			entryTable.getEntry(subConditionIds[index], -477035257);
		if (!sub.meetsAnyMaximum(component, (byte) 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads opcode bytes and decodes each one until a 0 byte ends the record. For bytes 8, 6, 3, 0
	 * it sets isFlagged, stores 3 in encoded form into sortOrder and stops, leaving the buffer
	 * just past the terminator.
	 */
	void decodeAllFields(PacketBuffer buffer, short ignored) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 3);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -2084618948);
		}
	}

	// Stored int fields are multiplied by fixed constants and divided back on read.
	void decodeOpcode(PacketBuffer buffer, int opcode, int ignored) {
		// Each branch must consume exactly the bytes its opcode owns, since the caller reads the
		// next opcode byte straight after this returns.
		if (opcode == 1)
			title = buffer.readCString7(37539540);
		else if (2 == opcode)
			altTitle = buffer.readCString7(37539540);
		else if (opcode == 3) {
			// The count byte caps the rows at 255; a count of 0 leaves an empty, non-null table,
			// which the any-of checks treat the same as no rows.
			int count = buffer.readUnsignedByte((byte) 99);
			objectRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				objectRequirements[index][0] = buffer.readUnsignedShort(983408795);
				objectRequirements[index][1] = buffer.readInt(-37796296);
				objectRequirements[index][2] = buffer.readInt(-1741355280);
			}
		} else if (opcode == 4) {
			int count = buffer.readUnsignedByte((byte) 20);
			varbitRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				varbitRequirements[index][0] = buffer.readUnsignedShort(-265403144);
				varbitRequirements[index][1] = buffer.readInt(474786162);
				varbitRequirements[index][2] = buffer.readInt(-721593882);
			}
		} else if (5 == opcode)
			buffer.readUnsignedShort(-1030795238);
		else if (opcode == 6)
			sortOrder = buffer.readUnsignedByte((byte) 86) * 1228243783;
		else if (opcode == 7)
			mode = buffer.readUnsignedByte((byte) 110) * 220068973;
		else if (opcode == 8)
			isFlagged = true;
		else if (opcode == 9)
			group = buffer.readUnsignedByte((byte) 90) * -460256671;
		else if (10 == opcode) {
			// Replaces any earlier extraIds wholesale if opcode 10 appears twice in one record;
			// every array opcode here behaves the same way.
			int count = buffer.readUnsignedByte((byte) 29);
			extraIds = new int[count];
			for (int index = 0; index < count; index++)
				extraIds[index] = buffer.readInt(-606239305);
		} else if (12 == opcode)
			buffer.readInt(-1897829889);
		else if (opcode == 13) {
			// Ids are unsigned shorts, so sub-condition ids range from 0 to 65535.
			int count = buffer.readUnsignedByte((byte) 94);
			subConditionIds = new int[count];
			for (int index = 0; index < count; index++)
				subConditionIds[index] = buffer.readUnsignedShort(2016658950);
		} else if (opcode == 14) {
			int count = buffer.readUnsignedByte((byte) 19);
			statRequirements = new int[count][2];
			for (int index = 0; index < count; index++) {
				// Index 0 is the stat id passed to StatSource.getStatLevel; index 1 is the minimum
				// that the returned level must reach.
				statRequirements[index][0] = buffer.readUnsignedByte((byte) 96);
				statRequirements[index][1] = buffer.readUnsignedByte((byte) 38);
			}
		} else if (15 == opcode)
			minLevel = buffer.readUnsignedShort(1151749672) * 590490833;
		else if (opcode == 17)
			bigSmartId = buffer.readBigSmart(-1805804950) * 1574360833;
		else if (18 == opcode) {
			// All four arrays get the same length here, which lets the range checks index
			// stateMins and stateMaxs with the index used for stateIds.
			int count = buffer.readUnsignedByte((byte) 37);
			stateIds = new int[count];
			stateMins = new int[count];
			stateMaxs = new int[count];
			stateNames = new String[count];
			for (int index = 0; index < count; index++) {
				// Each entry holds an int id, an int lower bound, an int upper bound, then a
				// string; the checks treat both bounds as inclusive.
				stateIds[index] = buffer.readInt(-343750241);
				stateMins[index] = buffer.readInt(-990398917);
				stateMaxs[index] = buffer.readInt(-925525961);
				stateNames[index] = buffer.readString(-817986879);
			}
		} else if (19 == opcode) {
			// Same layout as opcode 18, but the ids are resolved as varbits rather than vars.
			int count = buffer.readUnsignedByte((byte) 90);
			varbitIds = new int[count];
			varbitMins = new int[count];
			varbitMaxs = new int[count];
			varbitNames = new String[count];
			for (int index = 0; index < count; index++) {
				varbitIds[index] = buffer.readInt(188846090);
				varbitMins[index] = buffer.readInt(-1746995133);
				varbitMaxs[index] = buffer.readInt(255561365);
				varbitNames[index] = buffer.readString(1264811689);
			}
		} else if (opcode == 249) {
			// key/value parameters, each either a string or an int
			int entryCount = buffer.readUnsignedByte((byte) 8);
			// The pool is sized only from the first 249 block's count through
			// MathUtils.nextPowerOfTwo; later blocks add to the existing pool without resizing it
			// here.
			if (paramPool == null) {
				int poolSize = MathUtils.nextPowerOfTwo(entryCount, -917580803);
				paramPool = new ListenerList(poolSize);
			}
			for (int i = 0; i < entryCount; i++) {
				// A flag byte of exactly 1 marks a string value; any other flag value, 0 or 2
				// alike, reads a four-byte int.
				boolean isString = buffer.readUnsignedByte((byte) 122) == 1;
				// Keys are 24-bit, so they range from 0 to 16777215; each value goes into
				// paramPool under its key.
				int key = buffer.read24BitUnsignedInteger((short) -30906);
				AbstractBuffer node;
				if (isString) {
					node = new StringParamNode(buffer.readString(-1427877357));
				} else {
					node = new IntNode(buffer.readInt(-1630068439));
				}
				paramPool.put(node, key);
			}
		}
	}

	/**
	 * Falls back to title when no opcode 2 set altTitle. It must run after decoding, because
	 * before then title is still null and the copy would be null; if title is also null, altTitle
	 * stays null.
	 */
	void copyTitleIfMissing(int ignored) {
		if (altTitle == null) {
			altTitle = title;
		}
	}

	/**
	 * Returns defaultValue when there is no pool or the key is absent. A present key must hold an
	 * int entry, because a string entry makes the IntNode cast throw ClassCastException. The
	 * stored value is multiplied by 346095899 before it is returned.
	 */
	public int getParamInt(int key, int defaultValue, int ignored) {
		if (paramPool == null) {
			return defaultValue;
		}
		IntNode maskParam = (IntNode) paramPool.get(key);
		if (maskParam == null) {
			return defaultValue;
		}
		return maskParam.value * 346095899;
	}

	/**
	 * Mirror of getParamInt for string entries: a null pool or an absent key gives defaultValue,
	 * and an int entry under the key fails the StringParamNode cast.
	 */
	public String getParamString(int key, String defaultValue, int ignored) {
		if (paramPool == null) {
			return defaultValue;
		}
		StringParamNode stringParam = (StringParamNode) paramPool.get(key);
		if (stringParam == null) {
			return defaultValue;
		}
		return (String) stringParam.value;
	}

	/**
	 * Any-of test: returns true at the first object row whose var value reaches column 1, then
	 * tries the varbit rows the same way. It returns false when nothing reaches its threshold,
	 * including when both tables are null. Example: with row {7, 10, 50}, a value of 12 for var 7
	 * returns true; a value of 9 moves on.
	 */
	public boolean meetsAnyMinimum(VarValueSource context, byte ignored) {
		if (objectRequirements != null) {
			for (int i = 0; i < objectRequirements.length; i++) {
				// The context must also implement VarDefinitionSource, or this cast throws
				// ClassCastException.
				InterfaceChangeRecord bit = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, objectRequirements[i][0], 620770988);
				int value = context.getVarValue(bit, (byte) 56);
				if (value >= objectRequirements[i][1]) {
					return true;
				}
			}
		}
		if (varbitRequirements != null) {
			for (int i = 0; i < varbitRequirements.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitRequirements[i][0], 2115931730);
				int value = context.getVarbitValue(varbit, 1762879989);
				if (value >= varbitRequirements[i][1]) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Same any-of walk as meetsAnyMinimum, but each value is compared with column 2; with row {7,
	 * 10, 50}, a value of 12 fails here and 50 or more is needed.
	 */
	public boolean meetsAnyMaximum(VarValueSource context, byte ignored) {
		if (objectRequirements != null) {
			for (int i = 0; i < objectRequirements.length; i++) {
				InterfaceChangeRecord bit = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, objectRequirements[i][0], 620770988);
				int value = context.getVarValue(bit, (byte) -81);
				if (value >= objectRequirements[i][2]) {
					return true;
				}
			}
		}
		if (varbitRequirements != null) {
			for (int i = 0; i < varbitRequirements.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitRequirements[i][0], 2115931730);
				int value = context.getVarbitValue(varbit, 1361833365);
				if (value >= varbitRequirements[i][2]) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Same title fallback as copyTitleIfMissing.
	 */
	void copyTitleIfMissingNoArgs() {
		if (altTitle == null) {
			altTitle = title;
		}
	}

	/**
	 * Passes when the sum from entryTable.sumMatchingCount is at least minLevel times 385461297,
	 * the read side of the opcode 15 encoding. A record without opcode 15 keeps minLevel at 0, so
	 * any sum of 0 or more passes.
	 */
	public boolean meetsMinLevel(VarValueSource context, byte ignored) {
		int level = entryTable.sumMatchingCount(context, -1882634251);
		if (level < 385461297 * minLevel) {
			return false;
		}
		return true;
	}

	/**
	 * Checks one state entry: false for a null table or an out-of-range index, otherwise true only
	 * when the var value lies inside stateMins and stateMaxs inclusive. For example, bounds 3..5
	 * accept 3, 4 and 5 but not 6.
	 */
	public boolean skillInRange(VarValueSource context, int index, byte ignored) {
		if (stateIds == null || index < 0 || index >= stateIds.length) {
			return false;
		}
		InterfaceChangeRecord record = ((VarDefinitionSource) context)
				.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, stateIds[index], 620770988);
		int value = context.getVarValue(record, (byte) -115);
		if (value >= stateMins[index] && value <= stateMaxs[index]) {
			return true;
		}
		return false;
	}

	/**
	 * Same bounds check and sub-condition test as isSubConditionMet.
	 */
	public boolean isSubConditionAvailable(VarValueSource context, int index) {
		if (subConditionIds == null || index < 0 || index >= subConditionIds.length) {
			return false;
		}
		ConditionalDefinition sub =
			entryTable.getEntry(subConditionIds[index], 2106527021);
		if (!sub.meetsAnyMaximum(context, (byte) 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Same as meetsAnyMinimum, except that object rows are resolved with RecordKind.kindMu instead
	 * of ObjectSourceType.REQUIREMENT_TYPE.
	 */
	public boolean meetsAnyRequirement(VarValueSource context) {
		if (objectRequirements != null) {
			for (int i = 0; i < objectRequirements.length; i++) {
				InterfaceChangeRecord bit = ((VarDefinitionSource) context)
						.getVarDefinition(RecordKind.kindMu, objectRequirements[i][0], 620770988);
				int value = context.getVarValue(bit, (byte) 0);
				if (value >= objectRequirements[i][1]) {
					return true;
				}
			}
		}
		if (varbitRequirements != null) {
			for (int i = 0; i < varbitRequirements.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitRequirements[i][0], 2115931730);
				int value = context.getVarbitValue(varbit, 2082676589);
				if (value >= varbitRequirements[i][1]) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Varbit counterpart of skillInRange: a bounds check first, then an inclusive test against
	 * varbitMins and varbitMaxs at the same index.
	 */
	public boolean varbitInRange(VarValueSource context, int index, int ignored) {
		if (varbitIds == null || index < 0 || index >= varbitIds.length) {
			return false;
		}
		VarpBitDefinitions varbit = ((VarDefinitionSource) context)
				.getVarbitDefinition(varbitIds[index], 2115931730);
		int value = context.getVarbitValue(varbit, 1557811322);
		if (value >= varbitMins[index] && value <= varbitMaxs[index]) {
			return true;
		}
		return false;
	}

	/**
	 * Same lookup and defaults as getParamString.
	 */
	public String getStringParamValue(int key, String defaultValue) {
		if (paramPool == null) {
			return defaultValue;
		}
		StringParamNode stringParam = (StringParamNode) paramPool.get(key);
		if (stringParam == null) {
			return defaultValue;
		}
		return (String) stringParam.value;
	}

	/**
	 * All-of test that stops at the first failure, in this order: the level sum against minLevel,
	 * each stat against its required level, each sub-condition's meetsAnyMaximum, each state in
	 * its inclusive range, then each varbit in its inclusive range. A null table skips its step,
	 * so a record with none of these tables passes once the level check does.
	 */
	public boolean meetsAllRequirements(VarValueSource context) {
		int level = entryTable.sumMatchingCount(context, -1100624162);
		if (level < 385461297 * minLevel) {
			return false;
		}
		if (statRequirements != null) {
			for (int i = 0; i < statRequirements.length; i++) {
				// The context must implement StatSource for this cast to succeed.
				int stat = ((StatSource) context).getStatLevel(
						statRequirements[i][0], -1305990845);
				if (stat < statRequirements[i][1]) {
					return false;
				}
			}
		}
		// Sub-conditions are tested with meetsAnyMaximum rather than with this method, so the
		// check goes only one level deep.
		if (subConditionIds != null) {
			for (int i = 0; i < subConditionIds.length; i++) {
				ConditionalDefinition sub =
					entryTable.getEntry(subConditionIds[i], -1217264731);
				if (!sub.meetsAnyMaximum(context, (byte) 4)) {
					return false;
				}
			}
		}
		if (stateIds != null) {
			for (int i = 0; i < stateIds.length; i++) {
				InterfaceChangeRecord record = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, stateIds[i], 620770988);
				int value = context.getVarValue(record, (byte) 46);
				// Fails when the value leaves the inclusive range on either side; with bounds
				// 3..5, a value of 2 or 6 returns false.
				if (value < stateMins[i] || value > stateMaxs[i]) {
					return false;
				}
			}
		}
		if (varbitIds != null) {
			for (int i = 0; i < varbitIds.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitIds[i], 2115931730);
				int value = context.getVarbitValue(varbit, 2107894592);
				if (value < varbitMins[i] || value > varbitMaxs[i]) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Decodes one opcode exactly as decodeOpcode does; decodeAllFields, decodeUntilEnd and
	 * decodeFieldsLoop call decodeOpcode, not this method.
	 */
	void decodeField(PacketBuffer buffer, int opcode) {
		if (opcode == 1)
			title = buffer.readCString7(37539540);
		else if (2 == opcode)
			altTitle = buffer.readCString7(37539540);
		else if (opcode == 3) {
			int count = buffer.readUnsignedByte((byte) 46);
			objectRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				objectRequirements[index][0] = buffer.readUnsignedShort(-1243902921);
				objectRequirements[index][1] = buffer.readInt(873541767);
				objectRequirements[index][2] = buffer.readInt(-2133327718);
			}
		} else if (opcode == 4) {
			int count = buffer.readUnsignedByte((byte) 124);
			varbitRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				varbitRequirements[index][0] = buffer.readUnsignedShort(-647926253);
				varbitRequirements[index][1] = buffer.readInt(-834927389);
				varbitRequirements[index][2] = buffer.readInt(1459559862);
			}
		} else if (5 == opcode)
			buffer.readUnsignedShort(-1639899048);
		else if (opcode == 6)
			sortOrder = buffer.readUnsignedByte((byte) 26) * 1228243783;
		else if (opcode == 7)
			mode = buffer.readUnsignedByte((byte) 85) * 220068973;
		else if (opcode == 8)
			isFlagged = true;
		else if (opcode == 9)
			group = buffer.readUnsignedByte((byte) 20) * -460256671;
		else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 103);
			extraIds = new int[count];
			for (int index = 0; index < count; index++)
				extraIds[index] = buffer.readInt(274773799);
		} else if (12 == opcode)
			buffer.readInt(-1860473856);
		else if (opcode == 13) {
			int count = buffer.readUnsignedByte((byte) 104);
			subConditionIds = new int[count];
			for (int index = 0; index < count; index++)
				subConditionIds[index] = buffer.readUnsignedShort(-467024853);
		} else if (opcode == 14) {
			int count = buffer.readUnsignedByte((byte) 75);
			statRequirements = new int[count][2];
			for (int index = 0; index < count; index++) {
				statRequirements[index][0] = buffer.readUnsignedByte((byte) 48);
				statRequirements[index][1] = buffer.readUnsignedByte((byte) 120);
			}
		} else if (15 == opcode)
			minLevel = buffer.readUnsignedShort(-1098968601) * 590490833;
		else if (opcode == 17)
			bigSmartId = buffer.readBigSmart(-1745233851) * 1574360833;
		else if (18 == opcode) {
			int count = buffer.readUnsignedByte((byte) 5);
			stateIds = new int[count];
			stateMins = new int[count];
			stateMaxs = new int[count];
			stateNames = new String[count];
			for (int index = 0; index < count; index++) {
				stateIds[index] = buffer.readInt(-679007779);
				stateMins[index] = buffer.readInt(191450313);
				stateMaxs[index] = buffer.readInt(667255436);
				stateNames[index] = buffer.readString(70372124);
			}
		} else if (19 == opcode) {
			int count = buffer.readUnsignedByte((byte) 65);
			varbitIds = new int[count];
			varbitMins = new int[count];
			varbitMaxs = new int[count];
			varbitNames = new String[count];
			for (int index = 0; index < count; index++) {
				varbitIds[index] = buffer.readInt(-771328121);
				varbitMins[index] = buffer.readInt(1072307456);
				varbitMaxs[index] = buffer.readInt(882331889);
				varbitNames[index] = buffer.readString(449421109);
			}
		} else if (opcode == 249) {
			// As in decodeOpcode, the pool is created only when absent, so its size comes from
			// whichever 249 block arrives first.
			int entryCount = buffer.readUnsignedByte((byte) 101);
			if (paramPool == null) {
				int poolSize = MathUtils.nextPowerOfTwo(entryCount, -815551171);
				paramPool = new ListenerList(poolSize);
			}
			for (int i = 0; i < entryCount; i++) {
				boolean isString = buffer.readUnsignedByte((byte) 56) == 1;
				int key = buffer.read24BitUnsignedInteger((short) -17439);
				AbstractBuffer node;
				if (isString) {
					node = new StringParamNode(buffer.readString(499811055));
				} else {
					node = new IntNode(buffer.readInt(-1148941299));
				}
				paramPool.put(node, key);
			}
		}
	}

	/**
	 * Another copy of the decodeOpcode dispatch, with the same byte layout for each opcode; all
	 * three copies must stay in step when an opcode is added or changed.
	 */
	void decodeFieldAlt(PacketBuffer buffer, int opcode) {
		if (opcode == 1)
			title = buffer.readCString7(37539540);
		else if (2 == opcode)
			altTitle = buffer.readCString7(37539540);
		else if (opcode == 3) {
			int count = buffer.readUnsignedByte((byte) 28);
			objectRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				objectRequirements[index][0] = buffer.readUnsignedShort(212143451);
				objectRequirements[index][1] = buffer.readInt(-1475358081);
				objectRequirements[index][2] = buffer.readInt(-2062083806);
			}
		} else if (opcode == 4) {
			int count = buffer.readUnsignedByte((byte) 22);
			varbitRequirements = new int[count][3];
			for (int index = 0; index < count; index++) {
				varbitRequirements[index][0] = buffer.readUnsignedShort(-863563488);
				varbitRequirements[index][1] = buffer.readInt(718027931);
				varbitRequirements[index][2] = buffer.readInt(-362291168);
			}
		} else if (5 == opcode)
			buffer.readUnsignedShort(509411257);
		else if (opcode == 6)
			sortOrder = buffer.readUnsignedByte((byte) 99) * 1228243783;
		else if (opcode == 7)
			mode = buffer.readUnsignedByte((byte) 50) * 220068973;
		else if (opcode == 8)
			isFlagged = true;
		else if (opcode == 9)
			group = buffer.readUnsignedByte((byte) 38) * -460256671;
		else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 105);
			extraIds = new int[count];
			for (int index = 0; index < count; index++)
				extraIds[index] = buffer.readInt(315398445);
		} else if (12 == opcode)
			buffer.readInt(-2055425851);
		else if (opcode == 13) {
			int count = buffer.readUnsignedByte((byte) 59);
			subConditionIds = new int[count];
			for (int index = 0; index < count; index++)
				subConditionIds[index] = buffer.readUnsignedShort(1642568212);
		} else if (opcode == 14) {
			int count = buffer.readUnsignedByte((byte) 95);
			statRequirements = new int[count][2];
			for (int index = 0; index < count; index++) {
				statRequirements[index][0] = buffer.readUnsignedByte((byte) 78);
				statRequirements[index][1] = buffer.readUnsignedByte((byte) 121);
			}
		} else if (15 == opcode)
			minLevel = buffer.readUnsignedShort(-1031728110) * 590490833;
		else if (opcode == 17)
			bigSmartId = buffer.readBigSmart(-1830676391) * 1574360833;
		else if (18 == opcode) {
			int count = buffer.readUnsignedByte((byte) 15);
			stateIds = new int[count];
			stateMins = new int[count];
			stateMaxs = new int[count];
			stateNames = new String[count];
			for (int index = 0; index < count; index++) {
				stateIds[index] = buffer.readInt(879492233);
				stateMins[index] = buffer.readInt(1105402335);
				stateMaxs[index] = buffer.readInt(726107921);
				stateNames[index] = buffer.readString(-314822435);
			}
		} else if (19 == opcode) {
			int count = buffer.readUnsignedByte((byte) 34);
			varbitIds = new int[count];
			varbitMins = new int[count];
			varbitMaxs = new int[count];
			varbitNames = new String[count];
			for (int index = 0; index < count; index++) {
				varbitIds[index] = buffer.readInt(-1492977443);
				varbitMins[index] = buffer.readInt(1294029636);
				varbitMaxs[index] = buffer.readInt(-1292770832);
				varbitNames[index] = buffer.readString(720430418);
			}
		} else if (opcode == 249) {
			int entryCount = buffer.readUnsignedByte((byte) 114);
			if (paramPool == null) {
				int poolSize = MathUtils.nextPowerOfTwo(entryCount, -1313709645);
				paramPool = new ListenerList(poolSize);
			}
			for (int i = 0; i < entryCount; i++) {
				boolean isString = buffer.readUnsignedByte((byte) 32) == 1;
				int key = buffer.read24BitUnsignedInteger((short) -8966);
				AbstractBuffer node;
				if (isString) {
					node = new StringParamNode(buffer.readString(1603914208));
				} else {
					node = new IntNode(buffer.readInt(676619272));
				}
				paramPool.put(node, key);
			}
		}
	}

	/**
	 * Same ordered all-of checks as meetsAllRequirements.
	 */
	public boolean meetsAllRequirementsExt(VarValueSource context, int ignored) {
		int level = entryTable.sumMatchingCount(context, -2077870130);
		if (level < 385461297 * minLevel) {
			return false;
		}
		if (statRequirements != null) {
			for (int i = 0; i < statRequirements.length; i++) {
				int stat = ((StatSource) context).getStatLevel(
						statRequirements[i][0], 1358877002);
				if (stat < statRequirements[i][1]) {
					return false;
				}
			}
		}
		if (subConditionIds != null) {
			for (int i = 0; i < subConditionIds.length; i++) {
				ConditionalDefinition sub =
					entryTable.getEntry(subConditionIds[i], 486823574);
				if (!sub.meetsAnyMaximum(context, (byte) 4)) {
					return false;
				}
			}
		}
		if (stateIds != null) {
			for (int i = 0; i < stateIds.length; i++) {
				InterfaceChangeRecord record = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, stateIds[i], 620770988);
				int value = context.getVarValue(record, (byte) -74);
				if (value < stateMins[i] || value > stateMaxs[i]) {
					return false;
				}
			}
		}
		if (varbitIds != null) {
			for (int i = 0; i < varbitIds.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitIds[i], 2115931730);
				int value = context.getVarbitValue(varbit, 2143815545);
				if (value < varbitMins[i] || value > varbitMaxs[i]) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Same title fallback as copyTitleIfMissing.
	 */
	void copyTitleIfMissingAlt() {
		if (altTitle == null) {
			altTitle = title;
		}
	}

	/**
	 * Same loop as decodeAllFields: it stops at the 0 byte and passes each opcode to decodeOpcode.
	 */
	void decodeUntilEnd(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 21);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -2084618948);
		}
	}

	/**
	 * Same as getParamInt: the default for a missing pool or key, otherwise the int entry
	 * multiplied by 346095899.
	 */
	public int getParamIntAlt(int key, int defaultValue) {
		if (paramPool == null) {
			return defaultValue;
		}
		IntNode maskParam = (IntNode) paramPool.get(key);
		if (maskParam == null) {
			return defaultValue;
		}
		return maskParam.value * 346095899;
	}

	/**
	 * Same bounds check and sub-condition test as isSubConditionMet.
	 */
	public boolean isSubConditionAvailableAt(VarValueSource context, int index, int ignored) {
		if (subConditionIds == null || index < 0 || index >= subConditionIds.length) {
			return false;
		}
		ConditionalDefinition sub =
			entryTable.getEntry(subConditionIds[index], 433892338);
		if (!sub.meetsAnyMaximum(context, (byte) 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Same lookup and defaults as getParamString.
	 */
	public String getStringParamAlt(int key, String defaultValue) {
		if (paramPool == null) {
			return defaultValue;
		}
		StringParamNode stringParam = (StringParamNode) paramPool.get(key);
		if (stringParam == null) {
			return defaultValue;
		}
		return (String) stringParam.value;
	}

	/**
	 * Same lookup and defaults as getParamString.
	 */
	public String getStringParamOther(int key, String defaultValue) {
		if (paramPool == null) {
			return defaultValue;
		}
		StringParamNode stringParam = (StringParamNode) paramPool.get(key);
		if (stringParam == null) {
			return defaultValue;
		}
		return (String) stringParam.value;
	}

	/**
	 * Same decode loop as decodeAllFields.
	 */
	void decodeFieldsLoop(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 61);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, -2084618948);
		}
	}

	/**
	 * Same as meetsAnyRequirement: object rows are resolved with RecordKind.kindMu and compared
	 * against column 1, then varbit rows against column 1.
	 */
	public boolean meetsAnyRequirementAlt(VarValueSource context) {
		if (objectRequirements != null) {
			for (int i = 0; i < objectRequirements.length; i++) {
				InterfaceChangeRecord bit = ((VarDefinitionSource) context)
						.getVarDefinition(RecordKind.kindMu, objectRequirements[i][0], 620770988);
				int value = context.getVarValue(bit, (byte) -51);
				if (value >= objectRequirements[i][1]) {
					return true;
				}
			}
		}
		if (varbitRequirements != null) {
			for (int i = 0; i < varbitRequirements.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitRequirements[i][0], 2115931730);
				int value = context.getVarbitValue(varbit, 1820803403);
				if (value >= varbitRequirements[i][1]) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Checks one stat row: false for a null table or an out-of-range index, otherwise true when
	 * the stat level reaches the required level. For example, row {2, 40} passes at level 40 and
	 * fails at 39.
	 */
	public boolean counterAtLeast(VarValueSource context, int index) {
		if (statRequirements == null || index < 0 || index >= statRequirements.length) {
			return false;
		}
		int stat = ((StatSource) context).getStatLevel(
				statRequirements[index][0], 162163613);
		if (stat < statRequirements[index][1]) {
			return false;
		}
		return true;
	}

	/**
	 * Same ordered all-of checks as meetsAllRequirements.
	 */
	public boolean meetsAllRequirementsB(VarValueSource context) {
		int level = entryTable.sumMatchingCount(context, -86060105);
		if (level < 385461297 * minLevel) {
			return false;
		}
		if (statRequirements != null) {
			for (int i = 0; i < statRequirements.length; i++) {
				int stat = ((StatSource) context).getStatLevel(
						statRequirements[i][0], -821788887);
				if (stat < statRequirements[i][1]) {
					return false;
				}
			}
		}
		if (subConditionIds != null) {
			for (int i = 0; i < subConditionIds.length; i++) {
				ConditionalDefinition sub =
					entryTable.getEntry(subConditionIds[i], -1310807794);
				if (!sub.meetsAnyMaximum(context, (byte) 4)) {
					return false;
				}
			}
		}
		if (stateIds != null) {
			for (int i = 0; i < stateIds.length; i++) {
				InterfaceChangeRecord record = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, stateIds[i], 620770988);
				int value = context.getVarValue(record, (byte) -92);
				if (value < stateMins[i] || value > stateMaxs[i]) {
					return false;
				}
			}
		}
		if (varbitIds != null) {
			for (int i = 0; i < varbitIds.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitIds[i], 2115931730);
				int value = context.getVarbitValue(varbit, 1590882695);
				if (value < varbitMins[i] || value > varbitMaxs[i]) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Same ordered all-of checks as meetsAllRequirements.
	 */
	public boolean meetsAllRequirementsC(VarValueSource context) {
		int level = entryTable.sumMatchingCount(context, -2113807788);
		if (level < 385461297 * minLevel) {
			return false;
		}
		if (statRequirements != null) {
			for (int i = 0; i < statRequirements.length; i++) {
				int stat = ((StatSource) context).getStatLevel(
						statRequirements[i][0], -945220259);
				if (stat < statRequirements[i][1]) {
					return false;
				}
			}
		}
		if (subConditionIds != null) {
			for (int i = 0; i < subConditionIds.length; i++) {
				ConditionalDefinition sub =
					entryTable.getEntry(subConditionIds[i], -635826240);
				if (!sub.meetsAnyMaximum(context, (byte) 4)) {
					return false;
				}
			}
		}
		if (stateIds != null) {
			for (int i = 0; i < stateIds.length; i++) {
				InterfaceChangeRecord record = ((VarDefinitionSource) context)
						.getVarDefinition(ObjectSourceType.REQUIREMENT_TYPE, stateIds[i], 620770988);
				int value = context.getVarValue(record, (byte) -64);
				if (value < stateMins[i] || value > stateMaxs[i]) {
					return false;
				}
			}
		}
		if (varbitIds != null) {
			for (int i = 0; i < varbitIds.length; i++) {
				VarpBitDefinitions varbit = ((VarDefinitionSource) context)
						.getVarbitDefinition(varbitIds[i], 2115931730);
				int value = context.getVarbitValue(varbit, 1270280492);
				if (value < varbitMins[i] || value > varbitMaxs[i]) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Same single-row stat check as counterAtLeast.
	 */
	public boolean counterAtLeastB(VarValueSource context, int index) {
		if (statRequirements == null || index < 0 || index >= statRequirements.length) {
			return false;
		}
		int stat = ((StatSource) context).getStatLevel(
				statRequirements[index][0], -1392367200);
		if (stat < statRequirements[index][1]) {
			return false;
		}
		return true;
	}

	/**
	 * Same single-row stat check as counterAtLeast.
	 */
	public boolean counterAtLeastC(VarValueSource context, int index) {
		if (statRequirements == null || index < 0 || index >= statRequirements.length) {
			return false;
		}
		int stat = ((StatSource) context).getStatLevel(
				statRequirements[index][0], 510032556);
		if (stat < statRequirements[index][1]) {
			return false;
		}
		return true;
	}

	/**
	 * bigSmartId starts at -1574360833, which is what opcode 17 stores for a read of -1, so a
	 * record without opcode 17 holds the encoded form of -1.
	 */
	ConditionalDefinition() {
		mode = 0;
		isFlagged = false;
		bigSmartId = -1574360833;
	}

	/**
	 * Same title fallback as copyTitleIfMissing.
	 */
	void copyTitleIfMissingB() {
		if (altTitle == null) {
			altTitle = title;
		}
	}

	/**
	 * Same bounds check and sub-condition test as isSubConditionMet.
	 */
	public boolean isSubConditionAvailableB(VarValueSource context, int index) {
		if (subConditionIds == null || index < 0 || index >= subConditionIds.length) {
			return false;
		}
		ConditionalDefinition sub =
			entryTable.getEntry(subConditionIds[index], 137461645);
		if (!sub.meetsAnyMaximum(context, (byte) 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Same single-row stat check as counterAtLeast.
	 */
	public boolean counterAtLeastAt(VarValueSource context, int index, int ignored) {
		if (statRequirements == null || index < 0 || index >= statRequirements.length) {
			return false;
		}
		int stat = ((StatSource) context).getStatLevel(
				statRequirements[index][0], -96773865);
		if (stat < statRequirements[index][1]) {
			return false;
		}
		return true;
	}

	/**
	 * Same as varbitInRange.
	 */
	public boolean varbitInRangeAt(VarValueSource context, int index) {
		if (varbitIds == null || index < 0 || index >= varbitIds.length) {
			return false;
		}
		VarpBitDefinitions varbit = ((VarDefinitionSource) context)
				.getVarbitDefinition(varbitIds[index], 2115931730);
		int value = context.getVarbitValue(varbit, 1941579479);
		if (value >= varbitMins[index] && value <= varbitMaxs[index]) {
			return true;
		}
		return false;
	}

	// Moves the node to the front of its parent's ordered children, or of the root list.
	static void linkNode(ClientFlags flags, InterfaceComponent node, int check) {
		if (node != null) {
			// childIndex is multiplied by -1058466545 to get the index used below; a result of -1
			// sends the node to the root list instead of a parent.
			if (-1 != node.childIndex * -1058466545) {
				// The low 16 bits of the multiplied parentId pick the parent from
				// flags.components; a null slot leaves everything unchanged.
				InterfaceComponent parent =
					flags.components[node.parentId * 953152811 & 65535];
				if (parent != null) {
					// While orderedChildren is the very same array as children, a new array is
					// built, so the reordering never disturbs children itself.
					if (parent.orderedChildren == parent.children) {
						parent.orderedChildren =
							new InterfaceComponent[parent.children.length];
						// Example: with children A, B, C, D and node C at index 2, A and B are
						// copied into slots 1 and 2, then D is copied from index 3 into slot 3
						// (length 4 - 2 - 1 = 1), giving C, A, B, D.
						parent.orderedChildren[0] = node;
						ArrayUtil.copy(parent.children, 0,
								parent.orderedChildren, 1,
								node.childIndex * -1058466545);
						ArrayUtil.copy(parent.children,
								-1058466545 * node.childIndex + 1,
								parent.orderedChildren,
								1 + node.childIndex * -1058466545,
								parent.children.length
								- node.childIndex * -1058466545 - 1);
					} else {
						// Once orderedChildren is a separate array, the node is found by identity
						// and the entries before it are copied one slot right before the node
						// takes slot 0; if the node is not there, nothing changes.
						int i = 0;
						InterfaceComponent[] nodes = parent.orderedChildren;
						while (i < nodes.length && node != nodes[i]) {
							i++;
						}
						if (i < nodes.length) {
							ArrayUtil.copy(nodes, 0, nodes, 1, i);
							nodes[0] = node;
						}
					}
				}
			} else {
				// Root components get the same search-and-shift treatment; a node missing from the
				// returned array is left where it is.
				InterfaceComponent[] nodes = flags.getRootComponents(818542413);
				int i = 0;
				while (i < nodes.length && node != nodes[i]) {
					i++;
				}
				if (i < nodes.length) {
					ArrayUtil.copy(nodes, 0, nodes, 1, i);
					nodes[0] = node;
				}
			}
		}
	}

	/**
	 * Uses secondaryEntry when useSecondary is set, otherwise primaryEntry. It passes that entry's
	 * component and flags to ScriptOps6.opPop.
	 */
	static final void handleWidgetEntry(ScriptState script, int check) {
		MovementData entry = script.useSecondary
				? script.secondaryEntry : script.primaryEntry;
		// The component and the flags both come from the one chosen entry, so they always belong
		// together when passed on.
		InterfaceComponent component = entry.component;
		ClientFlags flags = entry.clientFlags;
		ScriptOps6.opPop(component, flags, script, -2095096675);
	}
}
