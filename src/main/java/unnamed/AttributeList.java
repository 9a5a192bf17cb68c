/*
 * Holds one entry decoded from a PacketBuffer as opcode records: a list of names split from one
 * string, a flags array, and a table of definition ids, each with its own array of values whose
 * length comes from the matching StringContext. The loops readRecords, readOptions and readFlags
 * read opcode bytes until a zero byte and pass each one to readField, while readSlot and readEntry
 * decode a single opcode the same way. Once loaded, the names join into dotted text and values are
 * looked up by row and column. The describe methods interleave names with labels the decoder
 * builds from each definition. applyValues and applyDefaults write caller data to a buffer at
 * widths taken from each definition.
 */
package unnamed;

public class AttributeList extends LinkNode2 {

    /**
     * Definition id per slot. A slot whose definition lookup returned null keeps id 0, and its
     * values row stays null.
     */
    int[] ids;
    /**
     * Pieces of one '<'-separated string. The describe methods read names[i] for each slot and
     * then the last entry, so they expect at least one more name than there are ids.
     */
    String[] names;
    /**
     * One row per slot, filled only when that slot's definition was found.
     */
    int[][] values;
    /**
     * Used by the describe methods to turn a definition, its values and a number read from a
     * buffer into label text. It must be set before those methods run.
     */
    ScriptDecoder decoder;
    /**
     * Filled by opcode 2. flagAll and flagRecords set bit 0x8000 on each entry.
     */
    public int[] flags;

    /**
     * Cleared by opcode 4. Nothing in this class sets it back to true.
     */
    public boolean enabled = true;

    /**
     * Joins names with three dots between neighbours, so {"a","b","c"} becomes "a...b...c". A null
     * names array gives "".
     */
    public String toDottedString() {
        StringBuilder builder = new StringBuilder(80);
        if(this.names == null) {
            return "";
        } else {
            builder.append(this.names[0]);

            for(int idx = 1; idx < this.names.length; ++idx) {
                for(int i = 0; i < 3; ++i) {
                    builder.append('.');
                }

                builder.append(this.names[idx]);
            }

            return builder.toString();
        }
    }

