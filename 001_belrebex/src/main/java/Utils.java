/*
 * Reads a typed list of value entries from a packet buffer into entryCache, checks a stamp and
 * revision against a ValueTable, and applies the cached entries to that table; it also holds
 * static script-stack helpers and a per-call routine that queues outgoing client packets. Each
 * reader overwrites stamp and revision, then reads type bytes until a 0, building one ValueEntry
 * subclass per type and letting that entry read its own payload. The constructor creates the cache
 * before its first read, and entries must have been read before an apply call has anything to
 * apply. The static helpers touch no instance fields; they work only on their arguments and on the
 * client's static state.
 */
package unnamed;
public class Utils {

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_1 = 1;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_4 = 4;

	/**
	 * Stamp that must match the table's stamp before entries are applied.
	 */
	long stamp;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_11 = 11;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_2 = 2;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_3 = 3;

	/**
	 * Cached entries.
	 */
	EntryCache entryCache;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_5 = 5;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_6 = 6;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_7 = 7;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_8 = 8;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_9 = 9;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_10 = 10;

	/**
	 * Revision that must match the table's revision before entries are applied.
	 */
	int revision = 13152783;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_12 = 12;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_13 = 13;

	/**
	 * Constant type to read
	 */
	static final int ENTRY_TYPE_14 = 14;

	/**
	 * Read table
	 * @param buffer
	 */
	void readEntries(PacketBuffer buffer) {

		int type;

		// The long read from the buffer is stored multiplied by a fixed constant, and the apply
		// methods compare it only through scaled expressions, so this field never holds the raw
		// wire value.
		stamp = buffer.readLong((byte)12) * 5675272667932769159L;
		revision = buffer.readInt(1686283603) * -13152783;

		// A type byte of 0 ends the list, so a list with no entries is just the header followed by
		// a single 0.
		type = buffer.readUnsignedByte((byte)112);

		while (type != 0) {

			ValueEntry valueEntry;
			// Each type from 1 to 14 maps to exactly one ValueEntry subclass; for example, type 3
			// builds ValueEntry8 and type 13 builds ValueEntry1. The other readers use the same
			// mapping and test the types in a different order.
			if (type == ENTRY_TYPE_3) {
				valueEntry = new ValueEntry8(this);
			} else if (ENTRY_TYPE_1 == type) {
				valueEntry = new ValueEntry7(this);
			} else if (ENTRY_TYPE_13 == type) {
				valueEntry = new ValueEntry1(this);
			} else if (ENTRY_TYPE_4 == type) {
				valueEntry = new ValueEntry14(this);
			} else if (ENTRY_TYPE_11 == type) {
				valueEntry = new ValueEntry2(this);
			} else if (ENTRY_TYPE_2 == type) {
				valueEntry = new ValueEntry3(this);
			} else if (ENTRY_TYPE_8 == type) {
				valueEntry = new ValueEntry6(this);
			} else if (ENTRY_TYPE_9 == type) {
				valueEntry = new ValueEntry10(this);
			} else if (ENTRY_TYPE_12 == type) {
				valueEntry = new ValueEntry13(this);
			} else if (ENTRY_TYPE_10 == type) {
				valueEntry = new ValueEntry12(this);
			} else if (ENTRY_TYPE_6 == type) {
				valueEntry = new ValueEntry11(this);
			} else if (ENTRY_TYPE_14 == type) {
				valueEntry = new ValueEntry5(this);
			} else if (ENTRY_TYPE_7 == type) {
				valueEntry = new ValueEntry4(this);
			} else if (ENTRY_TYPE_5 == type) {
				valueEntry = new ValueEntry9(this);
			} else {
				// Any other type throws. Entries added before it stay in entryCache, and stamp and
				// revision already hold the new header.
				throw new RuntimeException("");
			}

			// The entry reads its own payload, which leaves the buffer positioned at the next type
			// byte when the loop reads it.
			valueEntry.readValueWithFlag(buffer,925756349);
			// Entries are added in stream order, and nothing in these readers clears entryCache
			// first, so a second read adds to what is already cached.
			entryCache.add(valueEntry, -1364105110);

			type = buffer.readUnsignedByte((byte)63);
		}
	}

