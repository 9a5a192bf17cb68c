/*
 * Builds a definition from an opcode stream in a PacketBuffer, then serves that data back as
 * counts, values, joined names and formatted text. The read loops take opcode bytes until a 0 and
 * hand each one to readProperty, which fills dottedNames, flags, the parallel typeIds and values
 * arrays, and enabled; readPropertyAlt and readPropertyAlt2 apply the same opcodes. The accessors
 * and formatters all read this shared state, so most of them fall back to empty, 0, null or -1
 * until the matching opcode has been read. Writing and formatting look up each entry's TypeCode by
 * id in TypeCodeTable to get field widths.
 */
package unnamed;
public class PropertyDefinition extends LinkNode2
{
    /**
     * One type id per entry, set by opcode 3; a slot whose id had no TypeCode stays 0, and its
     * values row stays null.
     */
    int[]    typeIds;
    /**
     * Name segments from opcode 1; formatting appends segment i before entry i and the last
     * segment after all entries, so with N entries segments 0 to N are used.
     */
    String[] dottedNames;
    /**
     * Per-entry rows of unsigned shorts, each row sized by its TypeCode's layer field after the
     * fixed multiplier.
     */
    int[][]  values;
    /**
     * Turns an entry's TypeCode, its value row and a number read from the buffer into the text the
     * formatters append; it must be set before any formatting call, or the call throws a
     * NullPointerException.
     */
    LabelResolver loader;
    /**
     * Unsigned shorts from opcode 2; setFlagBits ORs 0x8000 into each one.
     */
    public int[] flags;
    
    /**
     * Starts true; only opcode 4 clears it, and nothing here sets it back.
     */
    public boolean enabled = true;
    
    PropertyDefinition() {
    }
    
