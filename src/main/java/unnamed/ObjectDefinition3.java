/*
 * Holds a definition that is decoded from an opcode stream. The readOpcodes methods read opcode
 * bytes until a 0 and pass each one to decodeOpcode, which fills scalar fields, a weighted list of
 * alternate ids, and per-slot arrays whose length comes from context.tracker.flags. Most int
 * fields are stored multiplied by one constant and read back through another, so every reader
 * multiplies before it compares or returns a value. After decoding, callers can draw an id, test
 * whether an id belongs to the definition, export every referenced id as an int array through a
 * ListenerList, or build lazily cached Matrix42 transforms from the six-value slot records. The
 * static helpers work on a script's int stack or on a ListenerList and share no state with
 * instances.
 */
package unnamed;

import java.util.Iterator;

public class ObjectDefinition3 {

    /**
     * Opcode 1 writes this field, and every reader multiplies it by 9200559. A product of -1 means
     * there is no fixed id, and the pickers then fall back to the weighted alternates.
     */
    public int primaryId;
    /**
     * Only opcode 52 writes this array. Unlike primaryId, its ids are stored without scaling and
     * are compared as they are. It stays null when opcode 52 never appears, and every picker and
     * exporter tests for that.
     */
    public int[] alternateIds;
    /**
     * Holds one weight per entry of alternateIds, at the same index. Each weight is a single
     * unsigned byte (0 to 255).
     */
    public int[] weights;
    /**
     * Opcode 52 adds to this value, and the pickers read it through the multiplier 590862887 as
     * the upper bound of the random draw. It starts at 0.
     */
    int totalWeight;
    public int animationId;
    public int scaleX;
    public int variant;
    public int rotationY;
    public int textureId;
    public int ambientColor;
    public int modelId;
    public int width;
    public int length;
    public int height;
    public int rotation;
    public int elevation;
    public int clipping;
    public int shadowColor;
    public int mapSize;
    public int ambientMultiplier;
    public int diffuseColor;
    public int hillOffset;
    public int lightness;
    public int morphTarget;
    public int offsetX;
    public int offsetY;
    public int secondaryId;
    /**
     * Shared by all three buildTransforms methods. Whichever of them runs first fills this array,
     * and the other two return the same array from then on.
     */
    Matrix42[] transformCache;
    public int baseX;
    public int baseZ;
    public int brightness;
    public int interactType;
    public int wallOffset;
    public int soundId;
    public int wallColor;
    public int floorIndex;
    public int wallIndex;
    public int fogDensity;
    public int lightIntensity;
    public boolean hasCollision;
    /**
     * Must be set before opcode 27, 55 or 56 is decoded, because those opcodes size their arrays
     * from context.tracker.flags.length. A null context at that point ends in a wrapped exception.
     */
    DefinitionCache2 context;

