/*
 * Decodes definitions from a stream of one-byte opcodes, each followed by its operands and ending
 * at opcode 0, and caches them by id. load checks the cache first. On a miss it fetches the bytes
 * for id from group 0 of dataStore and decodes them into a new instance that starts with default
 * values. It caches that instance even when no bytes were found. The class also holds a factory
 * for Tickable loaders and script handlers that pop operands from, and push results onto, a
 * ScriptState's int stack.
 */
package unnamed;

public class ItemDefinition2 {

    public int modelId;
    static IndexedArchive dataStore;
    /**
     * Holds each definition that load has produced, keyed by id, including those left at default
     * values.
     */
    static ObjectCache cache = new ObjectCache(64);
    public int rangeStart;
    public int rangeEnd;
    public int ambientLevel;
    public int volume;
    public boolean hidden;
    public boolean solid;
    static final int ARCHIVE_ID = 0;

    /**
     * Reads opcodes until a 0 byte and decodes each one in place. region is passed to readOpcode,
     * which does not read it. readAllOpcodesChecked and readOpcodeLoop run the same loop.
     */
    void readAllOpcodes(PacketBuffer buffer, int region) {
        while (true) {
            int op = buffer.readUnsignedByte((byte) 55);
            if (op == 0) {
                return;
            }

            this.readOpcode(buffer, op, region, -1989028347);
        }
    }

