/*
 * Tracks variable slots on top of BitUtils and decides, per slot, how a write is propagated, using
 * the ModeValue that the constructor records for every slot. A write to a FIRST_MODE slot only
 * sets dirtyAll, and the snapshot writers (sendFullSnapshot, sendSnapshot, sendFullState) later
 * save all FIRST_MODE values to a FileStore and clear that flag. A write that changes a THIRD_MODE
 * slot adds the slot to changedSlots, and the flush methods copy those slots with their current
 * values into pendingUpdates. The flush methods then send the batch over one or more packets,
 * tracking progress in sendCursor and spacing packets with retryDeadline. The read methods parse
 * the snapshot format back into FIRST_MODE slots, and the class also holds a static menu-drawing
 * routine and a shared-backend shutdown.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VarpSyncTracker extends BitUtils {

    /**
     * Set by any write to a FIRST_MODE slot, even one that stores the same value. Only the three
     * snapshot writers clear it, and they do so after their file attempt whether or not the write
     * succeeded.
     */
    public boolean dirtyAll;
    /**
     * Held in scaled form and read back through a multiplier before it is compared with
     * Clock.monotonicTimeChecked. Each packet sent moves it 1000 clock units ahead, and resetAll
     * and clearTransient restore the value the constructor gives it.
     */
    long retryDeadline;
    /**
     * Time of the last snapshot write, held in scaled form. The snapshot writers set it after
     * closing the file, including when the write threw.
     */
    public long lastSyncTime;
    /**
     * Matches the version byte 1 that the snapshot writers emit; the readers accept version bytes
     * 0 and 1.
     */
    static final int VERSION = 1;
    /**
     * One ModeValue per slot, filled once in the constructor from the slot definitions. Every
     * write method looks up the slot's entry here to choose between marking dirtyAll, recording a
     * change, or storing with no tracking.
     */
    final ModeValue[] slotTypes;
    /**
     * Slot indexes of THIRD_MODE slots whose value changed since the last batch was built. Because
     * it is a set, repeated changes to one slot yield a single entry, and the batch carries the
     * value current when the batch is built.
     */
    Set changedSlots;
    /**
     * True once changedSlots has gained an entry since the last batch was built. The flush methods
     * build a new batch only when this is true, and they clear it together with changedSlots.
     */
    boolean hasChanges;
    /**
     * The (slot, value) pairs of the batch being sent, or null when no batch exists. The flush
     * methods never set it back to null themselves. One of the *IfDrained methods must run after
     * the cursor reaches the end, or later changes are never batched.
     */
    CacheKey[] pendingUpdates;
    /**
     * Position of the next pendingUpdates entry to send. It is always read through a multiplier
     * before being used as an index or compared with the array length.
     */
    int sendCursor;

    /**
     * Sets the cursor to 0 but keeps pendingUpdates, so the next flush sends the current batch
     * again from its first entry.
     */
    public void resetCursor() {
        this.sendCursor = 0;
    }

    /**
     * Stores an int and tracks it by mode. For FIRST_MODE it marks dirtyAll, and in that case a
     * check other than -1872667132 returns before anything is stored. For THIRD_MODE it reads the
     * current value first and records the slot only when the new value differs. Example: a slot
     * holding 5 written with 5 records nothing, and written with 7 adds the slot to changedSlots.
     */
    @Override
    public void writeVarInt(StringLookup lookup, int value, int check) {
        try {
            // The slot index comes from lookup.id through the multiplier, and the same index is
            // used for both slotTypes and changedSlots.
            if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
                if(check != -1872667132) return;
                this.dirtyAll = true;
            } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE && this.readVarInt(lookup, (byte)9) != value) {
                this.hasChanges = true;
                this.changedSlots.add(-425355785 * lookup.id);
            }
            // Reached in every mode that does not return early, so slots that are neither
            // FIRST_MODE nor THIRD_MODE are stored without any tracking.
            super.writeVarInt(lookup, value, -1872667132);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper with a short tag that identifies
            // this method.
            throw ErrorWrapper.wrapError(e, "aav.m(" + ')');
        }
    }

    /**
     * The long counterpart of writeVarInt. It compares with readVarLong before storing, so an
     * unchanged THIRD_MODE value is not recorded.
     */
    @Override
    public void writeVarLong(StringLookup lookup, long value) {
        try {
            if (this.slotTypes[-425355785 * lookup.id] == ModeValue.FIRST_MODE) {
                this.dirtyAll = true;
            } else if (ModeValue.THIRD_MODE == this.slotTypes[lookup.id * -425355785] && this.readVarLong(lookup, 1787049843) != value) {
                this.hasChanges = true;
                this.changedSlots.add(-425355785 * lookup.id);
            }
            super.writeVarLong(lookup, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.d(" + ')');
        }
    }

    /**
     * Stores an object and tracks it by mode. For THIRD_MODE, strings are truncated before the
     * comparison with loadVarObject, and a change is recorded when both values are non-null and
     * unequal or when exactly one of them is null. Callers must pass a check below -2077588573, or
     * the non-null-value path and the null-current path throw IllegalStateException.
     */
    @Override
    public void writeVarObject(StringLookup lookup, Object value, int check) {
        try {
            if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
                this.dirtyAll = true;
            } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE) {
                // long strings are cut to 80 characters
                if (value instanceof String) {
                    String text = (String)value;
                    if (text.length() > 80) {
                        // The stored value is also truncated. Example: the slot holds an
                        // 80-character prefix and the new value is a 100-character string starting
                        // with the same 80 characters; after truncation the two are equal and no
                        // change is recorded.
                        value = text.substring(0, 80);
                    }
                }

                Object current = this.loadVarObject(lookup, -1256918432);
                if (value != null) {
                    if(check >= -2077588573) throw new IllegalStateException();
                    // equals is called on the new value only after both sides are known to be
                    // non-null, so neither call can fail on null.
                    if (null != current && !value.equals(current)) {
                        this.hasChanges = true;
                        this.changedSlots.add(lookup.id * -425355785);
                        // Returning here keeps the final super.writeVarObject from storing the
                        // same value a second time.
                        super.writeVarObject(lookup, value, -2101646062);
                        return;
                    }
                }

                // Covers the transitions between null and non-null. Example: old "abc" and new
                // null gives valueNull true and currentNull false, so the slot is recorded; both
                // null records nothing.
                boolean valueNull = null == value;
                boolean currentNull;
                if (null == current) {
                    if(check >= -2077588573) throw new IllegalStateException();
                    currentNull = true;
                } else {
                    currentNull = false;
                }

                if (valueNull != currentNull) {
                    this.hasChanges = true;
                    this.changedSlots.add(lookup.id * -425355785);
                }
            }

            super.writeVarObject(lookup, value, -2101646062);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.z(" + ')');
        }
    }

    /**
     * Sends changes in three steps. It does nothing before retryDeadline. Then, if no batch exists
     * and changes are waiting, it builds pendingUpdates from changedSlots. Finally it sends as
     * many remaining entries as fit into one packet. A check of 260758242 returns or throws at
     * several points, so callers pass another value.
     */
    public void flushPendingBatch(int check) {
        try {
            // The deadline is read back through its multiplier; until the clock passes it, a call
            // returns at once and leaves all state unchanged.
            if (Clock.monotonicTimeChecked((byte)1) < -348369578751244633L * this.retryDeadline) {
                if(check == 260758242) return;
                return;
            }

            if (this.pendingUpdates == null) {
                if(check == 260758242) throw new IllegalStateException();
                if (!this.hasChanges) {
                    return;
                }

                // Values are read from the store when the batch is built, so a slot written again
                // later goes into the next batch. Entries follow HashSet iteration order, not the
                // order of the writes.
                this.pendingUpdates = new CacheKey[this.changedSlots.size()];
                int index = 0;
                Iterator iterator = this.changedSlots.iterator();

                while (iterator.hasNext()) {
                    if(check == 260758242) throw new IllegalStateException();
                    int slot = (Integer)iterator.next();
                    this.pendingUpdates[index++] = new CacheKey(slot, this.store.getObjectChecked(slot, (short) -17624));
                }

                // changedSlots is emptied only after its contents have been copied, so writes made
                // while this batch is being sent start collecting the next batch.
                this.sendCursor = 0;
                this.hasChanges = false;
                this.changedSlots.clear();
            }

            // A drained batch that has not yet been released fails this test, so nothing is sent
            // and no new batch is built.
            if (null != this.pendingUpdates && 1284953153 * this.sendCursor < this.pendingUpdates.length) {
                if(check == 260758242) return;
                SessionManager session = DisplayManager.getActiveTarget(67614549);
                // While the session already holds more than 1200 queued bytes, the method waits.
                // The deadline is not moved, so the next call tries again at once.
                if (session.queuedBytes * 1439291231 > 1200) {
                    if(check == 260758242) throw new IllegalStateException();
                    return;
                }

                // The packet starts with a placeholder short for the length. flagPosition records
                // where the completion flag byte goes, and that byte is filled in only after the
                // loop.
                Packet packet = PacketFactory.createBuffer(OutgoingPacket.SEND_INTERFACE_CONFIGURATION_PACKET, session.cipher, 2079450095);
                packet.layout.writeShort(0, 214589135);
                int flagPosition = packet.layout.offset * -1227117707;
                packet.layout.offset -= 367686435;

                while (this.sendCursor * 1284953153 < this.pendingUpdates.length) {
                    CacheKey key = this.pendingUpdates[this.sendCursor * 1284953153];
                    // Stops before any entry that would push queued bytes plus packet bytes plus
                    // the entry's size past 1500. Example: 1000 queued, 400 in the packet and a
                    // 150-byte entry give 1550, so the loop stops and that entry stays at the
                    // cursor for a later call.
                    if (session.queuedBytes * 1439291231 + -1227117707 * packet.layout.offset + SharedData.dataNode.sizeOfChecked(key, (byte)-71) > 1500) {
                        break;
                    }

                    SharedData.dataNode.writeValueChecked(packet.layout, key, -2077858091);
                    // Updates the cursor after each entry is written. The loop condition and the
                    // index read it back through the same multiplier, which moves the loop past
                    // the entry just written.
                    this.sendCursor -= 341886015;
                }

                // Fills the reserved short with the number of bytes written from flagPosition to
                // the current offset.
                packet.layout.writeShortAt(packet.layout.offset * -1227117707 - flagPosition, 1111681994);
                // mark whether this packet completes the pending batch
                if (1284953153 * this.sendCursor >= this.pendingUpdates.length) {
                    // Example: with 10 entries, if 6 fit, this packet carries flag 0 and a later
                    // call sends the other 4 with flag 1.
                    packet.layout.buffer[flagPosition] = 1;
                } else {
                    packet.layout.buffer[flagPosition] = 0;
                }

                session.preparePacket(packet, 503385638);
                // Sets the next send to no earlier than 1000 clock units after this one, so a
                // large batch goes out as a series of spaced packets.
                this.retryDeadline = (Clock.monotonicTimeChecked((byte)1) + 1000L) * -949095382494576361L;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.ak(" + ')');
        }
    }

    /**
     * Sets the cursor to 0 as resetCursor does, with runtime errors wrapped and tagged.
     */
    public void rewindCursorChecked(int check) {
        try {
            this.sendCursor = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.i(" + ')');
        }
    }

    /**
     * Another entry point that sets the cursor to 0 and leaves pendingUpdates in place.
     */
    public void restartCursor() {
        this.sendCursor = 0;
    }

    /**
     * Writes every FIRST_MODE value in the store to the file in two passes. The first pass sizes
     * the buffer exactly, and the second writes a version byte, a count and the entries. Both
     * passes use the same mode filter, so the count matches the entries written. Callers must pass
     * a positive check, or the first pass throws as soon as the store has an entry.
     */
    public void sendFullSnapshot(FileStore file, byte check) {
        try {
            try {
                // Three header bytes: one for the version and two for the count. Example: two
                // FIRST_MODE entries of 7 and 9 bytes give a 19-byte buffer.
                int size = 3;
                int count = 0;
                Iterator iterator = this.store.iterator();

                CacheKey key;
                while (iterator.hasNext()) {
                    if(check <= 0) throw new IllegalStateException();
                    key = (CacheKey)iterator.next();
                    if (this.slotTypes[key.hash * 1906407831] == ModeValue.FIRST_MODE) {
                        size += SharedData.dataNode.sizeOfChecked(key, (byte)-48);
                        ++count;
                    }
                }

                PacketBuffer buffer = new PacketBuffer(size);
                buffer.writeByte(1, -1314140041);
                buffer.writeShort(count, -10002996);
                iterator = this.store.iterator();

                while (iterator.hasNext()) {
                    key = (CacheKey)iterator.next();
                    if (ModeValue.FIRST_MODE == this.slotTypes[key.hash * 1906407831]) {
                        SharedData.dataNode.writeValueChecked(buffer, key, -901664581);
                    }
                }

                // Writes from index 0 up to the offset reached, which is the number of bytes
                // actually produced.
                file.writeBounded(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 96);
            } catch (Exception e) {
            } finally {
                try {
                    // The file is closed on every path, and failures in the close are ignored as
                    // well.
                    file.closeQuietly((byte)22);
                } catch (Exception e) {
                }

            }

            // Runs after the file step whatever its outcome, because the exception from the inner
            // try is swallowed, so dirtyAll is cleared even after a failed write.
            this.lastSyncTime = Clock.monotonicTimeChecked((byte)1) * -6582923163660768585L;
            this.dirtyAll = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.ar(" + ')');
        }
    }


    /**
     * Same tracking as writeVarLong, without error wrapping.
     */
    @Override
    public void setVarLong(StringLookup lookup, long value) {
        if (this.slotTypes[-425355785 * lookup.id] == ModeValue.FIRST_MODE) {
            this.dirtyAll = true;
        } else if (ModeValue.THIRD_MODE == this.slotTypes[lookup.id * -425355785] && this.readVarLong(lookup, 1997377751) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }

        super.writeVarLong(lookup, value);
    }

    /**
     * Releases the batch only after every entry has been sent, so the next flush can build a new
     * batch from changedSlots; a batch that is still partly sent is left alone.
     */
    public void clearIfDrained() {
        if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.sendCursor = 0;
        }
    }

    /**
     * The same two-pass snapshot as sendFullSnapshot, without the check argument or error
     * wrapping.
     */
    public void sendSnapshot(FileStore file) {
        try {
            int size = 3;
            int count = 0;
            Iterator iterator = this.store.iterator();

            CacheKey key;
            while (iterator.hasNext()) {
                key = (CacheKey)iterator.next();
                if (this.slotTypes[key.hash * 1906407831] == ModeValue.FIRST_MODE) {
                    size += SharedData.dataNode.sizeOfChecked(key, (byte)-104);
                    ++count;
                }
            }

            PacketBuffer buffer = new PacketBuffer(size);
            buffer.writeByte(1, -47170424);
            buffer.writeShort(count, -1598316516);
            iterator = this.store.iterator();

            while (iterator.hasNext()) {
                key = (CacheKey)iterator.next();
                if (ModeValue.FIRST_MODE == this.slotTypes[key.hash * 1906407831]) {
                    SharedData.dataNode.writeValueChecked(buffer, key, -1322487264);
                }
            }

            file.writeBounded(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 101);
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

        this.lastSyncTime = Clock.monotonicTimeChecked((byte)1) * -6582923163660768585L;
        this.dirtyAll = false;
    }


    /**
     * Starts with no tracked changes, no batch and the cursor at 0. It records each slot's
     * ModeValue from its definition. dataNode.getIndex sizes slotTypes, bounds the loop and sets
     * the initial capacity of changedSlots, so every slot index used later must be below that
     * count.
     */
    public VarpSyncTracker(DataNode dataNode) {
        super(dataNode);
        try {
            this.dirtyAll = false;
            this.lastSyncTime = 6582923163660768585L;
            this.hasChanges = false;
            this.retryDeadline = 949095382494576361L;
            this.sendCursor = 0;
            slotTypes = new ModeValue[dataNode.getIndex((byte)48)];

            for (int i = 0; i < dataNode.getIndex((byte)78); ++i) {
                // Each slot's mode is taken from its definition once. Later changes to definitions
                // do not reach slotTypes.
                slotTypes[i] = dataNode.findDefinition(i, 168625638).type;
            }

            this.changedSlots = new HashSet(dataNode.getIndex((byte)109));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.<init>(" + ')');
        }
    }


    @Override
    public void setVarObject(StringLookup lookup, Object value) {
        // Same rules as writeVarObject: FIRST_MODE only sets dirtyAll, and THIRD_MODE strings are
        // cut to 80 characters before the comparison.
        if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
            this.dirtyAll = true;
        } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE) {
            // long strings are cut to 80 characters
            if (value instanceof String) {
                String text = (String)value;
                if (text.length() > 80) {
                    value = text.substring(0, 80);
                }
            }

            Object current = this.loadVarObject(lookup, -1256918432);
            // Unlike writeVarObject, this version has no check argument, and every path falls
            // through to a single store at the end.
            if (value != null && null != current && !value.equals(current)) {
                this.hasChanges = true;
                this.changedSlots.add(lookup.id * -425355785);
            } else {
                boolean valueNull = null == value;
                boolean currentNull = null == current;
                if (valueNull != currentNull) {
                    this.hasChanges = true;
                    this.changedSlots.add(lookup.id * -425355785);
                }
            }
        }

        // Stores the possibly truncated value, so a THIRD_MODE string longer than 80 characters is
        // kept as its first 80 characters.
        super.writeVarObject(lookup, value, -2139698339);
    }

    /**
     * Same rule as writeVarInt with no check argument: FIRST_MODE marks dirtyAll, a changed
     * THIRD_MODE value is recorded, and the value is then stored.
     */
    @Override
    public void setVarInt(StringLookup lookup, int value) {
        if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
            this.dirtyAll = true;
        } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE && this.readVarInt(lookup, (byte) -21) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }
        super.writeVarInt(lookup, value, -1872667132);
    }

    /**
     * Another int write with the same tracking as setVarInt; the old value is read before the
     * store so the comparison sees it.
     */
    @Override
    public void putVarInt(StringLookup lookup, int value) {
        if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
            this.dirtyAll = true;
        } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE && this.readVarInt(lookup, (byte) -97) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }

        super.writeVarInt(lookup, value, -1872667132);
    }

    /**
     * Int write with the same tracking; an equal value in a THIRD_MODE slot is stored again but
     * not recorded.
     */
    @Override
    public void storeVarInt(StringLookup lookup, int value) {
        if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
            this.dirtyAll = true;
        } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE && this.readVarInt(lookup, (byte) -46) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }
        super.writeVarInt(lookup, value, -1872667132);
    }

    /**
     * Int write with the same tracking as the other int setters before it reaches
     * super.writeVarInt.
     */
    @Override
    public void assignVarInt(StringLookup lookup, int value) {
        if (ModeValue.FIRST_MODE == this.slotTypes[lookup.id * -425355785]) {
            this.dirtyAll = true;
        } else if (this.slotTypes[lookup.id * -425355785] == ModeValue.THIRD_MODE && this.readVarInt(lookup, (byte) 31) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }
        super.writeVarInt(lookup, value, -1872667132);
    }

    /**
     * Deletes the stored values of DEFAULT_MODE and THIRD_MODE slots and keeps FIRST_MODE values,
     * which are the only ones the snapshots cover. It drops all change tracking and any batch
     * being sent and restores retryDeadline. dirtyAll is left unchanged.
     */
    public void resetAll() {
        for (int slot = 0; slot < this.slotTypes.length; ++slot) {
            if (this.slotTypes[slot] == ModeValue.DEFAULT_MODE || this.slotTypes[slot] == ModeValue.THIRD_MODE) {
                this.store.delete(slot, (byte) 3);
            }
        }

        this.changedSlots.clear();
        this.hasChanges = false;
        // With the batch gone and hasChanges false, the next flush does nothing until a THIRD_MODE
        // slot changes again.
        this.pendingUpdates = null;
        this.retryDeadline = 949095382494576361L;
    }

    /**
     * Same release rule as clearIfDrained: the batch is dropped only after its last entry has been
     * sent.
     */
    public void releaseIfDrained() {
        if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.sendCursor = 0;
        }
    }

    /**
     * Reads the whole file into memory and restores FIRST_MODE values from it. The layout is a
     * version byte (0 or 1), a two-byte count and then the entries. A header that is too short, an
     * unknown version or too few bytes for the count makes it return with nothing applied. It
     * writes into the store directly, so dirtyAll and changedSlots stay unchanged.
     */
    public void readIncomingUpdates(FileStore file) {
        try {
            byte[] data = new byte[(int)file.fileLength((short)25485)];

            int read;
            // Keeps reading until the array is full, because one read may return fewer bytes than
            // requested. An end-of-file result raises EOFException, which the outer catch
            // swallows.
            for (int offset = 0; offset < data.length; offset += read) {
                read = file.readCounted(data, offset, data.length - offset, (byte) 8);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            // Remaining bytes are the buffer length minus the offset read back through its
            // multiplier; at least one is needed for the version byte.
            if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte)53);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                return;
            }

            int count = buffer.readUnsignedShort(-251771561);
            // Each entry takes at least 6 bytes, so a count of 3 needs 18 remaining bytes. A
            // smaller file is rejected before any entry is decoded.
            if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                return;
            }

            for (int i = 0; i < count; ++i) {
                CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -1696904596);
                // An entry is applied only if its slot is FIRST_MODE and its value's class fits
                // the definition's value type. Other entries are skipped and the rest are still
                // processed.
                if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE && SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-22).javaClass.isAssignableFrom(key.value.getClass())) {
                    this.store.putObject(key.hash * 1906407831, key.value, (byte) 126);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

    }

    public void rewind() {
        this.sendCursor = 0;
    }

    @Override
    public void putVarLong(StringLookup lookup, long value) {
        if (this.slotTypes[-425355785 * lookup.id] == ModeValue.FIRST_MODE) {
            this.dirtyAll = true;
        } else if (ModeValue.THIRD_MODE == this.slotTypes[lookup.id * -425355785] && this.readVarLong(lookup, 1770193784) != value) {
            this.hasChanges = true;
            this.changedSlots.add(-425355785 * lookup.id);
        }
        super.writeVarLong(lookup, value);
    }

    /**
     * Same parse and apply rules as readIncomingUpdates; a failure partway through keeps the
     * entries already stored.
     */
    public void readPlainUpdates(FileStore file) {
        try {
            byte[] data = new byte[(int)file.fileLength((short)18219)];

            int read;
            for (int offset = 0; offset < data.length; offset += read) {
                read = file.readCounted(data, offset, data.length - offset, (byte) 39);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte)74);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                return;
            }

            int count = buffer.readUnsignedShort(-2060067488);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                return;
            }

            for (int i = 0; i < count; ++i) {
                CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -2020670306);
                if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE && SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-55).javaClass.isAssignableFrom(key.value.getClass())) {
                    this.store.putObject(key.hash * 1906407831, key.value, (byte) 106);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Same file format and the same checks on each entry as the other readers, and the file is
     * closed on every path.
     */
    public void readRelinkedUpdates(FileStore file) {
        try {
            byte[] data = new byte[(int)file.fileLength((short)30471)];

            int read;
            for (int offset = 0; offset < data.length; offset += read) {
                read = file.readCounted(data, offset, data.length - offset, (byte) 103);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte)25);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                return;
            }

            int count = buffer.readUnsignedShort(265956913);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                return;
            }

            for (int i = 0; i < count; ++i) {
                CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -1978206200);
                if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE && SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-73).javaClass.isAssignableFrom(key.value.getClass())) {
                    this.store.putObject(key.hash * 1906407831, key.value, (byte) 67);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Same reader again. A file that cannot be read fully applies nothing, because the
     * EOFException is raised before parsing begins.
     */
    public void readUnlinkedUpdates(FileStore file) {
        try {
            byte[] data = new byte[(int)file.fileLength((short)15037)];

            int read;
            for (int offset = 0; offset < data.length; offset += read) {
                read = file.readCounted(data, offset, data.length - offset, (byte) 24);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte)26);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                return;
            }

            int count = buffer.readUnsignedShort(906884422);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                return;
            }

            for (int i = 0; i < count; ++i) {
                CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -1965813948);
                if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE && SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-11).javaClass.isAssignableFrom(key.value.getClass())) {
                    this.store.putObject(key.hash * 1906407831, key.value, (byte) 112);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Releases a drained batch as the other *IfDrained methods do, except that a check of
     * 661173827 returns without releasing it.
     */
    public void clearIfDrainedChecked(int check) {
        try {
            if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
                if(check == 661173827) return;
                this.pendingUpdates = null;
                this.sendCursor = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.ag(" + ')');
        }
    }

    /**
     * The same two-pass snapshot as sendSnapshot; it also clears dirtyAll and sets lastSyncTime
     * after the attempt.
     */
    public void sendFullState(FileStore file) {
        try {
            int size = 3;
            int count = 0;
            Iterator iterator = this.store.iterator();

            CacheKey key;
            while (iterator.hasNext()) {
                key = (CacheKey)iterator.next();
                if (this.slotTypes[key.hash * 1906407831] == ModeValue.FIRST_MODE) {
                    size += SharedData.dataNode.sizeOfChecked(key, (byte)-39);
                    ++count;
                }
            }

            PacketBuffer buffer = new PacketBuffer(size);
            buffer.writeByte(1, -1831683892);
            buffer.writeShort(count, 753579760);
            iterator = this.store.iterator();

            while (iterator.hasNext()) {
                key = (CacheKey)iterator.next();
                if (ModeValue.FIRST_MODE == this.slotTypes[key.hash * 1906407831]) {
                    SharedData.dataNode.writeValueChecked(buffer, key, 185540758);
                }
            }

            file.writeBounded(buffer.buffer, 0, buffer.offset * -1227117707, (byte) 60);
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

        this.lastSyncTime = Clock.monotonicTimeChecked((byte)1) * -6582923163660768585L;
        this.dirtyAll = false;
    }

    /**
     * Same drained-batch release as clearIfDrained.
     */
    public void dropIfDrained() {
        if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.sendCursor = 0;
        }
    }

    /**
     * Same format as the other readers, but everything after the version byte runs only when check
     * equals 1875298427. Any other value returns once the version has been read, with nothing
     * applied.
     */
    public void readUpdatesWithFlag(FileStore file, int check) {
        try {
            try {
                byte[] data = new byte[(int)file.fileLength((short)17637)];

                int read;
                for (int offset = 0; offset < data.length; offset += read) {
                    read = file.readCounted(data, offset, data.length - offset, (byte) 77);
                    if (read == -1) {
                        throw new EOFException();
                    }
                }

                PacketBuffer buffer = new PacketBuffer(data);
                if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                    if(check != 1875298427) return;
                    return;
                }

                int version = buffer.readUnsignedByte((byte) 111);
                if (version < 0) {
                    return;
                }

                if(check != 1875298427) return;

                if (version > 1) {
                    if(check != 1875298427) throw new IllegalStateException();
                    return;
                }

                if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                    return;
                }

                int count = buffer.readUnsignedShort(1836102173);
                if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                    if(check != 1875298427) return;
                    return;
                }

                for (int i = 0; i < count; ++i) {
                    CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -2063064763);
                    if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE) {
                        // With the expected check, an entry whose value class does not fit the
                        // definition is skipped and the loop continues.
                        if (!SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-92).javaClass.isAssignableFrom(key.value.getClass())) {
                            if(check != 1875298427) throw new IllegalStateException();
                        } else {
                            this.store.putObject(key.hash * 1906407831, key.value, (byte) 120);
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                try {
                    file.closeQuietly((byte) 22);
                } catch (Exception e) {
                }

            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.ad(" + ')');
        }
    }

    /**
     * The same three-step flush as flushPendingBatch without the check argument: wait for the
     * deadline, build a batch if changes are waiting, then send one size-limited packet.
     */
    public void flushNextBatch() {
        if (Clock.monotonicTimeChecked((byte)1) < -348369578751244633L * this.retryDeadline) {
            return;
        }

        if (this.pendingUpdates == null) {
            if (!this.hasChanges) {
                return;
            }

            this.pendingUpdates = new CacheKey[this.changedSlots.size()];
            int index = 0;

            // Values are read from the store at the moment the batch is built, so each entry
            // carries the slot's latest value, not the value at the time of the change.
            for (int slot : (Set<Integer>)this.changedSlots) {
                this.pendingUpdates[index++] = new CacheKey(slot, this.store.getObjectChecked(slot, (short) -4839));
            }

            this.sendCursor = 0;
            this.hasChanges = false;
            this.changedSlots.clear();
        }

        if (null != this.pendingUpdates && 1284953153 * this.sendCursor < this.pendingUpdates.length) {
            SessionManager session = DisplayManager.getActiveTarget(-49411780);
            // Above 1200 queued bytes no packet is built and the deadline is left unchanged, so
            // the next call tries again.
            if (session.queuedBytes * 1439291231 > 1200) {
                return;
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.SEND_INTERFACE_CONFIGURATION_PACKET, session.cipher, 2143241548);
            packet.layout.writeShort(0, -307653344);
            int flagPosition = packet.layout.offset * -1227117707;
            packet.layout.offset -= 367686435;

            while (this.sendCursor * 1284953153 < this.pendingUpdates.length) {
                CacheKey key = this.pendingUpdates[this.sendCursor * 1284953153];
                // Uses the same 1500-byte limit on queued bytes plus packet bytes plus the next
                // entry as flushPendingBatch.
                if (session.queuedBytes * 1439291231 + -1227117707 * packet.layout.offset + SharedData.dataNode.sizeOfChecked(key, (byte)-13) > 1500) {
                    break;
                }

                SharedData.dataNode.writeValueChecked(packet.layout, key, -1219334484);
                this.sendCursor -= 341886015;
            }

            packet.layout.writeShortAt(packet.layout.offset * -1227117707 - flagPosition, 1496256678);
            // mark whether this packet completes the pending batch
            if (1284953153 * this.sendCursor >= this.pendingUpdates.length) {
                // Flag 1 marks the packet that carries the last entry of the batch.
                packet.layout.buffer[flagPosition] = 1;
            } else {
                packet.layout.buffer[flagPosition] = 0;
            }

            session.preparePacket(packet, 1380316184);
            this.retryDeadline = (Clock.monotonicTimeChecked((byte)1) + 1000L) * -949095382494576361L;
        }

    }

    /**
     * Identical in behaviour to flushNextBatch, including the 1000-unit spacing set after each
     * packet it sends.
     */
    public void flushNextBatchTimed() {
        if (Clock.monotonicTimeChecked((byte)1) < -348369578751244633L * this.retryDeadline) {
            return;
        }

        if (this.pendingUpdates == null) {
            if (!this.hasChanges) {
                return;
            }

            this.pendingUpdates = new CacheKey[this.changedSlots.size()];
            int index = 0;

            for (int slot : (Set<Integer>)this.changedSlots) {
                this.pendingUpdates[index++] = new CacheKey(slot, this.store.getObjectChecked(slot, (short) -27544));
            }

            this.sendCursor = 0;
            this.hasChanges = false;
            this.changedSlots.clear();
        }

        if (null != this.pendingUpdates && 1284953153 * this.sendCursor < this.pendingUpdates.length) {
            SessionManager session = DisplayManager.getActiveTarget(-609098709);
            if (session.queuedBytes * 1439291231 > 1200) {
                return;
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.SEND_INTERFACE_CONFIGURATION_PACKET, session.cipher, 2078395367);
            packet.layout.writeShort(0, 1131467080);
            int flagPosition = packet.layout.offset * -1227117707;
            packet.layout.offset -= 367686435;

            while (this.sendCursor * 1284953153 < this.pendingUpdates.length) {
                CacheKey key = this.pendingUpdates[this.sendCursor * 1284953153];
                // An entry that does not fit stays at the cursor and opens the next packet.
                if (session.queuedBytes * 1439291231 + -1227117707 * packet.layout.offset + SharedData.dataNode.sizeOfChecked(key, (byte)-113) > 1500) {
                    break;
                }

                SharedData.dataNode.writeValueChecked(packet.layout, key, -107670092);
                this.sendCursor -= 341886015;
            }

            packet.layout.writeShortAt(packet.layout.offset * -1227117707 - flagPosition, 2130213255);
            // mark whether this packet completes the pending batch
            if (1284953153 * this.sendCursor >= this.pendingUpdates.length) {
                packet.layout.buffer[flagPosition] = 1;
            } else {
                packet.layout.buffer[flagPosition] = 0;
            }

            session.preparePacket(packet, 1082432406);
            this.retryDeadline = (Clock.monotonicTimeChecked((byte)1) + 1000L) * -949095382494576361L;
        }

    }

    /**
     * Another copy of the snapshot reader, with the same version, count and per-entry type checks.
     */
    public void readCheckedUpdates(FileStore file) {
        try {
            byte[] data = new byte[(int)file.fileLength((short)18356)];

            int read;
            for (int offset = 0; offset < data.length; offset += read) {
                read = file.readCounted(data, offset, data.length - offset, (byte) 16);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte)104);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.buffer.length - -1227117707 * buffer.offset < 2) {
                return;
            }

            int count = buffer.readUnsignedShort(-2134902922);
            if (buffer.buffer.length - -1227117707 * buffer.offset < 6 * count) {
                return;
            }

            for (int i = 0; i < count; ++i) {
                CacheKey key = SharedData.dataNode.readDefinedValue(buffer, -1571625426);
                if (this.slotTypes[1906407831 * key.hash] == ModeValue.FIRST_MODE && SharedData.dataNode.findDefinition(1906407831 * key.hash, 168625638).model.getValueType((byte)-8).javaClass.isAssignableFrom(key.value.getClass())) {
                    this.store.putObject(key.hash * 1906407831, key.value, (byte) 60);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                file.closeQuietly((byte) 22);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Same drained-batch release as clearIfDrained.
     */
    public void trimIfDrained() {
        if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.sendCursor = 0;
        }
    }

    /**
     * Same drained-batch release as clearIfDrained.
     */
    public void purgeIfDrained() {
        if (null != this.pendingUpdates && this.sendCursor * 1284953153 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.sendCursor = 0;
        }
    }

    /**
     * Does the same as resetAll: DEFAULT_MODE and THIRD_MODE slots are deleted and other modes are
     * kept. A check of 0 throws at the first slot that is not DEFAULT_MODE.
     */
    public void clearTransient(byte check) {
        try {
            for (int slot = 0; slot < this.slotTypes.length; ++slot) {
                if (this.slotTypes[slot] != ModeValue.DEFAULT_MODE) {
                    if(check == 0) throw new IllegalStateException();
                    if (this.slotTypes[slot] != ModeValue.THIRD_MODE) {
                        continue;
                    }
                }

                this.store.delete(slot, (byte) 3);
            }

            this.changedSlots.clear();
            this.hasChanges = false;
            this.pendingUpdates = null;
            this.retryDeadline = 949095382494576361L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.t(" + ')');
        }
    }

    /**
     * Draws the open menu. If the menu font or its metrics are missing, it loads both; when both
     * load, it places a popup clamped to the canvas and returns without drawing this frame.
     * Otherwise it draws the frame, then a highlight pass, the borders and a label pass, so text
     * lies over the highlight fills. Every comparison on modeCounter returns or throws unless it
     * equals 788177376.
     */
    static void drawViewportLayers(RenderSurface modeConstants, int modeCounter) {
        try {
            int panelX = ScriptBridge.currentPlane * 1850939109;
            int panelY = MenuTop.top * -1683141237;
            int panelWidth = 1192449385 * GameClient.panelWidth;
            int panelHeight = -1580662441 * ClientRuntimeException.exceptionCounter - 3;
            int titleHeight = 20;
            if (ObjectRegion.fileCache == null || FeatureFlags.fontData == null) {
                if (ObjectRegion.fileCache != null) {
                    if(modeCounter != 788177376) return;
                }

                // Both font and metrics are reloaded even when one of them is already present. If
                // either stays null, drawing continues with the fallback font.
                ObjectRegion.fileCache = (TextRenderer)Audio.loader.loadFont(client.fontArchive, -839656783 * Client.sceneCycle, true, true, -1947729188);
                FeatureFlags.fontData = Audio.loader.loadMetrics(client.fontArchive, Client.sceneCycle * -839656783, -1912698963);
                if (ObjectRegion.fileCache != null) {
                    if(modeCounter != 788177376) return;
                    if (null != FeatureFlags.fontData) {
                        if(modeCounter != 788177376) throw new IllegalStateException();
                        IndexedSlot.resetSession(205376817);
                        // Example: a canvas 800 wide, panelX 600 and width 200 give left 700;
                        // since 700 + 200 > 800, left becomes 600. A negative result is then
                        // raised to 0.
                        int left = panelX + panelWidth / 2;
                        if (left + panelWidth > 1466617077 * DisplayInfo.canvasWidth) {
                            if(modeCounter != 788177376) throw new IllegalStateException();
                            left = 1466617077 * DisplayInfo.canvasWidth - panelWidth;
                        }

                        if (left < 0) {
                            if(modeCounter != 788177376) return;
                            left = 0;
                        }

                        SpriteLoader.layoutPopup(left, -1683141237 * MenuTop.top, -1796480425);
                        return;
                    }
                }
            }

            TextRenderer font;
            if (ObjectRegion.fileCache != null && FeatureFlags.fontData != null) {
                font = ObjectRegion.fileCache;
            } else {
                font = Alignment2.activeFrame;
            }

            Viewport viewport = Flags.selectContext(-1617816824);
            LinkableNode.drawLabeledBar(modeConstants, ScriptBridge.currentPlane * 1850939109, -1683141237 * MenuTop.top, GameClient.panelWidth * 1192449385, ClientRuntimeException.exceptionCounter * -1580662441, titleHeight, font, viewport, ParamTable.localizedText.getText(ParamTable.sharedLayout, (short) 8606), (short) 256);
            // Highlight alpha starts at 255 and is reduced by the fade and shake values, with a
            // floor of 0. It goes into the top byte of the fill colour.
            int alpha = 255 - AlphaState.fadeOffset * 309330289 - Config.shakeAmount * 706244539;
            if (alpha < 0) {
                if(modeCounter != 788177376) throw new IllegalStateException();
                alpha = 0;
            }

            int mouseX = ModeNumbers.exState.getX();
            int mouseY = ModeNumbers.exState.getY();
            int index;
            SlotRecord slot;
            if (!Menu.grouped) {
                if(modeCounter != 788177376) return;
                index = 0;

                for (slot = (SlotRecord)Menu.entries.first(-943655812); slot != null; slot = (SlotRecord)Menu.entries.next(-708041721)) {
                    // Ungrouped rows are placed from the bottom: the row is the
                    // Config.cameraX-derived value minus 1 minus index. With 4 rows, the first
                    // entry is drawn in row 3 and the last in row 0.
                    int entryY = 900702321 * Config.cacheSeed * (-616690453 * Config.cameraX - 1 - index) + (viewport.ascent * 149095545 + (panelY + titleHeight) + 1);
                    if (mouseX > ScriptBridge.currentPlane * 1850939109) {
                        if(modeCounter != 788177376) throw new IllegalStateException();
                        if (mouseX < 1850939109 * ScriptBridge.currentPlane + 1192449385 * GameClient.panelWidth) {
                            if(modeCounter != 788177376) return;
                            // A row counts as hovered when the mouse is inside the panel
                            // horizontally and between the row's ascent-based top and its
                            // descent-based bottom.
                            if (mouseY > entryY - 149095545 * viewport.ascent - 1) {
                                if(modeCounter != 788177376) throw new IllegalStateException();
                                if (mouseY < 1387666535 * viewport.descent + entryY) {
                                    if(modeCounter != 788177376) throw new IllegalStateException();
                                    if (slot.highlighted) {
                                        modeConstants.fillRect(ScriptBridge.currentPlane * 1850939109, entryY - 149095545 * viewport.ascent, 1192449385 * GameClient.panelWidth, 900702321 * Config.cacheSeed, alpha << 24 | 315468039 * HighlightColors.fill, 1);
                                    }
                                }
                            }
                        }
                    }

                    ++index;
                }
            } else {
                index = 0;

                for (CacheSlot group = (CacheSlot)Menu.groups.peekFirst(-71021058); null != group; group = (CacheSlot)Menu.groups.advance((byte) 73)) {
                    // Grouped rows are placed top-down by index, unlike the ungrouped layout.
                    int entryY = 900702321 * Config.cacheSeed * index + (1 + (viewport.ascent * 149095545 + (panelY + titleHeight)));
                    if (mouseX > 1850939109 * ScriptBridge.currentPlane) {
                        if(modeCounter != 788177376) return;
                        // A hovered group row is filled if the group has more than one entry or
                        // its single entry is highlighted.
                        if (mouseX < 1850939109 * ScriptBridge.currentPlane + GameClient.panelWidth * 1192449385 && mouseY > entryY - 149095545 * viewport.ascent - 1 && mouseY < 1387666535 * viewport.descent + entryY && (group.size * -408801003 > 1 || ((SlotRecord) group.nodes.sentinel.next).highlighted)) {
                            modeConstants.fillRect(ScriptBridge.currentPlane * 1850939109, entryY - 149095545 * viewport.ascent, GameClient.panelWidth * 1192449385, Config.cacheSeed * 900702321, alpha << 24 | HighlightColors.fill * 315468039, 1);
                        }
                    }

                    ++index;
                }

                if (null != GameClient.openGroup) {
                    if(modeCounter != 788177376) return;
                    // The open group is drawn as a second panel at its own position and width,
                    // with the same hover-fill rule applied to each of its entries.
                    LinkableNode.drawLabeledBar(modeConstants, -488426303 * Alignment.pendingCount, -433271145 * AudioBufferPool.counter, GameClient.groupWidth * 1348272679, -99592927 * SceneUtil.pendingCount, titleHeight, font, viewport, GameClient.openGroup.key4, (short) 256);
                    int groupIndex = 0;

                    for (slot = (SlotRecord)GameClient.openGroup.nodes.peekFirst(1006006398); slot != null; slot = (SlotRecord)GameClient.openGroup.nodes.advance((byte) -83)) {
                        int entryY = groupIndex * (Config.cacheSeed * 900702321) + (1 + (viewport.ascent * 149095545 + (-433271145 * AudioBufferPool.counter + titleHeight)));
                        if (mouseX > -488426303 * Alignment.pendingCount) {
                            if(modeCounter != 788177376) return;
                            if (mouseX < -488426303 * Alignment.pendingCount + GameClient.groupWidth * 1348272679) {
                                if(modeCounter != 788177376) throw new IllegalStateException();
                                if (mouseY > entryY - viewport.ascent * 149095545 - 1 && mouseY < entryY + viewport.descent * 1387666535 && slot.highlighted) {
                                    modeConstants.fillRect(-488426303 * Alignment.pendingCount, entryY - 149095545 * viewport.ascent, 1348272679 * GameClient.groupWidth, Config.cacheSeed * 900702321, alpha << 24 | HighlightColors.fill * 315468039, 1);
                                }
                            }
                        }

                        ++groupIndex;
                    }

                    WidgetComponent.drawBorderedArea(modeConstants, -488426303 * Alignment.pendingCount, -433271145 * AudioBufferPool.counter, 1348272679 * GameClient.groupWidth, -99592927 * SceneUtil.pendingCount, titleHeight, 1860075907);
                }
            }

            WidgetComponent.drawBorderedArea(modeConstants, ScriptBridge.currentPlane * 1850939109, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, titleHeight, 1835343442);
            if (!Menu.grouped) {
                if(modeCounter != 788177376) throw new IllegalStateException();
                index = 0;

                for (slot = (SlotRecord)Menu.entries.first(-943655812); slot != null; slot = (SlotRecord)Menu.entries.next(-44406171)) {
                    if(modeCounter != 788177376) throw new IllegalStateException();
                    // Label colours are ORed with 0xff000000 so the text is always fully opaque,
                    // whatever the fill alpha is.
                    VerifiedArchive.drawLabel(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight, 900702321 * Config.cacheSeed * (Config.cameraX * -616690453 - 1 - index) + (viewport.ascent * 149095545 + (titleHeight + panelY) + 1), slot, font, viewport, -1746322773 * TextColors.primary | 0xff000000, Hashing.secondary * -1459851077 | 0xff000000, 65536);
                    ++index;
                }
            } else {
                index = 0;

                for (CacheSlot group = (CacheSlot)Menu.groups.peekFirst(2109843184); null != group; group = (CacheSlot)Menu.groups.advance((byte) 35)) {
                    if(modeCounter != 788177376) return;
                    int entryY = 1 + (149095545 * viewport.ascent + (MenuTop.top * -1683141237 + titleHeight)) + 900702321 * Config.cacheSeed * index;
                    // A group with one entry is drawn as that entry's plain label; larger groups
                    // go through Browser.drawGroup.
                    if (1 == -408801003 * group.size) {
                        VerifiedArchive.drawLabel(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuTop.top, GameClient.panelWidth * 1192449385, -1580662441 * ClientRuntimeException.exceptionCounter, entryY, (SlotRecord) group.nodes.sentinel.next, font, viewport, -1746322773 * TextColors.primary | 0xff000000, Hashing.secondary * -1459851077 | 0xff000000, 65536);
                    } else {
                        Browser.drawGroup(mouseX, mouseY, 1850939109 * ScriptBridge.currentPlane, -1683141237 * MenuTop.top, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, entryY, group, font, viewport, -1746322773 * TextColors.primary | 0xff000000, -1459851077 * Hashing.secondary | 0xff000000, -722681067);
                    }

                    ++index;
                }

                if (GameClient.openGroup != null) {
                    if(modeCounter != 788177376) return;
                    int groupIndex = 0;

                    for (slot = (SlotRecord)GameClient.openGroup.nodes.peekFirst(-25061291); slot != null; slot = (SlotRecord)GameClient.openGroup.nodes.advance((byte) 13)) {
                        if(modeCounter != 788177376) return;
                        int entryY = AudioBufferPool.counter * -433271145 + titleHeight + viewport.ascent * 149095545 + 1 + 900702321 * Config.cacheSeed * groupIndex;
                        VerifiedArchive.drawLabel(mouseX, mouseY, -488426303 * Alignment.pendingCount, AudioBufferPool.counter * -433271145, 1348272679 * GameClient.groupWidth, -99592927 * SceneUtil.pendingCount, entryY, slot, font, viewport, TextColors.primary * -1746322773 | 0xff000000, -1459851077 * Hashing.secondary | 0xff000000, 65536);
                        ++groupIndex;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.bu(" + ')');
        }
    }

    /**
     * Clears the shared backend's buffers and sets it to null, so a second call finds nothing to
     * do.
     */
    public static void shutdownShared(byte check) {
        try {
            if (ServiceLocator2.backend != null) {
                ServiceLocator2.backend.clearBuffers((byte) -1);
                ServiceLocator2.backend = null;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aav.b(" + ')');
        }
    }
}
