/*
 * Builds one definition record from an archive entry by first assigning constructor defaults, then
 * letting an opcode stream overwrite selected fields. The constructor fetches the KIND_THREE
 * bytes, wraps them in a PacketBuffer and hands them to readDefinitionChecked, which loops over
 * one-byte opcodes until opcode 0, where slot arrays still unfilled get positional defaults. The
 * other three readers walk the identical grammar on a given buffer, so a stream gives the same
 * fields through any of them, apart from the checked reader's mode branches and error wrapping.
 * Three int fields supply the number prefixes used by CharDecoder.formatTimeLabel. The two static
 * methods stand apart from the record: one loads an archive before queueing its scripts, the other
 * swaps the canvas cursor and keeps client.currentCursorId in step.
 */
package unnamed;

import java.awt.Point;

/**
 * Definition parsed from an opcode stream read from the archive at construction. Each field keeps
 * its constructor default until an opcode overwrites it.
 */
public class SlotDefinition {

    /**
     * Written only by opcode 13, which reads one unsigned byte and stores it multiplied by a
     * constant, like the other scaled int fields here.
     */
    public int originX;
    /**
     * Kept with the slot arrays: opcode 3 reads it as an unsigned byte and derives both array
     * lengths from it, while the default paths reset it when they allocate four slots.
     */
    public int slotCount;
    /**
     * Parallel to slotOffsets. Each path allocates the pair together with one length, and the fill
     * loops index slotOffsets by slotIds.length, so the two lengths must stay equal.
     */
    public int[] slotIds;
    /**
     * Entry i is the offset paired with slotIds[i]. Without opcode 1 the terminator fills
     * multiples of 20 by index.
     */
    public int[] slotOffsets;
    static final int MAX_SLOTS = 4;
    /**
     * Set only by opcode 9 from one unsigned byte.
     */
    public int cycleLength;
    /**
     * CharDecoder.formatTimeLabel scales this and formats it as the prefix for times from 100000
     * to 9999999. Opcode 18 supplies it through readIntBEu.
     */
    public int ambientRate;
    /**
     * Opcode 12 reads this and altCounter as two unsigned shorts, this one first, so the pair
     * always changes together.
     */
    public int scaleNumerator;
    /**
     * Set only by opcode 14 from one unsigned byte.
     */
    public int originY;
    /**
     * Set only by opcode 15 from one unsigned byte.
     */
    public int originZ;
    /**
     * Written by opcode 2 through readNullableSmart, then scaled.
     */
    public int baseRate;
    /**
     * Opcode 5 reads it with readMedium, and opcode 6 does the same for spawnY.
     */
    public int spawnX;
    public int spawnY;
    /**
     * Starts true in the constructor. Opcode 4 is the only way to change it.
     */
    public boolean visibleFlag;
    /**
     * Starts true. Only opcode 8 writes it.
     */
    public boolean solidFlag;
    /**
     * Second value of opcode 20, narrowed to a byte. The constructor sets 0.
     */
    public byte priority;
    /**
     * First value of opcode 20, so priority is always rewritten together with it.
     */
    public short animationId;
    /**
     * Indexed [slot][group][entry] with 10 slots and 4 groups. The constructor never sets it, so
     * it is null unless opcode 7 appears, and readers of the field must check before indexing.
     */
    public short[][][] tileSequences;
    /**
     * Same 10 by 4 shape as tileSequences. tileIds[s][g] is the id read just before the counted
     * list stored at tileSequences[s][g].
     */
    public short[][] tileIds;
    static final int SLOT_GROUPS = 4;
    /**
     * Starts true and is cleared only by opcode 10.
     */
    public boolean clippedFlag;
    /**
     * Set only by opcode 11 from one unsigned byte.
     */
    public int lightLevel;
    /**
     * Second value of opcode 12's pair, read after scaleNumerator.
     */
    public int altCounter;
    static final int SLOT_LIMIT = 7;
    /**
     * The constructor leaves it at the Java default of false, so it is true only after opcode 16.
     */
    public boolean interactiveFlag;
    /**
     * formatTimeLabel uses this for the prefix when the time is below 100000. Opcode 17 sets it
     * through readIntBEu.
     */
    public int tintIndex;
    static final int MARKER_VALUE = 4;
    /**
     * Prefix source in formatTimeLabel for times of 10000000 and above. Written only by opcode 19.
     */
    public int archiveRate;

