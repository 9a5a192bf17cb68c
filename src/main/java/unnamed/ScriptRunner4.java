/*
 * Holds a list of sync entries decoded from a PacketBuffer and applies them, in stream order, to a
 * VarStore whose stamp and revision match the decoded hash and version; a completed application
 * advances the store's revision. The constructor creates the empty list and decodes through
 * decodeChecked with a zero flag, while decodeInitial, decodeLegacy and decodeAlt parse the same
 * format without flag checks. Static helpers read and write a ScriptState int stack, return fixed
 * enum arrays and search Menu.entries. updateClientState builds and queues outgoing packets for
 * input timings, camera angles, focus changes and a one-time client info block.
 */
package unnamed;

public class ScriptRunner4 {
    /**
     * Opcodes 1 to 14 select the entry class in every decode loop; the byte 0 ends the loop and is
     * not among them.
     */
    static final int FLAG_ONE = 1;
    static final int FLAG_FOUR = 4;
    static final int FLAG_ELEVEN = 11;
    static final int FLAG_TWO = 2;
    static final int FLAG_THREE = 3;
    static final int FLAG_FIVE = 5;
    static final int FLAG_SIX = 6;
    static final int FLAG_SEVEN = 7;
    static final int FLAG_EIGHT = 8;
    static final int FLAG_NINE = 9;
    static final int FLAG_TEN = 10;
    static final int FLAG_TWELVE = 12;
    static final int FLAG_THIRTEEN = 13;
    static final int FLAG_FOURTEEN = 14;
    /**
     * Stored as the read value times a fixed multiplier, and compared only after a second
     * multiplication.
     */
    long hash;
    int version;
    /**
     * Keeps entries in the order their opcodes appeared. It must exist before any decode runs,
     * because each decoded entry is appended to it.
     */
    ListHandle entries;

    /**
     * Reads a little-endian long hash and a big-endian int version, then opcode bytes until a 0.
     * Each opcode picks an entry class, and the entry reads its own fields before being appended.
     * Entries already in the list stay, so a second decode adds to them.
     */
    void decodeInitial(PacketBuffer stream) {
        this.hash = stream.readLongLE((byte) 12) * 5675272667932769159L;
        this.version = stream.readIntBEu(1686283603) * -13152783;

        for (int opcode = stream.readUnsignedByte((byte) 112); opcode != 0; opcode = stream.readUnsignedByte((byte) 63)) {
            SyncEntry entry;
            if (opcode == FLAG_THREE) {
                entry = new StringLongEntry(this);
            } else if (FLAG_ONE == opcode) {
                entry = new LongStringEntry(this);
            } else if (FLAG_THIRTEEN == opcode) {
                entry = new LongStringSync(this);
            } else if (FLAG_FOUR == opcode) {
                entry = new SyncEntryB(this);
            } else if (FLAG_SIX == opcode) {
                entry = new IntValueEntry(this);
            } else if (opcode == FLAG_FIVE) {
                entry = new IntCounterEntry(this);
            } else if (opcode == FLAG_TWO) {
                entry = new ByteSyncBlock(this);
            } else if (FLAG_SEVEN == opcode) {
                entry = new QuadIntSync(this);
            } else if (opcode == FLAG_FOURTEEN) {
                entry = new BoolIntEntry(this);
            } else if (FLAG_EIGHT == opcode) {
                entry = new IntPairEntry(this);
            } else if (FLAG_NINE == opcode) {
                entry = new IntLongEntry(this);
            } else if (opcode == FLAG_TEN) {
                entry = new SyncEntryF(this);
            } else if (FLAG_ELEVEN == opcode) {
                entry = new IntQuadSync(this);
            } else {
                // Any byte outside 1 to 14 aborts the decode with an exception, and entries
                // appended before it remain in the list.
                if (FLAG_TWELVE != opcode) {
                    throw new RuntimeException("");
                }

                entry = new SyncEntryA(this);
            }

            // The next opcode is read from wherever decodeIndexed stops, so each entry must
            // consume exactly its own bytes.
            entry.decodeIndexed(stream, 925756349);
            this.entries.linkLast(entry, -1364105110);
        }

    }