    /**
     * Sets every scaled field to its encoded default and sets the plain offsets, bases and indices
     * to 0. hasCollision starts true, and only opcode 53 clears it. The arrays start null so that
     * decodeOpcode and buildTransforms can allocate them on first use.
     */
    ObjectDefinition3() {
        try {
            primaryId = -918344527;
            alternateIds = null;
            weights = null;
            totalWeight = 0;
            animationId = -791109127;
            scaleX = 1682399587;
            variant = -1306284995;
            rotationY = -97670199;
            textureId = -221253633;
            ambientColor = -1614101167;
            modelId = -1246223663;
            width = -2064025105;
            length = 1065610523;
            height = -1433898001;
            rotation = -1942443113;
            elevation = -1599574061;
            clipping = -621589367;
            shadowColor = 1061966321;
            mapSize = -659995457;
            ambientMultiplier = -950044213;
            diffuseColor = 1362253893;
            hillOffset = 1478520623;
            lightness = 1992078059;
            morphTarget = 624149771;
            offsetX = 0;
            offsetY = 0;
            baseX = 0;
            baseZ = 0;
            brightness = 0;
            interactType = 0;
            wallOffset = 0;
            soundId = 0;
            wallColor = 0;
            floorIndex = 0;
            wallIndex = 0;
            fogDensity = 0;
            lightIntensity = -262346425;
            secondaryId = 1911054795;
            hasCollision = true;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.<init>(" + ')');
        }
    }

    /**
     * A fixed primary id wins when there is one. Otherwise an alternate is drawn with probability
     * in proportion to its weight, and -1 is returned when the definition has neither.
     */
    public int pickRandomId() {
        if(this.primaryId * 9200559 != -1) {
            return this.primaryId * 9200559;
        } else if(this.alternateIds != null) {
            // Math.random() is in [0, 1), so the truncated index lies between 0 and one less than
            // the scaled total.
            int index = (int) (Math.random() * (this.totalWeight * 590862887));

            int itemId;
            // Walks the weights and subtracts each one until the remaining index falls inside the
            // current weight. For weights {3, 5, 2} and a draw of 7, the walk goes 7 >= 3, which
            // leaves 4 at entry 1, and 4 < 5 stops there, so alternateIds[1] is returned. A zero
            // weight is always skipped.
            for(itemId = 0; index >= this.weights[itemId]; index -= this.weights[itemId++]) {
                ;
            }

            itemId = this.alternateIds[itemId];
            return itemId;
        } else {
            return -1;
        }
    }


    /**
     * Applies one opcode's payload to the fields. Opcode 0 is handled by the callers as the
     * terminator, and any opcode with no branch here reads nothing and changes nothing. Many
     * branches compare guard with -1788499997 and either return early without reading, which
     * leaves the stream misaligned for the next opcode, or throw. Every caller in this class
     * passes a value below that threshold, so the guarded branches always read their data.
     */
    void decodeOpcode(PacketBuffer stream, int opcode, int guard) {
        try {
            // Opcode 1 carries two nullable smarts. The first becomes the primary id and the
            // second the variant, and both are stored through their multipliers.
            if(1 == opcode) {
                this.primaryId = stream.readNullableSmart(-1567186952) *918344527;
                this.variant = stream.readNullableSmart(-1253115450) *1306284995;
            } else if(opcode == 2) {
                // Because this check comes before the read, a rejected guard leaves the rotation
                // bytes unread in the stream.
                if(guard >= -1788499997) {
                    return;
                }
                this.rotation = stream.readNullableSmart(-1666210946) *1942443113;
            } else if(opcode == 3) {
                this.elevation = stream.readNullableSmart(-1240219105) *1599574061;
            } else if(4 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.clipping = stream.readNullableSmart(-1607485521) *621589367;
            } else if(5 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.shadowColor = stream.readNullableSmart(-1885421656) * -1061966321;
            } else if(6 == opcode) {
                // The opcodes from 6 to 9, and from 38 to 51, each read one nullable smart into a
                // single scaled field. Their order in the export methods is fixed and independent
                // of the opcode order.
                this.modelId = stream.readNullableSmart(-1602733966) *1246223663;
            } else if(7 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.width = stream.readNullableSmart(-1304497997) * 2064025105;
            } else if(opcode == 8) {
                this.length = stream.readNullableSmart(-2083669981) * -1065610523;
            } else if(opcode == 9) {
                this.height = stream.readNullableSmart(-2084417175) * 1433898001;
            } else if(opcode == 26) {
                // Opcodes 26, 32, 33, 35, 40 and 44 throw on a rejected guard instead of
                // returning. The catch below turns that into a wrapped error labelled for this
                // method.
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                // Each byte is multiplied by 4 and then narrowed to a short before scaling. A byte
                // of 10 gives 40, and since 255 * 4 = 1020 fits in a short, the narrowing never
                // changes the value.
                this.offsetX = (short) (stream.readUnsignedByte((byte)63) * 4) * 1897362305;
                this.offsetY = (short) (stream.readUnsignedByte((byte)79) * 4) * -1373949461;
            } else if(27 == opcode) {
                // The array is allocated once per definition, with one entry per tracker flag. The
                // slot byte read next must be below that length, or the write fails.
                if(this.transformData == null) {
                    this.transformData = new int[this.context.tracker.flags.length][];
                }

                int slot = stream.readUnsignedByte((byte)99);
                // A repeated opcode 27 for the same slot replaces that slot's record entirely with
                // six fresh unsigned shorts. In order, these are three translations and three
                // rotations, as buildTransforms reads them.
                this.transformData[slot] = new int[6];
                for(int i = 0; i < 6; ++i) {
                    if(guard >= -1788499997) {
                        return;
                    }
                    this.transformData[slot][i] = stream.readShortUnsigned(-1625634920);
                }
            } else if(28 == opcode) {
                // Opcode 28 is a count byte followed by that many single-byte entries. A count of
                // 0 leaves an empty, non-null array.
                int colorData = stream.readUnsignedByte((byte)123);
                this.modelColors = new int[colorData];

                for(int i = 0; i < colorData; ++i) {
                    this.modelColors[i] = stream.readUnsignedByte((byte)79);

                    // The byte 255 is kept as -1, so an entry's value is -1 or lies from 0 to 254.
                    if(this.modelColors[i] == 255) {
                        this.modelColors[i] = -1;
                    }
                }
            } else if(29 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.brightness = stream.readUnsignedByte((byte)46) * 426368213;

            } else if(opcode == 30) {
                // Opcodes 30, 32 and 35 read an unsigned short, while opcodes 33 and 36 use
                // readShortUnsigned. The two calls are kept distinct because their byte handling
                // is defined elsewhere.
                this.interactType = stream.readUnsignedShort(746749805) * -491297587;
            } else if(opcode == 31) {
                if(guard >= -1788499997) {
                    return;
                }
                this.wallOffset = stream.readUnsignedByte((byte)36) * 2019629471;
            } else if(opcode == 32) {
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                this.soundId = stream.readUnsignedShort(-1473367443) * 655424143;

            } else if(opcode == 33) {
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                this.wallColor = stream.readShortUnsigned(554373356) * 1716547721;
            } else if(34 == opcode) {
                this.floorIndex = stream.readUnsignedByte((byte)70) * 572336979;
            } else if(opcode == 35) {
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                this.wallIndex = stream.readUnsignedShort(-1313971039) * -1867003107;
            } else if(36 == opcode) {
                this.fogDensity = stream.readShortUnsigned(-781557294) * 1233353529;
            } else if(opcode == 37) {
                if(guard >= -1788499997) {
                    return;
                }
                this.lightIntensity = stream.readUnsignedByte((byte)13) * 262346425;
            } else if(38 == opcode) {
                this.animationId = stream.readNullableSmart(-1982336253) * 791109127;
            } else if(opcode == 39) {
                this.scaleX = stream.readNullableSmart(-1962398808) * -1682399587;
            } else if(40 == opcode) {
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                this.rotationY = stream.readNullableSmart(-1974031609) * 97670199;
            } else if(opcode == 41) {
                this.textureId = stream.readNullableSmart(-1925970183) * 221253633;
            } else if(42 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.ambientColor = stream.readNullableSmart(-1637186812) * 1614101167;
            } else if(43 == opcode) {
                // Opcodes 43 and 44 read a short and discard it. The read is still needed, because
                // the stream must advance past the payload before the next opcode byte.
                stream.readUnsignedShort(-1365617821);
            } else if(44 == opcode) {
                if(guard >= -1788499997) {
                    throw new IllegalStateException();
                }
                stream.readUnsignedShort(-721056868);
            } else if(opcode == 45) {
                if(guard >= -1788499997) {
                    return;
                }
                this.secondaryId = stream.readUnsignedShort(1173461309) * -1911054795;
            } else if(opcode == 46) {
                this.mapSize = stream.readNullableSmart(-1024188226) * 659995457;
            } else if(opcode == 47) {
                this.ambientMultiplier = stream.readNullableSmart(-1721816727) * 950044213;
            } else if(opcode == 48) {
                this.diffuseColor = stream.readNullableSmart(-938696072) * -1362253893;
            } else if(opcode == 49) {
                this.hillOffset = stream.readNullableSmart(-1639613349) * -1478520623;
            } else if(opcode == 50) {
                this.lightness = stream.readNullableSmart(-1314411076) *-1992078059;
            } else if(51 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                this.morphTarget = stream.readNullableSmart(-1017542202) * -624149771;
            } else if(52 == opcode) {
                if(guard >= -1788499997) {
                    return;
                }
                // Opcode 52 is a count byte followed by that many pairs of a nullable-smart id and
                // a one-byte weight. Each pair fills both parallel arrays at the same index. A
                // second opcode 52 replaces both arrays.
                int count = stream.readUnsignedByte((byte)67);
                this.alternateIds = new int[count];
                this.weights = new int[count];

                for(int i = 0; i < count; ++i) {
                    if(guard >= -1788499997) {
                        return;
                    }

                    // Stored unscaled. This is why hasId and the other membership checks compare
                    // alternateIds entries to the argument directly but multiply primaryId.
                    this.alternateIds[i] = stream.readNullableSmart(-2102463693);
                    int weight = stream.readUnsignedByte((byte)21);
                    this.weights[i] = weight;
                    // Each weight is added through its multiplier onto whatever totalWeight
                    // already holds. The value from the constructor is 0.
                    this.totalWeight += weight * -421399145;
                }
            } else if(53 == opcode) {
                // Opcode 53 has no payload, and its presence alone turns collision off.
                this.hasCollision = false;
            } else if(54 == opcode) {
                // Each byte is shifted left by 6 before scaling, so a byte of 3 becomes 192 and
                // the largest byte, 255, becomes 16320.
                this.baseX = (stream.readUnsignedByte((byte)90) << 6) * 773827389;
                this.baseZ = (stream.readUnsignedByte((byte)44) << 6) * -306675487;
            } else if(opcode == 55) {
                // Like opcode 27, this allocates an array sized from the tracker flags on first
                // use. Each occurrence sets one slot to an unsigned short, and slots that are
                // never named stay 0.
                if(this.slotValues == null) {
                    this.slotValues = new int[this.context.tracker.flags.length];
                }

                int slot = stream.readUnsignedByte((byte)69);
                this.slotValues[slot] = stream.readUnsignedShort(-373678900);
            } else if(56 == opcode) {
                // In opcode 56 the guard is checked only on the call that allocates colorIndices.
                // Each slot then gets three values.
                if(this.colorIndices == null) {
                    if(guard >= -1788499997) {
                        return;
                    }
                    this.colorIndices = new int[this.context.tracker.flags.length][];
                }

                // The slot byte must be below the flag count. Each occurrence replaces that slot's
                // three-value array.
                int slot = stream.readUnsignedByte((byte)54);
                this.colorIndices[slot] = new int[3];

                for(int i = 0; i < 3; ++i) {
                    this.colorIndices[slot][i] = stream.readShortUnsigned(-1453417203);
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.b(" + ')');
        }
    }

    /**
     * Same selection as pickRandomId. The guard value 1870493895 throws only on the weighted path,
     * either before the draw or on the first step of the walk, so a fixed primary id is still
     * returned with that guard.
     */
    public int pickRandomIdChecked(int guard) {
        try {
            if(this.primaryId * 9200559 != -1) {
                return this.primaryId * 9200559;
            } else if(this.alternateIds != null) {
                if (guard == 1870493895) {
                    throw new IllegalStateException();
                }
                int index = (int) (Math.random() * (this.totalWeight * 590862887));

                int itemId;
                for (itemId = 0; index >= this.weights[itemId]; index -= this.weights[itemId++]) {
                    if (guard == 1870493895) {
                        throw new IllegalStateException();
                    }
                }

                itemId = this.alternateIds[itemId];
                return itemId;
            } else {
                return -1;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.d(" + ')');
        }
    }

    /**
     * Reports whether id is this definition's primary id or any of its alternates. The search is
     * linear over alternateIds and stops at the first match.
     */
    public boolean containsId(int id, byte guard) {
        try {
            // -1 is the value the pickers return for "no id", so it is rejected before any
            // comparison and never counts as a member. With a guard of 1, this branch throws
            // instead.
            if(-1 == id) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                return false;
            } else if(id == this.primaryId * 9200559) {
                return true;
            } else {
                if(this.alternateIds != null) {
                    for(int i = 0; i < this.alternateIds.length; ++i) {
                        if(this.alternateIds[i] == id) {
                            return true;
                        }
                    }
                }

                return false;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.y(" + ')');
        }
    }

    /**
     * Gathers every id-like field into a ListenerList and returns the keys in the collector's
     * iteration order. The primary id comes first, then the alternates, then the scaled fields.
     * How IdSets.addId treats -1 or a repeated id decides the final length. Any guard other than
     * 16711680 throws once alternateIds is non-null or the collector yields an entry, but the
     * primary id has already been added by then.
     */
    public int[] encodeTagged(int guard) {
        try {
            ListenerList tagCollector = new ListenerList(16);
            // The capacity 16 is only the collector's starting argument. More than 16 ids can
            // still be added.
            IdSets.addId(this.primaryId * 9200559, tagCollector, (byte) -14);
            if(this.alternateIds != null) {
                if (guard != 16711680) {
                    throw new IllegalStateException();
                }
                int[] ids = this.alternateIds;

                for (int i = 0; i < ids.length; ++i) {
                    int alternateId = ids[i];
                    if (guard != 16711680) {
                        throw new IllegalStateException();
                    }
                    IdSets.addId(alternateId, tagCollector, (byte) -70);
                }
            }

            // Each scaled field is multiplied by its read-back constant before it is added, so the
            // collector sees the same value the field represents elsewhere.
            IdSets.addId(this.animationId * -1669091401, tagCollector, (byte) 27);
            IdSets.addId(this.scaleX * 162191285, tagCollector, (byte) -2);
            IdSets.addId(this.variant * 1495184619, tagCollector, (byte) -19);
            IdSets.addId(this.rotationY * -1604738681, tagCollector, (byte) 19);
            IdSets.addId(this.textureId * -204476415, tagCollector, (byte) -19);
            IdSets.addId(this.ambientColor * -398173105, tagCollector, (byte) 61);
            IdSets.addId(this.modelId * -933590577, tagCollector, (byte) -12);
            IdSets.addId(this.width * 1846356721, tagCollector, (byte) -9);
            IdSets.addId(this.length * 1453742829, tagCollector, (byte) 39);
            IdSets.addId(this.height * -1000938255, tagCollector, (byte) 36);
            IdSets.addId(this.rotation * 658734041, tagCollector, (byte) 43);
            IdSets.addId(this.elevation * 948518821, tagCollector, (byte) 84);
            IdSets.addId(this.clipping * 635573831, tagCollector, (byte) 97);
            IdSets.addId(this.shadowColor * 1681359087, tagCollector, (byte) -41);
            IdSets.addId(this.mapSize * 147576001, tagCollector, (byte) 41);
            IdSets.addId(this.ambientMultiplier * -1560863715, tagCollector, (byte) -47);
            IdSets.addId(this.diffuseColor * 1762985331, tagCollector, (byte) -17);
            IdSets.addId(this.hillOffset * 947046449, tagCollector, (byte) -16);
            IdSets.addId(this.lightness * -1439131075, tagCollector, (byte) 41);
            IdSets.addId(this.morphTarget * 1480663389, tagCollector, (byte) 37);
            // The result is sized from the collector's count after all additions, so its length
            // matches the number of iterations below exactly.
            int[] result = new int[tagCollector.count(1124894990)];
            int index = 0;
            Iterator<AbstractBuffer> iterator = tagCollector.iterator();
            while (iterator.hasNext()) {
                if (guard != 16711680) {
                    throw new IllegalStateException();
                }
                AbstractBuffer entry = iterator.next();
                // The long key is multiplied by a fixed constant and narrowed to int to recover
                // the id that was added.
                result[index++] = (int) (-7079834572201697215L * entry.key);
            }

            return result;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.j(" + ')');
        }
    }

    /**
     * Pops one int from the script stack and treats exactly 1 as true and any other value as
     * false. Only a real change to component.rotated marks the component visible again.
     */
    static final void processFlag(ComponentState component, ClientFlags items, ScriptState script, byte guard) {
        try {
            // The pop lowers intStackSize through one constant and indexes with its product under
            // another. Other stack helpers must adjust the size the same way or they will disagree
            // on the top.
            boolean newFlag = (script.intStack[(script.intStackSize -= 499135371) * 1861835811] == 1);

            if(newFlag != component.rotated) {
                component.rotated = newFlag;
                WidgetUpdater.markVisible(component, (short) 128);
            }

            // The component is flushed only when hashKey reads as -1, the guard is negative and the item
            // table is not read-only.
            if (-1 == -1058466545 * component.cacheSeed && guard < 0 && !items.readOnly) {
                // The cached group is flushed by the component's packed id read through its
                // multiplier.
                EntryCache.flushGroup(-1460120143 * component.packedId, -1951519653);
            }

        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "rl.bt(" + ')');
        }
    }

    /**
     * Replaces the top of the script's int stack with that value arithmetically shifted right by
     * 28, and leaves the stack size unchanged. For example, 805306368 becomes 3, and -1 stays -1
     * because the sign bit is copied in.
     */
    static final void shiftStackRight28(ScriptState script, int unused) {
        try {
            // Pops first, so the push on the next line, with its -1 offset, writes back into the
            // same slot.
            int dataValue = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = dataValue >> 28;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "rl.ur(" + ')');
        }
    }

    /**
     * Returns a new array on every call, in the fixed order ZERO, TWO, ONE, so callers may change
     * it freely. The guard argument is never read.
     */
    public static ConstantKind[] getLayerTypes(int guard) {
        try {
            return new ConstantKind[] { ConstantKind.ZERO, ConstantKind.TWO, ConstantKind.ONE };
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "rl.m(" + ')');
        }
    }

    /**
     * Set only by opcode 27, with one six-value record per tracker flag slot, or null for slots
     * never named. buildTransforms and its two variants read it only on their first call.
     */
    public int[][] transformData;
    /**
     * Set by opcode 55, with one unsigned short per tracker flag slot.
     */
    public int[] slotValues;
    /**
     * Set by opcode 28. Each entry is -1 for the byte 255 or lies from 0 to 254.
     */
    public int[] modelColors;
    /**
     * Set by opcode 56, which gives each named slot three values.
     */
    public int[][] colorIndices;

    /**
     * Turns each six-value slot record into a Matrix42, with rotations first and translation last.
     * A guard of 1 throws on any slot whose X translation is 0, and on every slot that has a
     * non-zero Z or X rotation.
     */
    public Matrix42[] buildTransforms(byte guard) {
        try {
            // The first result is cached and returned on every later call, even if transformData
            // changes afterwards. Slots whose six values are all zero, or whose entry is null,
            // stay null in the cached array.
            if (transformCache != null) {
                return transformCache;
            }
            if (transformData == null) {
                return null;
            }
            transformCache = new Matrix42[transformData.length];
            for (int slot = 0; slot < transformData.length; ++slot) {
                int translateX = 0;
                int translateY = 0;
                int translateZ = 0;
                int rotationX = 0;
                int rotationY = 0;
                int rotationZ = 0;
                if (null != transformData[slot]) {
                    translateX = transformData[slot][0];
                    translateY = transformData[slot][1];
                    translateZ = transformData[slot][2];
                    // The three rotation values are multiplied by 8 through the shift before
                    // SinCosTables.toRadians converts them. A stored 128 becomes 1024.
                    rotationX = transformData[slot][3] << 3;
                    rotationY = transformData[slot][4] << 3;
                    rotationZ = transformData[slot][5] << 3;
                }
                if (0 == translateX) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    if (translateY == 0 && translateZ == 0) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        if (rotationX == 0 && rotationY == 0 && rotationZ == 0) {
                            continue;
                        }
                    }
                }
                // The new matrix is stored in the cache before it is filled, so the cached entry
                // and the local variable are the same object.
                Matrix42 matrix = transformCache[slot] = new Matrix42();
                // Rotations about different axes do not commute, so the calls must stay in the
                // order Z, X, Y, followed by the translation. Reordering them changes the
                // transform of every slot with more than one rotation.
                if (0 != rotationZ) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(rotationZ));
                }
                if (rotationX != 0) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(rotationX));
                }
                if (rotationY != 0) {
                    matrix.rotate(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(rotationY));
                }
                // The translation is applied even when it is all zero, as long as some rotation
                // made the slot non-empty.
                matrix.translate(translateX, translateY, translateZ);
            }
            return transformCache;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.z(" + ')');
        }
    }

