/*
 * Decodes a slot, a kind byte, a count and a terminated string from a PacketBuffer and writes them
 * into the ScriptOps4 already held at that slot of an EntryTable2. The four read methods share one
 * layout: a skipped byte, an unsigned short slot, a signed byte, an unsigned short count, a
 * skipped little-endian long, the string and a final skipped byte. sendEvent builds a ScriptState
 * from an event's argument list and runs it, and getDisplayName picks the text shown for a
 * SlotRecord.
 */
package unnamed;

/**
 * Updates an existing entry in an EntryTable2 at a decoded slot. Unlike UpdateEntry, it never
 * adds an entry.
 */
public class ItemRecordSync extends UpdateRecord {

    final UpdateSet owner;

    byte kind;

    int count;

    String label;

    int slot;

    @Override
    void apply(EntryTable2 table, byte guard) {
        try {
            // The stored slot is multiplied to get the index; an index out of range throws
            // ArrayIndexOutOfBoundsException, a null entry throws NullPointerException, and both
            // are wrapped below.
            ScriptOps4 entry = table.entries[slot * 1068973441];
            entry.flagByte = this.kind;
            entry.count = count * 204298351;
            entry.label = this.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alw.b(" + ')');
        }
    }

    ItemRecordSync(UpdateSet runner) {
        try {
            this.owner = runner;
            // slot starts at a constant, so an apply before any read indexes with that constant
            // times the apply multiplier.
            this.slot = 340852095;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alw.<init>(" + ')');
        }
    }

    @Override
    void applyTo(EntryTable2 table) {
        // Same writes as apply, but a bad slot or null entry throws unwrapped.
        ScriptOps4 entry = table.entries[slot * 1068973441];
        entry.flagByte = this.kind;
        entry.count = count * 204298351;
        entry.label = this.label;
    }

    @Override
    void readFrom(PacketBuffer buffer) {
        // This byte, the long after the count and the byte after the string are read only to keep
        // the reader aligned with the layout.
        buffer.readUnsignedByte((byte) 100);
        this.slot = buffer.readUnsignedShort(1343994661) * -340852095;
        this.kind = buffer.readSignedByte(-692496764);
        this.count = buffer.readUnsignedShort(119535084) * 289390177;
        buffer.readLongLE((byte) 104);
        this.label = buffer.readCString(902558980);
        buffer.readUnsignedByte((byte) 94);
    }

    @Override
    void parse(PacketBuffer buffer) {
        buffer.readUnsignedByte((byte) 46);
        this.slot = buffer.readUnsignedShort(1258768325) * -340852095;
        this.kind = buffer.readSignedByte(-692496764);
        this.count = buffer.readUnsignedShort(739564047) * 289390177;
        buffer.readLongLE((byte) 74);
        this.label = buffer.readCString(-782976099);
        buffer.readUnsignedByte((byte) 72);
    }

    @Override
    void load(PacketBuffer buffer) {
        buffer.readUnsignedByte((byte) 28);
        this.slot = buffer.readUnsignedShort(-1755046960) * -340852095;
        this.kind = buffer.readSignedByte(-692496764);
        this.count = buffer.readUnsignedShort(-1120694531) * 289390177;
        buffer.readLongLE((byte) 110);
        this.label = buffer.readCString(1590973507);
        buffer.readUnsignedByte((byte) 115);
    }

    @Override
    void decode(PacketBuffer buffer, int guard) {
        try {
            buffer.readUnsignedByte((byte) 99);
            this.slot = buffer.readUnsignedShort(1808281774) * -340852095;
            this.kind = buffer.readSignedByte(-692496764);
            this.count = buffer.readUnsignedShort(-1666389231) * 289390177;
            buffer.readLongLE((byte) 102);
            this.label = buffer.readCString(199423301);
            buffer.readUnsignedByte((byte) 84);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alw.m(" + ')');
        }
    }

    static void sendEvent(ScriptState2 event, int param, int guard) {
        try {
            Object[] args = event.args;
            // args[0] must be an Integer naming the script; when no definition is found the call
            // ends and nothing runs.
            SceneTile definition = SoundBank.fetchModelById(((Integer) args[0]).intValue());
            if (definition == null) {
                return;
            }
            ScriptState state = ColourUtils.acquireFrame(-1733981381);
            // Each array is sized from a definition count scaled by a constant, and intCount,
            // stringCount and longCount track the filled slots; more arguments of one type than
            // its array holds raises an exception that is wrapped below.
            state.modes = new int[definition.maxStack * -1225979717];
            int intCount = 0;
            state.frames = new String[748166559 * definition.maxLocals];
            int stringCount = 0;
            state.times = new long[definition.argCount * -165537215];
            int longCount = 0;
            // Placeholder values in the argument list are replaced by the event's own data
            for (int index = 1; index < args.length; index++) {
                // Arguments that are not Integer, String or Long are skipped and take no slot.
                if (args[index] instanceof Integer) {
                    int value = (Integer) args[index];
                    // The sentinels are tested one after another, so a replaced value equal to a
                    // later sentinel is replaced again; for example, if the sp-derived value came
                    // out as -2147483646, the next test would swap in the pc-derived value.
                    if (-2147483647 == value) {
                        value = event.sp * 498446555;
                    }
                    if (value == -2147483646) {
                        value = event.pc * 1157859035;
                    }
                    // With guard 684136941 this sentinel ends the call before the script runs,
                    // while the later sentinels throw IllegalStateException for that guard.
                    if (value == -2147483645) {
                        if (guard == 684136941) {
                            return;
                        }

                        // A missing frame gives -1 rather than failing; the parent cases below do
                        // the same.
                        value = null != event.frame ? event.frame.packedId * -1460120143 : -1;
                    }
                    if (value == -2147483644) {
                        if (guard == 684136941) {
                            throw new IllegalStateException();
                        }

                        value = event.flags * -952977279;
                    }
                    if (value == -2147483643) {
                        if (guard == 684136941) {
                            throw new IllegalStateException();
                        }

                        int frameIndex;
                        if (event.frame != null) {
                            if (guard == 684136941) {
                                throw new IllegalStateException();
                            }

                            frameIndex = event.frame.cacheSeed * -1058466545;
                        } else {
                            frameIndex = -1;
                        }
                        value = frameIndex;
                    }
                    if (-2147483642 == value) {
                        if (guard == 684136941) {
                            throw new IllegalStateException();
                        }

                        value = event.parent != null ? event.parent.packedId * -1460120143 : -1;
                    }
                    if (value == -2147483641) {
                        if (guard == 684136941) {
                            throw new IllegalStateException();
                        }

                        int parentIndex;
                        if (event.parent != null) {
                            if (guard == 684136941) {
                                throw new IllegalStateException();
                            }

                            parentIndex = event.parent.cacheSeed * -1058466545;
                        } else {
                            parentIndex = -1;
                        }
                        value = parentIndex;
                    }
                    if (-2147483640 == value) {
                        value = 1107080543 * event.state;
                    }
                    if (value == -2147483639) {
                        value = event.kind * 334291903;
                    }
                    state.modes[intCount++] = value;
                } else if (args[index] instanceof String) {
                    if (guard == 684136941) {
                        throw new IllegalStateException();
                    }

                    String text = (String) args[index];
                    // Only the exact text event_opbase is replaced, by the event's name; other
                    // strings pass through.
                    if (text.equals("event_opbase")) {
                        text = event.name;
                    }
                    state.frames[stringCount++] = text;
                } else if (args[index] instanceof Long) {
                    // With guard 684136941 the first Long argument ends the call before the script
                    // runs; otherwise the value is copied unchanged.
                    if (guard == 684136941) {
                        return;
                    }
                    long longValue = (Long) args[index];
                    state.times[longCount++] = longValue;
                }
            }
            // tickCount is set from the event slot after every argument is placed, and then the
            // script runs with param.
            state.tickCount = event.slot * -1622640777;
            ViewportScaler.runScript(definition, param, state, (byte) -65);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alw.j(" + ')');
        }
    }

    /**
     * Returns an empty string when Config.disabled is set or the record is null. Otherwise it
     * returns name, falling back to alternateName only when name is null or empty and
     * alternateName is not empty.
     */
    public static String getDisplayName(SlotRecord record, int guard) {
        try {
            if (!Config.disabled) {
                // With a guard at or above 1143555623 this throws before the record is examined.
                if (guard >= 1143555623) {
                    throw new IllegalStateException();
                }
                if (null != record) {
                    // If name is null and alternateName is null or empty, name is returned as is,
                    // so the caller can get null rather than an empty string.
                    if (null != record.name && record.name.length() != 0 || null == record.alternateName || record.alternateName.length() <= 0) {
                        return record.name;
                    } else {
                        return record.alternateName;
                    }

                }
            }

            return "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alw.at(" + ')');
        }
    }
}