    /**
     * Reads opcodes until a zero byte, which is consumed and ends the record. The guard passed
     * here is above -1995716004, so readField's checks never fire and every opcode is decoded.
     */
    void readRecords(PacketBuffer buffer, byte guard) {
        try {
            while(true) {
                int opcode = buffer.readUnsignedByte((byte)89);
                if(0 == opcode) {
                    return;
                }

                this.readField(buffer, opcode, -948297196);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the buffer or a lookup is rethrown through ErrorWrapper
            // with a tag for this method.
            throw ErrorWrapper.wrapError(e, "amz.m(" + ')');
        }
    }

    // Opcode 1: names, 2: flags, 3: id/value table, 4: disables the entry.
    void readField(PacketBuffer buffer, int opcode, int guard) {
        try {
            if(opcode == 1) {
                // When guard is at or below -1995716004, opcode 1 throws, and opcodes 2 and 3
                // return before reading, which leaves their payload unread in the buffer.
                if(guard <= -1995716004) {
                    throw new IllegalStateException();
                }

                // The C string is cut at each '<' into the names array.
                this.names = InterfaceConstants.splitString(buffer.readCString(479059357), '<', -1441018667);
            } else if(2 == opcode) {
                if(guard <= -1995716004) {
                    return;
                }

                // A one-byte count is followed by that many unsigned shorts. A new array replaces
                // any flags read earlier.
                int count = buffer.readUnsignedByte((byte)46);
                this.flags = new int[count];

                for(int i = 0; i < count; ++i) {
                    if(guard <= -1995716004) {
                        throw new IllegalStateException();
                    }

                    this.flags[i] = buffer.readUnsignedShort(843781510);
                }
            } else {
                int count;
                if(3 == opcode) {
                    if(guard <= -1995716004) {
                        return;
                    }

                    // Both arrays are allocated at the count before any slot is read. A slot whose
                    // definition is missing therefore keeps id 0 and a null row.
                    count = buffer.readUnsignedByte((byte)8);
                    this.ids = new int[count];
                    this.values = new int[count][];

                    for(int slot = 0; slot < count; ++slot) {
                        if(guard <= -1995716004) {
                            throw new IllegalStateException();
                        }

                        int definitionId = buffer.readUnsignedShort(-175976168);
                        // When the lookup returns null, no values are read for this slot, so the
                        // bytes that follow are taken as the next slot's id.
                        StringContext definition = RemoteSource.findStringContext(definitionId, -581056699);
                        if(definition != null) {
                            if(guard <= -1995716004) {
                                throw new IllegalStateException();
                            }

                            this.ids[slot] = definitionId;
                            // The row length is derived from the definition's flags field, and
                            // exactly that many unsigned shorts are read into it.
                            this.values[slot] = new int[definition.flags * 1571286467];

                            for(int j = 0; j < definition.flags * 1571286467; ++j) {
                                this.values[slot][j] = buffer.readUnsignedShort(951340956);
                            }
                        }
                    }
                } else if(opcode == 4) {
                    // Opcode 4 carries no payload. Opcodes other than 1 to 4 are ignored without
                    // consuming any bytes.
                    this.enabled = false;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.b(" + ')');
        }
    }

    /**
     * For each slot, up to the shorter of ids and data, writes data[idx] to the buffer at the byte
     * width derived from that slot's definition, and skips slots whose width is not positive. For
     * example, widths {2,0,4} with data {7,8,9} write 7 in two bytes and 9 in four bytes. A guard
     * of 1783562866 throws instead.
     */
    public void applyValues(PacketBuffer buffer, int[] data, int guard) {
        try {
            if(this.ids == null) {
                if(guard == 1783562866) {
                    throw new IllegalStateException();
                }

            } else {
                for(int idx = 0; idx < this.ids.length; ++idx) {
                    if(guard == 1783562866) {
                        throw new IllegalStateException();
                    }

                    // Extra ids beyond data.length are left unwritten rather than read past the
                    // caller's array.
                    if(idx >= data.length) {
                        break;
                    }

                    int i = this.getDefinition(idx, (short) 21531).width * 1945567083;
                    if(i > 0) {
                        if(guard == 1783562866) {
                            throw new IllegalStateException();
                        }

                        buffer.writeLongBytes(data[idx], i, 2025283322);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.d(" + ')');
        }
    }

    /**
     * For each slot, appends names[i] and then the decoder's label built from the slot's
     * definition, its values row and a number read from buffer. The length of that number comes
     * from the definition's height field. The last name is appended after the loop, so with null
     * ids only that name is returned.
     */
    public String describe(PacketBuffer buffer) {
        StringBuilder builder = new StringBuilder(80);
        if(null != this.ids) {
            for(int i = 0; i < this.ids.length; ++i) {
                builder.append(this.names[i]);
                builder.append(this.decoder.resolveLabelGuarded(this.getDefinition(i, (short) -13366),
                        this.values[i], buffer.readLongN(RemoteSource
                                .findStringContext(this.ids[i], -948982178).height * -952825291, (short) 249)));
            }
        }

        // names must be set here even when ids is null.
        builder.append(this.names[this.names.length - 1]);
        return builder.toString();
    }

    public String toDottedPath(int guard) {
        try {
            StringBuilder builder = new StringBuilder(80);
            if(this.names == null) {
                return "";
            } else {
                builder.append(this.names[0]);

                for(int idx = 1; idx < this.names.length; ++idx) {
                    if(guard == 709154445) {
                        throw new IllegalStateException();
                    }

                    for(int i = 0; i < 3; ++i) {
                        if(guard == 709154445) {
                            throw new IllegalStateException();
                        }

                        builder.append('.');
                    }

                    builder.append(this.names[idx]);
                }

                return builder.toString();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.z(" + ')');
        }
    }

    /**
     * Performs the same writes as applyValues without guard checks: one value per slot, limited by
     * data.length, at the definition's width.
     */
    public void applyDefaults(PacketBuffer buffer, int[] data) {
        if(this.ids == null) {
            return;
        }

        for(int idx = 0; idx < this.ids.length; ++idx) {
            if(idx >= data.length) {
                break;
            }

            int i = this.getDefinition(idx, (short) 25369).width * 1945567083;
            if(i > 0) {
                buffer.writeLongBytes(data[idx], i, 2124751820);
            }
        }
    }

    /**
     * Returns the StringContext for ids[index]. It returns null when ids is null or index is
     * outside 0 to ids.length-1. Once ids is set, a guard of Short.MAX_VALUE throws.
     */
    public StringContext getDefinition(int index, short guard) {
        try {
            if(null != this.ids) {
                if(guard >= 32767) {
                    throw new IllegalStateException();
                }

                if(index >= 0 && index < this.ids.length) {
                    return RemoteSource.findStringContext(this.ids[index], -14151140);
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.g(" + ')');
        }
    }

    /**
     * Slot count, which is 0 until opcode 3 has been read.
     */
    public int size() {
        if(this.ids == null) {
            return 0;
        } else {
            return this.ids.length;
        }
    }

    /**
     * Sets bit 0x8000 in every flag, so calling it again changes nothing. When flags exist, a
     * guard at or below 1530336090 throws first.
     */
    void flagAll(int guard) {
        try {
            if(null != this.flags) {
                if(guard <= 1530336090) {
                    throw new IllegalStateException();
                }

                for(int idx = 0; idx < this.flags.length; ++idx) {
                    this.flags[idx] |= 0x8000;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.w(" + ')');
        }
    }

    /**
     * Uses the same loop as readRecords. Its guard is also above readField's threshold, so every
     * opcode is decoded.
     */
    void readOptions(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)65);
            if(0 == opcode) {
                return;
            }

            this.readField(buffer, opcode, 111046134);
        }
    }

    /**
     * Another copy of the readRecords loop, with a guard that also lets every opcode through.
     */
    void readFlags(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)89);
            if(0 == opcode) {
                return;
            }

            this.readField(buffer, opcode, -62803367);
        }
    }

    /**
     * Same effect as flagAll, without the guard check.
     */
    void flagRecords() {
        if(null != this.flags) {
            for(int idx = 0; idx < this.flags.length; ++idx) {
                this.flags[idx] |= 0x8000;
            }
        }

    }

    /**
     * Produces the same output as describe, built the same way from names, decoder labels and
     * buffer reads.
     */
    public String describeWithParams(PacketBuffer buffer) {
        StringBuilder builder = new StringBuilder(80);
        if(null != this.ids) {
            for(int idx = 0; idx < this.ids.length; ++idx) {
                builder.append(this.names[idx]);
                builder.append(this.decoder.resolveLabelGuarded(this
                                .getDefinition(idx, (short) 5431), this.values[idx],
                        buffer.readLongN(RemoteSource.findStringContext(this.ids[idx], -1063693932).height
                                * -952825291, (short) 249)));
            }
        }

        builder.append(this.names[this.names.length - 1]);
        return builder.toString();
    }

    /**
     * Same result as size. The guard is not checked.
     */
    public int getLength(int guard) {
        try {
            if(this.ids == null) {
                return 0;
            } else {
                return this.ids.length;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.j(" + ')');
        }
    }

    /**
     * Decodes one opcode's payload the same way readField does, with no guard checks. The opcode
     * arrives as a parameter, so the caller reads it and handles the terminating zero.
     */
    void readSlot(PacketBuffer buffer, int opcode) {
        if(opcode == 1) {
            this.names = InterfaceConstants.splitString(buffer.readCString(1252801532), '<', -1093442668);
        } else {
            int count;
            if(2 == opcode) {
                count = buffer.readUnsignedByte((byte)106);
                this.flags = new int[count];

                for(int idx = 0; idx < count; ++idx) {
                    this.flags[idx] = buffer.readUnsignedShort(1982428320);
                }
            } else {
                int definitionId;
                if(3 == opcode) {
                    count = buffer.readUnsignedByte((byte)7);
                    this.ids = new int[count];
                    this.values = new int[count][];

                    for(int slot = 0; slot < count; ++slot) {
                        definitionId = buffer.readUnsignedShort(1049559796);
                        StringContext definition = RemoteSource.findStringContext(definitionId, -1608781397);
                        if(definition != null) {
                            this.ids[slot] = definitionId;
                            this.values[slot] = new int[definition.flags * 1571286467];

                            for(int j = 0; j < definition.flags * 1571286467; ++j) {
                                this.values[slot][j] = buffer.readUnsignedShort(-1295002226);
                            }
                        }
                    }
                } else if(opcode == 4) {
                    this.enabled = false;
                }
            }
        }

    }

    /**
     * Returns values[row][column], or -1 when ids is null, row is out of range, the row is null
     * because its definition was missing, or column is out of range. For example, a row read as
     * {5,9} gives 9 for column 1 and -1 for column 2. Once ids is set, any guard other than
     * -571389080 throws.
     */
    public int getValue(int row, int column, int guard) {
        try {
            if(this.ids != null) {
                if(guard != -571389080) {
                    throw new IllegalStateException();
                }

                if(row >= 0) {
                    if(guard != -571389080) {
                        throw new IllegalStateException();
                    }

                    if(row < this.ids.length) {
                        if(null != this.values[row]) {
                            if(guard != -571389080) {
                                throw new IllegalStateException();
                            }

                            if(column >= 0) {
                                if(column < this.values[row].length) {
                                    return this.values[row][column];
                                }

                                if(guard != -571389080) {
                                    throw new IllegalStateException();
                                }
                            }
                        }

                        return -1;
                    }

                    if(guard != -571389080) {
                        throw new IllegalStateException();
                    }
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.x(" + ')');
        }
    }

    public String toDottedList() {
        StringBuilder builder = new StringBuilder(80);
        if(this.names == null) {
            return "";
        } else {
            builder.append(this.names[0]);

            for(int idx = 1; idx < this.names.length; ++idx) {
                for(int i = 0; i < 3; ++i) {
                    builder.append('.');
                }

                builder.append(this.names[idx]);
            }

            return builder.toString();
        }
    }

    public String dottedKey() {
        StringBuilder builder = new StringBuilder(80);
        if(this.names == null) {
            return "";
        } else {
            builder.append(this.names[0]);

            for(int idx = 1; idx < this.names.length; ++idx) {
                for(int i = 0; i < 3; ++i) {
                    builder.append('.');
                }

                builder.append(this.names[idx]);
            }

            return builder.toString();
        }
    }

    /**
     * Same single-opcode decoding as readSlot, with no guard checks.
     */
    void readEntry(PacketBuffer buffer, int opcode) {
        if(opcode == 1) {
            this.names = InterfaceConstants.splitString(buffer.readCString(-68029559), '<', -2127086276);
        } else {
            int count;
            if(2 == opcode) {
                count = buffer.readUnsignedByte((byte)73);
                this.flags = new int[count];

                for(int idx = 0; idx < count; ++idx) {
                    this.flags[idx] = buffer.readUnsignedShort(236554363);
                }
            } else {
                int definitionId;
                if(3 == opcode) {
                    count = buffer.readUnsignedByte((byte)62);
                    this.ids = new int[count];
                    this.values = new int[count][];

                    for(int slot = 0; slot < count; ++slot) {
                        definitionId = buffer.readUnsignedShort(1874777442);
                        StringContext definition = RemoteSource.findStringContext(definitionId, -674445623);
                        if(definition != null) {
                            this.ids[slot] = definitionId;
                            this.values[slot] = new int[definition.flags * 1571286467];

                            for(int j = 0; j < definition.flags * 1571286467; ++j) {
                                this.values[slot][j] = buffer.readUnsignedShort(1503102602);
                            }
                        }
                    }
                } else if(opcode == 4) {
                    this.enabled = false;
                }
            }
        }

    }

    public String dottedLabel() {
        StringBuilder builder = new StringBuilder(80);
        if(this.names == null) {
            return "";
        } else {
            builder.append(this.names[0]);

            for(int idx = 1; idx < this.names.length; ++idx) {
                for(int i = 0; i < 3; ++i) {
                    builder.append('.');
                }

                builder.append(this.names[idx]);
            }

            return builder.toString();
        }
    }

    public String dottedText() {
        StringBuilder builder = new StringBuilder(80);
        if(this.names == null) {
            return "";
        } else {
            builder.append(this.names[0]);

            for(int idx = 1; idx < this.names.length; ++idx) {
                for(int i = 0; i < 3; ++i) {
                    builder.append('.');
                }

                builder.append(this.names[idx]);
            }

            return builder.toString();
        }
    }

    /**
     * Same result as size.
     */
    public int count() {
        if(this.ids == null) {
            return 0;
        } else {
            return this.ids.length;
        }
    }

    /**
     * Leaves every field at its default: names, ids, values, flags and decoder are null and
     * enabled is true until a read method runs.
     */
    AttributeList() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.<init>(" + ')');
        }
    }

    /**
     * Follows the same bounds rules as getValue, with no guard, returning -1 for any index it
     * cannot serve.
     */
    public int lookupValue(int row, int column) {
        if(this.ids != null && row >= 0 && row < this.ids.length) {
            return null != this.values[row] && column >= 0 && column < this.values[row].length ? this.values[row][column] : -1;
        } else {
            return -1;
        }
    }

    /**
     * Same lookup and -1 cases as lookupValue.
     */
    public int getValueAt(int row, int column) {
        return this.ids != null && row >= 0 && row < this.ids.length ? (null != this.values[row] && column >= 0 && column < this.values[row].length ? this.values[row][column] : -1) : -1;
    }

    /**
     * Same lookup and -1 cases as lookupValue.
     */
    public int getSlot(int row, int column) {
        return this.ids != null && row >= 0 && row < this.ids.length ? (null != this.values[row] && column >= 0 && column < this.values[row].length ? this.values[row][column] : -1) : -1;
    }

    /**
     * Produces the same output as describe. Once ids is set, any guard other than 10 throws.
     */
    public String describeChecked(PacketBuffer buffer, byte guard) {
        try {
            StringBuilder builder = new StringBuilder(80);
            if(null != this.ids) {
                if(guard != 10) {
                    throw new IllegalStateException();
                }

                for(int idx = 0; idx < this.ids.length; ++idx) {
                    if(guard != 10) {
                        throw new IllegalStateException();
                    }

                    builder.append(this.names[idx]);
                    builder.append(this.decoder.resolveLabelGuarded(this
                                    .getDefinition(idx, (short) 32248), this.values[idx],
                            buffer.readLongN(RemoteSource.findStringContext(this.ids[idx],
                                    -1944743489).height * -952825291, (short) 249)));
                }
            }

            builder.append(this.names[this.names.length - 1]);
            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "amz.y(" + ')');
        }
    }
}
