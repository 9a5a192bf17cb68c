/*
 * A bit-field definition that decodes its settings from an opcode stream and then reads or writes
 * its bit range inside a packed int. Decoding reads opcode bytes until a 0 terminator and maps
 * each one through IndexedSlot.findByKey to a kind. Kind 5 sets the field's low and high bit; kind
 * 7 resolves value through the cache's index map. Once bitShift and bitEnd are set, the extract
 * and set methods use the shared masks table on bits bitShift through bitEnd inclusive. The static
 * part lists incoming packet types, builds outgoing packet buffers and runs a few script stack
 * ops.
 */
package unnamed;

public class PacketFactory implements ConfigDefinition {

    /**
     * Top bit of the field, read as the second byte of a kind-5 record and kept scaled; the field
     * spans bitShift through bitEnd inclusive.
     */
    int bitEnd;
    /**
     * Supplies the index map for kind-7 records. It must be set before such a record is decoded,
     * or the cache.indexMap access throws NullPointerException.
     */
    GroupCache cache;

    /**
     * Definition resolved by the last kind-7 record whose key had a node in the cache; other
     * records leave it unchanged.
     */
    public StringLookup value;

    /**
     * Lowest bit of the field, read as the first byte of a kind-5 record and kept scaled.
     */
    int bitShift;
    /**
     * Passed to ConfigException when a value does not fit the field.
     */
    String label;
    public int flags;

    /**
     * Shared by every instance; the index used is the field width minus one.
     */
    static int[] masks;
    static int counter;

    // masks[n] has the lowest n + 1 bits set
    static {
        masks = new int[32];
        int power = 2;
        // power doubles on each pass, so i = 0 gives 1 and i = 1 gives 3. At i = 30, power has
        // wrapped to Integer.MIN_VALUE, and subtracting one gives Integer.MAX_VALUE. At i = 31,
        // power is 0, so the mask is -1, with all 32 bits set.
        for (int i = 0; i < 32; ++i) {
            masks[i] = power - 1;
            power += power;
        }
    }