    void readAllOpcodesChecked(PacketBuffer buffer, int region, int spare) {
        try {
            while (true) {
                int op = buffer.readUnsignedByte((byte) 91);
                if (op == 0) {
                    return;
                }

                this.readOpcode(buffer, op, region, -1989028347);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.d(" + ')');
        }
    }

    /**
     * Opcode 1 reads an unsigned short model id, 2 reads two unsigned shorts, 3 reads and discards
     * a signed byte, 4 and 5 each read an unsigned byte, and 6 and 7 set flags with no operand.
     * Any other opcode reads nothing, so the following byte is taken as the next opcode. With a
     * guard other than -1989028347, a 65535 model id throws, and opcode 3 returns without reading
     * its byte.
     */
    void readOpcode(PacketBuffer buffer, int op, int region, int guard) {
        try {
            if (1 == op) {
                this.modelId = buffer.readUnsignedShort(-446953099) * 1153350081;
                // 65535 means no model, so the field is reset to the constructor's default.
                if (-1943251391 * this.modelId == 65535) {
                    if (guard != -1989028347) {
                        throw new IllegalStateException();
                    }

                    this.modelId = -1153350081;
                }
            } else if (op == 2) {
                // Each stored short is raised by one before scaling, so a stored 0 becomes 1 and a
                // stored 99 becomes 100.
                this.rangeStart = (buffer.readUnsignedShort(-2043684755) + 1) * 1248888395;
                this.rangeEnd = (buffer.readUnsignedShort(1940879553) + 1) * -354578795;
            } else if (3 == op) {
                if (guard != -1989028347) {
                    return;
                }

                buffer.readSignedByte(-692496764);
            } else if (4 == op) {
                this.ambientLevel = buffer.readUnsignedByte((byte) 123) * 1253290865;
            } else if (5 == op) {
                this.volume = buffer.readUnsignedByte((byte) 101) * 785897651;
            } else if (op == 6) {
                this.hidden = true;
            } else if (op == 7) {
                this.solid = true;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.y(" + ')');
        }
    }

    /**
     * A miss with no bytes still caches a default instance, so later calls for that id return it
     * without reading dataStore again.
     */
    public static ItemDefinition2 load(int id) {
        ItemDefinition2 definition = (ItemDefinition2) cache.fetch(id);
        if (null != definition) {
            return definition;
        } else {
            byte[] data = dataStore.getEntryBytes(0, id, -222916891);
            definition = new ItemDefinition2();
            if (data != null) {
                definition.readAllOpcodesChecked(new PacketBuffer(data), id, 1301302194);
            }

            cache.add(definition, id);
            return definition;
        }
    }

    ItemDefinition2() {
        try {
            this.modelId = -1153350081;
            this.rangeStart = -1675521344;
            this.rangeEnd = -1218206400;
            this.ambientLevel = -1788385566;
            this.volume = 785897651;
            this.hidden = false;
            this.solid = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.<init>(" + ')');
        }
    }

    void readOpcodeLoop(PacketBuffer buffer, int id) {
        while (true) {
            int op = buffer.readUnsignedByte((byte) 38);
            if (op == 0) {
                return;
            }

            this.readOpcode(buffer, op, id, -1989028347);
        }
    }

    /**
     * Decodes the same opcodes as readOpcode, but with no guard checks and no exception wrapping.
     */
    void readOpcodeDirect(PacketBuffer buffer, int op, int unused) {
        if (1 == op) {
            this.modelId = buffer.readUnsignedShort(1182901310) * 1153350081;
            if (-1943251391 * this.modelId == 65535) {
                this.modelId = -1153350081;
            }
        } else if (op == 2) {
            this.rangeStart = (buffer.readUnsignedShort(2099537218) + 1) * 1248888395;
            this.rangeEnd = (buffer.readUnsignedShort(1317096815) + 1) * -354578795;
        } else if (3 == op) {
            buffer.readSignedByte(-692496764);
        } else if (4 == op) {
            this.ambientLevel = buffer.readUnsignedByte((byte) 104) * 1253290865;
        } else if (5 == op) {
            this.volume = buffer.readUnsignedByte((byte) 6) * 785897651;
        } else if (op == 6) {
            this.hidden = true;
        } else if (op == 7) {
            this.solid = true;
        }

    }

    /**
     * Returns null while ServiceLocator2.backend is unset. useTask selects a MovementTask;
     * otherwise a ResourceCache2 is built, and only it receives cache. guard is not read.
     */
    public static Tickable create(IndexedArchive archive, int id, TickCallback listener, boolean useTask, ObjectCache cache, byte guard) {
        try {
            if (null != ServiceLocator2.backend) {
                if (useTask) {
                    return new MovementTask(archive, id, ServiceLocator2.backend, listener);
                } else {
                    return new ResourceCache2(archive, id, ServiceLocator2.backend, listener, cache);
                }
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.y(" + ')');
        }
    }

    /**
     * count is lowered before it is used as the index, so the slot read is the former top of the
     * values stack.
     */
    static final void printString(ScriptState state, int unused) {
        try {
            // Pops one string from the values stack and passes it to SettingsCookie.setSettingsCookie.
            SettingsCookie.setSettingsCookie((String) state.values[(state.count -= 1287635885) * 801282085], (byte) -14);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.xm(" + ')');
        }
    }

    /**
     * Reads day, month and year from three slots at the lowered top, in that order from the
     * lowest. Converts them through Audio.toEpochMillis and InterpolatedGrid.toGameDay, then
     * writes the result into the lowest of those slots, so the stack ends two shorter.
     */
    static final void toEpochDay(ScriptState state, byte unused) {
        try {
            state.intStackSize -= 1497406113;
            int day = state.intStack[1861835811 * state.intStackSize];
            int month = state.intStack[state.intStackSize * 1861835811 + 1];
            int year = state.intStack[2 + 1861835811 * state.intStackSize];
            int days = InterpolatedGrid.toGameDay(Audio.toEpochMillis(0, 0, 12, day, month, year, -1986683472));
            // days before 1970 are rounded one further down
            if (year < 1970) {
                --days;
            }

            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = days;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.apx(" + ')');
        }
    }

    /**
     * Leaves state unchanged.
     */
    static final void noOpA(ScriptState state, short unused) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.aqc(" + ')');
        }
    }

    /**
     * Replaces the top int, in place, with the sceneState table entry it indexes, so the stack
     * size is unchanged. An index outside the table raises an exception that is wrapped.
     */
    static final void arrayLookup(ScriptState state, int unused) {
        try {
            state.intStack[state.intStackSize * 1861835811 - 1] = state.sceneState.getTable(-1235772885)[state.intStack[state.intStackSize * 1861835811 - 1]];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.zz(" + ')');
        }
    }

    /**
     * Applies ScriptTargets.apply to the current tile and level of secondaryQueue when
     * state.secondary is set, otherwise of primaryQueue. On the secondary path, unused must be
     * below 1861835811.
     */
    static final void invokeVariantA(ScriptState state, int unused) {
        try {
            TileCursor selected;
            if (state.secondary) {
                if (unused >= 1861835811) {
                    throw new IllegalStateException();
                }

                selected = state.secondaryQueue;
            } else {
                selected = state.primaryQueue;
            }

            TileCursor cursor = selected;
            ScriptTargets.apply(cursor.current, cursor.level, state, 1152188043);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.bc(" + ')');
        }
    }

    /**
     * Selects a queue the same way as invokeVariantA, but passes the cursor to
     * ProjectionType.applyTo. Here the secondary path requires unused below 1519061344.
     */
    static final void invokeVariantB(ScriptState state, int unused) {
        try {
            TileCursor selected;
            if (state.secondary) {
                if (unused >= 1519061344) {
                    throw new IllegalStateException();
                }

                selected = state.secondaryQueue;
            } else {
                selected = state.primaryQueue;
            }

            TileCursor cursor = selected;
            ProjectionType.applyTo(cursor.current, cursor.level, state, 150454356);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.gw(" + ')');
        }
    }

    /**
     * Pops a block index and pushes the item count of that script block, or 0 when the slot is
     * null, so the stack size ends where it started.
     */
    static final void arrayLength(ScriptState state, int unused) {
        try {
            int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            if (null == ScriptHandler.scriptBlocks[index]) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScriptHandler.scriptBlocks[index].items.length;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.aqq(" + ')');
        }
    }

    /**
     * Reserves the new top slot first, then stores 1 when ValueKind.isNotKindSix holds and 0
     * otherwise. On the 1 path, unused equal to -1887401429 throws.
     */
    static final void pushFlag(ScriptState state, int unused) {
        try {
            int[] ids = state.intStack;
            int index = (state.intStackSize += 499135371) * 1861835811 - 1;
            int flag;
            if (ValueKind.isNotKindSix(-1058466545)) {
                if (unused == -1887401429) {
                    throw new IllegalStateException();
                }

                flag = 1;
            } else {
                flag = 0;
            }

            ids[index] = flag;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ks.amf(" + ')');
        }
    }

}
