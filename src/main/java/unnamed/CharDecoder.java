/*
 * Reads an optional attachment value from an opcode-terminated byte stream, and also holds
 * unrelated static helpers. The constructor fetches bytes from an archive and parses them at once
 * with the checked reader, which loops over opcodes until a zero byte. The static helpers push
 * values onto a script state's int stack, look up a loader through a cache slot, format a number
 * as a suffixed label, turn bytes into a string, and hand out pooled copies of an ArrayRef. Most
 * methods wrap any RuntimeException with a short method tag before rethrowing it.
 */
package unnamed;

public class CharDecoder {

    /**
     * Stays null unless the parsed stream holds opcode 1; when several opcode-1 entries occur, the
     * last one read wins.
     */
    public ConditionCheck attachment;
    public static SharedContext lastLoader;

    /**
     * Reads opcodes until a zero byte. Opcode 1 is followed by a typed shape that replaces the
     * attachment. Any other opcode reads nothing more, so the next byte is taken as an opcode. For
     * example, the stream 1, shape, 1, shape, 0 keeps the second shape.
     */
    void readAttachment(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 81);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                attachment = TextCodec.readTypedShape(buffer, -1749905627);
            }
        }
    }

    /**
     * Same opcode loop as the other readers, but a RuntimeException thrown while reading is
     * wrapped with this method's tag before it is rethrown.
     */
    void readAttachmentChecked(PacketBuffer buffer, byte mode) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 74);
                if (opcode == 0) {
                    return;
                }
                if (opcode == 1) {
                    attachment = TextCodec.readTypedShape(buffer, -1749905627);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.m(").append(')').toString());
        }
    }

    void readAttachmentFallback(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 52);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                attachment = TextCodec.readTypedShape(buffer, -1749905627);
            }
        }
    }

    /**
     * Parsing happens inside the constructor, so the attachment is already set, or left null, when
     * construction returns.
     */
    public CharDecoder(IndexedArchive archive) {
        try {
            byte[] bytes = archive.getBytesOrRoot(ValueKind.KIND_EIGHT.id * 872311335, 2093829118);
            readAttachmentChecked(new PacketBuffer(bytes), (byte) -119);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.<init>(").append(')').toString());
        }
    }

    void readAttachmentAlt(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 55);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                attachment = TextCodec.readTypedShape(buffer, -1749905627);
            }
        }
    }

    /**
     * Pops an id from the int stack. The full id selects the config entry, and its upper 16 bits
     * select the script block; for example, id 0x00030005 uses block 3.
     */
    static final void executeScriptOp(ScriptState state, int i) {
        try {
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ScriptBytecode.loadSpriteState(ConfigStateLogin.getConfigEntry(id, 399734488), ScriptHandler.scriptBlocks[id >> 16], state, 1497155872);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.dj(").append(')').toString());
        }
    }

    /**
     * Uses the secondary queue when the state is flagged secondary and the primary queue
     * otherwise, then pushes a value derived from the current component's cacheSeed.
     */
    static final void pushObjectField(ScriptState state, int i) {
        try {
            TileCursor selected;
            if (state.secondary) {
                if (i != -1460120143) {
                    throw new IllegalStateException();
                }
                selected = state.secondaryQueue;
            } else {
                selected = state.primaryQueue;
            }
            TileCursor cursor = selected;
            ComponentState component = cursor.current;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1058466545 * component.cacheSeed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.qd(").append(')').toString());
        }
    }

    static final void pushVarbitValue(ScriptState state, byte b) {
        try {
            // Pushes one value derived from the key of the shared current entry.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SharedState.currentEntry.key * 1101985059;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.vw(").append(')').toString());
        }
    }

    /**
     * Returns null when slot i is empty or its buffer gives no reader. The slot is marked pending
     * whenever it exists, even if no reader is returned.
     */
    public static SharedContext findLoader(RenderSurface surface, int i, byte b) {
        try {
            QueuedTask cacheSlot = (QueuedTask) CacheManager.slots.get(i);
            if (null != cacheSlot) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                TheoraStream theora = cacheSlot.buffer.getReader(1975889939);
                cacheSlot.pending = true;
                if (theora != null) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    // The fetcher is shared static state, so its source has to be set to this
                    // surface before the frame is requested.
                    CacheManager.fetcher.source = surface;
                    return (SharedContext) theora.getFrameImageWithFlag(CacheManager.fetcher, (byte) 35);
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.j(").append(')').toString());
        }
    }

    /**
     * Picks a scale by size with integer division. For example, 99999 prints in full, 2500000
     * prints as 2500 plus the thousand suffix, and 12345678 prints as 12 plus the million suffix.
     * Each scale takes its colour prefix from a different definition field and ends with the
     * colour-end tag.
     */
    static String formatTimeLabel(int time, ClientSettings settings, SlotDefinition definition, int flag) {
        try {
            if (time < 100000) {
                if (flag == -965753060) {
                    throw new IllegalStateException();
                }
                return ClientSetup.formatNumber(-1369925711 * definition.tintIndex, (byte) -105) + time + TextTags.colorEnd;
            }
            if (time < 10000000) {
                return ClientSetup.formatNumber(1179605797 * definition.ambientRate, (byte) 9) + time / 1000 + LocalizedText.thousandSuffix.getText(settings, (short) 11478) + TextTags.colorEnd;
            }
            return ClientSetup.formatNumber(definition.archiveRate * 1993620721, (byte) 74) + time / 1000000 + LocalizedText.millionSuffix.getText(settings, (short) 12470) + TextTags.colorEnd;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.s(").append(')').toString());
        }
    }

    // Zero bytes are skipped; bytes 128-159 are mapped through the lookup table
    public static String decode(byte[] bytes, int offset, int length, short s) {
        try {
            // length is an upper bound on the output. count trails index once zero bytes are
            // skipped, so only the first count chars form the result.
            char[] chars = new char[length];
            int count = 0;
            for (int index = 0; index < length; index++) {
                if (s != 256) {
                    throw new IllegalStateException();
                }
                // Masking turns the signed byte into a value from 0 to 255.
                int code = bytes[offset + index] & 0xff;
                if (0 == code) {
                    if (s != 256) {
                        throw new IllegalStateException();
                    }
                } else {
                    if (code >= 128 && code < 160) {
                        if (s != 256) {
                            throw new IllegalStateException();
                        }
                        // The table is indexed from 0 for codes 128 to 159, and an empty entry
                        // becomes '?'. Codes from 1 to 127 and from 160 to 255 pass through as the
                        // same char value.
                        char c = InterfaceRegistry.cp1252Chars[code - 128];
                        if (c == '\0') {
                            c = '?';
                        }
                        code = c;
                    }
                    chars[count++] = (char) code;
                }
            }
            return new String(chars, 0, count);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.x(").append(')').toString());
        }
    }

    /**
     * Under the pool lock, an empty pool gives a freshly built copy. Otherwise the size is
     * decremented and the top pooled object is overwritten with source and returned, so the caller
     * takes over an element that has left the pool.
     */
    public static ArrayRef acquireCopy(ArrayRef source, short s) {
        try {
            synchronized (ArrayRef.pool) {
                if (0 == ArrayRef.poolSize * -982782151) {
                    return new ArrayRef(source);
                }
                ArrayRef.pool[(ArrayRef.poolSize -= 24268553) * -982782151].copyFrom(source, 1790418982);
                return ArrayRef.pool[ArrayRef.poolSize * -982782151];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.o(").append(')').toString());
        }
    }

    /**
     * Writes the packed component id as an int, then the two other values, to the packet's layout.
     */
    static void configureLayout(Packet packet, int first, int second, int third, int fourth) {
        // The three values go to the packet's layout in order, and a failure in any call is
        // wrapped with this method's tag.
        try {
            packet.layout.writeIntMixed2(first, (byte) 29);
            packet.layout.setHeight(second, 804741730);
            packet.layout.setSpacing(third, (byte) -47);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tv.kt(").append(')').toString());
        }
    }
}