    /**
     * Joins the segments with three dots between each pair, so {"a","b","c"} gives "a...b...c";
     * returns an empty string if opcode 1 was never read.
     */
    public String getDottedName() {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Counts every entry slot, including ones whose type id was unknown; gives 0 before opcode 3.
     */
    public int getEntryCount() {
        if (this.typeIds == null) {
            return 0;
        }
        return this.typeIds.length;
    }
    
    /**
     * Looks the stored type id up in TypeCodeTable on each call; an n outside the entries gives
     * null.
     */
    public TypeCode getEntry(final int n, final short n2) {
        if (this.typeIds == null || n < 0 || n >= this.typeIds.length) {
            return null;
        }
        return TypeCodeTable.forId(this.typeIds[n], -14151140);
    }
    
    /**
     * Returns -1 for a bad entry index, a null row or a bad position. Stored values are unsigned
     * shorts (0 to 65535), so -1 never collides with real data; with rows {{5,7}}, getValue(0,1,x)
     * gives 7 and getValue(0,2,x) gives -1.
     */
    public int getValue(final int i, final int j, final int i2) {
        if (this.typeIds == null || i < 0 || i >= this.typeIds.length) {
            return -1;
        }
        if (this.values[i] == null || j < 0 || j >= this.values[i].length) {
            return -1;
        }
        return this.values[i][j];
    }
    
    /**
     * Same three-dot join as getDottedName.
     */
    public String getDottedNameAt(final int n) {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Same bounds rules and -1 result as getValue.
     */
    public int getValueAt(final int i, final int j) {
        if (this.typeIds == null || i < 0 || i >= this.typeIds.length) {
            return -1;
        }
        if (this.values[i] == null || j < 0 || j >= this.values[i].length) {
            return -1;
        }
        return this.values[i][j];
    }
    
    /**
     * Writes array[i] for each entry, using a width taken from that entry's TypeCode sizeX after
     * the multiplier; entries whose width is not positive write nothing, and the loop stops at the
     * shorter of typeIds and array. With widths 8, 0 and 16 and array {1,2,3}, only 1 and 3 are
     * written.
     */
    public void writeValues(final PacketBuffer buffer, final int[] array) {
        if (this.typeIds != null) {
            for (int i = 0; i < this.typeIds.length && i < array.length; ++i) {
                final int n = this.getEntry(i, (short)25369).sizeX * 1945567083;
                if (n > 0) {
                    buffer.writeSized(array[i], n, 2124751820);
                }
            }
        }
    }
    
    /**
     * Writes the same output as writeValues.
     */
    public void writeEntryValues(final PacketBuffer buffer, final int[] array, final int n) {
        if (this.typeIds != null) {
            for (int i = 0; i < this.typeIds.length && i < array.length; ++i) {
                final int n2 = this.getEntry(i, (short)21531).sizeX * 1945567083;
                if (n2 > 0) {
                    buffer.writeSized(array[i], n2, 2025283322);
                }
            }
        }
    }
    
    /**
     * For each entry, appends name segment i, then reads a number whose width comes from the
     * TypeCode's sizeY and passes it to loader. Reads use the buffer in entry order, so the buffer
     * must be positioned at these numbers. With segments {"x","y","z"} and two entries, the result
     * is "x" + label0 + "y" + label1 + "z".
     */
    public String formatValues(final PacketBuffer buffer) {
        final StringBuilder b = new StringBuilder(80);
        if (this.typeIds != null) {
            for (int i = 0; i < this.typeIds.length; ++i) {
                if (this.dottedNames != null) {
                    b.append(this.dottedNames[i]);
                }
                // The TypeCode is fetched twice: once through getEntry to pass to loader, and once
                // directly to get the read width.
                b.append(this.loader.resolveLabel(this.getEntry(i, (short)-13366), this.values[i], buffer.readSized(TypeCodeTable.forId(this.typeIds[i], -948982178).sizeY * -952825291, (short)249)));
            }
        }
        if (this.dottedNames != null) {
            b.append(this.dottedNames[this.dottedNames.length - 1]);
        }
        return b.toString();
    }
    
    /**
     * Applies opcodes until a 0 byte ends the definition; an opcode other than 1 to 4 consumes
     * only its own byte and changes nothing.
     */
    void readOpcodes(final PacketBuffer buffer, final byte b) {
        while (true) {
            final int unsignedByte = buffer.readUnsignedByte((byte)89);
            if (unsignedByte == 0) {
                break;
            }
            this.readProperty(buffer, unsignedByte, -948297196);
        }
    }
    
    // Opcodes: 1 = names split on '<', 2 = flags, 3 = typed entries with their values, 4 = disabled
    void readProperty(final PacketBuffer buffer, final int n, final int n2) {
        // Opcode 1 splits the whole string at each '<' into segments.
        if (n == 1) {
            this.dottedNames = InterfaceConstants.splitString(buffer.readString(479059357), '<', -1441018667);
        }
        else if (2 == n) {
            // Opcode 2 reads a count byte and then that many unsigned shorts, replacing any
            // earlier flags.
            final int unsignedByte = buffer.readUnsignedByte((byte)46);
            this.flags = new int[unsignedByte];
            for (int i = 0; i < unsignedByte; ++i) {
                this.flags[i] = buffer.readUnsignedShort(843781510);
            }
        }
        else if (3 == n) {
            // Opcode 3 replaces both arrays together, which keeps typeIds and values the same
            // length; a later opcode 3 discards all earlier entries.
            final int entryCount = buffer.readUnsignedByte((byte)8);
            this.typeIds = new int[entryCount];
            this.values = new int[entryCount][];
            for (int j = 0; j < entryCount; ++j) {
                final int unsignedShort = buffer.readUnsignedShort(-175976168);
                final TypeCode typeCode = TypeCodeTable.forId(unsignedShort, -581056699);
                // An unknown id leaves typeIds[j] at 0 and values[j] null, and no value shorts are
                // read for it.
                if (typeCode != null) {
                    this.typeIds[j] = unsignedShort;
                    this.values[j] = new int[typeCode.layer * 1571286467];
                    // The row length is the TypeCode layer field after the multiplier, so a length
                    // of 2 reads two shorts.
                    for (int k = 0; k < typeCode.layer * 1571286467; ++k) {
                        this.values[j][k] = buffer.readUnsignedShort(951340956);
                    }
                }
            }
        }
        else if (4 == n) {
            this.enabled = false;
        }
    }
    
    /**
     * ORs 0x8000 into each flag, so 0x0012 becomes 0x8012; running it again changes nothing more,
     * and it does nothing before opcode 2.
     */
    void setFlagBits(final int n) {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                final int[] flags = this.flags;
                final int n2 = i;
                flags[n2] |= 0x8000;
            }
        }
    }
    