    // Reads opcode-tagged fields until opcode 0 is reached
    void readDefinition(PacketBuffer buffer) {
        // Set once opcode 1 has filled the slot arrays, so the terminator keeps those values
        // instead of writing defaults.
        int sawArrays = 0;
        // The only normal exit is opcode 0. An exception from the buffer leaves every field read
        // so far in place, because nothing is rolled back.
        while (true) {
            // Opcodes outside 0 to 20 match no branch and consume no payload, so the byte after
            // them is read as the next opcode.
            int opcode = buffer.readUnsignedByte((byte) 55);
            if (0 == opcode) {
                // Without opcode 1, the slot arrays get ids of 0 and offsets of 20 per slot, e.g.
                // 0, 20, 40, 60 for four slots. A size chosen by opcode 3 is kept; if nothing
                // allocated them, four slots are created.
                if (sawArrays == 0) {
                    // Arrays from opcode 3 are kept even when opcode 3 read a count of 0, and then
                    // the fill loop below runs zero times.
                    if (null == slotIds) {
                        // This is the value the constructor assigns and that opcode 1 uses when it
                        // allocates four slots.
                        slotCount = -1775328164;
                        slotIds = new int[4];
                        slotOffsets = new int[4];
                    }
                    // For example, after opcode 3 allocated arrays of length 2, the offsets become
                    // 0 and 20 and both ids become 0.
                    for (int slot = 0; slot < slotIds.length; slot++) {
                        slotIds[slot] = 0;
                        slotOffsets[slot] = 20 * slot;
                    }
                }
                // Returns without checking for leftover bytes, so anything after the terminator
                // stays unread in the buffer.
                return;
            }
            if (1 == opcode) {
                // Allocates only when nothing exists yet. Arrays from an earlier opcode 3 are
                // reused and overwritten in place.
                if (slotIds == null) {
                    slotCount = -1775328164;
                    slotIds = new int[4];
                    slotOffsets = new int[4];
                }
                // The number of id/offset pairs read is the current array length. An earlier
                // opcode 3 therefore decides how many pairs this opcode consumes, and with no
                // earlier allocation it reads four.
                for (int slot = 0; slot < slotIds.length; slot++) {
                    // Each slot takes an id and then an offset, so the payload is interleaved
                    // pairs: id0, off0, id1, off1, and so on.
                    slotIds[slot] = buffer.readShortUnsigned(-1349285677);
                    slotOffsets[slot] = buffer.readShortUnsigned(-23447014);
                }
                // Set only after the whole loop, so an exception partway through the pairs
                // propagates before the flag changes.
                sawArrays = 1;
            } else if (2 == opcode) {
                baseRate = buffer.readNullableSmart(-2144754856) * -1811056911;
            } else if (3 == opcode) {
                // Reallocating here discards anything opcode 1 read before. If opcode 1 already
                // set sawArrays, the terminator does not refill the new arrays, so they stay all
                // zero.
                slotCount = buffer.readUnsignedByte((byte) 108) * 629909783;
                // The length comes from the stored slotCount. An unsigned byte of 0 yields empty
                // arrays, after which opcode 1 reads no pairs and the terminator writes none.
                slotIds = new int[-519299417 * slotCount];
                slotOffsets = new int[slotCount * -519299417];
            } else if (4 == opcode) {
                // Flag opcodes carry no payload. Opcodes 4, 8 and 10 can only clear their flags,
                // and 16 can only set its flag.
                visibleFlag = false;
            } else if (opcode == 5) {
                spawnX = buffer.readMedium((short) -5046) * -1719538821;
            } else if (6 == opcode) {
                spawnY = buffer.readMedium((short) -18790) * 1840369787;
            } else if (opcode == 7) {
                // Always 10 by 4 entries. Each entry has its own length prefix, so a count of 0
                // yields an empty sequence and nothing more is read for it.
                tileIds = new short[10][4];
                // Inner arrays start null and each is replaced inside the loop, so all 40 are set
                // afterwards, even those whose counts are 0.
                tileSequences = new short[10][4][];
                // Reads 40 records in slot-major order: for each slot, groups 0 to 3, each one an
                // id followed by a counted tile list.
                for (int slot = 0; slot < 10; slot++) {
                    for (int group = 0; group < 4; group++) {
                        int value = buffer.readUnsignedShort(-193442744);
                        // 65535 is stored as -1. Other values above 32767 wrap to negative in the
                        // short cast.
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[slot][group] = (short) value;
                        // The count follows the id, so each record's layout is id, count, then
                        // that many tile values.
                        int count = buffer.readUnsignedShort(241006892);
                        // A list holds at most 65535 entries, because the count is an unsigned
                        // short.
                        tileSequences[slot][group] = new short[count];
                        for (int entry = 0; entry < count; entry++) {
                            int tile = buffer.readUnsignedShort(1794047713);
                            // Same substitution as for the id, so both tables use -1 where the
                            // stream has 65535.
                            if (tile == 65535) {
                                tile = -1;
                            }
                            tileSequences[slot][group][entry] = (short) tile;
                        }
                    }
                }
            } else if (opcode == 8) {
                solidFlag = false;
            } else if (9 == opcode) {
                cycleLength = buffer.readUnsignedByte((byte) 124) * 613491275;
            } else if (opcode == 10) {
                clippedFlag = false;
            } else if (11 == opcode) {
                lightLevel = buffer.readUnsignedByte((byte) 56) * 152818597;
            } else if (opcode == 12) {
                scaleNumerator = buffer.readUnsignedShort(-1530039236) * -113555799;
                altCounter = buffer.readUnsignedShort(-1880174381) * 1484439621;
            } else if (13 == opcode) {
                originX = buffer.readUnsignedByte((byte) 42) * 138538543;
            } else if (14 == opcode) {
                originY = buffer.readUnsignedByte((byte) 72) * -445250405;
            } else if (opcode == 15) {
                originZ = buffer.readUnsignedByte((byte) 22) * -677461637;
            } else if (16 == opcode) {
                interactiveFlag = true;
            } else if (opcode == 17) {
                // Opcodes 17, 18 and 19 all read their payload through readIntBEu, each with its
                // own scaling constant.
                this.tintIndex = buffer.readIntBEu(-1359362407) * -188133039;
            } else if (opcode == 18) {
                ambientRate = buffer.readIntBEu(870729506) * 163137709;
            } else if (19 == opcode) {
                archiveRate = buffer.readIntBEu(795902517) * 1677145105;
            } else if (20 == opcode) {
                animationId = (short) buffer.readUnsignedShort(-996464948);
                // The casts keep only the low bits, so a value over 32767 for the first field, or
                // over 127 for the second, comes out negative.
                priority = (byte) buffer.readUnsignedByte((byte) 10);
            }
        }
    }