    /**
     * With flag 0 this parses exactly like decodeInitial. With any other flag, opcodes 3, 5, 6,
     * 11, 12 and 14 throw IllegalStateException, while 2, 9 and 13 return at once, keeping only
     * the entries decoded before them. Opcodes 1, 4, 7, 8 and 10 are unaffected by the flag.
     */
    void decodeChecked(PacketBuffer stream, byte flag) {
        try {
            this.hash = stream.readLongLE((byte) 120) * 5675272667932769159L;
            this.version = stream.readIntBEu(534327230) * -13152783;

            for (int opcode = stream.readUnsignedByte((byte) 83); opcode != 0; opcode = stream.readUnsignedByte((byte) 61)) {
                SyncEntry entry;
                if (opcode == FLAG_THREE) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new StringLongEntry(this);
                } else if (FLAG_ONE == opcode) {
                    entry = new LongStringEntry(this);
                } else if (FLAG_THIRTEEN == opcode) {
                    if (flag != 0) {
                        return;
                    }

                    entry = new LongStringSync(this);
                } else if (FLAG_FOUR == opcode) {
                    entry = new SyncEntryB(this);
                } else if (FLAG_SIX == opcode) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new IntValueEntry(this);
                } else if (opcode == FLAG_FIVE) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new IntCounterEntry(this);
                } else if (opcode == FLAG_TWO) {
                    if (flag != 0) {
                        return;
                    }

                    entry = new ByteSyncBlock(this);
                } else if (FLAG_SEVEN == opcode) {
                    entry = new QuadIntSync(this);
                } else if (opcode == FLAG_FOURTEEN) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new BoolIntEntry(this);
                } else if (FLAG_EIGHT == opcode) {
                    entry = new IntPairEntry(this);
                } else if (FLAG_NINE == opcode) {
                    if (flag != 0) {
                        return;
                    }

                    entry = new IntLongEntry(this);
                } else if (opcode == FLAG_TEN) {
                    entry = new SyncEntryF(this);
                } else if (FLAG_ELEVEN == opcode) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new IntQuadSync(this);
                } else {
                    if (FLAG_TWELVE != opcode) {
                        throw new RuntimeException("");
                    }

                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    entry = new SyncEntryA(this);
                }

                entry.decodeIndexed(stream, 665676049);
                this.entries.linkLast(entry, -1364105110);
            }

        } catch (RuntimeException runtimeexception) {
            // Every RuntimeException raised here, including the flag and unknown-opcode ones,
            // leaves wrapped by ErrorWrapper with a short location tag.
            throw ErrorWrapper.wrapError(runtimeexception, "ix.m(" + ')');
        }
    }

    /**
     * Throws before touching the thread when the hash or version fails to match the thread's stamp
     * or revision, with each side first multiplied by its own constant. Entries are applied first
     * to last, then the revision advances. Because 670749699 is odd, a changed revision gives a
     * changed product, so applying the same script twice fails the second time.
     */
    public void applyScript(VarStore thread, int idx) {
        try {
            if (this.hash * -5514451864497219017L != thread.stamp * -5831819460751169611L
                    || thread.revision * 670749699 != 470418193 * this.version) {
                throw new RuntimeException("");
            }
            for (SyncEntry entry = (SyncEntry) this.entries.first(-943655812); null != entry; entry = (SyncEntry) this.entries
                    .next(800595131)) {
                // With a non-empty list and idx equal to 1866460751, the method returns before any
                // entry is applied and without advancing the revision. With an empty list this
                // test is never reached and the revision still advances.
                if (idx == 1866460751) {
                    return;
                }

                entry.apply(thread, -923550950);
            }

            thread.revision += 1038710443;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.b(" + ')');
        }
    }

    /**
     * Parses the same format as decodeInitial with no flag checks; only the values passed to the
     * stream reads differ.
     */
    void decodeLegacy(PacketBuffer stream) {
        this.hash = stream.readLongLE((byte) 107) * 5675272667932769159L;
        this.version = stream.readIntBEu(-1463007537) * -13152783;

        for (int opcode = stream.readUnsignedByte((byte) 89); opcode != 0; opcode = stream.readUnsignedByte((byte) 6)) {
            SyncEntry entry;
            if (opcode == FLAG_THREE) {
                entry = new StringLongEntry(this);
            } else if (FLAG_ONE == opcode) {
                entry = new LongStringEntry(this);
            } else if (FLAG_THIRTEEN == opcode) {
                entry = new LongStringSync(this);
            } else if (FLAG_FOUR == opcode) {
                entry = new SyncEntryB(this);
            } else if (FLAG_SIX == opcode) {
                entry = new IntValueEntry(this);
            } else if (opcode == FLAG_FIVE) {
                entry = new IntCounterEntry(this);
            } else if (opcode == FLAG_TWO) {
                entry = new ByteSyncBlock(this);
            } else if (FLAG_SEVEN == opcode) {
                entry = new QuadIntSync(this);
            } else if (opcode == FLAG_FOURTEEN) {
                entry = new BoolIntEntry(this);
            } else if (FLAG_EIGHT == opcode) {
                entry = new IntPairEntry(this);
            } else if (FLAG_NINE == opcode) {
                entry = new IntLongEntry(this);
            } else if (opcode == FLAG_TEN) {
                entry = new SyncEntryF(this);
            } else if (FLAG_ELEVEN == opcode) {
                entry = new IntQuadSync(this);
            } else {
                if (FLAG_TWELVE != opcode) {
                    throw new RuntimeException("");
                }

                entry = new SyncEntryA(this);
            }

            entry.decodeIndexed(stream, -1793805063);
            this.entries.linkLast(entry, -1364105110);
        }

    }

    public ScriptRunner4(PacketBuffer stream) {
        try {
            this.version = 13152783;
            this.entries = new ListHandle();
            // The list is created first because decoding appends to it. The version set above is
            // overwritten by the decoded one, and flag 0 means no opcode is refused.
            this.decodeChecked(stream, (byte) 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.<init>(" + ')');
        }
    }

    /**
     * Parses the same format as decodeInitial with no flag checks; only the values passed to the
     * stream reads differ.
     */
    void decodeAlt(PacketBuffer stream) {
        this.hash = stream.readLongLE((byte) 4) * 5675272667932769159L;
        this.version = stream.readIntBEu(-687383770) * -13152783;

        for (int opcode = stream.readUnsignedByte((byte) 39); opcode != 0; opcode = stream.readUnsignedByte((byte) 7)) {
            SyncEntry entry;
            if (opcode == FLAG_THREE) {
                entry = new StringLongEntry(this);
            } else if (FLAG_ONE == opcode) {
                entry = new LongStringEntry(this);
            } else if (FLAG_THIRTEEN == opcode) {
                entry = new LongStringSync(this);
            } else if (FLAG_FOUR == opcode) {
                entry = new SyncEntryB(this);
            } else if (FLAG_SIX == opcode) {
                entry = new IntValueEntry(this);
            } else if (opcode == FLAG_FIVE) {
                entry = new IntCounterEntry(this);
            } else if (opcode == FLAG_TWO) {
                entry = new ByteSyncBlock(this);
            } else if (FLAG_SEVEN == opcode) {
                entry = new QuadIntSync(this);
            } else if (opcode == FLAG_FOURTEEN) {
                entry = new BoolIntEntry(this);
            } else if (FLAG_EIGHT == opcode) {
                entry = new IntPairEntry(this);
            } else if (FLAG_NINE == opcode) {
                entry = new IntLongEntry(this);
            } else if (opcode == FLAG_TEN) {
                entry = new SyncEntryF(this);
            } else if (FLAG_ELEVEN == opcode) {
                entry = new IntQuadSync(this);
            } else {
                if (FLAG_TWELVE != opcode) {
                    throw new RuntimeException("");
                }

                entry = new SyncEntryA(this);
            }

            entry.decodeIndexed(stream, 218029280);
            this.entries.linkLast(entry, -1364105110);
        }

    }

    /**
     * Performs the same match check, application and revision step as applyScript, but has no
     * early-return parameter and no exception wrapping.
     */
    public void runScript(VarStore thread) {
        if (this.hash * -5514451864497219017L == thread.stamp * -5831819460751169611L
                && thread.revision * 670749699 == 470418193 * this.version) {
            for (SyncEntry entry = (SyncEntry) this.entries.first(-943655812); null != entry; entry = (SyncEntry) this.entries
                    .next(2087573351)) {
                entry.apply(thread, -923550950);
            }
            thread.revision += 1038710443;
        } else {
            throw new RuntimeException("");
        }
    }

    public static Alignment2[] getOperandTypes(int dummy) {
        try {
            // A new three-element array is built on every call, so callers never share one
            // instance.
            return new Alignment2[]{Alignment2.NONE, Alignment2.CENTER, Alignment2.END};
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.m(" + ')');
        }
    }

    static final void pushTextureDraw(ScriptState secondary, int dummy) {
        try {
            TileCursor tileCursor;

            // The state's secondary flag chooses which of its two queues supplies the cursor's
            // current entry and level.
            if (secondary.secondary) {
                tileCursor = secondary.secondaryQueue;
            } else {
                tileCursor = secondary.primaryQueue;
            }

            ScriptBytecode.loadSpriteState(tileCursor.current, tileCursor.level, secondary, 1497155872);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.dw(" + ')');
        }
    }

    static final void removeStackItem(ScriptState state, int dummy) {
        try {
            // Pops an id and replaces it with the component's scrollY times a fixed multiplier.
            // intStackSize is lowered and then raised by the same step, so it ends where it
            // started, and the result is written through the restored size minus one.
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(id, 784908471);
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1765307273 * component.scrollY;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.rm(" + ')');
        }
    }

    static final void isStackItemFive(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            // The id indexes client.modelHeaders directly, so an out-of-range id throws
            // ArrayIndexOutOfBoundsException, which the catch wraps. The pushed value is 1 for
            // type index 5 and 0 for anything else.
            int type = client.modelHeaders[id].getTypeIndex(-1613877395);
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = type == 5 ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.aad(" + ')');
        }
    }

    public static ActionType2[] getWidgetTypes(int dummy) {
        try {
            // A new array of 19 constants on every call, in a fixed order that is not numeric.
            return new ActionType2[]{ActionType2.ACTION_33, ActionType2.ACTION_6, ActionType2.ACTION_34, ActionType2.ACTION_21, ActionType2.ACTION_32, ActionType2.ACTION_5,
                    ActionType2.ACTION_9, ActionType2.ACTION_8, ActionType2.ACTION_2, ActionType2.ACTION_4, ActionType2.ACTION_7, ActionType2.ACTION_20, ActionType2.ACTION_3,
                    ActionType2.ACTION_NEG3, ActionType2.ACTION_30, ActionType2.ACTION_NEG2, ActionType2.ACTION_31, ActionType2.ACTION_10,
                    ActionType2.ACTION_38};
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.m(" + ')');
        }
    }

    /**
     * Returns true on the first slot whose scaled count passes ArchiveStore.isSpecialId and whose
     * scaled stamp equals needle, which is widened to long for the comparison. An empty list
     * returns false without looking at guard; otherwise a guard at or below 66234559 throws on the
     * first slot.
     */
    public static boolean containsActiveEntry(int needle, int guard) {
        try {
            for (SlotRecord slot = (SlotRecord) Menu.entries.first(-943655812); null != slot; slot = (SlotRecord) Menu.entries.next(1232414961)) {
                if (guard <= 66234559) {
                    throw new IllegalStateException();
                }

                if (ArchiveStore.isSpecialId(100471603 * slot.count, 1511157925)) {
                    if (guard <= 66234559) {
                        throw new IllegalStateException();
                    }

                    if (slot.stamp * -7258815920875664075L == needle) {
                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.t(" + ')');
        }
    }

    static final void pushVarTransform(ScriptState state, byte dummy) {
        try {
            // Replaces the top int with ScriptOps5.countItemsOwned for that value, using the same
            // stack-size steps as removeStackItem.
            int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScriptOps5.countItemsOwned(value, false, -998056594);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.vt(" + ')');
        }
    }

    public static void updateClientState(int guard) {
        try {
            // Pending input is dispatched and both ClientUpdater senders encode their updates
            // before any packet here is built. After that, input timings, a throttled camera
            // update, a focus change and the one-time client info are queued in that order.
            BufferUsage.dispatchPendingInput(-1434461952);
            ClientUpdater.widgetSender.encodeUpdates(1184799259);
            ClientUpdater.queueSender.encodeUpdates(297467340);
            if (client.inputEventCount * 1374740241 > 0) {
                if (guard >= 352279559) {
                    throw new IllegalStateException();
                }

                Packet packet = PacketFactory.createBuffer(OutgoingPacket.INPUT_TIMINGS, client.connection.cipher, 2032359510);
                packet.layout.writeShort(client.inputEventCount * 1203993668, -1658575610);

                // Each event writes its object id as one byte and its time since the previous
                // event as three bytes.
                for (int index = 0; index < 1374740241 * client.inputEventCount; ++index) {
                    MatchEntry event = client.inputEvents[index];
                    // For a lastTimestamp of 900 and events at 1000 and 1040, the deltas are 100
                    // and 40.
                    long delta = event.getTimestamp(1898735783) - -7247541804123546171L * ClientUpdater.lastTimestamp;
                    // 16777215 is the largest unsigned 24-bit value, so longer gaps are clamped to
                    // it rather than wrapping.
                    if (delta > 16777215L) {
                        delta = 16777215L;
                    }

                    // Advancing lastTimestamp per event, not once after the loop, makes each delta
                    // relative to the event before it, across calls as well.
                    ClientUpdater.lastTimestamp = event.getTimestamp(786199328) * 1255066397106854157L;
                    packet.layout.writeByte(event.getObjectId(459468019), -1118874940);
                    packet.layout.writeMedium((int) delta, (byte) 0);
                }

                client.connection.preparePacket(packet, -2090234238);
            }

            // The cooldown steps down while positive and only gates the camera packet below.
            if (-1816659351 * ClientUpdater.cooldown > 0) {
                ClientUpdater.cooldown -= 132986329;
            }

            // While the cooldown is still running, positionChanged stays set, so the update goes
            // out on a later call once the cooldown reaches zero.
            if (client.positionChanged && ClientUpdater.cooldown * -1816659351 <= 0) {
                ClientUpdater.cooldown = -1635240716;
                client.positionChanged = false;
                Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_UPDATE, client.connection.cipher, 2069179500);
                // Both values are cut to int and shifted right by 3, dividing by 8 and rounding
                // down; for example, an angle of 2047 is sent as 255.
                packet.layout.writeShort128((int) client.cameraAngle >> 3, (byte) -12);
                packet.layout.writeShortLE128((int) client.cameraPitch >> 3, 1353412086);
                client.connection.preparePacket(packet, 1598941999);
            }

            // Sent only when focus differs from the last value sent, as one byte: 1 for focused, 0
            // otherwise.
            if (ClientUpdater.lastFocused != client.focused) {
                if (guard >= 352279559) {
                    throw new IllegalStateException();
                }

                ClientUpdater.lastFocused = client.focused;
                Packet packet = PacketFactory.createBuffer(OutgoingPacket.FOCUS_CHANGE, client.connection.cipher, 2097374268);
                PacketReader layout = packet.layout;
                int focusFlag;
                if (client.focused) {
                    if (guard >= 352279559) {
                        throw new IllegalStateException();
                    }

                    focusFlag = 1;
                } else {
                    focusFlag = 0;
                }

                layout.writeByte(focusFlag, -1504099397);
                client.connection.preparePacket(packet, 59301681);
            }

            // infoSent is set only after the packet is queued, so an exception while encoding
            // leaves it false and the block runs again on the next call.
            if (!client.infoSent) {
                Packet packet = PacketFactory.createBuffer(OutgoingPacket.CLIENT_INFO, client.connection.cipher, 1996920004);
                // placeholder size byte, patched after the payload is written
                packet.layout.writeByte(0, -518165172);
                int start = -1227117707 * packet.layout.offset;
                PacketBuffer info = FrameScheduler.settings.encode(1410831659);
                packet.layout.writeBytes(info.buffer, 0, -1227117707 * info.offset, 1285414504);
                // Passes the count of bytes written after the placeholder, for example 20 when the
                // encoded settings fill 20 bytes.
                packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
                client.connection.preparePacket(packet, -2067547876);
                client.infoSent = true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ix.g(" + ')');
        }
    }

	/**
	 * A step of DataNode's reset (which names this class by its left-out copy Utils, where no
	 * clearState stands either). No line shows its body.
	 */
	static void clearState(int guard) {
		throw new IllegalStateException("ScriptRunner4.clearState: the body of this reset step stands in no line");
	}
}
