package unnamed;

/**
 * Holds one bit field, bits bitShift through bitEnd inclusive of an int word, read from an opcode
 * stream. It also hosts static script-stack and packet helpers.
 */
public class PacketFactory implements Entity {

    int bitEnd;
    GroupCache cache;

    public Position value;

    int bitShift;
    String label;
    public int flags;

    static int[] masks;
    static int counter;

    // masks[n] has the lowest n + 1 bits set
    static {
        masks = new int[32];
        int power = 2;
        for (int i = 0; i < 32; ++i) {
            // At i = 31, power has doubled past 2^31 and wrapped to 0, so masks[31] = -1, which is
            // all 32 bits set.
            masks[i] = power - 1;
            power += power;
        }
    }

    /**
     * Opcode 5 reads the shift byte and then the end byte. Opcode 7 reads a key byte and a
     * nullable smart, then resolves value. Any other opcode reads nothing.
     */
    void readRecord(ByteReader buffer, int opcode, boolean strict) {
        switch (((EquipSlot) Casts.forId(ImageLoader.buildKinds(-454923120), opcode, (byte) -53)).id * 1440241425) {
            case 5:
                bitShift = buffer.readUnsignedByte((byte) 47) * -442885467;
                this.bitEnd = buffer.readUnsignedByte((byte) 46) * -612007253;
                break;
            case 7:
                int key = buffer.readUnsignedByte((byte) 77);
                Keys keyType = (Keys) Casts.forId(Keys.allValues(-106786193), key, (byte) -91);
                // An unknown key byte always fails, whatever strict is.
                if (null == keyType) {
                    throw new IllegalStateException("");
                }
                int fieldValue = buffer.readNullableSmart(-1971098430);
                DataNode node = (DataNode) cache.indexMap.get(keyType);
                if (node != null) {
                    value = node.findDefinition(fieldValue, 168625638);
                } else if (!strict) {
                    throw new IllegalStateException("");
                }
        }
    }

