/*
 * Parses one table record from a byte buffer with a trailer near its end. The constructor calls
 * readHeader first, which jumps to the trailer, loads the header values and the int pools, then
 * rewinds to read the name at offset 0. The constructor then reads pairs of a type index and a
 * value from just after the name up to the trailer start, and readValueSlot fills types, values
 * and intValues under the same slot index. Reference entries are turned into objects by the
 * supplied resolver. A header reader must run before any value reader, because those readers size
 * their arrays from types.length.
 */
package unnamed;
public class TableDefinition extends DefinitionNode {

    /**
     * Numeric part of each slot, indexed like types. It is allocated lazily at types.length, so it
     * stays null if no slot needs it, and slots that store only an object keep 0.
     */
    public int[] intValues;
    public String name;
    public int secondHeaderValue;
    public int flags;
    /**
     * Object part of each slot (resolved references, longs, interned strings), indexed like types
     * and allocated lazily in the same way as intValues.
     */
    public Object[] values;
    /**
     * One table per pool read from the trailer, each mapping an int key to an IntNode value. It
     * stays null when the trailer's pool count is 0.
     */
    public ListenerList[] pools;
    /**
     * Created empty by the header readers with the trailer's type count. Each value reader writes
     * the slot's final type here, which may be narrowed from the type it was given.
     */
    public ClientMode[] types;
    public int sixthHeaderValue;
    public int fourthHeaderValue;
    public StateType2 state;
    public int fifthHeaderValue;
    public int columnCount;
    /**
     * Turns a source type and id, or a bare reference id, into the object stored in values.
     */
    ValueResolver resolver;