    /**
     * Reads opcode bytes and decodes each one until a 0 byte ends the definition. Bytes after that
     * 0 are left in the stream. If the stream ends before a 0, the failure comes from
     * readUnsignedByte.
     */
    void readOpcodes(PacketBuffer stream) {
        for(;;) {
            int opcode = stream.readUnsignedByte((byte)127);

            if (0 == opcode) {
                break;
            }

            // The guard passed here is below -1788499997, so every guarded branch of decodeOpcode
            // reads its payload.
            decodeOpcode(stream, opcode, -1900964569);
        }
    }

    /**
     * Builds the same id list as encodeTagged, in the same order but with no guard checks. Only
     * the byte arguments passed to IdSets.addId differ.
     */
    public int[] encodeRaw() {
        ListenerList collector = new ListenerList(16);
        IdSets.addId(this.primaryId * 9200559, collector, (byte)3);
        if(this.alternateIds != null) {
            int[] ids = this.alternateIds;

            for (int i = 0; i < ids.length; ++i) {
                int alternateId = ids[i];
                IdSets.addId(alternateId, collector, (byte)3);
            }
        }

        IdSets.addId(this.animationId * -1669091401, collector, (byte)105);
        IdSets.addId(this.scaleX * 162191285, collector, (byte)3);
        IdSets.addId(this.variant * 1495184619, collector, (byte)-68);
        IdSets.addId(this.rotationY * -1604738681, collector, (byte)-56);
        IdSets.addId(this.textureId * -204476415, collector, (byte)34);
        IdSets.addId(this.ambientColor * -398173105, collector, (byte)-16);
        IdSets.addId(this.modelId * -933590577, collector, (byte)4);
        IdSets.addId(this.width * 1846356721, collector, (byte)-76);
        IdSets.addId(this.length * 1453742829, collector, (byte)34);
        IdSets.addId(this.height * -1000938255, collector, (byte)-25);
        IdSets.addId(this.rotation * 658734041, collector, (byte)-27);
        IdSets.addId(this.elevation * 948518821, collector, (byte)1);
        IdSets.addId(this.clipping * 635573831, collector, (byte)-22);
        IdSets.addId(this.shadowColor * 1681359087, collector, (byte)-72);
        IdSets.addId(this.mapSize * 147576001, collector, (byte)-21);
        IdSets.addId(this.ambientMultiplier * -1560863715, collector, (byte)98);
        IdSets.addId(this.diffuseColor * 1762985331, collector, (byte)-87);
        IdSets.addId(this.hillOffset * 947046449, collector, (byte)-63);
        IdSets.addId(this.lightness * -1439131075, collector, (byte)-2);
        IdSets.addId(this.morphTarget * 1480663389, collector, (byte)-36);
        int[] result = new int[collector.count(-903494981)];
        int index = 0;
        Iterator<AbstractBuffer> iterator = collector.iterator();
        while (iterator.hasNext()) {
            AbstractBuffer entry = iterator.next();
            result[index++] = (int) (-7079834572201697215L * entry.key);
        }

        return result;
    }

