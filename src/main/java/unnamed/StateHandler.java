/*
 * Buffers WidgetInfo entries and packs them into compact position-and-time records for the
 * connection. writeEntry, queueEntry and queueRemoval append entries to the pending list.
 * encodeUpdates or encodeAll then remove them in order, turning each into a delta against the last
 * encoded position and timestamp inside one packet from createBuffer. lastX, lastY and lastTick
 * carry that delta state across calls, and reset restores them and empties the list. Subclasses
 * supply the packet, the extra bytes per entry through writeDelta, the size margin through getSpan
 * and the frame-end hook.
 */
package unnamed;

public abstract class StateHandler {
    /**
     * Entries waiting to be encoded, in the order they were appended.
     */
    final ListHandle pending;
    /**
     * Timestamp last recorded by readDelta; the encoders never touch it.
     */
    long baseTick;
    /**
     * Timestamp of the last encoded entry. While it reads as -1, the next entry is written with
     * absolute coordinates.
     */
    long lastTick;
    int lastX;
    int lastY;
    static boolean debugEnabled;

    /**
     * Starts with an empty list and the same initial delta state that reset restores.
     */
    StateHandler() {
        try {
            this.pending = new ListHandle();
            this.baseTick = -3689729031058087379L;
            this.lastTick = -1361166129175194291L;
            this.lastX = 1301110999;
            this.lastY = 1853640351;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.<init>(" + ')');
        }
    }

    /**
     * Encodes as many pending entries as fit in one packet, queues that packet on
     * client.connection, then calls endFrame. Entries that do not fit stay in pending for the next
     * call. Several branches return or throw when guard equals 1650453383.
     */
    void encodeUpdates(int guard) {
        try {
            if (this.hasPending((byte) 43)) {
                Packet packet = null;
                int start = 0;
                int remainderSum = 0;
                int count = 0;

                for (WidgetInfo entry : (Iterable<WidgetInfo>) this.pending) {
                    // The size check runs before the entry is unlinked, so the entry that would
                    // overflow stays queued. The body may reach 252 - (6 + span) bytes; with a
                    // span of 10 that is 236.
                    if (null != packet && -1227117707 * packet.layout.offset - start >= 252 - (6 + this.getSpan((byte) -31))) {
                        break;
                    }

                    entry.unlink(1366861100);
                    int y = entry.getY(1517014730);
                    // Coordinates are clamped to -1..65534. The value -1 is kept as-is and written
                    // as Integer.MIN_VALUE in the absolute forms.
                    if (y < -1) {
                        if (guard == 1650453383) {
                            throw new IllegalStateException();
                        }

                        y = -1;
                    } else if (y > 65534) {
                        y = 65534;
                    }

                    int x = entry.getX((byte) 1);
                    if (x < -1) {
                        if (guard == 1650453383) {
                            return;
                        }

                        x = -1;
                    } else if (x > 65534) {
                        x = 65534;
                    }

                    // A repeat of the last position is released without writing anything and
                    // without counting, so it does not affect the average.
                    if (x == this.lastX * 2147118361 && y == this.lastY * -505892191) {
                        if (guard == 1650453383) {
                            return;
                        }

                        entry.release((short) -26690);
                        continue;
                    }

                    // The packet is created lazily, so a batch made only of repeats sends nothing.
                    if (null == packet) {
                        if (guard == 1650453383) {
                            return;
                        }

                        packet = this.createBuffer((byte) 94);
                        // The leading byte is written as 0; start marks where the average and
                        // remainder are written back once the batch ends.
                        packet.layout.writeByte(0, -1717893374);
                        start = -1227117707 * packet.layout.offset;
                        packet.layout.offset -= 735372870;
                        remainderSum = 0;
                        count = 0;
                    }

                    int deltaY;
                    int deltaX;
                    int delay;
                    // With a previous timestamp, delay is the elapsed time in steps of 20 and the
                    // remainder is summed: an elapsed 47 gives delay 2 and adds 7. Without one,
                    // the absolute position is sent with delay Integer.MAX_VALUE, which forces the
                    // long form.
                    if (-1L != 4326112570685707387L * this.lastTick) {
                        if (guard == 1650453383) {
                            return;
                        }

                        deltaX = x - this.lastX * 2147118361;
                        deltaY = y - this.lastY * -505892191;
                        int steps = (int) ((entry.getTimestamp(-2145530729) - 4326112570685707387L * this.lastTick) / 20L);
                        remainderSum = (int) ((long) remainderSum + ((entry.getTimestamp(-2082875197) - this.lastTick * 4326112570685707387L) % 20L));
                        delay = steps;
                    } else {
                        deltaX = x;
                        deltaY = y;
                        delay = Integer.MAX_VALUE;
                    }

                    // Updated before encoding, so the next entry's deltas are measured from this
                    // one.
                    this.lastX = x * -1301110999;
                    this.lastY = -1853640351 * y;
                    // smallest encoding that fits the delay and the deltas
                    encoded: {
                        // Short form for delay below 8 and both deltas in -32..31: each delta is
                        // biased by 32 and packed as dy + dx*64 + delay*4096. For dx 3, dy -2,
                        // delay 2 that is 30 + 2240 + 8192 = 10462. The largest value is 32767, so
                        // the first byte stays below 128.
                        if (delay < 8 && deltaX >= -32) {
                            if (guard == 1650453383) {
                                throw new IllegalStateException();
                            }

                            if (deltaX <= 31) {
                                if (guard == 1650453383) {
                                    return;
                                }

                                if (deltaY >= -32) {
                                    if (guard == 1650453383) {
                                        return;
                                    }

                                    if (deltaY <= 31) {
                                        if (guard == 1650453383) {
                                            throw new IllegalStateException();
                                        }

                                        deltaX += 32;
                                        deltaY += 32;
                                        packet.layout.writeShort(deltaY + (deltaX << 6) + (delay << 12), 827865584);
                                        break encoded;
                                    }
                                }
                            }
                        }

                        // Medium form: a byte of 128 + delay (128..159), then both deltas biased
                        // by 128 in one short, with dx in the high byte.
                        if (delay < 32) {
                            if (guard == 1650453383) {
                                return;
                            }

                            if (deltaX >= -128) {
                                if (guard == 1650453383) {
                                    throw new IllegalStateException();
                                }

                                if (deltaX <= 127) {
                                    if (guard == 1650453383) {
                                        throw new IllegalStateException();
                                    }

                                    if (deltaY >= -128) {
                                        if (guard == 1650453383) {
                                            throw new IllegalStateException();
                                        }

                                        if (deltaY <= 127) {
                                            deltaX += 128;
                                            deltaY += 128;
                                            packet.layout.writeByte(delay + 128, -1296273336);
                                            packet.layout.writeShort((deltaX << 8) + deltaY, -200860472);
                                            break encoded;
                                        }
                                    }
                                }
                            }
                        }

                        // Absolute form: a byte of 192 + delay (192..223), then x in the low 16
                        // bits and y in the high 16, or Integer.MIN_VALUE when either coordinate
                        // is -1.
                        if (delay < 32) {
                            packet.layout.writeByte(192 + delay, -1230355443);
                            if (x != -1) {
                                if (y != -1) {
                                    packet.layout.writeIntBE(x | y << 16, (short) 26256);
                                } else {
                                    if (guard == 1650453383) {
                                        return;
                                    }

                                    packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 8913);
                                }
                            } else {
                                packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 8913);
                            }
                        } else {
                            // Long form for larger delays: the delay is cut to 13 bits and offset
                            // by 57344, so the first byte is 224 or more. Integer.MAX_VALUE gives
                            // 8191 + 57344 = 65535.
                            packet.layout.writeShort((delay & 8191) + 57344, -367264375);
                            if (x != -1) {
                                if (-1 != y) {
                                    packet.layout.writeIntBE(x | y << 16, (short) 30242);
                                } else {
                                    if (guard == 1650453383) {
                                        throw new IllegalStateException();
                                    }

                                    packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 30135);
                                }
                            } else {
                                packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 30135);
                            }
                        }
                    }

                    ++count;
                    // Subclass bytes follow the position record of every written entry.
                    this.writeDelta(packet.layout, entry, 2010483670);
                    // lastTick moves only after a record is written, so skipped repeats leave it
                    // unchanged.
                    this.lastTick = entry.getTimestamp(-2105558301) * 1361166129175194291L;
                    entry.release((short) -4059);
                }

