/*
 * Routes keyed variable reads and writes through one OverlayStore, turning each StringLookup id
 * into a store key by the same multiplication, and builds bit-field access on top of the int
 * accessors. Varbit reads fetch the whole int and extract the field with extractBits. Varbit
 * writes read the current int, merge the new value with setBits and write the merged word back.
 * Static helpers beside these decode a keyed entry from a packet, run script-stack operations on
 * ScriptState, pick a size from an NPC's definition, and decode the local player's position and
 * the idle player list from a bit stream. Many methods rethrow any RuntimeException through
 * ErrorWrapper with a tag string.
 */
package unnamed;

/**
 * Maps keyed variables onto the overlay store by scaled key id. Many interface methods are aliases
 * for the same read or write.
 */
public class BitUtils implements ScriptCommand {
    /**
     * Set once by the constructor. Every variable accessor in this class reads or writes through
     * it with the same key scaling.
     */
    public final OverlayStore store;

    static Frame2 cornerSprite;

    /**
     * Unlike readVarInt, this calls the store directly, so a failure is not wrapped. fetchVarInt
     * makes the same call with a different constant.
     */
    @Override
    public int getVarInt(StringLookup paramKey) {
        return this.store.getInt(paramKey.id * -425355785, -906558682);
    }

    /**
     * category is not used here. The public constructor uses it to build the store.
     */
    BitUtils(DataNode category, OverlayStore store) {
        try {
            this.store = store;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.<init>(").append(')').toString());
        }
    }

    /**
     * The int argument is ignored. This makes the same store read as getVarObject and
     * fetchVarObject, differing only in the short constant and in wrapping failures.
     */
    @Override
    public Object loadVarObject(StringLookup paramKey, int i) {
        try {
            return this.store.getObjectChecked(-425355785 * paramKey.id, (short) -25248);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.y(").append(')').toString());
        }
    }

    /**
     * i is ignored. Every varbit writer ends by calling this with the merged word from setBits, so
     * this is the last step of each read-modify-write.
     */
    @Override
    public void writeVarInt(StringLookup paramKey, int value, int i) {
        try {
            this.store.putInt(-425355785 * paramKey.id, value, (byte) -127);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.m(").append(')').toString());
        }
    }

    /**
     * i is ignored. getVarLong makes the same read without the wrapping try.
     */
    @Override
    public long readVarLong(StringLookup paramKey, int i) {
        try {
            return this.store.getLongChecked(-425355785 * paramKey.id, 1774171714);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.b(").append(')').toString());
        }
    }

    /**
     * The same call as setVarLong and putVarLong, except that a failure here is wrapped.
     */
    @Override
    public void writeVarLong(StringLookup paramKey, long value) {
        try {
            this.store.putLong(-425355785 * paramKey.id, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.d(").append(')').toString());
        }
    }

    @Override
    public Object getVarObject(StringLookup paramKey) {
        return this.store.getObjectChecked(-425355785 * paramKey.id, (short) -15051);
    }

    /**
     * i is ignored. setVarObject is the unwrapped counterpart, differing only in the byte
     * constant.
     */
    @Override
    public void writeVarObject(StringLookup paramKey, Object value, int i) {
        try {
            this.store.putObject(-425355785 * paramKey.id, value, (byte) 97);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.z(").append(')').toString());
        }
    }

    /**
     * Reads the whole int at the key, then extracts this field's bits.
     */
    @Override
    public int readVarbit(PacketFactory paramKey, int i) {
        try {
            // paramKey.value names the backing int. i is ignored, and the read goes through
            // readVarInt like every varbit method here.
            return paramKey.extractBits(readVarInt(paramKey.value, (byte) -76), (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.w(").append(')').toString());
        }
    }

    /**
     * Read-modify-write of the int at paramKey.value. The read must come first so setBits has the
     * current word to merge into.
     */
    @Override
    public void writeVarbit(PacketFactory paramKey, int value, int i) throws ConfigException {
        try {
            // Only RuntimeException is caught, so a ConfigException that is not a RuntimeException
            // passes out unwrapped.
            writeVarInt(paramKey.value, paramKey.setBits(readVarInt(paramKey.value, (byte) 24), value, (byte) 43), -1872667132);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.j(").append(')').toString());
        }
    }

    /**
     * setVarInt, putVarInt, storeVarInt and assignVarInt all write the same key this way and
     * differ only in the byte constant. None of them wraps failures.
     */
    @Override
    public void setVarInt(StringLookup paramKey, int value) {
        this.store.putInt(-425355785 * paramKey.id, value, (byte) -66);
    }

    @Override
    public int fetchVarInt(StringLookup paramKey) {
        return this.store.getInt(-425355785 * paramKey.id, 1629474712);
    }

    /**
     * The unwrapped twin of readVarbit. The read itself still goes through readVarInt, which wraps
     * its own failures.
     */
    @Override
    public int getVarbit(PacketFactory paramKey) {
        return paramKey.extractBits(readVarInt(paramKey.value, (byte) -53), (byte) 0);
    }

    @Override
    public long getVarLong(StringLookup paramKey) {
        return this.store.getLongChecked(-425355785 * paramKey.id, 668187549);
    }

    @Override
    public void setVarLong(StringLookup paramKey, long value) {
        this.store.putLong(-425355785 * paramKey.id, value);
    }

    @Override
    public void putVarLong(StringLookup paramKey, long value) {
        this.store.putLong(-425355785 * paramKey.id, value);
    }

    @Override
    public Object fetchVarObject(StringLookup paramKey) {
        return this.store.getObjectChecked(-425355785 * paramKey.id, (short) -21007);
    }

    @Override
    public void putVarInt(StringLookup paramKey, int value) {
        this.store.putInt(-425355785 * paramKey.id, value, (byte) -72);
    }

    @Override
    public void setVarObject(StringLookup paramKey, Object value) {
        this.store.putObject(-425355785 * paramKey.id, value, (byte) 23);
    }

    @Override
    public void storeVarInt(StringLookup paramKey, int value) {
        this.store.putInt(-425355785 * paramKey.id, value, (byte) -45);
    }

    /**
     * setVarbit, putVarbit and storeVarbit repeat writeVarbit's read, merge and write steps, but
     * without the wrapping try.
     */
    @Override
    public void setVarbit(PacketFactory p, int v) throws ConfigException {
        this.writeVarInt(p.value, p.setBits(this.readVarInt(p.value, (byte) -58), v, (byte) -97), -1872667132);
    }

    @Override
    public void putVarbit(PacketFactory p, int v) throws ConfigException {
        this.writeVarInt(p.value, p.setBits(this.readVarInt(p.value, (byte) -71), v, (byte) -17), -1872667132);
    }

    /**
     * category is ignored. Every varbit read and write in this class fetches the current word
     * through here.
     */
    @Override
    public int readVarInt(StringLookup paramKey, byte category) {
        try {
            return this.store.getInt(-425355785 * paramKey.id, -1815230671);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.x(").append(')').toString());
        }
    }

    @Override
    public void storeVarbit(PacketFactory paramKey, int value) throws ConfigException {
        this.writeVarInt(paramKey.value, paramKey.setBits(this.readVarInt(paramKey.value, (byte) -40), value, (byte) 95), -1872667132);
    }

    /**
     * The store is built from category, then the two-argument constructor keeps only the store.
     */
    public BitUtils(DataNode category) {
        this(category, new OverlayStore(category));
    }

    @Override
    public void assignVarInt(StringLookup paramKey, int value) {
        this.store.putInt(-425355785 * paramKey.id, value, (byte) -93);
    }

    /**
     * Field order is fixed: smart key, two unsigned bytes indexing enum value arrays, then two
     * unsigned shorts. A byte past either array throws, and it is wrapped. remaining is unused.
     */
    public static TypedEntry decodeKeyedEntry(PacketBuffer packet, int remaining) {
        try {
            int key = packet.readNullableSmart(-1510331865);
            Alignment alignment = Audio.getAllValues(1767388810)[packet.readUnsignedByte((byte) 101)];
            Alignment2 secondary = ScriptRunner4.getOperandTypes(1870493895)[packet.readUnsignedByte((byte) 36)];
            int firstShort = packet.readShortUnsigned(578169392);
            int secondShort = packet.readShortUnsigned(-1438888423);
            return new TypedEntry(key, alignment, secondary, firstShort, secondShort);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.m(").append(')').toString());
        }
    }

    /**
     * Overwrites the top id with the frame's light source id, so stack depth is unchanged. A
     * missing frame fails and is wrapped.
     */
    static final void pushObjectField(ScriptState script, int guard) {
        try {
            int frameId = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            ComponentState frame = ConfigStateLogin.getConfigEntry(frameId, 1166166420);
            script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = frame.graphicId * 717967223;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.sx(").append(')').toString());
        }
    }

    /**
     * Pops one int and sets isLowDetail from it, then calls markVisible on the component.
     * itemTable and signedDeltaId are not read. For example, popping 2 clears the flag.
     */
    static final void setBooleanFlag(ComponentState componentState, ClientFlags itemTable, ScriptState signedDelta, int signedDeltaId) {
        try {
            signedDelta.intStackSize -= 499135371;
            int value = signedDelta.intStack[signedDelta.intStackSize * 1861835811];
            // Only 1 sets the flag; every other value clears it.
            componentState.isLowDetail = value == 1;
            WidgetUpdater.markVisible(componentState, (short) 128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.cx(").append(')').toString());
        }
    }

    /**
     * Pushes the context text, or "" when there is no context or no text. If i is not above
     * 1182548410, it returns without pushing.
     */
    static final void pushNullableString(ScriptState gridBytes, int i) {
        try {
            String text = null;
            if (null != ButtonUtil.hostNameResolver) {
                if (i <= 1182548410) {
                    return;
                }

                // getHostNameAt may return null. Then text stays null and the empty-string branch
                // below still applies.
                text = ButtonUtil.hostNameResolver.getHostNameAt(2051741951);
            }

            if (null == text) {
                if (i <= 1182548410) {
                    return;
                }

                text = "";
            }

            // Advances count and stores into the new top slot, so exactly one string is pushed on
            // every path that gets here.
            gridBytes.values[(gridBytes.count += 1287635885) * 801282085 - 1] = text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.ahz(").append(')').toString());
        }
    }

    /**
     * Returns -1 when variant resolution yields null. An unset or locked slot gives sizeX. A slot
     * equal to modelId, width or height gives sizeW. A slot equal to length, rotation, elevation,
     * shadowColor or clipping gives sizeY. Anything else gives sizeZ.
     */
    static int resolveSlot(NpcEntity npcEntity, int i) {
        try {
            LocDefinition definition = npcEntity.definition;
            // Only definitions with multiLocIds are resolved to a variant. Others use the base
            // definition unchanged.
            if (null != definition.multiLocIds) {
                definition = definition.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                if (null == definition) {
                    return -1;
                }
            }

            // sizeZ is the default result. The branches below either replace it with sizeW or
            // sizeX, or return sizeY directly.
            int result = definition.sizeZ * 277949851;
            ObjectDefinition3 objectDefinition = npcEntity.currentDefinition(-549437293);
            int slot = npcEntity.tilePanel.getSequenceId(2099396367);
            // A slot of -1 or an enabled panel skips all comparisons and takes the sizeX branch.
            if (-1 != slot && !npcEntity.tilePanel.enabled) {
                if (objectDefinition.modelId * -933590577 != slot) {
                    // Each time a comparison fails, an i at or below 18139280 throws
                    // IllegalStateException, and that exception is wrapped.
                    if (i <= 18139280) {
                        throw new IllegalStateException();
                    }

                    if (slot != 1846356721 * objectDefinition.width) {
                        if (i <= 18139280) {
                            throw new IllegalStateException();
                        }

                        if (slot != objectDefinition.height * -1000938255) {
                            if (i <= 18139280) {
                                throw new IllegalStateException();
                            }

                            if (objectDefinition.length * 1453742829 != slot) {
                                // rotation and elevation are tested together, so a match with
                                // either one returns sizeY.
                                if (slot != objectDefinition.rotation * 658734041 && slot != 948518821 * objectDefinition.elevation) {
                                    if (i <= 18139280) {
                                        throw new IllegalStateException();
                                    }

                                    if (objectDefinition.shadowColor * 1681359087 != slot) {
                                        if (i <= 18139280) {
                                            throw new IllegalStateException();
                                        }

                                        if (slot != objectDefinition.clipping * 635573831) {
                                            // Reached only when slot matched none of the eight
                                            // fields, so the default sizeZ is returned.
                                            return result;
                                        }

                                        if (i <= 18139280) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                }

                                return 1796239613 * definition.sizeY;
                            }
                        }
                    }
                }

                // Reached when slot matched modelId, width or height. For example, a slot equal to
                // the scaled width fails the second test and drops out here.
                result = -2107123011 * definition.sizeW;
            } else {
                result = definition.sizeX * -1052578589;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.w(").append(')').toString());
        }
    }

    /**
     * True only for 1, 3 and 5. For any other i, b must be 0 or it throws.
     */
    public static boolean isSpecialMode(int i, byte b) {
        try {
            // Traces: i 1 returns true for any b. i 3 with b 0 returns true. i 4 with b 0 returns
            // false. i 2 with b 1 throws, and the exception is wrapped.
            if (i != 1) {
                if (b != 0) {
                    throw new IllegalStateException();
                }
                if (3 != i && i != 5) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.d(").append(')').toString());
        }
    }

    /**
     * Order matters. Bit reads start at the mark, the local player is decoded first, then 18 bits
     * for every other index, then alignment.
     */
    static final void addLocalPlayer(PacketReader reader, int guard) {
        try {
            reader.markPositionChecked(1413084173);
            int slot = -399468741 * client.localPlayerIndex;
            Player2[] players = client.players;
            // The new player goes into players and into GameContext2.localPlayer before its fields
            // are filled, so both references point at the same object.
            Player2 created = new Player2(client.world.getScene(-1052578589));
            players[slot] = created;
            GameContext2.localPlayer = created;
            Player2 player = created;
            player.index = slot * 785354055;
            int packed = reader.readBitsChecked(30, -1963256562);
            // 30 bits pack level (from bit 28), x (14 bits) and y (14 bits). For example,
            // (1<<28)|(3200<<14)|3100 gives level 1, x 3200 and y 3100.
            byte level = (byte) (packed >> 28);
            int x = packed >> 14 & 16383;
            int y = packed & 16383;
            WorldPoint base = client.world.getBase((byte) 2);
            // Path coordinates are made relative to the world base. For example, x 3200 minus a
            // scaled base x of 3136 gives 64.
            player.pathX[0] = x - base.x * 1975889939;
            player.pathY[0] = y - base.y * 1309947227;
            // Tile times 512 plus size times 256. A tile of 10 with size 1 gives 5376.
            player.setTranslateLocal((player.pathX[0] << 9) + (player.getSize(-577185917) << 8), player.getWorldTransform().transform.y, (player.pathY[0] << 9) + (player.getSize(-1303812122) << 8));
            // Both layer fields start at the decoded level, and scriptCount takes the level times
            // a constant.
            player.layerFlags = level;
            player.layerIndex = level;
            ScriptHandler.scriptCount = level * 806561607;
            if (client.world.getTerrain(-1657720549).isBridgeOnLowLevel(player.pathX[0], player.pathY[0], 1681321805)) {
                // A guard at or below 895504047 throws here, before the level raise is applied.
                if (guard <= 895504047) {
                    throw new IllegalStateException();
                }

                // A flagged tile raises heightLevel only; plane keeps the decoded level.
                player.layerFlags = (byte) (player.layerFlags + 1);
            }

            if (null != InterfaceScripts.mapBuffers[slot]) {
                // A guard at or below 895504047 returns here when an info buffer exists. That
                // skips the equipment read, the list rebuild, the alignment and the camera steps.
                if (guard <= 895504047) {
                    return;
                }

                player.readPlayerInfoChecked(InterfaceScripts.mapBuffers[slot], 2035084795);
            }

            if (null != InterfaceScripts.extraBuffers[slot]) {
                // Read independently of mapBuffers, so equipment can be applied even when no info
                // buffer exists for the slot.
                player.readEquipmentIds(InterfaceScripts.extraBuffers[slot], 1870774973);
            }

            // The active list is reset to just the local slot, and the idle list is rebuilt below.
            InterfaceScripts.activeCount = 0;
            InterfaceScripts.activeIndices[(InterfaceScripts.activeCount += 1646331333) * -992464627 - 1] = slot;
            // The flag for the local slot is cleared, as the loop below does for every idle index.
            InterfaceScripts.flags[slot] = 0;
            InterfaceScripts.idleCount = 0;

            // Index 0 is never read. The slot shown here is skipped, so the bit count depends on
            // it.
            for (int index = 1; index < 2048; ++index) {
                if (slot != index) {
                    // 18 bits hold the plane in two bits from bit 16, x in eight bits from bit 8,
                    // and y in the low eight bits. For example, (1<<16)|(50<<8)|60 gives plane 1,
                    // x 50 and y 60.
                    int bits = reader.readBitsChecked(18, -2088398207);
                    int regionPlane = bits >> 16 & 3;
                    int regionX = bits >> 8 & 255;
                    int regionY = bits & 255;
                    FrameCatalog entry = InterfaceScripts.pendingPlayers[index] = new FrameCatalog();
                    // Repacks the 2-bit plane and 8-bit region coordinates at shifts 28 and 14.
                    entry.packedPosition = -962480203 * (regionY + (regionX << 14) + (regionPlane << 28));
                    entry.sourceFrame = 0;
                    entry.size = -456150491;
                    entry.visible = false;
                    entry.dirty = false;
                    // Each idle index is written into the new last slot after the count moves.
                    // Because the loop runs upward, indices are appended in ascending order.
                    InterfaceScripts.idleIndices[(InterfaceScripts.idleCount -= 1769087103) * 129130625 - 1] = index;
                    InterfaceScripts.flags[index] = 0;
                }
            }

            // Must follow the last bit read, before any byte reads resume.
            reader.alignChecked(-2005552180);
            // After alignment, the mover is rebound only in MODE0, and the controller steps its
            // alternate animation only for the ALT camera type. Each cast relies on that type
            // check.
            RenderMode2 style = CameraManager.sceneLoader.getMoverType(477609117);
            if (RenderMode2.MODE0 == style) {
                ((Camera) CameraManager.sceneLoader.getMover(43960709)).rebindChecked((byte) 22);
            }

            CameraType cameraType = CameraManager.sceneLoader.getControllerType(-1096814955);
            if (CameraType.ALT == cameraType) {
                ((EntityController) CameraManager.sceneLoader.getController((byte) 127)).stepAnimationAlt((byte) 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cc.m(").append(')').toString());
        }
    }
}