    /**
     * The same id collection as encodeRaw, field for field and in the same order. It differs only
     * in the byte arguments passed to IdSets.addId.
     */
    public int[] encodeCompact() {
        ListenerList collector = new ListenerList(16);
        IdSets.addId(9200559 * primaryId, collector, (byte)-21);
        if(this.alternateIds != null) {
            int[] ids = this.alternateIds;

            for (int i = 0; i < ids.length; ++i) {
                int alternateId = ids[i];
                IdSets.addId(alternateId, collector, (byte)-49);
            }
        }

        IdSets.addId(animationId * -1669091401, collector, (byte)68);
        IdSets.addId(this.scaleX * 162191285, collector, (byte)-28);
        IdSets.addId(variant * 1495184619, collector, (byte)-21);
        IdSets.addId(rotationY * -1604738681, collector, (byte)40);
        IdSets.addId(textureId * -204476415, collector, (byte)-66);
        IdSets.addId(ambientColor * -398173105, collector, (byte)49);
        IdSets.addId(modelId * -933590577, collector, (byte)-82);
        IdSets.addId(width * 1846356721, collector, (byte)64);
        IdSets.addId(length * 1453742829, collector, (byte)43);
        IdSets.addId(height * -1000938255, collector, (byte)13);
        IdSets.addId(rotation * 658734041, collector, (byte)-93);
        IdSets.addId(elevation * 948518821, collector, (byte)-60);
        IdSets.addId(clipping * 635573831, collector, (byte)-38);
        IdSets.addId(shadowColor * 1681359087, collector, (byte)51);
        IdSets.addId(mapSize * 147576001, collector, (byte)-50);
        IdSets.addId(ambientMultiplier * -1560863715, collector, (byte)-88);
        IdSets.addId(diffuseColor * 1762985331, collector, (byte)-49);
        IdSets.addId(hillOffset * 947046449, collector, (byte)1);
        IdSets.addId(lightness * -1439131075, collector, (byte)14);
        IdSets.addId(morphTarget * 1480663389, collector, (byte)67);
        int[] result = new int[collector.count(-339917690)];
        int index = 0;
        Iterator<AbstractBuffer> iterator = collector.iterator();
        while (iterator.hasNext()) {
            AbstractBuffer entry = iterator.next();
            result[index++] = (int) (-7079834572201697215L * entry.key);
        }

        return result;
    }