    /**
     * Decodes one slot at index i according to type. It needs types to be allocated already,
     * because count comes from types.length. Every branch writes types[i] at the end, so one call
     * fills exactly one slot.
     */
    void readValue(PacketBuffer stream, int i, ClientMode type) {
        int count = this.types.length;
        // Record types carry a one-byte source-type key and a two-byte id, which the resolver
        // turns into an object, followed by an extra unsigned byte kept in intValues at the same
        // index.
        if(ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
   ObjectSourceType sourceType = (ObjectSourceType)ListUtil.findByKey(ObjectSourceType.getAllTypes(-106786193), stream.readUnsignedByte((byte) 42), (byte) -64);
   int sourceId = stream.readUnsignedShort(-2048906150);
   // Arrays are created only on first need, so a table with no object slots never allocates
   // values.
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveBySource(sourceType, sourceId, 620770988);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 48);
        } else if(type == ScriptOpcode3.DYNAMIC) {
   // Dynamic slots carry their own one-byte type key. The matching VarbitType code picks a long, a
   // string or an int payload, and any other code throws.
   VarbitType varbitType = (VarbitType)ListUtil.findByKey(VarbitType.getValues(-727786023), stream.readUnsignedByte((byte) 83), (byte) -10);
   switch(-94182419 * varbitType.typeCode) {
        case 0:
     if(this.values == null) {
          this.values = new Object[count];
     }
     // The stored type is narrowed to the long type, so readers of types[i] know to look in values
     // rather than intValues.
     type = ScriptOpcode3.LONG_TYPE;
     this.values[i] = stream.readLong((byte) 30);
     break;
        case 1:
     if(this.values == null) {
          this.values = new Object[count];
     }
     // The string keeps the DYNAMIC type, because only the long and int cases overwrite it.
     this.values[i] = stream.readString(-687580567).intern();
     break;
        case 2:
     if(this.intValues == null) {
          this.intValues = new int[count];
     }
     // Narrowed to the int type, so that the value is found in intValues.
     type = ScriptOpcode3.INT_TYPE;
     this.intValues[i] = stream.readInt(-556235805);
     break;
        default:
     throw new RuntimeException();
   }
        } else if(type != ScriptOpcode3.REF_ONE && type != ScriptOpcode3.REF_TWO) {
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   // Wide types take a four-byte int. A null type or a narrow type takes a single unsigned byte,
   // so a byte of 200 is stored as 200, not as -56.
   if(type != null && type.wideValue) {
        this.intValues[i] = stream.readInt(379300601);
   } else {
        this.intValues[i] = stream.readUnsignedByte((byte) 111);
   }
        } else {
   // Reference types carry only a two-byte id, which the resolver maps by id alone. The trailing
   // unsigned byte goes to intValues as in the record branch.
   int referenceId = stream.readUnsignedShort(-2089213101);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveById(referenceId, 2115931730);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 92);
        }

        this.types[i] = type;
    }

    /**
     * Reads a two-byte index into the given type table. Any index outside 0 to types.length - 1
     * throws, so a bad byte stream fails here before any value is decoded.
     */
    ClientMode readType(PacketBuffer stream, ClientMode[] types, byte unused) {
        int typeIndex = stream.readUnsignedShort(1435305185);
        if(typeIndex >= 0 && typeIndex < types.length) {
   ClientMode type = types[typeIndex];
   return type;
        } else {
   throw new RuntimeException("");
        }
    }

    // The last two bytes hold the trailer length; the trailer sits just before them.
    int readHeader(PacketBuffer stream, int unused) {
        // Seeks to the last two bytes, where the trailer length is read.
        stream.offset = -367686435 * (stream.buffer.length - 2);
        int trailerLength = stream.readUnsignedShort(1088829314);
        // The 16 fixed bytes match the count int plus the six shorts read next, and trailerLength
        // covers the pool section after them. For example, a 100-byte buffer with trailerLength 10
        // gives 100 - 2 - 10 - 16 = 72.
        int trailerStart = stream.buffer.length - 2 - trailerLength - 16;
        stream.offset = -367686435 * trailerStart;
        // Number of value slots, which later sizes types.
        int typeCount = stream.readInt(771168300);
        // Each header value is kept multiplied by its own constant, the same way that every field
        // write in this class stores it.
        this.flags = stream.readUnsignedShort(714839545) * 1350040691;
        this.secondHeaderValue = stream.readUnsignedShort(-1777114728) * 651148895;
        this.columnCount = stream.readUnsignedShort(217406634) * -559221311;
        this.fourthHeaderValue = stream.readUnsignedShort(1531372814) * 1556911061;
        this.fifthHeaderValue = stream.readUnsignedShort(-336861550) * -263268305;
        this.sixthHeaderValue = stream.readUnsignedShort(410121403) * 1001123889;
        // The pool count is one byte, so there are at most 255 pools. A count of 0 leaves pools as
        // it was.
        int poolCount = stream.readUnsignedByte((byte) 81);
        if(poolCount > 0) {
   this.pools = new ListenerList[poolCount];

   for(int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
        int entryCount = stream.readUnsignedShort(1028617348);
        // Capacity is rounded with nextPowerOfTwo from the entry count, for example 5 entries with
        // MathUtils.nextPowerOfTwo.
        ListenerList pool = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, 240489093));
        this.pools[poolIndex] = pool;

        // Each entry is an int key followed by an int value. A key that repeats is passed to put
        // again.
        while(entryCount-- > 0) {
     int key = stream.readInt(-1353121228);
     int value = stream.readInt(374288316);
     pool.put(new IntNode(value), key);
        }
   }
        }

        // Rewinds to the start of the buffer, where the optional name comes before the slot data.
        stream.offset = 0;
        this.name = stream.readNullableString((byte) 67);
        // Allocated only after the trailer is read, because its size comes from the trailer's
        // count. Value readers rely on types.length.
        this.types = new ClientMode[typeCount];
        // The trailer start marks where the slot data stops, and the constructor's loop runs until
        // the offset reaches it.
        return trailerStart;
    }

    /**
     * Decodes a slot with exactly the same branches and reads as readValue, using the
     * ScriptOpcode3 constants.
     */
    void readValueAlt(PacketBuffer stream, int i, ClientMode type) {
        int count = this.types.length;
        if(ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
   ObjectSourceType sourceType = (ObjectSourceType)ListUtil.findByKey(ObjectSourceType.getAllTypes(-106786193), stream.readUnsignedByte((byte) 30), (byte) -56);
   int sourceId = stream.readUnsignedShort(-467804488);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveBySource(sourceType, sourceId, 620770988);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 100);
        } else if(type == ScriptOpcode3.DYNAMIC) {
   VarbitType varbitType = (VarbitType)ListUtil.findByKey(VarbitType.getValues(1496888233), stream.readUnsignedByte((byte) 44), (byte) -42);
   switch(-94182419 * varbitType.typeCode) {
        case 0:
     if(this.values == null) {
          this.values = new Object[count];
     }
     type = ScriptOpcode3.LONG_TYPE;
     this.values[i] = stream.readLong((byte) 42);
     break;
        case 1:
     if(this.values == null) {
          this.values = new Object[count];
     }
     this.values[i] = stream.readString(-457196692).intern();
     break;
        case 2:
     if(this.intValues == null) {
          this.intValues = new int[count];
     }
     type = ScriptOpcode3.INT_TYPE;
     this.intValues[i] = stream.readInt(1037673799);
     break;
        default:
     throw new RuntimeException();
   }
        } else if(type != ScriptOpcode3.REF_ONE && type != ScriptOpcode3.REF_TWO) {
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   if(type != null && type.wideValue) {
        this.intValues[i] = stream.readInt(439879287);
   } else {
        this.intValues[i] = stream.readUnsignedByte((byte) 105);
   }
        } else {
   int referenceId = stream.readUnsignedShort(462333821);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveById(referenceId, 2115931730);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 100);
        }

        this.types[i] = type;
    }

    /**
     * The constructor's slot decoder. It follows the same layout as readValue but matches the
     * ClientMode constants: source types give a source-keyed object plus a byte, VARBIT gives a
     * long, string or int, reference types give an id-resolved object plus a byte, and anything
     * else gives a byte or a wide int.
     */
    void readValueSlot(PacketBuffer stream, int i, ClientMode type, byte unused) {
        int count = this.types.length;
        if(ClientMode.SOURCE_A == type || ClientMode.SOURCE_B == type) {
   ObjectSourceType sourceType = (ObjectSourceType)ListUtil.findByKey(ObjectSourceType.getAllTypes(-106786193), stream.readUnsignedByte((byte) 21), (byte) -100);
   int sourceId = stream.readUnsignedShort(-1143111722);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveBySource(sourceType, sourceId, 620770988);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 46);
        } else if(type == ClientMode.VARBIT) {
   VarbitType varbitType = (VarbitType)ListUtil.findByKey(VarbitType.getValues(519688374), stream.readUnsignedByte((byte) 30), (byte) -4);
   switch(-94182419 * varbitType.typeCode) {
        case 0:
     if(this.values == null) {
          this.values = new Object[count];
     }
     // Narrowed to LONG, so the slot's payload is known to be in values.
     type = ClientMode.LONG;
     this.values[i] = stream.readLong((byte) 80);
     break;
        case 1:
     if(this.values == null) {
          this.values = new Object[count];
     }
     this.values[i] = stream.readString(-513368512).intern();
     break;
        case 2:
     if(this.intValues == null) {
          this.intValues = new int[count];
     }
     // Narrowed to INT, with the four-byte value placed in intValues.
     type = ClientMode.INT;
     this.intValues[i] = stream.readInt(-1610994176);
     break;
        default:
     throw new RuntimeException();
   }
        } else if(type != ClientMode.REF_A && type != ClientMode.REF_B) {
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   if(type != null && type.wideValue) {
        this.intValues[i] = stream.readInt(-331701274);
   } else {
        this.intValues[i] = stream.readUnsignedByte((byte) 106);
   }
        } else {
   int referenceId = stream.readUnsignedShort(-1230482143);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveById(referenceId, 2115931730);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 58);
        }

        // Records the possibly narrowed mode, so types[i] always describes where the slot's value
        // is stored.
        this.types[i] = type;
    }

    /**
     * Same decoding as readValue, with the same branch order and the same lazy allocation.
     */
    void readValueOther(PacketBuffer stream, int i, ClientMode type) {
        int count = this.types.length;
        if(ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
   ObjectSourceType sourceType = (ObjectSourceType)ListUtil.findByKey(ObjectSourceType.getAllTypes(-106786193), stream.readUnsignedByte((byte) 122), (byte) -106);
   int sourceId = stream.readUnsignedShort(1450296349);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveBySource(sourceType, sourceId, 620770988);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 125);
        } else if(type == ScriptOpcode3.DYNAMIC) {
   VarbitType varbitType = (VarbitType)ListUtil.findByKey(VarbitType.getValues(691010695), stream.readUnsignedByte((byte) 26), (byte) -50);
   switch(-94182419 * varbitType.typeCode) {
        case 0:
     if(this.values == null) {
          this.values = new Object[count];
     }
     type = ScriptOpcode3.LONG_TYPE;
     this.values[i] = stream.readLong((byte) 13);
     break;
        case 1:
     if(this.values == null) {
          this.values = new Object[count];
     }
     this.values[i] = stream.readString(603422384).intern();
     break;
        case 2:
     if(this.intValues == null) {
          this.intValues = new int[count];
     }
     type = ScriptOpcode3.INT_TYPE;
     this.intValues[i] = stream.readInt(-2104609373);
     break;
        default:
     throw new RuntimeException();
   }
        } else if(type != ScriptOpcode3.REF_ONE && type != ScriptOpcode3.REF_TWO) {
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   if(type != null && type.wideValue) {
        this.intValues[i] = stream.readInt(1127255719);
   } else {
        this.intValues[i] = stream.readUnsignedByte((byte) 70);
   }
        } else {
   int referenceId = stream.readUnsignedShort(1812424443);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveById(referenceId, 2115931730);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 51);
        }

        this.types[i] = type;
    }

    /**
     * Performs the same trailer read as readHeader: it seeks to the final two bytes, loads the
     * header values and the pools, rewinds to read the name, creates types and returns the trailer
     * start.
     */
    int readFooter(PacketBuffer stream) {
        stream.offset = -367686435 * (stream.buffer.length - 2);
        int trailerLength = stream.readUnsignedShort(-847758361);
        int trailerStart = stream.buffer.length - 2 - trailerLength - 16;
        stream.offset = -367686435 * trailerStart;
        int typeCount = stream.readInt(46511615);
        this.flags = stream.readUnsignedShort(-190535251) * 1350040691;
        this.secondHeaderValue = stream.readUnsignedShort(-416170933) * 651148895;
        this.columnCount = stream.readUnsignedShort(510410783) * -559221311;
        this.fourthHeaderValue = stream.readUnsignedShort(1317758082) * 1556911061;
        this.fifthHeaderValue = stream.readUnsignedShort(-678638897) * -263268305;
        this.sixthHeaderValue = stream.readUnsignedShort(-595791604) * 1001123889;
        int poolCount = stream.readUnsignedByte((byte) 14);
        if(poolCount > 0) {
   this.pools = new ListenerList[poolCount];

   for(int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
        int entryCount = stream.readUnsignedShort(-2042258720);
        ListenerList pool = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, -1734640527));
        this.pools[poolIndex] = pool;

        while(entryCount-- > 0) {
     int key = stream.readInt(244790833);
     int value = stream.readInt(-544322723);
     pool.put(new IntNode(value), key);
        }
   }
        }

        stream.offset = 0;
        this.name = stream.readNullableString((byte) 114);
        this.types = new ClientMode[typeCount];
        return trailerStart;
    }

    /**
     * Another slot decoder whose branches are identical to readValue's.
     */
    void readValueCopy(PacketBuffer stream, int i, ClientMode type) {
        int count = this.types.length;
        if(ScriptOpcode3.RECORD_ONE == type || ScriptOpcode3.RECORD_TWO == type) {
   ObjectSourceType sourceType = (ObjectSourceType)ListUtil.findByKey(ObjectSourceType.getAllTypes(-106786193), stream.readUnsignedByte((byte) 58), (byte) -16);
   int sourceId = stream.readUnsignedShort(1764375775);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveBySource(sourceType, sourceId, 620770988);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 16);
        } else if(type == ScriptOpcode3.DYNAMIC) {
   VarbitType varbitType = (VarbitType)ListUtil.findByKey(VarbitType.getValues(414167395), stream.readUnsignedByte((byte) 80), (byte) -74);
   switch(-94182419 * varbitType.typeCode) {
        case 0:
     if(this.values == null) {
          this.values = new Object[count];
     }
     type = ScriptOpcode3.LONG_TYPE;
     this.values[i] = stream.readLong((byte) 90);
     break;
        case 1:
     if(this.values == null) {
          this.values = new Object[count];
     }
     this.values[i] = stream.readString(1635062421).intern();
     break;
        case 2:
     if(this.intValues == null) {
          this.intValues = new int[count];
     }
     type = ScriptOpcode3.INT_TYPE;
     this.intValues[i] = stream.readInt(-25244273);
     break;
        default:
     throw new RuntimeException();
   }
        } else if(type != ScriptOpcode3.REF_ONE && type != ScriptOpcode3.REF_TWO) {
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   if(type != null && type.wideValue) {
        this.intValues[i] = stream.readInt(-111729717);
   } else {
        this.intValues[i] = stream.readUnsignedByte((byte) 14);
   }
        } else {
   int referenceId = stream.readUnsignedShort(2126159249);
   if(this.values == null) {
        this.values = new Object[count];
   }
   this.values[i] = this.resolver.resolveById(referenceId, 2115931730);
   if(this.intValues == null) {
        this.intValues = new int[count];
   }
   this.intValues[i] = stream.readUnsignedByte((byte) 31);
        }

        this.types[i] = type;
    }

    /**
     * Matches readHeader step for step and returns the same trailer start for the same buffer.
     */
    int readFooterLegacy(PacketBuffer stream) {
        stream.offset = -367686435 * (stream.buffer.length - 2);
        int trailerLength = stream.readUnsignedShort(104462088);
        int trailerStart = stream.buffer.length - 2 - trailerLength - 16;
        stream.offset = -367686435 * trailerStart;
        int typeCount = stream.readInt(-21725358);
        this.flags = stream.readUnsignedShort(1667324001) * 1350040691;
        this.secondHeaderValue = stream.readUnsignedShort(-527674756) * 651148895;
        this.columnCount = stream.readUnsignedShort(-1422136287) * -559221311;
        this.fourthHeaderValue = stream.readUnsignedShort(-2132055827) * 1556911061;
        this.fifthHeaderValue = stream.readUnsignedShort(-1352699459) * -263268305;
        this.sixthHeaderValue = stream.readUnsignedShort(-2061391944) * 1001123889;
        int poolCount = stream.readUnsignedByte((byte) 74);
        if(poolCount > 0) {
   this.pools = new ListenerList[poolCount];

   for(int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
        int entryCount = stream.readUnsignedShort(-841065320);
        ListenerList pool = new ListenerList(MathUtils.nextPowerOfTwo(entryCount, 33862502));
        this.pools[poolIndex] = pool;

        while(entryCount-- > 0) {
     int key = stream.readInt(-719397316);
     int value = stream.readInt(-1814750290);
     pool.put(new IntNode(value), key);
        }
   }
        }

        stream.offset = 0;
        this.name = stream.readNullableString((byte) 13);
        this.types = new ClientMode[typeCount];
        return trailerStart;
    }

    /**
     * The resolver must be set before any value is read, because record and reference slots call
     * it during construction.
     */
    public TableDefinition(PacketBuffer buf, ValueResolver resolver) {
        this.resolver = resolver;
        // Reads the header first: it fills types with the slot count and leaves the offset just
        // past the name, where the slot data starts.
        int dataEnd = this.readHeader(buf, 570966060);
        int slot = 0;
        // Type indexes read by readType are positions in this mode table.
        ClientMode[] modes = RegionLoader.getAllModes(-600068938);

        // The offset is compared in the scaled form in which it is stored. The loop stops when the
        // slot data reaches the trailer, so the slots before the trailer must number no more than
        // the trailer's type count.
        while(-1227117707 * buf.offset < dataEnd) {
            ClientMode type = this.readType(buf, modes, (byte) -87);
            // The slot index counts up from 0 by one per entry, which keeps types, values and
            // intValues aligned.
            this.readValueSlot(buf, slot, type, (byte) 126);
            ++slot;
        }

    }
}
