/*
 * Reads and writes keyed entries on a PacketBuffer, each an unsigned 16-bit key followed by a
 * value encoded by its Java type: a 4-byte int, an 8-byte long, a C-style string, or an ItemSink
 * that reads and writes its own bytes. Some readers take the expected ValueType from the caller
 * and check it against the key's definition only after reading. Others take the type from that
 * definition before reading any value bytes. Definitions come from the subclass's findDefinition,
 * so the same codec serves any definition store. The sizeOf methods count the bytes the write
 * methods emit, indexByGroup maps RecordKind groups to nodes, and resetClient clears shared client
 * state.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry values are typed only by their Java class. Nothing in the byte stream marks the type, so a
 * reader must learn it from the caller or from the key's definition.
 */
public abstract class DataNode extends ScriptHandler2 implements ValueSource {

    /**
     * The only state declared here. It is set once by the constructor and is the key indexByGroup
     * files this node under.
     */
    protected final RecordKind group;


    /**
     * The key and value bytes are consumed before the definition is looked up, so the buffer has
     * advanced past the whole entry even when null is returned. The caller therefore stays aligned
     * with the stream and can read on after a rejected entry.
     */
    public CacheKey readTypedValue(PacketBuffer v, ValueType type) {
        int key = v.readUnsignedShort(-1906064590);
        CacheKey entry = new CacheKey(key);

        Class typeClass = type.javaClass;
        // Integer, Long and String need an exact class match. ItemSink uses isAssignableFrom, so
        // any implementing class is accepted. Any other type throws after the key is read but
        // before any value bytes are read.
        if (Integer.class == typeClass) {
            entry.value = Integer.valueOf(v.readIntBEu(319110295));
        } else if (typeClass == Long.class) {
            entry.value = Long.valueOf(v.readLongLE((byte) 88));
        } else if (typeClass == String.class) {
            entry.value = v.readCString7(37539540);
        } else if (ItemSink.class.isAssignableFrom(typeClass)) {
            ItemSink values;

            try {
                // Class.newInstance needs an accessible no-argument constructor. The fresh object
                // then pulls its own bytes from the buffer through read.
                values = (ItemSink) typeClass.newInstance();
                values.read(v, 800301188);
                entry.value = values;
            } catch (InstantiationException | IllegalAccessException e) {
                ;
            }
        } else {
            throw new IllegalStateException();
        }

        StringLookup def = this.findDefinition(key, 168625638);
        // The ValueType comparison is by reference, so the entry is kept only when the definition
        // is linked and its model reports the very same ValueType instance the caller passed in.
        return (!def.isLinked(1157183449) || def.model.getValueType((byte) -15) != type) ? null : entry;
    }