    /**
     * Again the same fields and order as encodeRaw, so the result depends only on the field values
     * and on how IdSets.addId handles each id.
     */
    public int[] encodeFull() {
        ListenerList collector = new ListenerList(16);
        IdSets.addId(9200559 * primaryId, collector, (byte)22);
        if(this.alternateIds != null) {
            int[] ids = this.alternateIds;

            for (int i = 0; i < ids.length; ++i) {
                int alternateId = ids[i];
                IdSets.addId(alternateId, collector, (byte)-36);
            }
        }

        IdSets.addId(this.animationId * -1669091401, collector, (byte)82);
        IdSets.addId(this.scaleX * 162191285, collector, (byte)77);
        IdSets.addId(this.variant * 1495184619, collector, (byte)55);
        IdSets.addId(this.rotationY * -1604738681, collector, (byte)25);
        IdSets.addId(this.textureId * -204476415, collector, (byte)17);
        IdSets.addId(this.ambientColor * -398173105, collector, (byte)61);
        IdSets.addId(this.modelId * -933590577, collector, (byte)-24);
        IdSets.addId(this.width * 1846356721, collector, (byte)7);
        IdSets.addId(this.length * 1453742829, collector, (byte)49);
        IdSets.addId(this.height * -1000938255, collector, (byte)51);
        IdSets.addId(this.rotation * 658734041, collector, (byte)-13);
        IdSets.addId(this.elevation * 948518821, collector, (byte)87);
        IdSets.addId(this.clipping * 635573831, collector, (byte)-73);
        IdSets.addId(this.shadowColor * 1681359087, collector, (byte)-3);
        IdSets.addId(this.mapSize * 147576001, collector, (byte)-12);
        IdSets.addId(this.ambientMultiplier * -1560863715, collector, (byte)-1);
        IdSets.addId(this.diffuseColor * 1762985331, collector, (byte)37);
        IdSets.addId(this.hillOffset * 947046449, collector, (byte)45);
        IdSets.addId(this.lightness * -1439131075, collector, (byte)53);
        IdSets.addId(this.morphTarget * 1480663389, collector, (byte)65);
        int[] result = new int[collector.count(735480496)];
        int index = 0;
        Iterator<AbstractBuffer> iterator = collector.iterator();

        while (iterator.hasNext()) {
            AbstractBuffer entry = iterator.next();
            result[index++] = (int) (-7079834572201697215L * entry.key);
        }

        return result;
    }

