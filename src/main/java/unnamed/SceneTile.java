/*
 * Decodes a packed record of typed values from a PacketBuffer whose fixed header sits at the end
 * of the bytes. The constructor reads that trailer first, which fills the counters and handler
 * tables, reads the descriptor from offset zero and sizes valueTypes; it then reads a type ordinal
 * and one value per slot until the offset reaches the start of the trailer. Each value lands at
 * the same index in valueTypes and in refValues or intValues, which are created only when first
 * needed, so either may stay null. Reference slots resolve their objects through the RecordSource
 * given to the constructor.
 */
package unnamed;

public class SceneTile extends LinkNode2 {

	public RenderConstants2 labelMap;
	/**
	 * This counter and the five below are stored through multiplier constants when the header is
	 * read, so they must be read back through the matching ones.
	 */
	public int flagBits;
	/**
	 * One entry per slot, sized from the header's slot count; a DYNAMIC slot records the type it
	 * resolved to rather than DYNAMIC, except for strings.
	 */
	public ScriptOpcode3[] valueTypes;
	/**
	 * Source for the objects that record and reference slots resolve to.
	 */
	final RecordSource cache;
	/**
	 * Parallel to valueTypes; holds numeric slot values and the trailing byte of reference slots,
	 * and stays null if no slot needs it.
	 */
	public int[] intValues;
	public int maxStack;
	public int maxLocals;
	public int codeLength;
	public int argCount;
	public int extraFlags;
	/**
	 * One table per handler read from the trailer, each mapping an int key to an IntNode value.
	 */
	public ListenerList[] handlers;
	public String descriptor;
	/**
	 * Parallel to valueTypes; holds resolved entries, longs and strings, and stays null if no slot
	 * needs it.
	 */
	public Object[] refValues;