                // count is at least 1 here, because the packet is created only for an entry that
                // is then counted, so the division cannot be by zero.
                if (packet != null) {
                    if (guard == 1650453383) {
                        return;
                    }

                    // Writes the length, then jumps back to start to write the average remainder
                    // and what is left over, then restores the end offset. A sum of 23 over 4
                    // entries writes 5 and 3.
                    packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
                    int end = -1227117707 * packet.layout.offset;
                    packet.layout.offset = -367686435 * start;
                    packet.layout.writeByte(remainderSum / count, 1014216118);
                    packet.layout.writeByte(remainderSum % count, -1535239322);
                    packet.layout.offset = end * -367686435;
                    client.connection.preparePacket(packet, 1963365487);
                }
            }

            // Runs even when nothing was pending.
            this.endFrame(1606310647);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.m(" + ')');
        }
    }

    abstract void resetState();

    /**
     * Empties pending and restores the initial delta state, so the next encoded entry is again
     * absolute.
     */
    void reset(int guard) {
        try {
            this.pending.unlinkAll(-486458929);
            this.baseTick = -3689729031058087379L;
            this.lastTick = -1361166129175194291L;
            this.lastX = 1301110999;
            this.lastY = 1853640351;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.b(" + ')');
        }
    }

    /**
     * Appends to the end, so encoding order follows call order.
     */
    void writeEntry(WidgetInfo entry, int guard) {
        try {
            this.pending.linkLast(entry, -1364105110);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.d(" + ')');
        }
    }

    abstract void finishBlock();

    abstract Packet createBuffer(byte guard);

    abstract void writeDelta(PacketBuffer buffer, WidgetInfo entry, int guard);

    abstract void endFrame(int guard);

    abstract boolean hasPending(byte guard);

    abstract int getSpan(byte guard);

    abstract void beginFrame();

    abstract boolean isReady();

    /**
     * Returns the time since the entry of the previous call, capped at maxDelta, and stores this
     * entry's timestamp for next time. While baseTick reads as -1, it returns maxDelta. baseTick
     * 1000, timestamp 1030, maxDelta 20 gives 20. A timestamp below baseTick gives a negative
     * result, since only the upper bound is applied.
     */
    int readDelta(WidgetInfo entry, int maxDelta, int guard) {
        try {
            long delta;
            if (-5508933948752559525L * this.baseTick == -1L) {
                delta = (long) maxDelta;
            } else {
                delta = entry.getTimestamp(-1858762394) - -5508933948752559525L * this.baseTick;
                if (delta > (long) maxDelta) {
                    delta = (long) maxDelta;
                }
            }

            this.baseTick = entry.getTimestamp(-1519279942) * 3689729031058087379L;
            return (int) delta;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.y(" + ')');
        }
    }

    abstract boolean hasMore();

    abstract Packet currentBuffer();

    abstract Packet nextBuffer();

    abstract int getCursor();

    abstract int getCapacity();

    abstract void writeFull(PacketBuffer buffer, WidgetInfo entry);

    abstract void writeSparse(PacketBuffer buffer, WidgetInfo entry);

    /**
     * Same batching and encoding as encodeUpdates, without the guard checks.
     */
    void encodeAll() {
        if (this.hasPending((byte) 123)) {
            Packet packet = null;
            int start = 0;
            int remainderSum = 0;
            int count = 0;

            for (WidgetInfo entry : (Iterable<WidgetInfo>) this.pending) {
                if (null != packet && -1227117707 * packet.layout.offset - start >= 252 - (6 + this.getSpan((byte) -7))) {
                    break;
                }

                entry.unlink(1557803810);
                int y = entry.getY(35837159);
                if (y < -1) {
                    y = -1;
                } else if (y > 65534) {
                    y = 65534;
                }

                int x = entry.getX((byte) 1);
                if (x < -1) {
                    x = -1;
                } else if (x > 65534) {
                    x = 65534;
                }

                if (x == this.lastX * 2147118361 && y == this.lastY * -505892191) {
                    entry.release((short) -10330);
                    continue;
                }

                if (null == packet) {
                    packet = this.createBuffer((byte) -45);
                    packet.layout.writeByte(0, -1206622198);
                    start = -1227117707 * packet.layout.offset;
                    packet.layout.offset -= 735372870;
                    remainderSum = 0;
                    count = 0;
                }

                int deltaY;
                int deltaX;
                int delay;
                if (-1L != 4326112570685707387L * this.lastTick) {
                    deltaX = x - this.lastX * 2147118361;
                    deltaY = y - this.lastY * -505892191;
                    int steps = (int) ((entry.getTimestamp(-1305763167) - 4326112570685707387L * this.lastTick) / 20L);
                    remainderSum = (int) ((long) remainderSum + ((entry.getTimestamp(-1911843163) - this.lastTick * 4326112570685707387L) % 20L));
                    delay = steps;
                } else {
                    deltaX = x;
                    deltaY = y;
                    delay = Integer.MAX_VALUE;
                }

                this.lastX = x * -1301110999;
                this.lastY = -1853640351 * y;
                // smallest encoding that fits the delay and the deltas
                if (delay < 8 && deltaX >= -32 && deltaX <= 31 && deltaY >= -32 && deltaY <= 31) {
                    deltaX += 32;
                    deltaY += 32;
                    packet.layout.writeShort(deltaY + (deltaX << 6) + (delay << 12), -2115437541);
                } else if (delay < 32 && deltaX >= -128 && deltaX <= 127 && deltaY >= -128 && deltaY <= 127) {
                    deltaX += 128;
                    deltaY += 128;
                    packet.layout.writeByte(delay + 128, -1123501047);
                    packet.layout.writeShort((deltaX << 8) + deltaY, -1015286952);
                } else if (delay < 32) {
                    packet.layout.writeByte(192 + delay, -184520346);
                    if (x != -1 && y != -1) {
                        packet.layout.writeIntBE(x | y << 16, (short) 4859);
                    } else {
                        packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 32447);
                    }
                } else {
                    packet.layout.writeShort((delay & 8191) + 57344, 479586923);
                    if (x != -1 && -1 != y) {
                        packet.layout.writeIntBE(x | y << 16, (short) 18490);
                    } else {
                        packet.layout.writeIntBE(Integer.MIN_VALUE, (short) 29463);
                    }
                }

                ++count;
                this.writeDelta(packet.layout, entry, 1664039003);
                this.lastTick = entry.getTimestamp(-1953889911) * 1361166129175194291L;
                entry.release((short) -19935);
            }

            if (packet != null) {
                packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
                int end = -1227117707 * packet.layout.offset;
                packet.layout.offset = -367686435 * start;
                packet.layout.writeByte(remainderSum / count, -1606168943);
                packet.layout.writeByte(remainderSum % count, 376032593);
                packet.layout.offset = end * -367686435;
                client.connection.preparePacket(packet, -280635200);
            }
        }

        this.endFrame(1606310647);
    }

    /**
     * queueEntry and queueRemoval append to the same list, and the encoders treat the entries
     * alike.
     */
    void queueEntry(WidgetInfo entry) {
        pending.linkLast(entry, -1364105110);
    }
    void queueRemoval(WidgetInfo entry) {
        pending.linkLast(entry, -1364105110);
    }

    /**
     * Pops an id and stores the string from its config entry, using the script block chosen by the
     * id's top 16 bits: id 0x00030005 uses block 3.
     */
    static final void executeIntOp(ScriptState context, int guard) {
        try {
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            WidgetPainter.storeStringResult(ConfigStateLogin.getConfigEntry(id, 809761625), ScriptHandler.scriptBlocks[id >> 16], context, 348742468);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.md(" + ')');
        }
    }

    // Pushes the indexed entry's name and previous name, or two empty strings
    static final void pushPlayerName(ScriptState ctx, byte ts) {
        try {
            int index = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            // Real names are pushed only when the list state is non-zero and the index is below
            // friendCount; otherwise the fall-through pushes two empty strings.
            if (0 != -1008976885 * client.entryListState) {
                // A ts of 42 or less throws or returns at these checks, possibly after one value
                // has already been pushed.
                if (ts <= 42) {
                    throw new IllegalStateException();
                }

                if (index < client.friendCount * 1733844005) {
                    if (ts <= 42) {
                        return;
                    }

                    LoginState profile = client.friends[index];
                    ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = profile.displayName;
                    if (profile.previousName != null) {
                        if (ts <= 42) {
                            throw new IllegalStateException();
                        }

                        ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = profile.previousName;
                        return;
                    }

                    // No previous name, so the second value pushed is empty.
                    ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
                    return;
                }
            }

            ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
            ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ua.xs(" + ')');
        }
    }
}