    /**
     * Same collection as encodeRaw, with the primary id first, then the alternates in array order,
     * then the scaled fields.
     */
    public int[] encodeAlt() {
        ListenerList collector = new ListenerList(16);
        IdSets.addId(9200559 * primaryId, collector, (byte)-85);
        if(this.alternateIds != null) {
            int[] ids = this.alternateIds;

            for (int i = 0; i < ids.length; ++i) {
                int alternateId = ids[i];
                IdSets.addId(alternateId, collector, (byte)56);
            }
        }

        IdSets.addId(this.animationId * -1669091401, collector, (byte)6);
        IdSets.addId(this.scaleX * 162191285, collector, (byte)-3);
        IdSets.addId(this.variant * 1495184619, collector, (byte)35);
        IdSets.addId(this.rotationY * -1604738681, collector, (byte)8);
        IdSets.addId(this.textureId * -204476415, collector, (byte)-11);
        IdSets.addId(this.ambientColor * -398173105, collector, (byte)-36);
        IdSets.addId(this.modelId * -933590577, collector, (byte)35);
        IdSets.addId(this.width * 1846356721, collector, (byte)119);
        IdSets.addId(this.length * 1453742829, collector, (byte)43);
        IdSets.addId(this.height * -1000938255, collector, (byte)-3);
        IdSets.addId(this.rotation * 658734041, collector, (byte)-34);
        IdSets.addId(this.elevation * 948518821, collector, (byte)-45);
        IdSets.addId(this.clipping * 635573831, collector, (byte)-15);
        IdSets.addId(this.shadowColor * 1681359087, collector, (byte)1);
        IdSets.addId(this.mapSize * 147576001, collector, (byte)19);
        IdSets.addId(this.ambientMultiplier * -1560863715, collector, (byte)23);
        IdSets.addId(this.diffuseColor * 1762985331, collector, (byte)-111);
        IdSets.addId(this.hillOffset * 947046449, collector, (byte)112);
        IdSets.addId(this.lightness * -1439131075, collector, (byte)-44);
        IdSets.addId(this.morphTarget * 1480663389, collector, (byte)56);
        int[] result = new int[collector.count(-556874410)];
        int index = 0;
        Iterator<AbstractBuffer> iterator = collector.iterator();

        while (iterator.hasNext()) {
            AbstractBuffer entry = iterator.next();
            result[index++] = (int) (-7079834572201697215L * entry.key);
        }

        return result;
    }