    /**
     * Handles one record whose opcode was already read, without error wrapping. The opcode picks
     * an EquipSlot kind; if findByKey returns null, the .id access throws NullPointerException.
     * Kind 5 reads two unsigned bytes into bitShift and bitEnd, kind 7 reads a key byte and a
     * nullable smart value, and any other kind reads nothing further.
     */
    void readRecord(PacketBuffer buffer, int opcode, boolean strict) {
        switch (((EquipSlot) IndexedSlot.findByKey(SceneBinder.buildKinds(-454923120), opcode, (byte) -53)).id * 1440241425) {
            case 5:
                bitShift = buffer.readUnsignedByte((byte) 47) * -442885467;
                this.bitEnd = buffer.readUnsignedByte((byte) 46) * -612007253;
                break;
            case 7:
                int key = buffer.readUnsignedByte((byte) 77);
                RecordKind keyType = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), key, (byte) -91);
                if (null == keyType) {
                    throw new IllegalStateException("");
                }
                int fieldValue = buffer.readNullableSmart(-1971098430);
                // value is resolved only when the cache has a node for the key. With no node,
                // strict true silently keeps the old value and strict false throws.
                DataNode node = (DataNode) cache.indexMap.get(keyType);
                if (node != null) {
                    value = node.findDefinition(fieldValue, 168625638);
                } else if (!strict) {
                    throw new IllegalStateException("");
                }
        }
    }

    /**
     * Hands each nonzero opcode to readOne with mode 1, stopping at the first 0 byte. An error
     * from any record is rethrown wrapped.
     */
    void decodeAll(PacketBuffer buffer, boolean strict, byte mode) {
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

    /**
     * With bitShift 4 and bitEnd 7, the mask is masks[3] = 15. A value of 171 (0xAB) then gives
     * 171 >> 4 = 10, which masking leaves at 10. Any sign bits brought in by the arithmetic shift
     * are removed by the mask.
     */
    public int extractBits(int value, byte unused) {
        try {
            int mask = masks[554592259 * bitEnd - -1202701011 * bitShift];
            return value >> -1202701011 * bitShift & mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.d(" + ')');
        }
    }

    /**
     * Clears the field's bits in word and ORs in value shifted into place. With bitShift 4, bitEnd
     * 7, word 255 and value 3, max is 15 and shiftedMask is 0xF0. word & ~0xF0 is 0x0F and 3 << 4
     * is 0x30, so the result is 0x3F = 63. A value below 0 or above max is rejected rather than
     * truncated.
     */
    public int setBits(int word, int value, byte guard) throws ConfigException {
        try {
            int max = masks[bitEnd * 554592259 - bitShift * -1202701011];
            if (value >= 0 && value <= max) {
                int shiftedMask = max << -1202701011 * bitShift;
                return word & ~shiftedMask | value << -1202701011 * bitShift & shiftedMask;
            }

            // A non-negative value above max throws IllegalStateException instead of
            // ConfigException when guard is 2.
            if (value >= 0 && guard == 2) {
                throw new IllegalStateException();
            }

            throw new ConfigException(label, value, max);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.y(" + ')');
        }
    }

    /**
     * Same 0-terminated loop as decodeAll, without the error wrapping.
     */
    void decodeLoop(PacketBuffer buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 108);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    /**
     * Same 0-terminated opcode loop as decodeLoop.
     */
    void decodeSequence(PacketBuffer buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 87);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    /**
     * The record handler that all five decode loops call, always with mode 1. It matches
     * readRecord except that errors are wrapped. Also, when a kind-7 key has no node and strict is
     * false, the thrown IllegalStateException has an empty message for mode 1 and no message for
     * any other mode.
     */
    void readOne(PacketBuffer buffer, int opcode, boolean strict, byte mode) {
        try {
            switch (((EquipSlot) IndexedSlot.findByKey(SceneBinder.buildKinds(-514418876), opcode, (byte) -69)).id * 1440241425) {
                case 5:
                    bitShift = buffer.readUnsignedByte((byte) 13) * -442885467;
                    this.bitEnd = buffer.readUnsignedByte((byte) 60) * -612007253;
                    break;
                case 7:
                    int key = buffer.readUnsignedByte((byte) 39);
                    RecordKind keyType = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), key, (byte) -3);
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

    /**
     * Same 0-terminated opcode loop as decodeLoop.
     */
    void decodeRecords(PacketBuffer buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 68);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    /**
     * Same 0-terminated opcode loop as decodeLoop.
     */
    void decodeStream(PacketBuffer buffer, boolean strict) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 9);
            if (0 == opcode) {
                break;
            }
            readOne(buffer, opcode, strict, (byte) 1);
        }
    }

    /**
     * Same record handling as readRecord, also without error wrapping.
     */
    void readEntry(PacketBuffer buffer, int opcode, boolean strict) {
        switch (((EquipSlot) IndexedSlot.findByKey(SceneBinder.buildKinds(1815116582), opcode, (byte) -25)).id * 1440241425) {
            case 5:
                bitShift = buffer.readUnsignedByte((byte) 94) * -442885467;
                this.bitEnd = buffer.readUnsignedByte((byte) 111) * -612007253;
                break;
            case 7:
                int key = buffer.readUnsignedByte((byte) 100);
                RecordKind keyType = (RecordKind) IndexedSlot.findByKey(RecordKind.allValues(-106786193), key, (byte) -67);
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
     * Unwrapped form of extractBits, using the same mask arithmetic.
     */
    public int extractField(int value) {
        int mask = masks[554592259 * bitEnd - -1202701011 * bitShift];
        return value >> -1202701011 * bitShift & mask;
    }

    /**
     * Like setBits but without the guard parameter, so any value below 0 or above the field's
     * maximum throws ConfigException.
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
     * Builds a new 173-entry array on each call, in packet id order, so array position equals
     * the packet's id.
     */
    public static IncomingPacket[] allTypes(byte unused) {
        try {
            return new IncomingPacket[]{IncomingPacket.INCOMING_PACKET_0, IncomingPacket.WINDOW_PANE_PACKET, IncomingPacket.GLOBAL_CONFIG_1_PACKET, IncomingPacket.VARP_BIT_2, IncomingPacket.INCOMING_PACKET_4, IncomingPacket.UPDATE_ITEMS_PACKET, IncomingPacket.INCOMING_PACKET_6, IncomingPacket.INCOMING_PACKET_7, IncomingPacket.INCOMING_PACKET_8, IncomingPacket.CONFIG_2_PACKET,
                    IncomingPacket.INCOMING_PACKET_10, IncomingPacket.INCOMING_PACKET_11, IncomingPacket.INCOMING_PACKET_12, IncomingPacket.INCOMING_PACKET_13, IncomingPacket.INCOMING_PACKET_14, IncomingPacket.INCOMING_PACKET_15, IncomingPacket.INCOMING_PACKET_16, IncomingPacket.INCOMING_PACKET_17, IncomingPacket.INCOMING_PACKET_18, IncomingPacket.INCOMING_PACKET_19,
                    IncomingPacket.INCOMING_PACKET_20, IncomingPacket.INCOMING_PACKET_21, IncomingPacket.INCOMING_PACKET_22, IncomingPacket.INCOMING_PACKET_23, IncomingPacket.INCOMING_PACKET_24, IncomingPacket.INCOMING_PACKET_25, IncomingPacket.INCOMING_PACKET_26, IncomingPacket.INCOMING_PACKET_27, IncomingPacket.SEND_ITEMS_PACKET, IncomingPacket.INCOMING_PACKET_29,
                    IncomingPacket.INCOMING_PACKET_30, IncomingPacket.INCOMING_PACKET_31, IncomingPacket.GLOBAL_STRING_PACKET, IncomingPacket.INCOMING_PACKET_33, IncomingPacket.STRING_KEY_PACKET, IncomingPacket.NPC_OPTION_4_PACKET, IncomingPacket.INCOMING_PACKET_36, IncomingPacket.INCOMING_PACKET_37, IncomingPacket.INCOMING_PACKET_38, IncomingPacket.INCOMING_PACKET_39,
                    IncomingPacket.INCOMING_PACKET_40, IncomingPacket.GLOBAL_CONFIG_2_PACKET, IncomingPacket.INCOMING_PACKET_42, IncomingPacket.INCOMING_PACKET_43, IncomingPacket.INCOMING_PACKET_44, IncomingPacket.INCOMING_PACKET_45, IncomingPacket.INCOMING_PACKET_46, IncomingPacket.RUNSCRIPT_PACKET, IncomingPacket.INCOMING_PACKET_48, IncomingPacket.INCOMING_PACKET_49,
                    IncomingPacket.VARP_BIT_1, IncomingPacket.INCOMING_PACKET_51, IncomingPacket.INCOMING_PACKET_52, IncomingPacket.NPC_UPDATE_PACKET, IncomingPacket.INCOMING_PACKET_54, IncomingPacket.TILE_PACKET, IncomingPacket.INCOMING_PACKET_56, IncomingPacket.INCOMING_PACKET_57, IncomingPacket.INCOMING_PACKET_58, IncomingPacket.INCOMING_PACKET_59,
                    IncomingPacket.SEND_MESSAGE_PACKET, IncomingPacket.HOSTNAME_RESOLVER_PACKET, IncomingPacket.INCOMING_PACKET_62, IncomingPacket.INCOMING_PACKET_63, IncomingPacket.INCOMING_PACKET_64, IncomingPacket.INCOMING_PACKET_65, IncomingPacket.INCOMING_PACKET_66, IncomingPacket.NPC_UPDATE_LARGE_PACKET, IncomingPacket.INCOMING_PACKET_68, IncomingPacket.INCOMING_PACKET_69,
                    IncomingPacket.INCOMING_PACKET_70, IncomingPacket.INCOMING_PACKET_71, IncomingPacket.INCOMING_PACKET_72, IncomingPacket.INCOMING_PACKET_73, IncomingPacket.INCOMING_PACKET_74, IncomingPacket.INCOMING_PACKET_75, IncomingPacket.INCOMING_PACKET_76, IncomingPacket.INCOMING_PACKET_77, IncomingPacket.INCOMING_PACKET_78, IncomingPacket.SEND_GROUND_ITEM,
                    IncomingPacket.INCOMING_PACKET_80, IncomingPacket.INCOMING_PACKET_81, IncomingPacket.INCOMING_PACKET_82, IncomingPacket.INCOMING_PACKET_83, IncomingPacket.INCOMING_PACKET_84, IncomingPacket.INCOMING_PACKET_85, IncomingPacket.INCOMING_PACKET_86, IncomingPacket.INCOMING_PACKET_87, IncomingPacket.INCOMING_PACKET_88, IncomingPacket.INCOMING_PACKET_89,
                    IncomingPacket.ICOMPONENTSETTINGS_PACKET, IncomingPacket.INCOMING_PACKET_91, IncomingPacket.INCOMING_PACKET_92, IncomingPacket.INCOMING_PACKET_93, IncomingPacket.INCOMING_PACKET_94, IncomingPacket.INCOMING_PACKET_95, IncomingPacket.INCOMING_PACKET_96, IncomingPacket.INCOMING_PACKET_97, IncomingPacket.INCOMING_PACKET_98, IncomingPacket.INCOMING_PACKET_99,
                    IncomingPacket.INCOMING_PACKET_100, IncomingPacket.INCOMING_PACKET_101, IncomingPacket.INCOMING_PACKET_102, IncomingPacket.INCOMING_PACKET_103, IncomingPacket.CONFIG_1_PACKETT, IncomingPacket.LOGOUT_PACKET, IncomingPacket.INCOMING_PACKET_106, IncomingPacket.SEND_INTERFACE_PACKET, IncomingPacket.MODIFY_INTERFACE_INFORMATION_PACKET, IncomingPacket.INCOMING_PACKET_109,
                    IncomingPacket.PLAYER_UPDATE_PACKET, IncomingPacket.INCOMING_PACKET_111, IncomingPacket.INCOMING_PACKET_112, IncomingPacket.INCOMING_PACKET_113, IncomingPacket.INCOMING_PACKET_114, IncomingPacket.INCOMING_PACKET_115, IncomingPacket.INCOMING_PACKET_116, IncomingPacket.INCOMING_PACKET_117, IncomingPacket.INCOMING_PACKET_118, IncomingPacket.INCOMING_PACKET_119,
                    IncomingPacket.INCOMING_PACKET_120, IncomingPacket.INCOMING_PACKET_121, IncomingPacket.INCOMING_PACKET_122, IncomingPacket.INCOMING_PACKET_123, IncomingPacket.INCOMING_PACKET_124, IncomingPacket.INCOMING_PACKET_125, IncomingPacket.INCOMING_PACKET_126, IncomingPacket.INCOMING_PACKET_127, IncomingPacket.INCOMING_PACKET_128, IncomingPacket.INCOMING_PACKET_129,
                    IncomingPacket.INCOMING_PACKET_130, IncomingPacket.INCOMING_PACKET_131, IncomingPacket.INCOMING_PACKET_132, IncomingPacket.INCOMING_PACKET_133, IncomingPacket.SEND_MAP_REGION_PACKET, IncomingPacket.INCOMING_PACKET_135, IncomingPacket.INCOMING_PACKET_136, IncomingPacket.INCOMING_PACKET_137, IncomingPacket.INCOMING_PACKET_138, IncomingPacket.INCOMING_PACKET_139,
                    IncomingPacket.INCOMING_PACKET_140, IncomingPacket.INCOMING_PACKET_141, IncomingPacket.INCOMING_PACKET_142, IncomingPacket.INCOMING_PACKET_143, IncomingPacket.LOGOUT_LOBBY_PACKET, IncomingPacket.INCOMING_PACKET_145, IncomingPacket.INCOMING_PACKET_146, IncomingPacket.INCOMING_PACKET_147, IncomingPacket.INCOMING_PACKET_148, IncomingPacket.INCOMING_PACKET_149,
                    IncomingPacket.INCOMING_PACKET_150, IncomingPacket.INCOMING_PACKET_151, IncomingPacket.REMOVE_GROUND_ITEM, IncomingPacket.WORLD_LIST_PACKET, IncomingPacket.INCOMING_PACKET_154, IncomingPacket.INCOMING_PACKET_155, IncomingPacket.INCOMING_PACKET_156, IncomingPacket.INCOMING_PACKET_157, IncomingPacket.INCOMING_PACKET_158, IncomingPacket.INCOMING_PACKET_159,
                    IncomingPacket.INCOMING_PACKET_160, IncomingPacket.INCOMING_PACKET_161, IncomingPacket.INCOMING_PACKET_162, IncomingPacket.INCOMING_PACKET_163, IncomingPacket.PLAYER_OPTION_PACKET, IncomingPacket.INCOMING_PACKET_165, IncomingPacket.INCOMING_PACKET_166, IncomingPacket.INCOMING_PACKET_167, IncomingPacket.INCOMING_PACKET_168, IncomingPacket.INCOMING_PACKET_169,
                    IncomingPacket.INCOMING_PACKET_170, IncomingPacket.INCOMING_PACKET_171, IncomingPacket.INCOMING_PACKET_172};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.m(" + ')');
        }
    }

    /**
     * Consumes the top stack int as a component id and pushes nothing. It passes that component's
     * entry, together with the script block at index id >> 16, to Packets.applyToComponent. For id
     * 0x00050003, the block index is 5.
     */
    static final void executeOp(ScriptState context, byte unused) {
        try {
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            Packets.applyToComponent(ConfigStateLogin.getConfigEntry(id, 793471290), ScriptHandler.scriptBlocks[id >> 16], context, (byte) -55);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.bg(" + ')');
        }
    }

    /**
     * Replaces the top stack int, used as a slot, with inputHandler.auxValues at that slot. A slot
     * outside the array throws, and the error is rethrown wrapped.
     */
    static final void pushLocalVar(ScriptState context, int unused) {
        try {
            int slot = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.inputHandler.auxValues[slot];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.yh(" + ')');
        }
    }

    /**
     * Only adds matrix to MenuState.pendingQueue; nothing is written or sent here.
     */
    static void sendPacket(Matrix4 matrix, int unused) {
        try {
            MenuState.pendingQueue.add(matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.am(" + ')');
        }
    }

    /**
     * Allocates a packet for type, records its size in scaled form and sizes the reader by that
     * size. It then installs key and writes the packet id before resetting cursor. A fixed size of
     * 50, for example, falls in the 19 to 98 band and gets a 100-byte reader.
     */
    public static Packet createBuffer(OutgoingPacket type, KeyedScrambler key, int minimum) {
        try {
            Packet packet = ClientHooks.allocatePacket((byte) 46);
            packet.source = type;
            packet.kind = 1947865753 * type.size;
            // -1 and -2 mark variable-sized packets
            if (-1 == -1274358055 * packet.kind) {
                packet.layout = new PacketReader(260);
            } else if (-2 == -1274358055 * packet.kind) {
                if (minimum <= 1996047740) {
                    throw new IllegalStateException();
                }
                packet.layout = new PacketReader(10000);
            } else if (packet.kind * -1274358055 <= 18) {
                packet.layout = new PacketReader(20);
            } else if (packet.kind * -1274358055 <= 98) {
                if (minimum <= 1996047740) {
                    throw new IllegalStateException();
                }
                packet.layout = new PacketReader(100);
            } else {
                packet.layout = new PacketReader(260);
            }

            // The key is set before the id byte is written, so writeByteOffset2 runs with that key
            // already in place.
            packet.layout.setKeyChecked(key, 1560841980);
            packet.layout.writeByteOffset2(packet.source.id * 869302285, -448681158);
            packet.cursor = 0;
            return packet;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ka.b(" + ')');
        }
    }
}