    /**
     * Reads opcodes until a 0 byte. Runtime failures are wrapped here, unlike in the plain loops
     * below.
     */
    void decodeAll(ByteReader buffer, boolean strict, byte mode) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 46);
                if (0 == opcode) {
                    break;
                }
                readOne(buffer, opcode, strict, (byte) 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.m(" + ')');
        }
    }

    PacketFactory() {
    }

    public int extractBits(int value, byte unused) {
        try {
            // The index is end minus shift, so the mask has end - shift + 1 bits. With shift 4 and
            // end 7, masks[3] = 0xF gives (value >> 4) & 0xF. Indexes outside 0..31 throw.
            int mask = masks[554592259 * bitEnd - -1202701011 * bitShift];
            return value >> -1202701011 * bitShift & mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.d(" + ')');
        }
    }

    /**
     * Replaces the field's bits in word and keeps all other bits. With shift 4, end 7, word 0x1234
     * and value 9, the result is 0x1204 | 0x90 = 0x1294.
     */
    public int setBits(int word, int value, byte guard) throws ConfigException {
        try {
            int max = masks[bitEnd * 554592259 - bitShift * -1202701011];
            // Negative values are always rejected, even when their low bits would fit the field.
            if (value >= 0 && value <= max) {
                int shiftedMask = max << -1202701011 * bitShift;
                return word & ~shiftedMask | value << -1202701011 * bitShift & shiftedMask;
            }

            // With guard 2, a too-large non-negative value fails with IllegalStateException rather
            // than ConfigException.
            if (value >= 0 && guard == 2) {
                throw new IllegalStateException();
            }

            throw new ConfigException(label, value, max);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.y(" + ')');
        }
    }

    /**
     * The same 0-terminated loop as decodeAll, but exceptions from readOne pass through unwrapped.
     */
    void decodeLoop(ByteReader buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 108);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    void decodeSequence(ByteReader buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 87);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    /**
     * Same rules as readRecord. In non-strict mode a missing node throws whatever mode is. Every
     * loop here passes mode 1.
     */
    void readOne(ByteReader buffer, int opcode, boolean strict, byte mode) {
        try {
            switch (((EquipSlot) Casts.forId(ImageLoader.buildKinds(-514418876), opcode, (byte) -69)).id * 1440241425) {
                case 5:
                    bitShift = buffer.readUnsignedByte((byte) 13) * -442885467;
                    this.bitEnd = buffer.readUnsignedByte((byte) 60) * -612007253;
                    break;
                case 7:
                    int key = buffer.readUnsignedByte((byte) 39);
                    Keys keyType = (Keys) Casts.forId(Keys.allValues(-106786193), key, (byte) -3);
                    if (null == keyType) {
                        throw new IllegalStateException("");
                    }
                    int fieldValue = buffer.readNullableSmart(-1720837140);
                    DataNode node = (DataNode) cache.indexMap.get(keyType);
                    if (node != null) {
                        value = node.findDefinition(fieldValue, 168625638);
                    } else if (!strict) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        throw new IllegalStateException("");
                    }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.b(" + ')');
        }
    }

    void decodeRecords(ByteReader buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 68);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    void decodeStream(ByteReader buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 9);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    void readEntry(ByteReader buffer, int opcode, boolean strict) {
        switch (((EquipSlot) Casts.forId(ImageLoader.buildKinds(1815116582), opcode, (byte) -25)).id * 1440241425) {
            case 5:
                bitShift = buffer.readUnsignedByte((byte) 94) * -442885467;
                this.bitEnd = buffer.readUnsignedByte((byte) 111) * -612007253;
                break;
            case 7:
                int key = buffer.readUnsignedByte((byte) 100);
                Keys keyType = (Keys) Casts.forId(Keys.allValues(-106786193), key, (byte) -67);
                if (null == keyType) {
                    throw new IllegalStateException("");
                }
                int fieldValue = buffer.readNullableSmart(-1083119457);
                DataNode node = (DataNode) cache.indexMap.get(keyType);
                if (node != null) {
                    value = node.findDefinition(fieldValue, 168625638);
                } else if (!strict) {
                    throw new IllegalStateException("");
                }
        }
    }

    /**
     * Same as extractBits without the wrapper. The field must lie within 0..31 bits.
     */
    public int extractField(int value) {
        int mask = masks[554592259 * bitEnd - -1202701011 * bitShift];
        return value >> -1202701011 * bitShift & mask;
    }

    /**
     * Same as setBits without the guard check. An out-of-range value always becomes a
     * ConfigException.
     */
    public int insertField(int word, int value) throws ConfigException {
        int max = masks[bitEnd * 554592259 - bitShift * -1202701011];
        if (value >= 0 && value <= max) {
            int shiftedMask = max << -1202701011 * bitShift;
            return word & ~shiftedMask | value << -1202701011 * bitShift & shiftedMask;
        } else {
            throw new ConfigException(label, value, max);
        }
    }

    /**
     * Builds a new 173-entry array on each call, in TYPE_0..TYPE_172 order, so array position
     * equals the number in the name.
     */
    public static Utils[] allTypes(byte unused) {
        try {
            return new Utils[]{Utils.TYPE_0, Utils.TYPE_1, Utils.TYPE_2, Utils.TYPE_3, Utils.TYPE_4, Utils.TYPE_5, Utils.TYPE_6, Utils.TYPE_7, Utils.TYPE_8, Utils.TYPE_9,
                    Utils.TYPE_10, Utils.TYPE_11, Utils.TYPE_12, Utils.TYPE_13, Utils.TYPE_14, Utils.TYPE_15, Utils.TYPE_16, Utils.TYPE_17, Utils.TYPE_18, Utils.TYPE_19,
                    Utils.TYPE_20, Utils.TYPE_21, Utils.TYPE_22, Utils.TYPE_23, Utils.TYPE_24, Utils.TYPE_25, Utils.TYPE_26, Utils.TYPE_27, Utils.TYPE_28, Utils.TYPE_29,
                    Utils.TYPE_30, Utils.TYPE_31, Utils.TYPE_32, Utils.TYPE_33, Utils.TYPE_34, Utils.TYPE_35, Utils.TYPE_36, Utils.TYPE_37, Utils.TYPE_38, Utils.TYPE_39,
                    Utils.TYPE_40, Utils.TYPE_41, Utils.TYPE_42, Utils.TYPE_43, Utils.TYPE_44, Utils.TYPE_45, Utils.TYPE_46, Utils.TYPE_47, Utils.TYPE_48, Utils.TYPE_49,
                    Utils.TYPE_50, Utils.TYPE_51, Utils.TYPE_52, Utils.TYPE_53, Utils.TYPE_54, Utils.TYPE_55, Utils.TYPE_56, Utils.TYPE_57, Utils.TYPE_58, Utils.TYPE_59,
                    Utils.TYPE_60, Utils.TYPE_61, Utils.TYPE_62, Utils.TYPE_63, Utils.TYPE_64, Utils.TYPE_65, Utils.TYPE_66, Utils.TYPE_67, Utils.TYPE_68, Utils.TYPE_69,
                    Utils.TYPE_70, Utils.TYPE_71, Utils.TYPE_72, Utils.TYPE_73, Utils.TYPE_74, Utils.TYPE_75, Utils.TYPE_76, Utils.TYPE_77, Utils.TYPE_78, Utils.TYPE_79,
                    Utils.TYPE_80, Utils.TYPE_81, Utils.TYPE_82, Utils.TYPE_83, Utils.TYPE_84, Utils.TYPE_85, Utils.TYPE_86, Utils.TYPE_87, Utils.TYPE_88, Utils.TYPE_89,
                    Utils.TYPE_90, Utils.TYPE_91, Utils.TYPE_92, Utils.TYPE_93, Utils.TYPE_94, Utils.TYPE_95, Utils.TYPE_96, Utils.TYPE_97, Utils.TYPE_98, Utils.TYPE_99,
                    Utils.TYPE_100, Utils.TYPE_101, Utils.TYPE_102, Utils.TYPE_103, Utils.TYPE_104, Utils.TYPE_105, Utils.TYPE_106, Utils.TYPE_107, Utils.TYPE_108, Utils.TYPE_109,
                    Utils.TYPE_110, Utils.TYPE_111, Utils.TYPE_112, Utils.TYPE_113, Utils.TYPE_114, Utils.TYPE_115, Utils.TYPE_116, Utils.TYPE_117, Utils.TYPE_118, Utils.TYPE_119,
                    Utils.TYPE_120, Utils.TYPE_121, Utils.TYPE_122, Utils.TYPE_123, Utils.TYPE_124, Utils.TYPE_125, Utils.TYPE_126, Utils.TYPE_127, Utils.TYPE_128, Utils.TYPE_129,
                    Utils.TYPE_130, Utils.TYPE_131, Utils.TYPE_132, Utils.TYPE_133, Utils.TYPE_134, Utils.TYPE_135, Utils.TYPE_136, Utils.TYPE_137, Utils.TYPE_138, Utils.TYPE_139,
                    Utils.TYPE_140, Utils.TYPE_141, Utils.TYPE_142, Utils.TYPE_143, Utils.TYPE_144, Utils.TYPE_145, Utils.TYPE_146, Utils.TYPE_147, Utils.TYPE_148, Utils.TYPE_149,
                    Utils.TYPE_150, Utils.TYPE_151, Utils.TYPE_152, Utils.TYPE_153, Utils.TYPE_154, Utils.TYPE_155, Utils.TYPE_156, Utils.TYPE_157, Utils.TYPE_158, Utils.TYPE_159,
                    Utils.TYPE_160, Utils.TYPE_161, Utils.TYPE_162, Utils.TYPE_163, Utils.TYPE_164, Utils.TYPE_165, Utils.TYPE_166, Utils.TYPE_167, Utils.TYPE_168, Utils.TYPE_169,
                    Utils.TYPE_170, Utils.TYPE_171, Utils.TYPE_172};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.m(" + ')');
        }
    }

    static final void executeOp(ScriptState context, byte unused) {
        try {
            // Pops one id. Its upper 16 bits (id >> 16) pick the script block, so a negative id
            // gives a negative index and throws.
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            Packets.applyToComponent(ScriptStates.findVisibleFrame(id, 793471290), Tables2.scriptBlocks[id >> 16], context, (byte) -55);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.bg(" + ')');
        }
    }

    static final void pushLocalVar(ScriptState context, int unused) {
        try {
            // Pops a slot and writes the value back into the same stack position, so stack depth
            // is unchanged.
            int slot = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.inputHandler.values[slot];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.yh(" + ')');
        }
    }

    static void sendPacket(Matrix matrix, int unused) {
        try {
            // Only queues the matrix; nothing is sent here.
            MenuState.pendingQueue.add(matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.am(" + ')');
        }
    }

    /**
     * Buffer capacity follows the type size. Size -1 gets 260, -2 gets 10000, up to 18 gets 20, up
     * to 98 gets 100, and anything else gets 260.
     */
    public static OutgoingPacket createBuffer(PacketType type, MathUtil3 key, int minimum) {
        try {
            OutgoingPacket packet = ClientHooks.allocatePacket((byte) 46);
            packet.source = type;
            packet.kind = 1947865753 * type.size;
            // -1 and -2 mark variable-sized packets
            if (-1 == -1274358055 * packet.kind) {
                packet.layout = new Buffer(260);
            } else if (-2 == -1274358055 * packet.kind) {
                // For size -2 and for sizes 19..98, a minimum at or below 1996047740 throws before
                // any buffer is made.
                if (minimum <= 1996047740) {
                    throw new IllegalStateException();
                }
                packet.layout = new Buffer(10000);
            } else if (packet.kind * -1274358055 <= 18) {
                // Fixed sizes get two bytes beyond their bound, for example 18 becomes 20 and 98
                // becomes 100.
                packet.layout = new Buffer(20);
            } else if (packet.kind * -1274358055 <= 98) {
                if (minimum <= 1996047740) {
                    throw new IllegalStateException();
                }
                packet.layout = new Buffer(100);
            } else {
                packet.layout = new Buffer(260);
            }

            // The key is set before the opcode is written. The cursor is then reset to 0 on every
            // returned packet.
            packet.layout.setKeyChecked(key, 1560841980);
            packet.layout.writeByteOffset2(packet.source.opcode * 869302285, -448681158);
            packet.cursor = 0;
            return packet;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.b(" + ')');
        }
    }
}