    /**
     * Same grammar as readDefinition, plus checks against mode. The constructor passes -683064406,
     * which matches none of them, so from there it parses exactly like readDefinition. Any
     * RuntimeException is rethrown wrapped with the tag "tu.m()".
     */
    void readDefinitionChecked(PacketBuffer buffer, int mode) {
        // The try covers the whole loop, so a RuntimeException from the buffer, from an array
        // allocation or from a mode branch reaches the single wrapper at the end.
        try {
            int sawArrays = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 72);
                // Terminator handling matches readDefinition except for the mode check before the
                // default allocation.
                if (0 == opcode) {
                    if (sawArrays == 0) {
                        if (null == slotIds) {
                            if (mode == 1861835811) {
                                throw new IllegalStateException();
                            }
                            slotCount = -1775328164;
                            slotIds = new int[4];
                            slotOffsets = new int[4];
                        }
                        for (int slot = 0; slot < slotIds.length; slot++) {
                            slotIds[slot] = 0;
                            slotOffsets[slot] = 20 * slot;
                        }
                    }
                    return;
                }
                if (1 == opcode) {
                    if (slotIds == null) {
                        slotCount = -1775328164;
                        slotIds = new int[4];
                        slotOffsets = new int[4];
                    }
                    for (int slot = 0; slot < slotIds.length; slot++) {
                        slotIds[slot] = buffer.readShortUnsigned(3201331);
                        slotOffsets[slot] = buffer.readShortUnsigned(-156891321);
                    }
                    sawArrays = 1;
                } else if (2 == opcode) {
                    baseRate = buffer.readNullableSmart(-1325064994) * -1811056911;
                } else if (3 == opcode) {
                    slotCount = buffer.readUnsignedByte((byte) 82) * 629909783;
                    slotIds = new int[-519299417 * slotCount];
                    slotOffsets = new int[slotCount * -519299417];
                } else if (4 == opcode) {
                    visibleFlag = false;
                } else if (opcode == 5) {
                    // When mode equals 1861835811, opcode 5 returns at once: its payload stays
                    // unread and the terminator's slot defaults never run.
                    if (mode == 1861835811) {
                        return;
                    }
                    spawnX = buffer.readMedium((short) -22316) * -1719538821;
                } else if (6 == opcode) {
                    spawnY = buffer.readMedium((short) -28310) * 1840369787;
                } else if (opcode == 7) {
                    tileIds = new short[10][4];
                    tileSequences = new short[10][4][];
                    for (int slot = 0; slot < 10; slot++) {
                        for (int group = 0; group < 4; group++) {
                            // Under that mode, opcode 7 returns right after allocating both
                            // tables, leaving tileIds all zero and every tileSequences entry null.
                            if (mode == 1861835811) {
                                return;
                            }
                            int value = buffer.readUnsignedShort(-1075298128);
                            if (65535 == value) {
                                value = -1;
                            }
                            tileIds[slot][group] = (short) value;
                            int count = buffer.readUnsignedShort(-313870457);
                            tileSequences[slot][group] = new short[count];
                            for (int entry = 0; entry < count; entry++) {
                                if (mode == 1861835811) {
                                    return;
                                }
                                int tile = buffer.readUnsignedShort(-396902129);
                                if (tile == 65535) {
                                    if (mode == 1861835811) {
                                        throw new IllegalStateException();
                                    }
                                    tile = -1;
                                }
                                tileSequences[slot][group][entry] = (short) tile;
                            }
                        }
                    }
                } else if (opcode == 8) {
                    this.solidFlag = false;
                } else if (9 == opcode) {
                    // Opcodes 9, 10, 12, 13, 14 and 19 behave like opcode 5 under that mode: the
                    // parse ends before the field is written.
                    if (mode == 1861835811) {
                        return;
                    }
                    cycleLength = buffer.readUnsignedByte((byte) 90) * 613491275;
                } else if (opcode == 10) {
                    if (mode == 1861835811) {
                        return;
                    }
                    clippedFlag = false;
                } else if (11 == opcode) {
                    lightLevel = buffer.readUnsignedByte((byte) 12) * 152818597;
                } else if (opcode == 12) {
                    if (mode == 1861835811) {
                        return;
                    }
                    scaleNumerator = buffer.readUnsignedShort(-847135453) * -113555799;
                    altCounter = buffer.readUnsignedShort(699416392) * 1484439621;
                } else if (13 == opcode) {
                    if (mode == 1861835811) {
                        return;
                    }
                    originX = buffer.readUnsignedByte((byte) 95) * 138538543;
                } else if (14 == opcode) {
                    if (mode == 1861835811) {
                        return;
                    }
                    originY = buffer.readUnsignedByte((byte) 39) * -445250405;
                } else if (opcode == 15) {
                    originZ = buffer.readUnsignedByte((byte) 27) * -677461637;
                } else if (16 == opcode) {
                    interactiveFlag = true;
                } else if (opcode == 17) {
                    this.tintIndex = buffer.readIntBEu(-1304219288) * -188133039;
                } else if (opcode == 18) {
                    // Under that mode opcode 18 throws instead of returning, so the caller
                    // receives the wrapped exception rather than a partly filled record.
                    if (mode == 1861835811) {
                        throw new IllegalStateException();
                    }
                    ambientRate = buffer.readIntBEu(583351848) * 163137709;
                } else if (19 == opcode) {
                    if (mode == 1861835811) {
                        return;
                    }
                    archiveRate = buffer.readIntBEu(775161986) * 1677145105;
                } else if (20 == opcode) {
                    animationId = (short) buffer.readUnsignedShort(-448283957);
                    priority = (byte) buffer.readUnsignedByte((byte) 31);
                }
            }
        } catch (RuntimeException e) {
            // Every failure is reported under this one tag, whatever opcode was being handled.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tu.m(").append(')').toString());
        }
    }

    /**
     * Same grammar and defaults as readDefinition, without the mode checks or error wrapping.
     */
    void readDefinitionAlt(PacketBuffer buffer) {
        // Local to each call, so a second call whose stream lacks opcode 1 overwrites the slots an
        // earlier call read with the positional defaults.
        int sawArrays = 0;
        while (true) {
            // One unsigned byte per opcode gives a range of 0 to 255, of which only 0 to 20 are
            // recognised.
            int opcode = buffer.readUnsignedByte((byte) 20);
            if (0 == opcode) {
                if (sawArrays == 0) {
                    if (null == slotIds) {
                        slotCount = -1775328164;
                        slotIds = new int[4];
                        slotOffsets = new int[4];
                    }
                    for (int slot = 0; slot < slotIds.length; slot++) {
                        slotIds[slot] = 0;
                        slotOffsets[slot] = 20 * slot;
                    }
                }
                return;
            }
            if (1 == opcode) {
                if (slotIds == null) {
                    slotCount = -1775328164;
                    slotIds = new int[4];
                    slotOffsets = new int[4];
                }
                for (int slot = 0; slot < slotIds.length; slot++) {
                    slotIds[slot] = buffer.readShortUnsigned(-1558989533);
                    slotOffsets[slot] = buffer.readShortUnsigned(-336744568);
                }
                sawArrays = 1;
            } else if (2 == opcode) {
                baseRate = buffer.readNullableSmart(-1480161668) * -1811056911;
            } else if (3 == opcode) {
                slotCount = buffer.readUnsignedByte((byte) 72) * 629909783;
                // Reallocating also drops values a previous call left in the arrays, not only
                // those from this stream.
                slotIds = new int[-519299417 * slotCount];
                slotOffsets = new int[slotCount * -519299417];
            } else if (4 == opcode) {
                visibleFlag = false;
            } else if (opcode == 5) {
                spawnX = buffer.readMedium((short) -10701) * -1719538821;
            } else if (6 == opcode) {
                spawnY = buffer.readMedium((short) -1287) * 1840369787;
            } else if (opcode == 7) {
                // A later opcode 7 in the same stream replaces both tables entirely.
                tileIds = new short[10][4];
                tileSequences = new short[10][4][];
                for (int slot = 0; slot < 10; slot++) {
                    for (int group = 0; group < 4; group++) {
                        int value = buffer.readUnsignedShort(-1116189795);
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[slot][group] = (short) value;
                        int count = buffer.readUnsignedShort(-224999582);
                        tileSequences[slot][group] = new short[count];
                        for (int entry = 0; entry < count; entry++) {
                            int tile = buffer.readUnsignedShort(-1954409488);
                            if (tile == 65535) {
                                tile = -1;
                            }
                            tileSequences[slot][group][entry] = (short) tile;
                        }
                    }
                }
            } else if (opcode == 8) {
                solidFlag = false;
            } else if (9 == opcode) {
                cycleLength = buffer.readUnsignedByte((byte) 113) * 613491275;
            } else if (opcode == 10) {
                clippedFlag = false;
            } else if (11 == opcode) {
                lightLevel = buffer.readUnsignedByte((byte) 52) * 152818597;
            } else if (opcode == 12) {
                scaleNumerator = buffer.readUnsignedShort(-260820830) * -113555799;
                altCounter = buffer.readUnsignedShort(-2071188121) * 1484439621;
            } else if (13 == opcode) {
                originX = buffer.readUnsignedByte((byte) 2) * 138538543;
            } else if (14 == opcode) {
                originY = buffer.readUnsignedByte((byte) 12) * -445250405;
            } else if (opcode == 15) {
                originZ = buffer.readUnsignedByte((byte) 109) * -677461637;
            } else if (16 == opcode) {
                interactiveFlag = true;
            } else if (opcode == 17) {
                this.tintIndex = buffer.readIntBEu(-1881146469) * -188133039;
            } else if (opcode == 18) {
                ambientRate = buffer.readIntBEu(20610238) * 163137709;
            } else if (19 == opcode) {
                archiveRate = buffer.readIntBEu(1122366307) * 1677145105;
            } else if (20 == opcode) {
                animationId = (short) buffer.readUnsignedShort(-666325110);
                priority = (byte) buffer.readUnsignedByte((byte) 19);
            }
        }
    }

    /**
     * Same grammar and defaults as readDefinition, without the mode checks or error wrapping.
     */
    void readDefinitionLegacy(PacketBuffer buffer) {
        int sawArrays = 0;
        while (true) {
            // The same per-call rules as readDefinitionAlt hold: sawArrays restarts at 0 and
            // unknown opcodes are skipped without payload.
            int opcode = buffer.readUnsignedByte((byte) 54);
            if (0 == opcode) {
                if (sawArrays == 0) {
                    if (null == slotIds) {
                        slotCount = -1775328164;
                        slotIds = new int[4];
                        slotOffsets = new int[4];
                    }
                    for (int slot = 0; slot < slotIds.length; slot++) {
                        slotIds[slot] = 0;
                        slotOffsets[slot] = 20 * slot;
                    }
                }
                return;
            }
            if (1 == opcode) {
                if (slotIds == null) {
                    slotCount = -1775328164;
                    slotIds = new int[4];
                    slotOffsets = new int[4];
                }
                for (int slot = 0; slot < slotIds.length; slot++) {
                    slotIds[slot] = buffer.readShortUnsigned(31126777);
                    slotOffsets[slot] = buffer.readShortUnsigned(-1876227762);
                }
                sawArrays = 1;
            } else if (2 == opcode) {
                baseRate = buffer.readNullableSmart(-1431050169) * -1811056911;
            } else if (3 == opcode) {
                slotCount = buffer.readUnsignedByte((byte) 107) * 629909783;
                // Order decides the slot content: opcodes 3, then 1, then 0 give arrays of the
                // opcode-3 length holding the stream's pairs.
                slotIds = new int[-519299417 * slotCount];
                slotOffsets = new int[slotCount * -519299417];
            } else if (4 == opcode) {
                visibleFlag = false;
            } else if (opcode == 5) {
                spawnX = buffer.readMedium((short) -4628) * -1719538821;
            } else if (6 == opcode) {
                spawnY = buffer.readMedium((short) -9919) * 1840369787;
            } else if (opcode == 7) {
                tileIds = new short[10][4];
                tileSequences = new short[10][4][];
                for (int slot = 0; slot < 10; slot++) {
                    for (int group = 0; group < 4; group++) {
                        int value = buffer.readUnsignedShort(46611679);
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[slot][group] = (short) value;
                        int count = buffer.readUnsignedShort(1546747667);
                        // Each list gets a fresh array, so no tile list is shared between records.
                        tileSequences[slot][group] = new short[count];
                        for (int entry = 0; entry < count; entry++) {
                            int tile = buffer.readUnsignedShort(-719835686);
                            if (tile == 65535) {
                                tile = -1;
                            }
                            tileSequences[slot][group][entry] = (short) tile;
                        }
                    }
                }
            } else if (opcode == 8) {
                solidFlag = false;
            } else if (9 == opcode) {
                cycleLength = buffer.readUnsignedByte((byte) 15) * 613491275;
            } else if (opcode == 10) {
                clippedFlag = false;
            } else if (11 == opcode) {
                lightLevel = buffer.readUnsignedByte((byte) 110) * 152818597;
            } else if (opcode == 12) {
                scaleNumerator = buffer.readUnsignedShort(1538919490) * -113555799;
                altCounter = buffer.readUnsignedShort(-1285861704) * 1484439621;
            } else if (13 == opcode) {
                originX = buffer.readUnsignedByte((byte) 55) * 138538543;
            } else if (14 == opcode) {
                originY = buffer.readUnsignedByte((byte) 69) * -445250405;
            } else if (opcode == 15) {
                originZ = buffer.readUnsignedByte((byte) 7) * -677461637;
            } else if (16 == opcode) {
                interactiveFlag = true;
            } else if (opcode == 17) {
                this.tintIndex = buffer.readIntBEu(972598622) * -188133039;
            } else if (opcode == 18) {
                ambientRate = buffer.readIntBEu(-317710889) * 163137709;
            } else if (19 == opcode) {
                archiveRate = buffer.readIntBEu(-1443315010) * 1677145105;
            } else if (20 == opcode) {
                // Narrowing keeps only the low 16 bits, which is why the existing default of -1
                // matches a stream value of 65535.
                animationId = (short) buffer.readUnsignedShort(-124816105);
                priority = (byte) buffer.readUnsignedByte((byte) 84);
            }
        }
    }

    /**
     * Defaults are assigned before parsing so that opcodes only overwrite what the stream names.
     * slotIds starts null, so a stream without opcode 1 or 3 ends with four default slots.
     */
    public SlotDefinition(IndexedArchive archive) {
        try {
            // Defaults are assigned before parsing. If the parse ran first, these assignments
            // would overwrite what the stream had set.
            this.slotCount = -1775328164;
            this.slotIds = null;
            this.slotOffsets = null;
            this.originY = -1781001620;
            this.originX = 554154172;
            this.originZ = -447264163;
            this.baseRate = 1811056911;
            this.spawnX = 1719538821;
            this.spawnY = -1840369787;
            // The three flags that opcodes can only clear all start true here.
            this.visibleFlag = true;
            // animationId stays -1 unless the stream contains opcode 20.
            this.animationId = -1;
            this.priority = 0;
            this.solidFlag = true;
            this.cycleLength = 1226982550;
            this.clippedFlag = true;
            this.lightLevel = 458455791;
            this.scaleNumerator = 113555799;
            this.altCounter = -1484439621;
            this.tintIndex = -2018595072;
            this.ambientRate = -1555646637;
            this.archiveRate = 947320704;
            // Reads the archive entry for KIND_THREE and parses it in checked mode.
            byte[] bytes = archive.getBytesOrRoot(ValueKind.KIND_THREE.id * 872311335, 1914372080);
            // Parses into this same instance, so a failure partway through leaves fields not yet
            // reached at their defaults, and the wrap below aborts construction.
            readDefinitionChecked(new PacketBuffer(bytes), -683064406);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tu.<init>(").append(')').toString());
        }
    }

    /**
     * Queues the scripts for that entry only when its archive loads. If the load fails it returns
     * silently, and the caller gets no signal.
     */
    static final void refreshLocation(int index, int flags, byte mode) {
        try {
            // index picks both the archive to load and the script block queued below, so the two
            // always refer to the same entry.
            if (!ConfigTable.tryLoadArchive(index, null, (short) 256)) {
                return;
            }
            // Runs only after a successful load. flags is forwarded unchanged.
            ModelAttributes.queueComponentScripts(ScriptHandler.scriptBlocks[index].items, flags, -987857262);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tu.la(").append(')').toString());
        }
    }

    /**
     * Switches to the custom cursor cursorId, or back to the default cursor when cursorId is -1 or
     * the cursor setting is 0.
     */
    static void updateCursor(int cursorId, int guard) {
        try {
            // A cursor setting of 0 forces the default cursor, whatever id the caller asked for.
            if (FrameScheduler.settings.cursorSetting.getValueAt(-442795656) == 0) {
                cursorId = -1;
            }
            // Skips the work when the requested cursor is already active.
            if (cursorId == -1852935017 * client.currentCursorId) {
                return;
            }
            if (-1 != cursorId) {
                // A guard other than -1739107475 throws before any cursor change.
                if (guard != -1739107475) {
                    throw new IllegalStateException();
                }
                // The cursor definition supplies both the image and the hotspot coordinates.
                CursorDefinition definition = SceneState.sharedCache.getEntry(cursorId, (byte) -22);
                Frame2 frame = definition.getSprite(1568270049);
                // client.currentCursorId is updated only after the image is applied. A missing frame
                // turns the request into -1, so the block below restores the default cursor.
                if (frame != null) {
                    // Image data, count and size come from the frame. The hotspot Point is built
                    // from the definition's two scaled coordinates.
                    Drawable.sharedSprite.setcustomcursor(ModeValue.canvas, frame.getBuffer(true), frame.getCount(), frame.getSize(),
                            new Point(definition.hotSpotX * -1851667981, definition.hotSpotY * 1675561459));
                    client.currentCursorId = cursorId * 310135591;
                } else {
                    cursorId = -1;
                }
            }
            // Reached both for an explicit -1 and for a custom cursor whose frame was missing.
            if (-1 == cursorId) {
                if (guard != -1739107475) {
                    throw new IllegalStateException();
                }
                // Resets only when a custom cursor is active, which avoids a redundant call when
                // the default is already shown.
                if (client.currentCursorId * -1852935017 != -1) {
                    Drawable.sharedSprite.setcustomcursor(ModeValue.canvas, null, -1, -1, new Point());
                    // Stores the value the custom branch would store for cursorId -1, so the next
                    // comparison sees the default as active.
                    client.currentCursorId = -310135591;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("tu.gp(").append(')').toString());
        }
    }

    /**
     * The flags the actors' isActive answers: an npc's showsIndicators (through TextCodec.config)
     * and a player's membersWorld (through Runtime.panel). Which of the definition's flags each
     * is, no line says, and no decoder sets them.
     */
    public boolean showsIndicators;
    public boolean membersWorld;

	/**
	 * Read by UrlCodec.getPixelAlignment on Runtime.panel (4 while set, 1 otherwise). Two unread
	 * booleans fit and none is pinned; no line sets it.
	 */
	boolean enabled;
}