	/**
	 * Read table, used by the constructor
	 * @param buffer
	 */
	void readEntriesWithFlag(PacketBuffer buffer, byte unused) {

		int type;

		// Uses the same header, type loop and mapping as readEntries; the constructor relies on
		// this reader.
		stamp = buffer.readLong((byte)120) * 5675272667932769159L;
		revision = buffer.readInt(534327230) * -13152783;

		type = buffer.readUnsignedByte((byte)83);

		while (type != 0) {

			ValueEntry valueEntry;
			if (type == ENTRY_TYPE_3) {
				valueEntry = new ValueEntry8(this);
			} else if (ENTRY_TYPE_1 == type) {
				valueEntry = new ValueEntry7(this);
			} else if (ENTRY_TYPE_13 == type) {
				valueEntry = new ValueEntry1(this);
			} else if (ENTRY_TYPE_4 == type) {
				valueEntry = new ValueEntry14(this);
			} else if (ENTRY_TYPE_6 == type) {
				valueEntry = new ValueEntry11(this);
			} else if (ENTRY_TYPE_5 == type) {
				valueEntry = new ValueEntry9(this);
			} else if (ENTRY_TYPE_2 == type) {
				valueEntry = new ValueEntry3(this);
			} else if (ENTRY_TYPE_7 == type) {
				valueEntry = new ValueEntry4(this);
			} else if (ENTRY_TYPE_14 == type) {
				valueEntry = new ValueEntry5(this);
			} else if (ENTRY_TYPE_8 == type) {
				valueEntry = new ValueEntry6(this);
			} else if (ENTRY_TYPE_9 == type) {
				valueEntry = new ValueEntry10(this);
			} else if (ENTRY_TYPE_10 == type) {
				valueEntry = new ValueEntry12(this);
			} else if (ENTRY_TYPE_11 == type) {
				valueEntry = new ValueEntry2(this);
			} else if (ENTRY_TYPE_12 == type) {
				valueEntry = new ValueEntry13(this);
			} else {
				throw new RuntimeException("");
			}

			valueEntry.readValueWithFlag(buffer,665676049);
			entryCache.add(valueEntry, -1364105110);

			type = buffer.readUnsignedByte((byte)61);
		}
	}

	/**
	 * Applies every cached entry to the table when stamp and revision match,
	 * then advances the table's revision.
	 * @param table
	 */
	public void applyEntries(ValueTable table, int unused) {
		ValueEntry valueEntry;
		// If either the stamp or the revision differs, this throws before the loop, so the table
		// is left untouched.
		if(stamp * -5514451864497219017L != -5831819460751169611L * table.stamp || table.revision * 670749699 != 470418193 * revision) {
			throw new RuntimeException("");
		}

		// Walks the cache with its first/next cursor and stops when next returns null.
		for(valueEntry = (ValueEntry)entryCache.first(-943655812); valueEntry != null; valueEntry = (ValueEntry)entryCache.next(800595131))
		{
			valueEntry.applyValue(table,-923550950);
		}
		// The revision is bumped only after every applyValue call returns. If an entry throws, the
		// entries before it stay applied and the revision is unchanged.
		table.revision+=1038710443;
	}

	/**
	 * Read table
	 * @param buffer
	 */
	void readEntriesAlt(PacketBuffer buffer) {
         int type;
          stamp = buffer.readLong((byte)107) * 5675272667932769159L;
          revision = buffer.readInt(-1463007537) * -13152783;
          type = buffer.readUnsignedByte((byte)89);
          while (type != 0) {
             ValueEntry valueEntry;
             if (type == 3) {
                valueEntry  = new ValueEntry8(this);
             } else if (1 == type) {
                valueEntry  = new ValueEntry7(this);
            } else if (13 == type) {
                valueEntry  = new ValueEntry1(this);
             } else if (4 == type) {
               valueEntry  = new ValueEntry14(this);
             } else if (6 == type) {
               valueEntry  = new ValueEntry11(this);
             } else if (type == 5) {
               valueEntry  = new ValueEntry9(this);
            } else if (type == 2) {
                valueEntry  = new ValueEntry3(this);
             } else if (7 == type) {
               valueEntry  = new ValueEntry4(this);
            } else if (type == 14) {
               valueEntry  = new ValueEntry5(this);
             } else if (8 == type) {
                valueEntry  = new ValueEntry6(this);
             } else if (9 == type) {
               valueEntry  = new ValueEntry10(this);
             } else if (type == 10) {
               valueEntry  = new ValueEntry12(this);
            } else if (11 == type) {
                valueEntry  = new ValueEntry2(this);
             } else {
                // Type 12 is the last valid case in this chain, and anything that reaches this
                // point unmatched throws.
                if (12 != type) {
                   throw new RuntimeException("");
                }
                valueEntry  = new ValueEntry13(this);
             }
                valueEntry.readValueWithFlag(buffer,-1793805063);
                this.entryCache.add(valueEntry,-1364105110);
                type = buffer.readUnsignedByte((byte)6);
                }
            }

	public Utils(PacketBuffer buffer) {
		// The cache must exist before reading, because each parsed entry is added to it straight
		// away.
		this.entryCache = new EntryCache();
		this.readEntriesWithFlag(buffer,(byte)0);
	}