	/**
	 * Decodes one slot whose type is already known, storing its value at index; the arrays take
	 * their length from valueTypes, so the header must be read first.
	 */
	void readSlot(PacketBuffer buffer, int index, ScriptOpcode3 type) {
		int length = this.valueTypes.length;
		if (ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
			// Record slots read a kind byte looked up among RecordKind values, then a two-byte
			// entry id resolved through the cache for that kind.
			RecordKind kind = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), buffer.readUnsignedByte((byte) 42), (byte) -64);
			int entryId = buffer.readUnsignedShort(-2048906150);
			if (this.refValues == null) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getTypedEntry(kind, entryId, 620770988);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			// Record and reference slots carry one more unsigned byte after the id, kept in
			// intValues at the same index.
			this.intValues[index] = buffer.readUnsignedByte((byte) 48);
		} else if (type == ScriptOpcode3.DYNAMIC) {
			ValueType valueType = (ValueType) IndexedSlot.findByKey(ValueType.values(-727786023), buffer.readUnsignedByte((byte) 83), (byte) -10);
			// The value type byte picks the encoding: code 0 reads a little-endian long, 1 reads a
			// C string, 2 reads a four-byte int, and any other code throws.
			switch (-94182419 * valueType.typeCode) {
				case 0:
					if (null == this.refValues) {
						this.refValues = new Object[length];
					}

					// The slot is retyped so a later reader sees LONG_TYPE instead of DYNAMIC.
					type = ScriptOpcode3.LONG_TYPE;
					this.refValues[index] = buffer.readLongLE((byte) 30);
					break;
				case 1:
					if (this.refValues == null) {
						this.refValues = new Object[length];
					}

					// Strings are interned and the slot keeps the DYNAMIC type.
					this.refValues[index] = buffer.readCString(-687580567).intern();
					break;
				case 2:
					if (null == this.intValues) {
						this.intValues = new int[length];
					}

					type = ScriptOpcode3.INT_TYPE;
					this.intValues[index] = buffer.readIntBEu(-556235805);
					break;
				default:
					throw new RuntimeException();
			}
		} else if (type == ScriptOpcode3.REF_ONE || type == ScriptOpcode3.REF_TWO) {
			// Reference slots skip the kind byte and resolve the two-byte id with getEntry.
			int entryId = buffer.readUnsignedShort(-2089213101);
			if (null == this.refValues) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getEntry(entryId, 2115931730);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 92);
		} else {
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			// Types flagged isMembers take four bytes, others one unsigned byte; a null type is
			// read as one byte.
			if (type != null && type.isMembers) {
				this.intValues[index] = buffer.readIntBEu(379300601);
			} else {
				this.intValues[index] = buffer.readUnsignedByte((byte) 111);
			}
		}

		// Stored last, so a slot whose decode throws leaves its type entry unset.
		this.valueTypes[index] = type;
	}

	/**
	 * Reads a two-byte ordinal and returns that entry of types; an ordinal past the array end
	 * throws.
	 */
	ScriptOpcode3 readType(PacketBuffer buffer, ScriptOpcode3[] types, byte guard) {
		try {
			int ordinal = buffer.readUnsignedShort(1435305185);
			if (ordinal < 0 || ordinal >= types.length) {
				throw new RuntimeException("");
			} else {
				return types[ordinal];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amd.m(" + ')');
		}
	}

	// The header sits in a trailer at the end of the buffer; returns the offset where slot data ends.
	int readHeader(PacketBuffer buffer, int guard) {
		try {
			// offset is stored through a multiplier, so every position written here is scaled the
			// same way.
			buffer.offset = -367686435 * (buffer.buffer.length - 2);
			int trailerLength = buffer.readUnsignedShort(1088829314);
			// The 16 covers the four-byte slot count plus six two-byte fields read next, so the
			// handler count and tables are expected to fill the trailerLength bytes.
			int dataEnd = buffer.buffer.length - 2 - trailerLength - 16;
			buffer.offset = -367686435 * dataEnd;
			int slotCount = buffer.readIntBEu(771168300);
			this.maxStack = buffer.readUnsignedShort(714839545) * 1350040691;
			this.maxLocals = buffer.readUnsignedShort(-1777114728) * 651148895;
			this.argCount = buffer.readUnsignedShort(217406634) * -559221311;
			this.flagBits = buffer.readUnsignedShort(1531372814) * 1556911061;
			this.codeLength = buffer.readUnsignedShort(-336861550) * -263268305;
			this.extraFlags = buffer.readUnsignedShort(410121403) * 1001123889;
			int handlerCount = buffer.readUnsignedByte((byte) 81);
			if (handlerCount > 0) {
				// A guard of -159105030 throws as soon as any handler table is present; the
				// constructor passes a different value.
				if (guard == -159105030) {
					throw new IllegalStateException();
				}

				this.handlers = new ListenerList[handlerCount];

				for (int handlerIndex = 0; handlerIndex < handlerCount; ++handlerIndex) {
					if (guard == -159105030) {
						throw new IllegalStateException();
					}

					int entryCount = buffer.readUnsignedShort(1028617348);
					// Each table gets a capacity rounded up by nextPowerOfTwo from its entry
					// count.
					ListenerList list = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, 240489093));
					this.handlers[handlerIndex] = list;

					while (entryCount-- > 0) {
						if (guard == -159105030) {
							throw new IllegalStateException();
						}

						int key = buffer.readIntBEu(-1353121228);
						int value = buffer.readIntBEu(374288316);
						// Each entry is two four-byte ints, the key first and the value second.
						list.put(new IntNode(value), key);
					}
				}
			}

			// Slot data begins at the start of the buffer, after the descriptor string read next.
			buffer.offset = 0;
			this.descriptor = buffer.readNullableString((byte) 67);
			// Sized here so readSlot and its variants can derive their array lengths from it.
			this.valueTypes = new ScriptOpcode3[slotCount];
			return dataEnd;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amd.b(" + ')');
		}
	}

	/**
	 * Same decoding and storage as readSlot.
	 */
	void readSlotBytes(PacketBuffer buffer, int index, ScriptOpcode3 type) {
		int length = this.valueTypes.length;
		if (ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
			RecordKind kind = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), buffer.readUnsignedByte((byte) 30), (byte) -56);
			int entryId = buffer.readUnsignedShort(-467804488);
			if (this.refValues == null) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getTypedEntry(kind, entryId, 620770988);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 100);
		} else if (type == ScriptOpcode3.DYNAMIC) {
			ValueType valueType = (ValueType) IndexedSlot.findByKey(ValueType.values(1496888233), buffer.readUnsignedByte((byte) 44), (byte) -42);
			switch (-94182419 * valueType.typeCode) {
				case 0:
					if (null == this.refValues) {
						this.refValues = new Object[length];
					}

					type = ScriptOpcode3.LONG_TYPE;
					this.refValues[index] = buffer.readLongLE((byte) 42);
					break;
				case 1:
					if (this.refValues == null) {
						this.refValues = new Object[length];
					}

					this.refValues[index] = buffer.readCString(-457196692).intern();
					break;
				case 2:
					if (null == this.intValues) {
						this.intValues = new int[length];
					}

					type = ScriptOpcode3.INT_TYPE;
					this.intValues[index] = buffer.readIntBEu(1037673799);
					break;
				default:
					throw new RuntimeException();
			}
		} else if (type == ScriptOpcode3.REF_ONE || type == ScriptOpcode3.REF_TWO) {
			int entryId = buffer.readUnsignedShort(462333821);
			if (null == this.refValues) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getEntry(entryId, 2115931730);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 100);
		} else {
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			if (type != null && type.isMembers) {
				this.intValues[index] = buffer.readIntBEu(439879287);
			} else {
				this.intValues[index] = buffer.readUnsignedByte((byte) 105);
			}
		}

		this.valueTypes[index] = type;
	}

	/**
	 * Same steps and result as readHeader, without the guard check or error wrapping.
	 */
	int parseHeader(PacketBuffer buffer) {
		buffer.offset = -367686435 * (buffer.buffer.length - 2);
		int trailerLength = buffer.readUnsignedShort(-847758361);
		int dataEnd = buffer.buffer.length - 2 - trailerLength - 16;
		buffer.offset = -367686435 * dataEnd;
		int slotCount = buffer.readIntBEu(46511615);
		this.maxStack = buffer.readUnsignedShort(-190535251) * 1350040691;
		this.maxLocals = buffer.readUnsignedShort(-416170933) * 651148895;
		this.argCount = buffer.readUnsignedShort(510410783) * -559221311;
		this.flagBits = buffer.readUnsignedShort(1317758082) * 1556911061;
		this.codeLength = buffer.readUnsignedShort(-678638897) * -263268305;
		this.extraFlags = buffer.readUnsignedShort(-595791604) * 1001123889;
		int handlerCount = buffer.readUnsignedByte((byte) 14);
		if (handlerCount > 0) {
			this.handlers = new ListenerList[handlerCount];

			for (int handlerIndex = 0; handlerIndex < handlerCount; ++handlerIndex) {
				int entryCount = buffer.readUnsignedShort(-2042258720);
				ListenerList list = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, -1734640527));
				this.handlers[handlerIndex] = list;

				while (entryCount-- > 0) {
					int key = buffer.readIntBEu(244790833);
					int value = buffer.readIntBEu(-544322723);
					list.put(new IntNode(value), key);
				}
			}
		}

		buffer.offset = 0;
		this.descriptor = buffer.readNullableString((byte) 114);
		this.valueTypes = new ScriptOpcode3[slotCount];
		return dataEnd;
	}

	/**
	 * Same decoding and storage as readSlot.
	 */
	void readSlotWide(PacketBuffer buffer, int index, ScriptOpcode3 type) {
		int length = this.valueTypes.length;
		if (ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
			RecordKind kind = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), buffer.readUnsignedByte((byte) 122), (byte) -106);
			int entryId = buffer.readUnsignedShort(1450296349);
			if (this.refValues == null) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getTypedEntry(kind, entryId, 620770988);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 125);
		} else if (type == ScriptOpcode3.DYNAMIC) {
			ValueType valueType = (ValueType) IndexedSlot.findByKey(ValueType.values(691010695), buffer.readUnsignedByte((byte) 26), (byte) -50);
			switch (-94182419 * valueType.typeCode) {
				case 0:
					if (null == this.refValues) {
						this.refValues = new Object[length];
					}

					type = ScriptOpcode3.LONG_TYPE;
					this.refValues[index] = buffer.readLongLE((byte) 13);
					break;
				case 1:
					if (this.refValues == null) {
						this.refValues = new Object[length];
					}

					this.refValues[index] = buffer.readCString(603422384).intern();
					break;
				case 2:
					if (null == this.intValues) {
						this.intValues = new int[length];
					}

					type = ScriptOpcode3.INT_TYPE;
					this.intValues[index] = buffer.readIntBEu(-2104609373);
					break;
				default:
					throw new RuntimeException();
			}
		} else if (type == ScriptOpcode3.REF_ONE || type == ScriptOpcode3.REF_TWO) {
			int entryId = buffer.readUnsignedShort(1812424443);
			if (null == this.refValues) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getEntry(entryId, 2115931730);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 51);
		} else {
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			if (type != null && type.isMembers) {
				this.intValues[index] = buffer.readIntBEu(1127255719);
			} else {
				this.intValues[index] = buffer.readUnsignedByte((byte) 70);
			}
		}

		this.valueTypes[index] = type;
	}

	/**
	 * Same steps and result as readHeader, without the guard check or error wrapping.
	 */
	int parseHeaderLegacy(PacketBuffer buffer) {
		buffer.offset = -367686435 * (buffer.buffer.length - 2);
		int trailerLength = buffer.readUnsignedShort(104462088);
		int dataEnd = buffer.buffer.length - 2 - trailerLength - 16;
		buffer.offset = -367686435 * dataEnd;
		int slotCount = buffer.readIntBEu(-21725358);
		this.maxStack = buffer.readUnsignedShort(1667324001) * 1350040691;
		this.maxLocals = buffer.readUnsignedShort(-527674756) * 651148895;
		this.argCount = buffer.readUnsignedShort(-1422136287) * -559221311;
		this.flagBits = buffer.readUnsignedShort(-2132055827) * 1556911061;
		this.codeLength = buffer.readUnsignedShort(-1352699459) * -263268305;
		this.extraFlags = buffer.readUnsignedShort(-2061391944) * 1001123889;
		int handlerCount = buffer.readUnsignedByte((byte) 74);
		if (handlerCount > 0) {
			this.handlers = new ListenerList[handlerCount];

			for (int handlerIndex = 0; handlerIndex < handlerCount; ++handlerIndex) {
				int entryCount = buffer.readUnsignedShort(-841065320);
				ListenerList list = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, 33862502));
				this.handlers[handlerIndex] = list;

				while (entryCount-- > 0) {
					int key = buffer.readIntBEu(-719397316);
					int value = buffer.readIntBEu(-1814750290);
					list.put(new IntNode(value), key);
				}
			}
		}

		buffer.offset = 0;
		this.descriptor = buffer.readNullableString((byte) 13);
		this.valueTypes = new ScriptOpcode3[slotCount];
		return dataEnd;
	}

	/**
	 * Same decoding and storage as readSlot.
	 */
	void readSlotSimple(PacketBuffer buffer, int index, ScriptOpcode3 type) {
		int length = this.valueTypes.length;
		if (ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
			RecordKind kind = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), buffer.readUnsignedByte((byte) 58), (byte) -16);
			int entryId = buffer.readUnsignedShort(1764375775);
			if (this.refValues == null) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getTypedEntry(kind, entryId, 620770988);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 16);
		} else if (type == ScriptOpcode3.DYNAMIC) {
			ValueType valueType = (ValueType) IndexedSlot.findByKey(ValueType.values(414167395), buffer.readUnsignedByte((byte) 80), (byte) -74);
			switch (-94182419 * valueType.typeCode) {
				case 0:
					if (null == this.refValues) {
						this.refValues = new Object[length];
					}

					type = ScriptOpcode3.LONG_TYPE;
					this.refValues[index] = buffer.readLongLE((byte) 90);
					break;
				case 1:
					if (this.refValues == null) {
						this.refValues = new Object[length];
					}

					this.refValues[index] = buffer.readCString(1635062421).intern();
					break;
				case 2:
					if (null == this.intValues) {
						this.intValues = new int[length];
					}

					type = ScriptOpcode3.INT_TYPE;
					this.intValues[index] = buffer.readIntBEu(-25244273);
					break;
				default:
					throw new RuntimeException();
			}
		} else if (type == ScriptOpcode3.REF_ONE || type == ScriptOpcode3.REF_TWO) {
			int entryId = buffer.readUnsignedShort(2126159249);
			if (null == this.refValues) {
				this.refValues = new Object[length];
			}

			this.refValues[index] = this.cache.getEntry(entryId, 2115931730);
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			this.intValues[index] = buffer.readUnsignedByte((byte) 31);
		} else {
			if (this.intValues == null) {
				this.intValues = new int[length];
			}

			if (type != null && type.isMembers) {
				this.intValues[index] = buffer.readIntBEu(-111729717);
			} else {
				this.intValues[index] = buffer.readUnsignedByte((byte) 14);
			}
		}

		this.valueTypes[index] = type;
	}

	/**
	 * With guard 126, as the constructor passes, this decodes exactly like readSlot and wraps
	 * failures; other guards throw or return early without storing.
	 */
	void readSlotChecked(PacketBuffer buffer, int index, ScriptOpcode3 type, byte guard) {
		try {
			int length = this.valueTypes.length;
			// Any type other than RECORD_ONE needs guard 126 here, so a wrong guard fails before a
			// byte is read.
			if (ScriptOpcode3.RECORD_ONE != type && guard != 126) {
				throw new IllegalStateException();
			}

			if (ScriptOpcode3.RECORD_ONE != type && ScriptOpcode3.RECORD_TWO != type) {
				if (type == ScriptOpcode3.DYNAMIC) {
					ValueType valueType = (ValueType) IndexedSlot.findByKey(ValueType.values(519688374), buffer.readUnsignedByte((byte) 30), (byte) -4);
					switch (-94182419 * valueType.typeCode) {
						case 0:
							if (null == this.refValues) {
								// With a wrong guard this returns before reading the long, leaving
								// the buffer positioned just after the type byte.
								if (guard != 126) {
									return;
								}

								this.refValues = new Object[length];
							}

							type = ScriptOpcode3.LONG_TYPE;
							this.refValues[index] = buffer.readLongLE((byte) 80);
							break;
						case 1:
							if (this.refValues == null) {
								this.refValues = new Object[length];
							}

							this.refValues[index] = buffer.readCString(-513368512).intern();
							break;
						case 2:
							if (null == this.intValues) {
								if (guard != 126) {
									throw new IllegalStateException();
								}

								this.intValues = new int[length];
							}

							type = ScriptOpcode3.INT_TYPE;
							this.intValues[index] = buffer.readIntBEu(-1610994176);
							break;
						default:
							throw new RuntimeException();
					}
				} else if (type == ScriptOpcode3.REF_ONE || type == ScriptOpcode3.REF_TWO) {
					int entryId = buffer.readUnsignedShort(-1230482143);
					if (null == this.refValues) {
						if (guard != 126) {
							return;
						}

						this.refValues = new Object[length];
					}

					this.refValues[index] = this.cache.getEntry(entryId, 2115931730);
					if (this.intValues == null) {
						if (guard != 126) {
							return;
						}

						this.intValues = new int[length];
					}

					this.intValues[index] = buffer.readUnsignedByte((byte) 58);
				} else {
					if (this.intValues == null) {
						this.intValues = new int[length];
					}

					if (type != null && type.isMembers) {
						this.intValues[index] = buffer.readIntBEu(-331701274);
					} else {
						this.intValues[index] = buffer.readUnsignedByte((byte) 106);
					}
				}
			} else {
				// RECORD_ONE and RECORD_TWO land here, in the else branch of the negated test
				// above.
				RecordKind kind = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), buffer.readUnsignedByte((byte) 21), (byte) -100);
				int entryId = buffer.readUnsignedShort(-1143111722);
				if (this.refValues == null) {
					this.refValues = new Object[length];
				}

				this.refValues[index] = this.cache.getTypedEntry(kind, entryId, 620770988);
				if (this.intValues == null) {
					this.intValues = new int[length];
				}

				this.intValues[index] = buffer.readUnsignedByte((byte) 46);
			}

			this.valueTypes[index] = type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amd.d(" + ')');
		}
	}

	/**
	 * cache is set before the header is read so that slot decoding can resolve references.
	 */
	public SceneTile(PacketBuffer buffer, RecordSource cache) {
		try {
			this.cache = cache;
			// The header read moves the buffer to just past the descriptor and returns where slot
			// data stops.
			int dataEnd = this.readHeader(buffer, 570966060);
			int index = 0;
			ScriptOpcode3[] types = ArchiveLoader.getScriptOpcodes(-600068938);

			// offset is read back through its multiplier and compared with dataEnd, so decoding
			// stops exactly at the trailer.
			while (-1227117707 * buffer.offset < dataEnd) {
				ScriptOpcode3 type = this.readType(buffer, types, (byte) -87);
				// Slots are numbered in the order read, so the count of slot entries must not
				// exceed the header's slot count or the arrays overflow.
				this.readSlotChecked(buffer, index++, type, (byte) 126);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amd.<init>(" + ')');
		}
	}
}
