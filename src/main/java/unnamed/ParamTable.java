/*
 * Holds a table of values decoded from an opcode-tagged record stream: a dense array indexed by id
 * (opcodes 7 and 8, strings or ints), an int-keyed sparse map (opcodes 5 and 6), a default string
 * and int returned when an id has no entry, and two chars set from single bytes. readRecords and
 * readAllRecords read opcodes until a zero byte and hand each one to readTaggedChecked, which
 * fills the fields. Every getter goes through lookup, which checks the dense array first and the
 * map only when no array exists. The reverse index from value to ids is built on the first index
 * query and is not reset by later reads. The class also holds a static helper that removes a name
 * from the client's list and sends a packet.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ParamTable {

	// count and defaultInt are stored multiplied by obfuscation keys and
	// decoded with the matching multiplier on every read.

	Object[] values;

	/**
	 * Returned by getString, getText and getStringLookup when lookup finds nothing; the
	 * constructor sets it to the four-letter text "null", not a null reference, and only opcode 3
	 * replaces it.
	 */
	String defaultString;

	/**
	 * Set only by opcode 4; before that it is 0, and 0 times any multiplier is 0, so the int
	 * getters fall back to 0.
	 */
	int defaultInt;

	/**
	 * Filled by opcodes 5 and 6 with Integer keys; lookup reads it only while values is null, so
	 * if a 7 or 8 record also arrives, the array shadows this map.
	 */
	Map sparseValues;

	/**
	 * Entry count of the last 5 to 8 record read, not the array length; while it decodes to 0, the
	 * index queries return null or false without building valueIndex.
	 */
	int count;

	/**
	 * Set by opcode 1 from one signed byte through TickLoops.byteToChar; opcode 2 fills keyChar
	 * the same way.
	 */
	public char flagChar;

	/**
	 * Maps each stored value to an int[] of the ids holding it; null until buildIndex runs, and
	 * replaced whole on each build.
	 */
	HashMap valueIndex;

	public char keyChar;

	/**
	 * Same decoded count that getSize and countOf return.
	 */
	public int getCount() {
		return count * -1301418677;
	}

	/**
	 * A zero opcode ends the list; the guard passed on is below 255, so readTaggedChecked reads
	 * every known field, and opcodes above 8 return without consuming any payload bytes.
	 */
	void readRecords(PacketBuffer reader, int unused) {
		try {
			for (;;) {
				int opcode = reader.readUnsignedByte((byte) 111);
				if (0 == opcode) {
					return;
				}

				this.readTaggedChecked(reader, opcode, (short) -26905);
			}
		} catch (RuntimeException e) {
			// Wraps any runtime failure with a tag naming the method, so a caller's trace shows
			// where the decode failed.
			throw ErrorWrapper.wrapError(e,
					"xw.m(" + ')');
		}
	}

	/**
	 * Groups ids by value using the values' equals and hashCode, so Integer 5 and String "5" land
	 * in separate groups; callers pass a negative guard, so none of the guard checks fire.
	 * Example: values ["a", null, "a", "b"] gives {"a": [0, 2], "b": [3]}.
	 */
	void buildIndex(byte guard) {
		try {
			HashMap grouped = new HashMap();
			// The dense path walks the array upward and skips empty slots, so each group's ids
			// come out already ascending.
			if (null != this.values) {
				for (int index = 0; index < this.values.length; ++index) {
					if (guard >= 2) {
						return;
					}

					if (this.values[index] == null) {
						if (guard >= 2) {
							return;
						}
						continue;
					}

					Object value = this.values[index];
					List indices = (List) grouped.get(value);
					if (indices == null) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					indices.add(new Integer(index));
				}
			} else {
				if (this.sparseValues == null) {
					throw new IllegalStateException();
				}

				if (guard >= 2) {
					throw new IllegalStateException();
				}

				// The sparse path collects keys in HashMap iteration order, which is unordered;
				// that is why these arrays are sorted below.
				Iterator entries = this.sparseValues.entrySet().iterator();

				while (entries.hasNext()) {
					if (guard >= 2) {
						return;
					}

					Map.Entry entry = (Map.Entry) entries.next();
					Object value = entry.getValue();
					List keys = (List) grouped.get(value);
					if (null == keys) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}

						keys = new LinkedList();
						grouped.put(value, keys);
					}

					keys.add(entry.getKey());
				}
			}

			// A fresh map is assigned, so a rebuild after new reads drops groups that no longer
			// exist.
			this.valueIndex = new HashMap();
			Iterator groups = grouped.entrySet().iterator();

			while (groups.hasNext()) {
				Map.Entry group = (Map.Entry) groups.next();
				List members = (List) group.getValue();
				int[] indexArray = new int[members.size()];
				int position = 0;

				// The loop body is empty; the update clause unboxes each Integer and stores it at
				// the next position until the list is exhausted.
				for (Iterator memberIterator = members.iterator(); memberIterator
						.hasNext(); indexArray[position++] = ((Integer) memberIterator.next())
								.intValue()) {
					;
				}

				// Only arrays built from the sparse map are sorted; arrays from the dense path are
				// ascending already.
				if (null == this.values) {
					if (guard >= 2) {
						return;
					}

					Arrays.sort(indexArray);
				}

				this.valueIndex.put(group.getKey(), indexArray);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.w(" + ')');
		}
	}

	/**
	 * Decodes the same fields as readTaggedChecked, without the guard checks; readTaggedB and
	 * readTaggedC are identical apart from the reader arguments.
	 */
	void readTaggedA(PacketBuffer reader, int opcode) {
		if (opcode == 1) {
			this.flagChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -61);
		} else if (2 == opcode) {
			this.keyChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -109);
		} else if (opcode == 3) {
			this.defaultString = reader.readCString(-212837363);
		} else if (opcode == 4) {
			this.defaultInt = reader.readIntBEu(1227627101) * -599294853;
		} else if (5 != opcode && 6 != opcode) {
			if (opcode == 7 || 8 == opcode) {
				// Layout: a u16 array length, a u16 entry count, then for each entry a u16 slot
				// and either a C string (7) or a 4-byte int (8). Example: length 3, count 2,
				// entries (0,"x") and (2,"y") give ["x", null, "y"]; a slot of length or above
				// throws.
				int length = reader.readUnsignedShort(-599350140);
				this.count = reader.readUnsignedShort(-1124381772) * 1167996003;
				// Each 7 or 8 record replaces the whole array, so earlier entries are lost;
				// sparseValues is left as it was.
				this.values = new Object[length];

				for (int entry = 0; entry < this.count * -1301418677; ++entry) {
					int slot = reader.readUnsignedShort(1816859488);
					if (7 == opcode) {
						this.values[slot] = reader.readCString(602416147);
					} else {
						this.values[slot] = new Integer(
								reader.readIntBEu(-55120818));
					}
				}
			}
		} else {
			// Layout: a u16 count, then that many pairs of a 4-byte key and a value; a repeated
			// key keeps the last value read.
			this.count = reader.readUnsignedShort(-1241918686) * 1167996003;
			this.sparseValues = new HashMap(this.count * -1301418677);

			for (int entry = 0; entry < this.count * -1301418677; ++entry) {
				int key = reader.readIntBEu(1518947720);
				Object value;
				if (opcode == 5) {
					value = reader.readCString(-120382506);
				} else {
					value = new Integer(reader.readIntBEu(-562113448));
				}

				this.sparseValues.put(new Integer(key), value);
			}
		}

	}

	/**
	 * On a miss the guard must be -1205774353, or the call throws; a stored Integer makes the
	 * String cast throw ClassCastException.
	 */
	public String getString(int id, int guard) {
		try {
			Object value = this.lookup(id, 2134674917);
			if (null == value) {
				if (guard != -1205774353) {
					throw new IllegalStateException();
				} else {
					return this.defaultString;
				}
			} else {
				return (String) value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.y(" + ')');
		}
	}

	public int getSize() {
		return this.count * -1301418677;
	}

	/**
	 * Same as getString without the guard; an id outside the dense array, or absent from the map,
	 * yields defaultString.
	 */
	public String getText(int id) {
		Object value = this.lookup(id, 2145422111);
		if (null == value) {
			return this.defaultString;
		} else {
			return (String) value;
		}
	}

	/**
	 * Removes the first entry of the client's name list that matches the
	 * given name, shifts the later entries down and sends the name in a
	 * packet.
	 */
	public static final void removeByName(String name, int guard) {
		// The guard must be -557669744, or the scan throws; a null name, or one that
		// Types.normalizeName turns into null, returns without any change or packet.
		try {
			if (null == name) {
				if (guard != -557669744) {
					return;
				}
				return;
			}
			String normalized = Types.normalizeName(name, HostPinger.context, -548120316);
			if (null == normalized) {
				return;
			}
			int index = 0;
			// Walks entries up to the decoded count; Client.matchNames compares both the raw and
			// normalized forms of the two names, and non-matches move to the next index.
			while (index < client.entryCount * -1265487655) {
				if (guard != -557669744) {
					throw new IllegalStateException();
				}
				String entryName = client.listEntries[index].name;
				String entryNormalized = Types.normalizeName(entryName, HostPinger.context, 959699360);
				if (!Client.matchNames(name, normalized, entryName, entryNormalized, (byte) 1)) {
					index++;
					continue;
				}
				if (guard != -557669744) {
					throw new IllegalStateException();
				}
				// The stored count is lowered before the shift, so the loop's bound is the new
				// count, and each later entry moves one slot toward the front over the removed
				// one.
				client.entryCount -= -1068544151;
				for (int shift = index; shift < client.entryCount
						* -1265487655; shift++) {
					if (guard != -557669744) {
						throw new IllegalStateException();
					}
					client.listEntries[shift] = client.listEntries[shift + 1];
				}
				// Records the current cycle, scaled, in friendListCycle once the list has changed.
				client.friendListCycle = client.cycle * -2086750159;
				SessionManager session = DisplayManager
						.getActiveTarget(313859849);
				// Builds a removeName packet with the session's cipher; the length byte from
				// utf8Length is written before the string, and preparePacket queues it on the
				// active session.
				Packet packet = PacketFactory.createBuffer(
						OutgoingPacket.removeName, session.cipher, 2096283427);
				packet.layout.writeByte(
						ThreadRunner.utf8Length(name, 1238983606),
						-1648038589);
				packet.layout.writeString(name, 1009676198);
				session.preparePacket(packet, -240118150);
				// Only the first matching entry is removed and sent.
				break;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.mw(" + ')');
		}
	}

	/**
	 * With a zero count it returns null, and the guard must not be 1; otherwise the index is built
	 * on first use, and an unknown value yields null. The stored array is returned directly, so
	 * changing it changes the index.
	 */
	public int[] getIndices(Object value, byte guard) {
		try {
			if (0 == this.count * -1301418677) {
				if (guard == 1) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				if (null == this.valueIndex) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					this.buildIndex((byte) -59);
				}

				return (int[]) ((int[]) this.valueIndex.get(value));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.g(" + ')');
		}
	}

	/**
	 * Same check as containsKeyChecked and hasKey: false while the count is 0, otherwise true only
	 * if some id holds a value equal to this one.
	 */
	public boolean hasIndex(Object value) {
		if (0 == -1301418677 * this.count) {
			return false;
		} else {
			if (null == this.valueIndex) {
				this.buildIndex((byte) -57);
			}

			return this.valueIndex.containsKey(value);
		}
	}

	public int countOf(int unused) {
		try {
			return this.count * -1301418677;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.x(" + ')');
		}
	}

	/**
	 * Same loop as readRecords, without wrapping exceptions.
	 */
	void readAllRecords(PacketBuffer reader) {
		for (;;) {
			int opcode = reader.readUnsignedByte((byte) 20);
			if (0 == opcode) {
				return;
			}

			this.readTaggedChecked(reader, opcode, (short) -13386);
		}
	}

	void readTaggedB(PacketBuffer reader, int opcode) {
		if (opcode == 1) {
			this.flagChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -7);
		} else if (2 == opcode) {
			this.keyChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -126);
		} else if (opcode == 3) {
			this.defaultString = reader.readCString(-143528667);
		} else if (opcode == 4) {
			this.defaultInt = reader.readIntBEu(910152157) * -599294853;
		} else if (5 != opcode && 6 != opcode) {
			if (opcode == 7 || 8 == opcode) {
				int length = reader.readUnsignedShort(-931268709);
				this.count = reader.readUnsignedShort(-2106183493) * 1167996003;
				this.values = new Object[length];

				for (int entry = 0; entry < this.count * -1301418677; ++entry) {
					int slot = reader.readUnsignedShort(-1079087724);
					if (7 == opcode) {
						this.values[slot] = reader.readCString(-633986615);
					} else {
						this.values[slot] = new Integer(
								reader.readIntBEu(-107015374));
					}
				}
			}
		} else {
			this.count = reader.readUnsignedShort(1406186638) * 1167996003;
			this.sparseValues = new HashMap(this.count * -1301418677);

			for (int entry = 0; entry < this.count * -1301418677; ++entry) {
				int key = reader.readIntBEu(419102180);
				Object value;
				if (opcode == 5) {
					value = reader.readCString(1030718391);
				} else {
					value = new Integer(reader.readIntBEu(1691687753));
				}

				this.sparseValues.put(new Integer(key), value);
			}
		}

	}

	void readTaggedC(PacketBuffer reader, int opcode) {
		if (opcode == 1) {
			this.flagChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -116);
		} else if (2 == opcode) {
			this.keyChar = TickLoops
					.byteToChar(reader.readSignedByte(-692496764), (byte) -94);
		} else if (opcode == 3) {
			this.defaultString = reader.readCString(120884075);
		} else if (opcode == 4) {
			this.defaultInt = reader.readIntBEu(536270802) * -599294853;
		} else if (5 != opcode && 6 != opcode) {
			if (opcode == 7 || 8 == opcode) {
				int length = reader.readUnsignedShort(1834389780);
				this.count = reader.readUnsignedShort(175088827) * 1167996003;
				this.values = new Object[length];

				for (int entry = 0; entry < this.count * -1301418677; ++entry) {
					int slot = reader.readUnsignedShort(892184787);
					if (7 == opcode) {
						this.values[slot] = reader.readCString(-700262906);
					} else {
						this.values[slot] = new Integer(
								reader.readIntBEu(1355651255));
					}
				}
			}
		} else {
			this.count = reader.readUnsignedShort(1818591497) * 1167996003;
			this.sparseValues = new HashMap(this.count * -1301418677);

			for (int entry = 0; entry < this.count * -1301418677; ++entry) {
				int key = reader.readIntBEu(-470858880);
				Object value;
				if (opcode == 5) {
					value = reader.readCString(1061913588);
				} else {
					value = new Integer(reader.readIntBEu(-559943381));
				}

				this.sparseValues.put(new Integer(key), value);
			}
		}

	}

	/**
	 * On a miss the guard must be 0; the decoded defaultInt is returned then. A stored String
	 * makes the unboxing cast throw ClassCastException.
	 */
	public int getInt(int id, byte guard) {
		try {
			Object value = this.lookup(id, 2139365427);
			if (value == null) {
				if (guard != 0) {
					throw new IllegalStateException();
				} else {
					return -290389325 * this.defaultInt;
				}
			} else {
				return (Integer) value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.d(" + ')');
		}
	}

	/**
	 * getIntOr, getIntFallback, getIntLookup and getIntLookupB all behave this way: the stored
	 * Integer unboxed, or the decoded defaultInt when lookup gives null.
	 */
	public int getIntOr(int id) {
		Object value = this.lookup(id, 2144669377);
		if (value == null) {
			return -290389325 * this.defaultInt;
		} else {
			return (Integer) value;
		}
	}

	public int getIntFallback(int id) {
		Object value = this.lookup(id, 2102910133);
		if (value == null) {
			return -290389325 * this.defaultInt;
		} else {
			return (Integer) value;
		}
	}

	/**
	 * The guard must exceed 2101546382 whenever a table exists, and every caller here passes a
	 * larger value. An id outside 0 to length-1, or an empty slot, gives null; for example, with a
	 * length of 3, id 3 gives null, and the getter returns its default.
	 */
	Object lookup(int id, int guard) {
		try {
			if (null != this.values) {
				if (guard <= 2101546382) {
					throw new IllegalStateException();
				} else if (id >= 0 && id < this.values.length) {
					return this.values[id];
				} else {
					return null;
				}
			} else if (this.sparseValues != null) {
				if (guard <= 2101546382) {
					throw new IllegalStateException();
				} else {
					// Boxes the id, because the map's keys are Integers; a miss returns null.
					return this.sparseValues.get(new Integer(id));
				}
			} else {
				// Before any 5 to 8 record has been read, every lookup misses and the getters
				// return their defaults.
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.z(" + ')');
		}
	}

	public int getIntLookup(int id) {
		Object value = this.lookup(id, 2145159980);
		if (value == null) {
			return -290389325 * this.defaultInt;
		} else {
			return (Integer) value;
		}
	}

	/**
	 * When the index must be built, the guard must be 843269599, or the call throws.
	 */
	public boolean containsKeyChecked(Object value, int guard) {
		try {
			if (0 == -1301418677 * this.count) {
				return false;
			} else {
				if (null == this.valueIndex) {
					if (guard != 843269599) {
						throw new IllegalStateException();
					}

					this.buildIndex((byte) -101);
				}

				return this.valueIndex.containsKey(value);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.j(" + ')');
		}
	}

	public String getStringLookup(int id) {
		Object value = this.lookup(id, 2143469515);
		if (null == value) {
			return this.defaultString;
		} else {
			return (String) value;
		}
	}

	public int getIntLookupB(int id) {
		Object value = this.lookup(id, 2141395947);
		if (value == null) {
			return -290389325 * this.defaultInt;
		} else {
			return (Integer) value;
		}
	}

	public boolean hasKey(Object value) {
		if (0 == -1301418677 * this.count) {
			return false;
		} else {
			if (null == this.valueIndex) {
				this.buildIndex((byte) -64);
			}

			return this.valueIndex.containsKey(value);
		}
	}

	/**
	 * The count starts at 0, so the index queries return empty answers until a 5 to 8 record sets
	 * it.
	 */
	ParamTable() {
		try {
			this.defaultString = "null";
			this.count = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.<init>(" + ')');
		}
	}

	/**
	 * Any guard of 255 or above stops or aborts decoding; the callers here pass negative values,
	 * so every field is read.
	 */
	void readTaggedChecked(PacketBuffer reader, int opcode, short guard) {
		try {
			if (opcode == 1) {
				if (guard >= 255) {
					return;
				}

				this.flagChar = TickLoops.byteToChar(
						reader.readSignedByte(-692496764), (byte) -123);
			} else if (2 == opcode) {
				if (guard >= 255) {
					return;
				}

				this.keyChar = TickLoops.byteToChar(
						reader.readSignedByte(-692496764), (byte) -71);
			} else if (opcode == 3) {
				if (guard >= 255) {
					throw new IllegalStateException();
				}

				this.defaultString = reader.readCString(93344954);
			} else if (opcode == 4) {
				if (guard >= 255) {
					return;
				}

				this.defaultInt = reader.readIntBEu(-618319600) * -599294853;
			} else {
				// n first holds the dense array's length, and in the sparse branch it serves as
				// the loop counter.
				int n;
				if (5 != opcode && 6 != opcode) {
					// Opcode 7 skips these checks and 8 passes through them, so both reach the
					// shared dense read below.
					if (opcode != 7) {
						if (8 != opcode) {
							return;
						}

						if (guard >= 255) {
							return;
						}
					}

					n = reader.readUnsignedShort(-673976870);
					this.count = reader.readUnsignedShort(-584034750)
							* 1167996003;
					this.values = new Object[n];

					for (int entry = 0; entry < this.count
							* -1301418677; ++entry) {
						if (guard >= 255) {
							throw new IllegalStateException();
						}

						int slot = reader.readUnsignedShort(1775363034);
						if (7 == opcode) {
							if (guard >= 255) {
								return;
							}

							this.values[slot] = reader.readCString(-1163936497);
						} else {
							this.values[slot] = new Integer(
									reader.readIntBEu(-598970387));
						}
					}
				} else {
					this.count = reader.readUnsignedShort(1100909189)
							* 1167996003;
					this.sparseValues = new HashMap(
							this.count * -1301418677);

					for (n = 0; n < this.count
							* -1301418677; ++n) {
						if (guard >= 255) {
							return;
						}

						int key = reader.readIntBEu(388936234);
						Object value;
						if (opcode == 5) {
							value = reader.readCString(283099751);
						} else {
							value = new Integer(reader.readIntBEu(-1098100729));
						}

						this.sparseValues.put(new Integer(key), value);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.b(" + ')');
		}
	}

	/**
	 * Builds the same value-to-ids index as buildIndex without the guard checks; rebuildIndexB and
	 * rebuildIndexC are identical. It throws IllegalStateException if neither table was read.
	 */
	void rebuildIndexA() {
		HashMap grouped = new HashMap();
		if (null != this.values) {
			for (int index = 0; index < this.values.length; ++index) {
				if (this.values[index] != null) {
					Object value = this.values[index];
					List indices = (List) grouped.get(value);
					if (indices == null) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					indices.add(new Integer(index));
				}
			}
		} else {
			if (this.sparseValues == null) {
				throw new IllegalStateException();
			}

			Iterator entries = this.sparseValues.entrySet().iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				Object value = entry.getValue();
				List keys = (List) grouped.get(value);
				if (null == keys) {
					keys = new LinkedList();
					grouped.put(value, keys);
				}

				keys.add(entry.getKey());
			}
		}

		this.valueIndex = new HashMap();
		Iterator groups = grouped.entrySet().iterator();

		while (groups.hasNext()) {
			Map.Entry group = (Map.Entry) groups.next();
			List members = (List) group.getValue();
			int[] indexArray = new int[members.size()];
			int position = 0;

			for (Iterator memberIterator = members.iterator(); memberIterator
					.hasNext(); indexArray[position++] = (Integer) memberIterator
							.next()) {
				;
			}

			if (null == this.values) {
				Arrays.sort(indexArray);
			}

			this.valueIndex.put(group.getKey(), indexArray);
		}

	}

	void rebuildIndexB() {
		HashMap grouped = new HashMap();
		if (null != this.values) {
			for (int index = 0; index < this.values.length; ++index) {
				if (this.values[index] != null) {
					Object value = this.values[index];
					List indices = (List) grouped.get(value);
					if (indices == null) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					indices.add(new Integer(index));
				}
			}
		} else {
			if (this.sparseValues == null) {
				throw new IllegalStateException();
			}

			Iterator entries = this.sparseValues.entrySet().iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				Object value = entry.getValue();
				List keys = (List) grouped.get(value);
				if (null == keys) {
					keys = new LinkedList();
					grouped.put(value, keys);
				}

				keys.add(entry.getKey());
			}
		}

		this.valueIndex = new HashMap();
		Iterator groups = grouped.entrySet().iterator();

		while (groups.hasNext()) {
			Map.Entry group = (Map.Entry) groups.next();
			List members = (List) group.getValue();
			int[] indexArray = new int[members.size()];
			int position = 0;

			for (Iterator memberIterator = members.iterator(); memberIterator
					.hasNext(); indexArray[position++] = (Integer) memberIterator
							.next()) {
				;
			}

			if (null == this.values) {
				Arrays.sort(indexArray);
			}

			this.valueIndex.put(group.getKey(), indexArray);
		}

	}

	void rebuildIndexC() {
		HashMap grouped = new HashMap();
		if (null != this.values) {
			for (int index = 0; index < this.values.length; ++index) {
				if (this.values[index] != null) {
					Object value = this.values[index];
					List indices = (List) grouped.get(value);
					if (indices == null) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					indices.add(new Integer(index));
				}
			}
		} else {
			if (this.sparseValues == null) {
				throw new IllegalStateException();
			}

			Iterator entries = this.sparseValues.entrySet().iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				Object value = entry.getValue();
				List keys = (List) grouped.get(value);
				if (null == keys) {
					keys = new LinkedList();
					grouped.put(value, keys);
				}

				keys.add(entry.getKey());
			}
		}

		this.valueIndex = new HashMap();
		Iterator groups = grouped.entrySet().iterator();

		while (groups.hasNext()) {
			Map.Entry group = (Map.Entry) groups.next();
			List members = (List) group.getValue();
			int[] indexArray = new int[members.size()];
			int position = 0;

			for (Iterator memberIterator = members.iterator(); memberIterator
					.hasNext(); indexArray[position++] = (Integer) memberIterator
							.next()) {
				;
			}

			if (null == this.values) {
				Arrays.sort(indexArray);
			}

			this.valueIndex.put(group.getKey(), indexArray);
		}

	}

	/**
	 * value & -value keeps only the lowest set bit, so it equals value only when one bit at most
	 * is set. Example: 8 & -8 = 8 gives true, and 12 & -12 = 4 gives false; 0 and
	 * Integer.MIN_VALUE both give true.
	 */
	public static boolean isPowerOfTwo(int value, int unused) {
		try {
			return value == (value & -value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"xw.y(" + ')');
		}
	}

	/**
	 * The language the client runs in: every definition loader is built with it and the localized
	 * texts are looked up in it.
	 */
	public static ClientSettings sharedLayout;

	/**
	 * The labels of the loading stages: the early stages show LOWER, the later ones UPPER
	 * (Category2's constants are built with them).
	 */
	static LocalizedText LOWER;
	static LocalizedText UPPER;

	/**
	 * The title WidgetLayout.drawWidgets writes at the top of the open menu. The code gives it no
	 * value.
	 */
	static LocalizedText localizedText = LocalizedText.blank();

	/**
	 * The type SceneEnvironment's array-length op checks the param against (the op's popped type id).
	 * The table has two type chars (flagChar, keyChar) and no line says which it is, so it is
	 * declared apart and no line sets it.
	 */
	public char typeId;

	/**
	 * The int array the param holds at index (SceneEnvironment's array-length op). How a param
	 * keeps its arrays no line shows.
	 */
	int[] getIntArray(int index, byte check) {
		throw new IllegalStateException("a param's int arrays stand in no file");
	}
}