	/**
	 * Read table
	 * @param buffer
	 */
	void readEntriesCopy(PacketBuffer buffer) {
		stamp = buffer.readLong((byte)4) * 5675272667932769159L;
		revision = buffer.readInt(-687383770) * -13152783;

		int type = buffer.readUnsignedByte((byte)39);
		while (type != 0) {
			ValueEntry valueEntry;
			if (ENTRY_TYPE_3 == type) {
				valueEntry = new ValueEntry8(this);

			} else if (1 == type) {
				valueEntry = new ValueEntry7(this);

			} else if (13 == type) {
				valueEntry = new ValueEntry1(this);

			} else if (4 == type) {
				valueEntry = new ValueEntry14(this);

			} else if (6 == type) {
				valueEntry = new ValueEntry11(this);

			} else if (ENTRY_TYPE_5 == type) {
				valueEntry = new ValueEntry9(this);

			} else if (ENTRY_TYPE_2 == type) {
				valueEntry = new ValueEntry3(this);

			} else if (7 == type) {
				valueEntry = new ValueEntry4(this);


			} else if (ENTRY_TYPE_14 == type) {
				valueEntry = new ValueEntry5(this);

			} else if (8 == type) {
				valueEntry = new ValueEntry6(this);

			} else if (9 == type) {
				valueEntry = new ValueEntry10(this);

			} else if (ENTRY_TYPE_10 == type) {
				valueEntry = new ValueEntry12(this);
			} else if (11 == type) {
				valueEntry = new ValueEntry2(this);

			} else {
				if (ENTRY_TYPE_12 == type) {

					valueEntry = new ValueEntry13(this);
				} else {
					throw new RuntimeException("");
				}
			}
			valueEntry.readValueWithFlag(buffer,218029280);
			entryCache.add(valueEntry, -1364105110);
			type = buffer.readUnsignedByte((byte)7);
		}
	}

	/**
	 * Applies every cached entry to the table when stamp and revision match,
	 * then advances the table's revision.
	 */
	public void applyEntriesChecked(ValueTable table) {
		ValueEntry valueEntry;
		// This check and the loop below match applyEntries, so the same mismatch throws here
		// before any entry is applied.
		if(stamp * -5514451864497219017L != -5831819460751169611L * table.stamp || table.revision * 670749699 != 470418193 * revision) {
			throw new RuntimeException("");
		}

		for(valueEntry = (ValueEntry)entryCache.first(-943655812); valueEntry != null; valueEntry = (ValueEntry)entryCache.next(2087573351))
		{
			valueEntry.applyValue(table, -923550950);
		}
		table.revision+=1038710443;
	}

	public static DefaultTooltipSprite[] getModes(int unused){
		// Returns a new three-element array in MODE_0, MODE_1, MODE_2 order on each call, so a
		// caller can change it without affecting other callers.
		return new DefaultTooltipSprite[]{DefaultTooltipSprite.MODE_0, DefaultTooltipSprite.MODE_1, DefaultTooltipSprite.MODE_2};
	}

	static final void runSceneScript(ScriptState state, int unused) {
		// The secondary flag picks which queue supplies the component and level passed to
		// loadSpriteState.
		TileCursor data = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = data.current;
		ClientFlags flags = data.level;
		ScriptBytecode.loadSpriteState(component, flags, state, 1497155872);
	}

	static final void pushDefinitionValue(ScriptState state, int unused) {
		// Pops the id; the push below writes the component's scrollY back into that slot. The -=
		// and += use the same step, so the stack size is unchanged.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(id, 784908471);
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.scrollY * -1765307273;
	}

	static final void pushIsState5(ScriptState state, int unused) {
		int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		int entryState = client.stateEntries[index].getState(-1613877395);
		// Pushes 1 when the entry's state is 5 and 0 otherwise. An index outside
		// client.stateEntries throws ArrayIndexOutOfBoundsException.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = entryState == 5?1:0;
	}

	public static ActionType2[] getCategories(int unused){
		// Returns a new array of all 19 categories, TYPE_0 through TYPE_18, in order.
		return new ActionType2[]{ActionType2.TYPE_0, ActionType2.TYPE_1, ActionType2.TYPE_2, ActionType2.TYPE_3, ActionType2.TYPE_4, ActionType2.TYPE_5, ActionType2.TYPE_6, ActionType2.TYPE_7, ActionType2.TYPE_8, ActionType2.TYPE_9, ActionType2.TYPE_10, ActionType2.TYPE_11, ActionType2.TYPE_12, ActionType2.TYPE_13, ActionType2.TYPE_14, ActionType2.TYPE_15, ActionType2.TYPE_16, ActionType2.TYPE_17, ActionType2.TYPE_18};
	}