    /**
     * Same membership rule as containsId without the guard: -1 is never a member, the primary id
     * is compared through its multiplier, and alternates are compared as stored.
     */
    public boolean hasId(int id) {
        if(-1 == id) {
            return false;
        } else if(id == this.primaryId * 9200559) {
            return true;
        } else {
            if(this.alternateIds != null) {
                for(int i = 0; i < this.alternateIds.length; ++i) {
                    if(this.alternateIds[i] == id) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Identical in behaviour to hasId. A null alternateIds simply means that only the primary id
     * can match.
     */
    public boolean matchesId(int id) {
        if(id == -1) {
            return false;
        } else if(id == this.primaryId * 9200559) {
            return true;
        } else {
            if(this.alternateIds != null) {
                for(int i = 0; i < this.alternateIds.length; ++i) {
                    if(this.alternateIds[i] == id) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Gives the same result as buildTransforms without its guard checks. A slot gets a matrix only
     * when at least one of its six values is non-zero. It shares transformCache with the other two
     * builders, so all three return whichever array was built first.
     */
    public Matrix42[] buildTransformsFiltered() {
        if (transformCache != null) {
            return transformCache;
        }
        if (transformData == null) {
            return null;
        }
        transformCache = new Matrix42[transformData.length];
        for (int slot = 0; slot < transformData.length; ++slot) {
            int translateX = 0;
            int translateY = 0;
            int translateZ = 0;
            int rotationX = 0;
            int rotationY = 0;
            int rotationZ = 0;
            if (null != transformData[slot]) {
                translateX = transformData[slot][0];
                translateY = transformData[slot][1];
                translateZ = transformData[slot][2];
                rotationX = transformData[slot][3] << 3;
                rotationY = transformData[slot][4] << 3;
                rotationZ = transformData[slot][5] << 3;
            }
            // Slots that are null in transformData count as all zero here, and so they stay null
            // in the result.
            if (0 != translateX || translateY != 0 || translateZ != 0 || rotationX != 0 || rotationY != 0 || rotationZ != 0) {
                Matrix42 matrix = transformCache[slot] = new Matrix42();
                if (0 != rotationZ) {
                    matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(rotationZ));
                }
                if (rotationX != 0) {
                    matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(rotationX));
                }
                if (rotationY != 0) {
                    matrix.rotate(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(rotationY));
                }
                matrix.translate(translateX, translateY, translateZ);
            }
        }
        return transformCache;
    }

    /**
     * Same rule as pickRandomId: the fixed primary id if set, otherwise a weighted draw from the
     * alternates, otherwise -1. For weights {1, 0, 4}, the middle entry can never be chosen.
     */
    public int pickWeightedId() {
        if(primaryId * 9200559 != -1) {
            return primaryId * 9200559;
        } else if(alternateIds != null) {
            int index = (int) (Math.random() * (totalWeight * 590862887));
            int itemId;

            for(itemId = 0; index >= weights[itemId]; index -= weights[itemId++]) {
                ;
            }

            itemId = alternateIds[itemId];
            return itemId;
        } else {
            return -1;
        }
    }

    /**
     * Same code path and cache as buildTransformsFiltered. For a slot of {10, 0, 0, 0, 16, 0}, it
     * rotates about Y by toRadians(128) and then translates by (10, 0, 0).
     */
    public Matrix42[] buildTransformsAlt() {
        if (transformCache != null) {
            return transformCache;
        }
        if (transformData == null) {
            return null;
        }
        transformCache = new Matrix42[transformData.length];

        for (int slot = 0; slot < transformData.length; ++slot) {
            int translateX = 0;
            int translateY = 0;
            int translateZ = 0;
            int rotationX = 0;
            int rotationY = 0;
            int rotationZ = 0;
            if (null != transformData[slot]) {
                translateX = transformData[slot][0];
                translateY = transformData[slot][1];
                translateZ = transformData[slot][2];
                rotationX = transformData[slot][3] << 3;
                rotationY = transformData[slot][4] << 3;
                rotationZ = transformData[slot][5] << 3;
            }
            if (0 != translateX || translateY != 0 || translateZ != 0 || rotationX != 0 || rotationY != 0 || rotationZ != 0) {
                Matrix42 matrix = transformCache[slot] = new Matrix42();
                if (0 != rotationZ) {
                    matrix.rotate(0.0F, 0.0F, 1.0F, SinCosTables.toRadians(rotationZ));
                }
                if (rotationX != 0) {
                    matrix.rotate(1.0F, 0.0F, 0.0F, SinCosTables.toRadians(rotationX));
                }
                if (rotationY != 0) {
                    matrix.rotate(0.0F, 1.0F, 0.0F, SinCosTables.toRadians(rotationY));
                }
                matrix.translate(translateX, translateY, translateZ);
            }
        }
        return transformCache;
    }

    /**
     * Same terminator loop as readOpcodes. Its guard, -1856319422, is also below decodeOpcode's
     * threshold, so no payload is skipped.
     */
    void readOpcodesAlt(PacketBuffer stream) {
        for(;;) {
            int opcode = stream.readUnsignedByte((byte)21);

            if(0 == opcode) {
                break;
            }

            decodeOpcode(stream, opcode, -1856319422);
        }
    }

    /**
     * Same loop again, with a guard of -1826822530, which is still below the threshold, so
     * decoding is identical.
     */
    void readOpcodesTail(PacketBuffer stream) {
        for(;;) {
            int opcode = stream.readUnsignedByte((byte)31);

            if(0 == opcode) {
                break;
            }

            decodeOpcode(stream, opcode, -1826822530);
        }
    }

    /**
     * Adds an empty AbstractBuffer under id unless id is -1 or an entry already exists. Calling it
     * twice with the same id therefore leaves exactly one entry.
     */
    static final void ensureEntryAlt(int id, ListenerList entries) {
        if(-1 == id) {
            return;
        }
        if(entries.get(id) != null) {
            return;
        }
        entries.put(new AbstractBuffer(), id);
    }

    /**
     * Decodes exactly like readOpcodes, and any runtime error from the stream or from decodeOpcode
     * is wrapped again with this method's label.
     */
    void readOpcodesChecked(PacketBuffer stream, int guard) {
        try {
            for(;;) {
                int opcode = stream.readUnsignedByte((byte)60);

                if (0 == opcode) {
                    // The check runs only when the terminator is reached, so every opcode has
                    // already been applied to the fields before a rejected guard throws.
                    if (guard >= 528879085) {
                        throw new IllegalStateException();
                    }
                    break;
                }

                decodeOpcode(stream, opcode, -2036881892);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "rl.m(" + ')');
        }
    }
}