    /**
     * Same loop as readOpcodes.
     */
    void readOpcodesUntilEnd(final PacketBuffer buffer) {
        while (true) {
            final int unsignedByte = buffer.readUnsignedByte((byte)65);
            if (unsignedByte == 0) {
                break;
            }
            this.readProperty(buffer, unsignedByte, 111046134);
        }
    }
    
    /**
     * Same loop as readOpcodes.
     */
    void readOpcodesLoop(final PacketBuffer buffer) {
        while (true) {
            final int unsignedByte = buffer.readUnsignedByte((byte)89);
            if (unsignedByte == 0) {
                break;
            }
            this.readProperty(buffer, unsignedByte, -62803367);
        }
    }
    
    /**
     * Same effect as setFlagBits.
     */
    void setFlagBitsAll() {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                final int[] flags = this.flags;
                final int n = i;
                flags[n] |= 0x8000;
            }
        }
    }
    
    /**
     * Produces the same output as formatValues, but reads dottedNames without a null check, so
     * opcode 1 must have been applied first.
     */
    public String formatValuesAt(final PacketBuffer buffer) {
        final StringBuilder b = new StringBuilder(80);
        if (this.typeIds != null) {
            for (int i = 0; i < this.typeIds.length; ++i) {
                b.append(this.dottedNames[i]);
                b.append(this.loader.resolveLabel(this.getEntry(i, (short)5431), this.values[i], buffer.readSized(TypeCodeTable.forId(this.typeIds[i], -1063693932).sizeY * -952825291, (short)249)));
            }
        }
        b.append(this.dottedNames[this.dottedNames.length - 1]);
        return b.toString();
    }
    
    /**
     * Same count as getEntryCount.
     */
    public int getEntryCountAt(final int n) {
        if (this.typeIds == null) {
            return 0;
        }
        return this.typeIds.length;
    }
    
    /**
     * Applies the same four opcodes as readProperty, with the same effects on shared state.
     */
    void readPropertyAlt(final PacketBuffer buffer, final int n) {
        if (n == 1) {
            this.dottedNames = InterfaceConstants.splitString(buffer.readString(1252801532), '<', -1093442668);
        }
        else if (2 == n) {
            final int unsignedByte = buffer.readUnsignedByte((byte)106);
            this.flags = new int[unsignedByte];
            for (int i = 0; i < unsignedByte; ++i) {
                this.flags[i] = buffer.readUnsignedShort(1982428320);
            }
        }
        else if (3 == n) {
            final int entryCount = buffer.readUnsignedByte((byte)7);
            this.typeIds = new int[entryCount];
            this.values = new int[entryCount][];
            for (int j = 0; j < entryCount; ++j) {
                final int unsignedShort = buffer.readUnsignedShort(1049559796);
                final TypeCode typeCode = TypeCodeTable.forId(unsignedShort, -1608781397);
                if (typeCode != null) {
                    this.typeIds[j] = unsignedShort;
                    this.values[j] = new int[typeCode.layer * 1571286467];
                    for (int k = 0; k < typeCode.layer * 1571286467; ++k) {
                        this.values[j][k] = buffer.readUnsignedShort(-1295002226);
                    }
                }
            }
        }
        else if (4 == n) {
            this.enabled = false;
        }
    }
    
    /**
     * Same three-dot join as getDottedName.
     */
    public String getDottedNameCopy() {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Same three-dot join as getDottedName.
     */
    public String getDottedNameCopy2() {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Applies the same four opcodes as readProperty.
     */
    void readPropertyAlt2(final PacketBuffer buffer, final int n) {
        if (n == 1) {
            this.dottedNames = InterfaceConstants.splitString(buffer.readString(-68029559), '<', -2127086276);
        }
        else if (2 == n) {
            final int unsignedByte = buffer.readUnsignedByte((byte)73);
            this.flags = new int[unsignedByte];
            for (int i = 0; i < unsignedByte; ++i) {
                this.flags[i] = buffer.readUnsignedShort(236554363);
            }
        }
        else if (3 == n) {
            final int entryCount = buffer.readUnsignedByte((byte)62);
            this.typeIds = new int[entryCount];
            this.values = new int[entryCount][];
            for (int j = 0; j < entryCount; ++j) {
                final int unsignedShort = buffer.readUnsignedShort(1874777442);
                final TypeCode typeCode = TypeCodeTable.forId(unsignedShort, -674445623);
                if (typeCode != null) {
                    this.typeIds[j] = unsignedShort;
                    this.values[j] = new int[typeCode.layer * 1571286467];
                    for (int k = 0; k < typeCode.layer * 1571286467; ++k) {
                        this.values[j][k] = buffer.readUnsignedShort(1503102602);
                    }
                }
            }
        }
        else if (4 == n) {
            this.enabled = false;
        }
    }
    
    /**
     * Same three-dot join as getDottedName.
     */
    public String getDottedName2() {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Same three-dot join as getDottedName.
     */
    public String getDottedName3() {
        final StringBuilder b = new StringBuilder(80);
        if (this.dottedNames == null) {
            return "";
        }
        b.append(this.dottedNames[0]);
        for (int i = 1; i < this.dottedNames.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                b.append('.');
            }
            b.append(this.dottedNames[i]);
        }
        return b.toString();
    }
    
    /**
     * Same count as getEntryCount.
     */
    public int getEntryCount2() {
        if (this.typeIds == null) {
            return 0;
        }
        return this.typeIds.length;
    }
    
    /**
     * Same bounds rules and -1 result as getValue.
     */
    public int getValueAt2(final int i, final int j) {
        if (this.typeIds == null || i < 0 || i >= this.typeIds.length) {
            return -1;
        }
        if (this.values[i] == null || j < 0 || j >= this.values[i].length) {
            return -1;
        }
        return this.values[i][j];
    }
    
    /**
     * Same bounds rules and -1 result as getValue.
     */
    public int getValueAt3(final int i, final int j) {
        if (this.typeIds == null || i < 0 || i >= this.typeIds.length) {
            return -1;
        }
        if (this.values[i] == null || j < 0 || j >= this.values[i].length) {
            return -1;
        }
        return this.values[i][j];
    }
    
    /**
     * Same as formatValuesAt: it needs dottedNames and loader to be set, and it reads one number
     * per entry from the buffer.
     */
    public String formatValues2(final PacketBuffer buffer, final byte b) {
        final StringBuilder b2 = new StringBuilder(80);
        if (this.typeIds != null) {
            for (int i = 0; i < this.typeIds.length; ++i) {
                b2.append(this.dottedNames[i]);
                b2.append(this.loader.resolveLabel(this.getEntry(i, (short)32248), this.values[i], buffer.readSized(TypeCodeTable.forId(this.typeIds[i], -1944743489).sizeY * -952825291, (short)249)));
            }
        }
        b2.append(this.dottedNames[this.dottedNames.length - 1]);
        return b2.toString();
    }
}