    /**
     * Returns the definition's current value for the key. It returns null both when no definition
     * exists and when the definition is not linked, so a null result does not say which case
     * occurred.
     */
    @Override
    public Object getValue(int key, int i) {
        try {
            StringLookup def = this.findDefinition(key, 168625638);
            if (null != def) {
                if (i == 1660807449) {
                    throw new IllegalStateException();
                }

                if (def.isLinked(139657069)) {
                    return def.getValueFor((short) -20867);
                }

                if (i == 1660807449) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper with a short tag, so failures
            // carry a marker of the method they came from.
            throw ErrorWrapper.wrapError(e, "ze.m(" + ')');
        }
    }

    /**
     * The byte argument is not read. The result is the inherited index field times a fixed
     * multiplier, the same product getSlot, getOffset, getLength, getPosition and getHeight
     * return.
     */
    public int getIndex(byte b) {
        try {
            return 495224445 * this.index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.y(" + ')');
        }
    }

    /**
     * Counts the bytes writeValue emits for the entry: 2 for the key plus the value's width. For
     * example, an Integer entry gives 2 + 4 = 6 bytes and a Long entry gives 2 + 8 = 10. Strings
     * use IncomingPacket.encodedStringLength and ItemSinks report their own size, so both layouts
     * must stay in step with their writers.
     */
    public int sizeOf(CacheKey nameValue) {
        int len = 2;
        if (nameValue.value instanceof Integer) {
            len += 4;
        } else if (nameValue.value instanceof Long) {
            len += 8;
        } else if (nameValue.value instanceof String) {
            len += IncomingPacket.encodedStringLength((String) nameValue.value, -1712410451);
        } else {
            // A value of any other class, including null, throws rather than being counted as
            // zero.
            if (!(nameValue.value instanceof ItemSink)) {
                throw new IllegalStateException();
            }

            len += ((ItemSink) nameValue.value).getEncodedSize(845198089);
        }

        return len;
    }


    /**
     * For Integer and ItemSink values it counts exactly as sizeOf does, and it wraps runtime
     * failures with a tag.
     */
    public int sizeOfChecked(CacheKey nameValue, byte check) {
        try {
            int len = 2;
            if (nameValue.value instanceof Integer) {
                len += 4;
            } else if (nameValue.value instanceof Long) {
                if (check >= 11) {
                    throw new IllegalStateException();
                }

                len += 8;
            } else if (nameValue.value instanceof String) {
                if (check >= 11) {
                    throw new IllegalStateException();
                }

                len += IncomingPacket.encodedStringLength((String) nameValue.value, -860462245);
            } else {
                if (!(nameValue.value instanceof ItemSink)) {
                    throw new IllegalStateException();
                }

                len += ((ItemSink) nameValue.value).getEncodedSize(845198089);
            }

            return len;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.j(" + ')');
        }
    }


    /**
     * Writes the same layout as writeValue, key short first and then the value, with runtime
     * failures wrapped with a tag.
     */
    public void writeValueChecked(PacketBuffer t, CacheKey nameValue, int check) {
        try {
            // The key written is the entry's hash field times a fixed multiplier, stored as a
            // short.
            t.writeShort(nameValue.hash * 1906407831, 338596109);
            if (nameValue.value instanceof Integer) {
                t.writeIntBE(((Integer) nameValue.value).intValue(), (short) 23406);
            } else if (nameValue.value instanceof Long) {
                t.writeLong(((Long) nameValue.value).longValue());
            } else if (nameValue.value instanceof String) {
                if (check >= 196147265) {
                    throw new IllegalStateException();
                }

                t.writeCString((String) nameValue.value, 574241745);
            } else {
                if (!(nameValue.value instanceof ItemSink)) {
                    throw new IllegalStateException();
                }

                if (check >= 196147265) {
                    throw new IllegalStateException();
                }

                ((ItemSink) nameValue.value).write(t, -977935238);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.g(" + ')');
        }
    }


    /**
     * The value type comes from the key's definition rather than from the caller, so the reader
     * needs no type argument. The definition must be linked.
     */
    public CacheKey readDefinedValue(PacketBuffer v, int i) {
        try {
            int key = v.readUnsignedShort(-577675267);
            StringLookup definition = this.findDefinition(key, 168625638);
            // An unlinked definition throws after only the 2 key bytes are consumed. The value
            // bytes are left unread, so the buffer is no longer aligned with entry boundaries.
            if (!definition.isLinked(-2024453495)) {
                throw new IllegalStateException("");
            } else {
                CacheKey nv = new CacheKey(key);
                // The ValueType's javaClass picks the decoder. The branches below mirror the
                // caller-typed readers, except that an unknown class throws here only after the
                // definition check has passed.
                Class type = definition.model.getValueType((byte) -44).javaClass;
                if (type == Integer.class) {
                    if (i >= -1536519941) {
                        throw new IllegalStateException();
                    }

                    nv.value = Integer.valueOf(v.readIntBEu(1008559943));
                } else if (Long.class == type) {
                    if (i >= -1536519941) {
                        throw new IllegalStateException();
                    }

                    nv.value = Long.valueOf(v.readLongLE((byte) 12));
                } else if (String.class == type) {
                    nv.value = v.readCString7(37539540);
                } else {
                    if (!ItemSink.class.isAssignableFrom(type)) {
                        throw new IllegalStateException();
                    }

                    ItemSink values;

                    try {
                        values = (ItemSink) type.newInstance();
                        values.read(v, 888808039);
                        nv.value = values;
                    } catch (InstantiationException | IllegalAccessException e) {
                        ;
                    }
                }

                // For an ItemSink type whose instantiation fails, the returned entry's value field
                // is left unassigned.
                return nv;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.x(" + ')');
        }
    }

    /**
     * Same lookup as getValue, without the extra argument or error wrapping: the linked
     * definition's value, else null.
     */
    @Override
    public Object getObject(int key) {
        StringLookup def = this.findDefinition(key, 168625638);
        return null != def && def.isLinked(1536806274) ? def.getValueFor((short) 409) : null;
    }


    /**
     * Reads like readTypedValue, reading first and then checking that the definition is linked and
     * has the same ValueType instance, with runtime failures wrapped with a tag.
     */
    public CacheKey readTypedValueStrict(PacketBuffer v, ValueType type, int i) {
        try {
            int key = v.readUnsignedShort(-341451902);
            CacheKey nv = new CacheKey(key);
            Class type0 = type.javaClass;
            if (Integer.class == type0) {
                nv.value = Integer.valueOf(v.readIntBEu(-721796649));
            } else if (type0 == Long.class) {
                if (i <= 1716982585) {
                    throw new IllegalStateException();
                }

                nv.value = Long.valueOf(v.readLongLE((byte) 49));
            } else if (type0 == String.class) {
                nv.value = v.readCString7(37539540);
            } else {
                if (!ItemSink.class.isAssignableFrom(type0)) {
                    throw new IllegalStateException();
                }

                ItemSink values;
                try {
                    values = (ItemSink) type0.newInstance();
                    values.read(v, 178807002);
                    nv.value = values;
                } catch (InstantiationException | IllegalAccessException e) {
                    ;
                }
            }

            StringLookup definition = this.findDefinition(key, 168625638);
            // If the definition is linked but its ValueType differs, control falls through to
            // return null. The entry's bytes stay consumed either way.
            if (definition.isLinked(1689372091)) {
                if (definition.model.getValueType((byte) -6) == type) {
                    return nv;
                }

                if (i <= 1716982585) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.w(" + ')');
        }
    }

    public int getSlot() {
        return 495224445 * this.index;
    }

    /**
     * Supplied by each subclass. Every reader in this class calls it with the same second
     * argument, and most dereference the result without a null check.
     */
    public abstract StringLookup findDefinition(int key, int check);

    public int getOffset() {
        return 495224445 * this.index;
    }

    public int getLength() {
        return 495224445 * this.index;
    }

    public int getPosition() {
        return 495224445 * this.index;
    }

    /**
     * Returns null, not an empty map, for a null or zero-length array. Nodes that share a group
     * overwrite one another, so the last one in array order wins. A null element throws
     * NullPointerException when its group is read.
     */
    public static Map indexByGroup(DataNode[] nodes) {
        if (nodes != null && 0 != nodes.length) {
            HashMap comps = new HashMap();
            DataNode[] result = nodes;
            int count = nodes.length;

            for (int nodeI = 0; nodeI < count; ++nodeI) {
                DataNode node = result[nodeI];
                comps.put(node.group, node);
            }

            return comps;
        } else {
            return null;
        }
    }

    /**
     * Same logic and results as indexByGroup.
     */
    public static Map indexByGroupAlt(DataNode[] nodes) {
        if (nodes != null && 0 != nodes.length) {
            HashMap comps = new HashMap();
            DataNode[] result = nodes;
            int count = nodes.length;

            for (int nodeI = 0; nodeI < count; ++nodeI) {
                DataNode node = result[nodeI];
                comps.put(node.group, node);
            }

            return comps;
        } else {
            return null;
        }
    }


    /**
     * Passes config, settings and size to ScriptHandler2 and stores the group. The try/catch only
     * wraps runtime failures with a tag.
     */
    DataNode(VariantType config, RecordKind group, ClientSettings settings, int size) {
        super(config, settings, size);
        try {
            this.group = group;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.<init>(" + ')');
        }
    }

    public abstract StringLookup getDefinition(int key);


    /**
     * Emits the key short and then the value with no type tag or length prefix, so whoever reads
     * the entry back must supply the type. For example, a Long value produces 2 + 8 = 10 bytes,
     * matching sizeOf.
     */
    public void writeValue(PacketBuffer t, CacheKey nameValue) {
        t.writeShort(nameValue.hash * 1906407831, -1040061128);
        if (nameValue.value instanceof Integer) {
            t.writeIntBE(((Integer) nameValue.value).intValue(), (short) 22090);
        } else if (nameValue.value instanceof Long) {
            t.writeLong(((Long) nameValue.value).longValue());
        } else if (nameValue.value instanceof String) {
            t.writeCString((String) nameValue.value, -862735352);
        } else {
            // A null value or one of any other class throws after the key short has already been
            // written, so the buffer holds a partial entry.
            if (!(nameValue.value instanceof ItemSink)) {
                throw new IllegalStateException();
            }

            ((ItemSink) nameValue.value).write(t, 1813210563);
        }

    }


    /**
     * Definition-typed read like readDefinedValue, without the extra argument or error wrapping.
     * An unlinked definition throws after the key is consumed.
     */
    public CacheKey readValueFromBuffer(PacketBuffer v) {
        int key = v.readUnsignedShort(-560852433);
        StringLookup definition = this.findDefinition(key, 168625638);
        if (!definition.isLinked(685642690)) {
            throw new IllegalStateException("");
        } else {
            CacheKey nv = new CacheKey(key);
            Class type = definition.model.getValueType((byte) -5).javaClass;
            if (type == Integer.class) {
                nv.value = Integer.valueOf(v.readIntBEu(932054657));
            } else if (Long.class == type) {
                nv.value = Long.valueOf(v.readLongLE((byte) 94));
            } else if (String.class == type) {
                nv.value = v.readCString7(37539540);
            } else {
                if (!ItemSink.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                ItemSink values;

                try {
                    values = (ItemSink) type.newInstance();
                    values.read(v, 23474635);
                    nv.value = values;
                } catch (InstantiationException | IllegalAccessException e) {
                    ;
                }
            }

            return nv;
        }
    }


    /**
     * Identical in behaviour to readValueFromBuffer.
     */
    public CacheKey readValueFromBufferAlt(PacketBuffer v) {
        int key = v.readUnsignedShort(-1820970373);
        StringLookup definition = this.findDefinition(key, 168625638);
        if (!definition.isLinked(938287514)) {
            throw new IllegalStateException("");
        } else {
            CacheKey nv = new CacheKey(key);
            Class type = definition.model.getValueType((byte) -123).javaClass;
            if (type == Integer.class) {
                nv.value = Integer.valueOf(v.readIntBEu(-962737752));
            } else if (Long.class == type) {
                nv.value = Long.valueOf(v.readLongLE((byte) 71));
            } else if (String.class == type) {
                nv.value = v.readCString7(37539540);
            } else {
                if (!ItemSink.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                ItemSink values;

                try {
                    values = (ItemSink) type.newInstance();
                    values.read(v, 1031554562);
                    nv.value = values;
                } catch (InstantiationException | IllegalAccessException e) {
                    ;
                }
            }

            return nv;
        }
    }

    /**
     * Returns the same product as getIndex and the other index getters.
     */
    public int getHeight() {
        return 495224445 * this.index;
    }

    /**
     * Identical in behaviour to readTypedValue: it reads the entry first and returns it only if
     * the definition is linked and has the same ValueType instance.
     */
    public CacheKey readTypedValueIfMatch(PacketBuffer v, ValueType type) {
        int key = v.readUnsignedShort(1223860058);
        CacheKey entry = new CacheKey(key);

        Class typeClass = type.javaClass;
        if (Integer.class == typeClass) {
            entry.value = Integer.valueOf(v.readIntBEu(17166421));
        } else if (typeClass == Long.class) {
            entry.value = Long.valueOf(v.readLongLE((byte) 111));
        } else if (typeClass == String.class) {
            entry.value = v.readCString7(37539540);
        } else if (ItemSink.class.isAssignableFrom(typeClass)) {
            ItemSink values;

            try {
                values = (ItemSink) typeClass.newInstance();
                values.read(v, 1178466194);
                entry.value = values;
            } catch (InstantiationException | IllegalAccessException e) {
                ;
            }
        } else {
            throw new IllegalStateException();
        }

        StringLookup def = this.findDefinition(key, 168625638);
        return (!def.isLinked(-1653226974) || def.model.getValueType((byte) -43) != type) ? null : entry;
    }

    /**
     * Identical in behaviour to readTypedValue and readTypedValueIfMatch.
     */
    public CacheKey readTypedValueAt(PacketBuffer v, ValueType type) {
        int key = v.readUnsignedShort(1008977338);
        CacheKey entry = new CacheKey(key);

        Class typeClass = type.javaClass;
        if (Integer.class == typeClass) {
            entry.value = Integer.valueOf(v.readIntBEu(-1621596118));
        } else if (typeClass == Long.class) {
            entry.value = Long.valueOf(v.readLongLE((byte) 25));
        } else if (typeClass == String.class) {
            entry.value = v.readCString7(37539540);
        } else if (ItemSink.class.isAssignableFrom(typeClass)) {
            ItemSink values;

            try {
                values = (ItemSink) typeClass.newInstance();
                values.read(v, -1550283112);
                entry.value = values;
            } catch (InstantiationException | IllegalAccessException e) {
                ;
            }
        } else {
            throw new IllegalStateException();
        }

        StringLookup def = this.findDefinition(key, 168625638);
        return (!def.isLinked(1371209186) || def.model.getValueType((byte) -72) != type) ? null : entry;
    }


    /**
     * Clears world, scene, player, interface and camera state held in static fields. The
     * ClientStateUtil reset runs first, and only when the scaled game state equals 4.
     */
    static void resetClient(byte check) {
        try {
            if (4 == client.gameState * 1169669643) {
                if (check == 2) {
                    return;
                }

                ClientStateUtil.resetClientState(-1995043677);
            }

            BufferStringCodec.resetClientState((byte) -62);
            client.world.reset(-2126906005);
            WindowFocus.refreshNeeded = true;
            ScriptRunner4.clearState(2051450817);

            int i;
            for (i = 0; i < client.cachedEntries.length; ++i) {
                client.cachedEntries[i] = null;
            }

            client.cameraAdjusted = false;
            // Each camera value is drawn uniformly from a range around zero and scaled by a fixed
            // factor before it is stored. For example, Math.random() * 100 truncated and minus 50
            // gives an integer from -50 to 49.
            client.cameraOffsetX = ((int) (Math.random() * 100.0D) - 50) * 1478762331;
            client.cameraOffsetZ = ((int) (Math.random() * 110.0D) - 55) * 1531970045;
            client.jitterZ = ((int) (Math.random() * 80.0D) - 40) * -169497953;
            client.cameraYaw = ((int) (Math.random() * 120.0D) - 60) * -1236396027;
            client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * -1100775941;
            // Masking with 16383 wraps negative draws into 0..16383. For example, a draw of -80
            // becomes 16384 - 80 = 16304.
            client.cameraAngle = (int) (Math.random() * 160.0D) - 80 & 16383;
            Resampler.reset(197264970);

            // All 2048 player slots are emptied, and the local player reference is dropped just
            // after.
            for (i = 0; i < 2048; ++i) {
                client.players[i] = null;
            }

            GameContext2.localPlayer = null;
            client.primaryCount = 0;
            client.secondaryCount = 0;
            client.pendingEvents.clear((byte) 80);
            client.pendingMessages.clear(1450872812);
            client.pendingSounds.clear((byte) 116);
            client.pendingUpdateList.clear(1165887131);
            client.pendingActionList.clear((byte) 78);
            // The scene and ground object lists get fresh ListHandle instances rather than being
            // cleared, so any old reference still held elsewhere keeps its contents.
            SceneMarker.sceneObjects = new ListHandle();
            SceneMarker.groundObjects = new ListHandle();
            CameraOriginX.value = 0;
            ScriptTask.tally = 0;
            GraphicsSettings.unusedCounter = 0;
            ScriptOpcode.counter = 0;
            TaskStatus.cameraValue = 0;
            CameraConfig.lookTileX = 0;
            VarLookupResolver.lastTxCount = 0;
            EventRecorder.eventCount = 0;
            TileType.count = 0;
            EventSender.modelCount = 0;

            RenderTask task;
            if (-1 != -1365515457 * client.rootInterfaceId) {
                if (check == 2) {
                    throw new IllegalStateException();
                }

                AnimSpec.clearFlag(client.rootInterfaceId * -1365515457, -517607034);
            }

            // Each open interface is passed to refreshLinkedEntities before the list itself is
            // replaced with a fresh ListenerList below.
            for (task = (RenderTask) client.openInterfaces.first((byte) 6); null != task; task = (RenderTask) client.openInterfaces.next(140246825)) {
                if (check == 2) {
                    return;
                }

                if (!task.hasNextNode((byte) -87)) {
                    task = (RenderTask) client.openInterfaces.first((byte) 6);
                    if (null == task) {
                        if (check == 2) {
                            return;
                        }
                        break;
                    }
                }

                ScriptBridge.refreshLinkedEntities(task, true, false, (byte) 21);
            }

            client.rootInterfaceId = -450202815;
            client.openInterfaces = new ListenerList(8);
            TimeFormatterBinder.initArrays(-1135535979);
            client.activeTask = null;

            // Clears all 8 player option slots: null option, no priority, and -1 parameter.
            for (i = 0; i < 8; ++i) {
                client.playerOptions[i] = null;
                client.playerOptionPriority[i] = false;
                client.playerOptionParams[i] = -1;
            }

            ViewState.reset((byte) -1);
            client.fullRedraw = true;

            // Marks all 100 widget flags dirty alongside fullRedraw so the next frame redraws
            // everything.
            for (i = 0; i < 100; ++i) {
                client.dirtyWidgets[i] = true;
            }

            // Gives all 6 model header slots new ModelHeader objects.
            for (i = 0; i < 6; ++i) {
                if (check == 2) {
                    return;
                }

                client.modelHeaders[i] = new ModelHeader();
            }

            client.world.current(-1704030620).reset(501593863);
            client.layoutDirty = true;
            // A single 256-entry array is shared by four holders, so a write through any one of
            // them is seen by the others.
            short[] palette = new short[256];
            ItemDefinition.sharedPalette = palette;
            LocDefinition.recolorPalette = palette;
            LocType.sharedPalette = palette;
            Scroller.sharedBuffer = palette;
            WidgetComponent.label = LocalizedText.defaultText.getText(ParamTable.sharedLayout, (short) 26595);
            // Re-applies the draw distance setting using the current first value of
            // drawDistanceSetting.
            FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistanceSettingAlt, FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848), (short) 376);
            client.idleTicks = 0;
            OggStream.resetAll(-1954474189);
            LocationObject.sendRequest(368542116);
            RenderSettings.fontSource = null;
            StateSlotE.lastTimestamp = 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ze.ag(" + ')');
        }
    }

}
