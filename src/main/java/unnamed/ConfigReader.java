/*
 * Reads opcode-driven records from a PacketBuffer and keeps their keyed parameters for later
 * lookup. Each record is a run of opcode bytes ended by 0, and only opcode 249 has an effect here.
 * That opcode loads a count and then that many entries into a shared ListenerList table. Each
 * entry is a flag byte, a key from readMedium, and either a C string wrapped in CacheEntry or an
 * integer wrapped in IntNode. The lookup methods read that table and return a caller-supplied
 * fallback when the table or the entry is missing. Two static helpers act on a ScriptState
 * instead.
 */
package unnamed;

public class ConfigReader extends LinkNode2 {

	/**
	 * Keyed parameter table, created on the first opcode 249 and sized from that list's count;
	 * later lists add to the same table.
	 */
	ListenerList table;

	ConfigReader() {
	}

	/**
	 * Reads opcodes until a 0 byte and hands each nonzero one to readField. A stream of 249, its
	 * entries, then 0 fills the table and stops. flag is not read.
	 */
	void readRecords(PacketBuffer buf, byte flag) {
		try {
			while (true) {
				int opcode = buf.readUnsignedByte((byte)77);
				if (opcode == 0) {
					return;
				}

				this.readField(buf, opcode, 545598483);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.m(").append(')').toString());
		}
	}

	/**
	 * Same loop as readRecords, without error wrapping.
	 */
	void readFieldList(PacketBuffer buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte)22);
			if (opcode == 0) {
				return;
			}

			this.readField(buf, opcode, 1768485742);
		}
	}

	void readEntryList(PacketBuffer buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte)53);
			if (opcode == 0) {
				return;
			}

			this.readField(buf, opcode, -2109993834);
		}
	}

	/**
	 * Parses one keyed list when the opcode is 249 and ignores any other opcode.
	 */
	void readTaggedEntries(PacketBuffer buf, int opcode) {
		if (opcode != 249) {
			return;
		}

		int s = buf.readUnsignedByte((byte)71);
		if (null == this.table) {
			// The size comes from the first list only; a later list with more entries still goes
			// into the table built here.
			int size = MathUtils.nextPowerOfTwo(s, -120187758);
			this.table = new ListenerList(size);
		}

		for (int i = 0; i < s; ++i) {
			// A flag byte of exactly 1 selects a string value; any other byte reads an integer.
			boolean large = buf.readUnsignedByte((byte)74) == 1;
			int key = buf.readMedium((short)-12891);
			AbstractBuffer entry;
			if (large) {
				entry = new CacheEntry(buf.readCString(568676184));
			} else {
				entry = new IntNode(buf.readIntBEu(-637278880));
			}

			this.table.put(entry, key);
		}
	}

	/**
	 * Parser called by the record loops. A check of -1583917712 returns after the count is read or
	 * throws on a string entry, leaving the buffer partway through the list.
	 */
	void readField(PacketBuffer buf, int opcode, int check) {
		try {
			// opcode 249 carries a keyed list of string or integer parameters
			if (opcode == 249) {
				int count = buf.readUnsignedByte((byte)104);
				if (null == this.table) {
					if (check == -1583917712) {
						return;
					}
					int size = MathUtils.nextPowerOfTwo(count, -704614534);
					this.table = new ListenerList(size);
				}

				for (int i = 0; i < count; ++i) {
					if (check == -1583917712) {
						return;
					}
					boolean large;
					if (buf.readUnsignedByte((byte)100) == 1) {
						if (check == -1583917712) {
							throw new IllegalStateException();
						}
						large = true;
					} else {
						large = false;
					}
					int key = buf.readMedium((short)-24690);
					AbstractBuffer entry;
					if (large) {
						entry = new CacheEntry(buf.readCString(1493755761));
					} else {
						entry = new IntNode(buf.readIntBEu(1388212587));
					}

					this.table.put(entry, key);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.b(").append(')').toString());
		}
	}

	/**
	 * Same parsing as readTaggedEntries.
	 */
	void readTaggedEntriesAlt(PacketBuffer buf, int opcode) {
		if (opcode != 249) {
			return;
		}

		int s = buf.readUnsignedByte((byte)8);
		if (null == this.table) {
			int size = MathUtils.nextPowerOfTwo(s, 428876009);
			this.table = new ListenerList(size);
		}

		for (int i = 0; i < s; ++i) {
			boolean large = buf.readUnsignedByte((byte)109) == 1;
			int key = buf.readMedium((short)-23098);
			AbstractBuffer entry;
			if (large) {
				entry = new CacheEntry(buf.readCString(-866913261));
			} else {
				entry = new IntNode(buf.readIntBEu(667716618));
			}

			this.table.put(entry, key);
		}
	}

	/**
	 * Picks secondaryQueue when the frame is flagged secondary, otherwise primaryQueue, and passes
	 * that cursor's current value with the frame to DisplayManager.storeIntoArray. A dummy of 1 on
	 * the secondary path returns without storing.
	 */
	static final void executeFrame(ScriptState frame, byte dummy) {
		try {
			TileCursor q;
			if (frame.secondary) {
				if (dummy == 1) {
					return;
				}
				q = frame.secondaryQueue;
			} else {
				q = frame.primaryQueue;
			}

			TileCursor cmd = q;
			DisplayManager.storeIntoArray(cmd.current, frame, -814465505);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.qc(").append(')').toString());
		}
	}

	/**
	 * Uses the popped id to fetch its config entry and its script block group, then hands both
	 * with the state to QueuedCommand.parseAndStore; an id of 196613 (0x30005), for example,
	 * selects group 3.
	 */
	static final void executeInstruction(ScriptState top, int flags) {
		try {
			// The stack size is lowered through scaled arithmetic, and the same expression yields
			// the index of the popped value, so both must stay in step.
			int v = top.intStack[(top.intStackSize -= 499135371) * 1861835811];
			// the high 16 bits of the id select the group
			QueuedCommand.parseAndStore(ConfigStateLogin.getConfigEntry(v, 851632292), ScriptHandler.scriptBlocks[v >> 16], top, (byte)1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.ls(").append(')').toString());
		}
	}

	/**
	 * Returns the string stored under key, or fallback when there is no table or no entry; the key
	 * is assumed to hold a CacheEntry. findString, getStringValue and getStringOrDefault behave
	 * the same way.
	 */
	public String getStringEntry(int key, String fallback) {
		if (this.table == null) {
			return fallback;
		} else {
			CacheEntry e = (CacheEntry)this.table.get(key);
			if (e == null) {
				return fallback;
			} else {
				return (String)e.value;
			}
		}
	}

	/**
	 * Integer lookup with fallback; the stored value is multiplied by a fixed constant before it
	 * is returned. With no table, a flag of 211970152 or more throws instead of returning the
	 * fallback.
	 */
	public int getIntOrDefault(int key, int fallback, int flag) {
		try {
			if (null == this.table) {
				if (flag >= 211970152) {
					throw new IllegalStateException();
				}
				return fallback;
			} else {
				IntNode node = (IntNode)this.table.get(key);
				if (node == null) {
					return fallback;
				} else {
					return node.value * 346095899;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.d(").append(')').toString());
		}
	}

	public String findString(int key, String fallback) {
		if (this.table == null) {
			return fallback;
		} else {
			CacheEntry entry = (CacheEntry)this.table.get(key);
			if (entry == null) {
				return fallback;
			} else {
				return (String)entry.value;
			}
		}
	}

	/**
	 * String lookup like getStringEntry, except that a dummy of -299569038 throws
	 * IllegalStateException wherever the fallback would be returned; errors are wrapped.
	 */
	public String lookupString(int key, String fallback, int dummy) {
		try {
			if (this.table == null) {
				if (dummy == -299569038) {
					throw new IllegalStateException();
				}
				return fallback;
			} else {
				CacheEntry e = (CacheEntry)this.table.get(key);
				if (e == null) {
					if (dummy == -299569038) {
						throw new IllegalStateException();
					}
					return fallback;
				} else {
					return (String)e.value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("amn.y(").append(')').toString());
		}
	}

	public String getStringValue(int key, String fallback) {
		if (this.table == null) {
			return fallback;
		} else {
			CacheEntry entry = (CacheEntry)this.table.get(key);
			if (entry == null) {
				return fallback;
			} else {
				return (String)entry.value;
			}
		}
	}

	public String getStringOrDefault(int key, String fallback) {
		if (this.table == null) {
			return fallback;
		} else {
			CacheEntry entry = (CacheEntry)this.table.get(key);
			if (entry == null) {
				return fallback;
			} else {
				return (String)entry.value;
			}
		}
	}
}