	public static boolean containsActiveEntry(int id, int unused) {
		// Returns true at the first node that is both active and carries the given id. An empty
		// list, or one with no such node, gives false.
		for(SearchNode node = (SearchNode)Config.nodes.first(-943655812); node != null; node = (SearchNode)Config.nodes.next(1232414961)) {
			if(Config2.isActive(100471603 * node.x, 1511157925) && node.id * -7258815920875664075L == (long)id) {
				return true;
			}
		}

		return false;
	}

	static final void pushLookupResult(ScriptState state, byte unused) {
		int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// Replaces the key on top of the int stack with its lookup result.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScriptMath.lookup(key, false, -998056594);
	}

	public static void sendPendingUpdates(int unused) {
		// The flush and both dispatcher updates run on every call, before any packet below is
		// queued.
		PacketFlusher.flush(-1434461952);
		EventDispatch.primaryDispatcher.update(1184799259);
		EventDispatch.secondaryDispatcher.update(297467340);
		if(1374740241 * client.inputEventCount > 0) {
			// The packet is a short header followed by one record per pending input event.
			OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.PENDING_UPDATES, client.connection.outgoingState, 2032359510);
			packet.stream.writeShort(client.inputRecordCount * 1203993668, -1658575610);

			for(int index = 0; index < 1374740241 * client.inputEventCount; ++index) {
				PendingUpdate update = client.pendingUpdates[index];
				// lastTimestamp is scaled in storage, so it is multiplied back before the
				// subtraction.
				long elapsed = update.getTime(1898735783) - -7247541804123546171L * ClientUpdater.lastTimestamp;
				// capped to the largest value a tri-byte can hold
				if(elapsed > 16777215L) {
					// For example, an elapsed value of 20000000 is sent as 16777215.
					elapsed = 16777215L;
				}

				// Rewritten from each update's time, so the next update's elapsed value is
				// measured from this one.
				ClientUpdater.lastTimestamp = 1255066397106854157L * update.getTime(786199328);
				packet.stream.writeByte(update.getType(459468019), -1118874940);
				// Each record is one type byte followed by the three-byte elapsed value.
				packet.stream.writeMedium((int)elapsed, (byte) 0);
			}

			client.connection.preparePacket(packet, -2090234238);
		}

		if(-1816659351 * ClientUpdater.cooldown > 0) {
			// The cooldown counts down once per call, before the check below, so a tracked-values
			// packet waits until it reaches zero.
			ClientUpdater.cooldown -= 132986329;
		}

		// Sent only when the values have changed and the cooldown is over. Clearing the flag sends
		// one packet per change, and resetting the cooldown spaces out later sends.
		if(client.trackedValuesChanged && ClientUpdater.cooldown * -1816659351 <= 0) {
			ClientUpdater.cooldown = -1635240716;
			client.trackedValuesChanged = false;
			OutgoingPacketContext trackedPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.TRACKED_VALUES, client.connection.outgoingState, 2069179500);
			// The shift right by 3 is floor division by 8; for example, a pendingX of 803 is sent
			// as 100.
			trackedPacket.stream.writeShort128((int)client.pendingX >> 3, (byte)-12);
			trackedPacket.stream.writeShortLE128((int)client.pendingY >> 3, 1353412086);
			client.connection.preparePacket(trackedPacket, 1598941999);
		}

		// Sends the active flag as 1 or 0, and only when it differs from the value last sent.
		if(EventDispatch.lastSentActive != ActiveSession.active) {
			EventDispatch.lastSentActive = ActiveSession.active;
			OutgoingPacketContext activePacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.ACTIVE_STATE, client.connection.outgoingState, 2097374268);
			activePacket.stream.writeByte(ActiveSession.active?1:0, -1504099397);
			client.connection.preparePacket(activePacket, 59301681);
		}

		// Queued only while dataBlockSent is false, and the flag is set once the packet is queued.
		if(!client.dataBlockSent) {
			OutgoingPacketContext dataPacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.DATA_BLOCK, client.connection.outgoingState, 1996920004);
			dataPacket.stream.writeByte(0, -518165172);
			// start is taken after the leading 0 byte, so the count passed to writeLength covers
			// only the encoded data bytes.
			int start = -1227117707 * dataPacket.stream.offset;
			PacketBuffer data = GameContext.dataSource.encode(1410831659);
			dataPacket.stream.writeBytes(data.buffer, 0, -1227117707 * data.offset, 1285414504);
			dataPacket.stream.writeLength(dataPacket.stream.offset * -1227117707 - start, -1188375767);
			client.connection.preparePacket(dataPacket, -2067547876);
			client.dataBlockSent = true;
		}

	}

}
