/*
 * Provides static script handlers. Each one pops arguments from a ScriptState's int stack, looks
 * up components, regions, item models or script blocks, and pushes ints or strings back. A push
 * grows the counter first and writes one below the new top; a pop shrinks it first and reads at
 * the new top, so both stacks work last-in, first-out. The class also refreshes or unlinks scene
 * markers in two lists and resolves model ids for a slot record through several lookup paths.
 * Fixed guard arguments with unexpected values throw IllegalStateException or end a method early.
 * Runtime failures are rethrown through ErrorWrapper.
 */
package unnamed;

public class ScriptOps5 {
    public static final int OP_29 = 29;
    public static final int OP_13 = 13;
    public static final int OP_20 = 20;
    public static final int OP_12 = 12;
    public static final int OP_32 = 32;
    public static final int OP_17 = 17;
    public static final int OP_3 = 3;
    public static final int OP_22 = 22;
    public static final int OP_23 = 23;
    public static final int OP_10 = 10;
    public static final int OP_36 = 36;
    public static final int OP_5 = 5;
    public static final int OP_30 = 30;
    public static final int OP_28 = 28;
    public static final int OP_6 = 6;
    public static final int OP_1 = 1;
    public static final int OP_26 = 26;
    public static final int OP_16 = 16;
    public static final int OP_8 = 8;
    public static final int OP_38 = 38;
    public static final int OP_40 = 40;
    public static final int OP_41 = 41;
    public static final int OP_35 = 35;
    public static final int OP_34 = 34;
    public static final int OP_18 = 18;
    public static final int OP_14 = 14;
    public static final int OP_4 = 4;
    public static final int OP_33 = 33;
    public static final int OP_39 = 39;
    public static final int OP_2 = 2;
    public static final int OP_27 = 27;
    public static final int OP_21 = 21;
    public static final int OP_24 = 24;
    public static final int OP_11 = 11;
    public static final int OP_15 = 15;
    public static final int OP_31 = 31;
    public static final int OP_9 = 9;
    public static final int OP_37 = 37;
    public static final int OP_7 = 7;
    static final int OP_25 = 25;

    /**
     * The Error is not caught by the RuntimeException handler, so construction always fails.
     */
    ScriptOps5() throws Throwable {
        try {
            Throwable error = new Error();
            throw error;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.<init>(").append(')').toString());
        }
    }

    /**
     * Pops a packed command id and passes two things to ObjectDefinition3.processFlag: the config
     * entry for the whole id, and the script block chosen by its upper 16 bits.
     */
    static final void dispatchCommand(ScriptState activeScript, int opcode) {
        try {
            int commandId = activeScript.intStack[(activeScript.intStackSize -= 499135371) * 1861835811];
            // The shift is arithmetic, so 0x00050003 selects block 5, while a negative id gives a
            // negative index that throws and is wrapped.
            ObjectDefinition3.processFlag(ConfigStateLogin.getConfigEntry(commandId, 342326429), ScriptHandler.scriptBlocks[commandId >> 16], activeScript, (byte) -98);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.co(").append(')').toString());
        }
    }

    /**
     * Pops a region id and pushes four ints in the order minX, minY, maxX, maxY, leaving maxY on
     * top.
     */
    static final void pushEntryStats(ScriptState activeScript, int opcode) {
        try {
            LocInfo sceneRegion = LocRegistry.getRegion(activeScript.intStack[(activeScript.intStackSize -= 499135371) * 1861835811]);
            // An unknown region still pushes four zeros, so the stack depth after the call is the
            // same on both paths.
            if (null == sceneRegion) {
                activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 0;
                activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 0;
                activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 0;
                activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 0;
                return;
            }
            activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = sceneRegion.minX * -1664269297;
            activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = sceneRegion.minY * 444526545;
            activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 892846213 * sceneRegion.maxX;
            activeScript.intStack[(activeScript.intStackSize += 499135371) * 1861835811 - 1] = 1233865611 * sceneRegion.maxY;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.afn(").append(')').toString());
        }
    }

    /**
     * Pops an index into ScriptHandler.scriptBlocks and pushes the label of that block's first
     * item, cut at the first colon. A null block or a null label pushes an empty string.
     */
    static final void pushPlayerNamePrefix(ScriptState activeScript, byte flag) {
        try {
            int playerIndex = activeScript.intStack[(activeScript.intStackSize -= 499135371) * 1861835811];
            if (ScriptHandler.scriptBlocks[playerIndex] == null) {
                activeScript.values[(activeScript.count += 1287635885) * 801282085 - 1] = "";
            } else {
                String playerName = ScriptHandler.scriptBlocks[playerIndex].items[0].label;
                if (playerName == null) {
                    // A null label throws unless flag is greater than 1.
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }
                    activeScript.values[(activeScript.count += 1287635885) * 801282085 - 1] = "";
                } else {
                    // text up to the first ':'
                    int colonIndex = playerName.indexOf(58);
                    // For example, "abc:def" pushes "abc", and a label with no colon is pushed
                    // whole.
                    activeScript.values[(activeScript.count += 1287635885) * 801282085 - 1] = colonIndex == -1 ? playerName : playerName.substring(0, colonIndex);
                }
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.aqd(").append(')').toString());
        }
    }

    /**
     * Returns 0 at once when forceZero is set. Otherwise it counts the -1 entries in the model's
     * ids and adds sharedSettings' baseValue minus ids.length. When no model is found it returns
     * baseValue alone.
     */
    public static int countItemsOwned(int itemId, boolean forceZero, int offset) {
        try {
            if (forceZero) {
                return 0;
            }
            // forceZero is always false by this point, since true has already returned.
            ModelCache2 baseModel = DefinitionDecoder.getUnsignedFlagged(itemId, forceZero, -1092195490);
            if (baseModel == null) {
                // The fallback path requires offset -998056594 and throws for any other value.
                if (offset != -998056594) {
                    throw new IllegalStateException();
                }
                return ControllerImpl.sharedSettings.getModel(itemId, 1856975799).baseValue * 989612039;
            }
            int countInTab = 0;
            for (int i = 0; i < baseModel.ids.length; i++) {
                // This guard throws on the first pass unless offset is -998056594, while an empty
                // ids array skips the loop and the guard together.
                if (offset != -998056594) {
                    throw new IllegalStateException();
                }
                if (baseModel.ids[i] == -1) {
                    countInTab++;
                }
            }
            // For example, ids {7, -1, -1, 3} with baseValue 10 give 2 + (10 - 4) = 8.
            return countInTab + (ControllerImpl.sharedSettings.getModel(itemId, 2044270518).baseValue * 989612039 - baseModel.ids.length);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.j(").append(')').toString());
        }
    }

    /**
     * Walks sceneObjects and then groundObjects. Expired markers are unlinked and every other
     * marker gets needsUpdate set. Scene markers whose tile lies inside the world bounds are also
     * passed to updateModelProps.
     */
    public static final void processPendingLoads(int limit) {
        try {
            for (SceneMarker marker = (SceneMarker) SceneMarker.sceneObjects.first(-943655812); null != marker; marker = (SceneMarker) SceneMarker.sceneObjects.next(234132052)) {
                // Any limit other than -1511477949 ends the method at the first scene marker, and
                // the ground loop throws instead when reached.
                if (limit != -1511477949) {
                    return;
                }
                if (!marker.expired) {
                    if (limit != -1511477949) {
                        return;
                    }
                    marker.needsUpdate = true;
                    // Both tile coordinates must be non-negative and below getSizeX and getSizeY.
                    // Markers outside those bounds keep needsUpdate set but are not passed to
                    // updateModelProps.
                    if (353760041 * marker.tileX >= 0) {
                        if (limit != -1511477949) {
                            throw new IllegalStateException();
                        }
                        if (-160796523 * marker.tileY >= 0) {
                            if (limit != -1511477949) {
                                return;
                            }
                            if (marker.tileX * 353760041 < client.world.getSizeX(1662170187) && marker.tileY * -160796523 < client.world.getSizeY(-1338731973)) {
                                SceneMarker.updateModelProps(marker);
                            }
                        }
                    }
                } else {
                    marker.unlink(816577639);
                }
            }
            // Ground markers only get the expired/needsUpdate handling, with no bounds check or
            // model update.
            for (SceneMarker marker2 = (SceneMarker) SceneMarker.groundObjects.first(-943655812); marker2 != null; marker2 = (SceneMarker) SceneMarker.groundObjects.next(1694580596)) {
                if (limit != -1511477949) {
                    throw new IllegalStateException();
                }
                if (!marker2.expired) {
                    marker2.needsUpdate = true;
                } else {
                    marker2.unlink(669002249);
                }
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.d(").append(')').toString());
        }
    }

    /**
     * Returns model ids for the slot's target, trying in order: model type, then objectId, then an
     * NPC in npcTable, then a loc. Returns null when no branch applies or a lookup comes back
     * empty. Every offset check expects 16776960.
     */
    static int[] resolveModelFaces(SlotRecord slotRecord, int offset) {
        try {
            int[] faceIds = null;
            // The model-type branch keys the sprite lookup on the stamp product. The next branch
            // is used only when level is not -1.
            if (Key.isModelType(slotRecord.count * 100471603, -14045229)) {
                faceIds = VariantType.definitions.getSpriteEntry((int) (slotRecord.stamp * -7258815920875664075L), (byte) -125).modelIds;
            } else if (-1 != slotRecord.level * 895242169) {
                if (offset != 16776960) {
                    throw new IllegalStateException();
                }
                faceIds = VariantType.definitions.getSpriteEntry(895242169 * slotRecord.level, (byte) -96).modelIds;
            } else if (ArchiveStore.isSpecialId(100471603 * slotRecord.count, 1511157925)) {
                // The int cast keeps the low 32 bits of the stamp product as the NPC table key. A
                // missing entry leaves faceIds null.
                CacheEntry cacheEntry = (CacheEntry) client.npcTable.get((int) (slotRecord.stamp * -7258815920875664075L));
                if (null != cacheEntry) {
                    if (offset != 16776960) {
                        throw new IllegalStateException();
                    }
                    NpcEntity npcDef = (NpcEntity) cacheEntry.value;
                    LocDefinition npcDef2 = npcDef.definition;
                    // A definition with multiLocIds is swapped for the result of resolveVariant,
                    // and the null check below decides whether any ids are taken from it.
                    if (npcDef2.multiLocIds != null) {
                        npcDef2 = npcDef2.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                    }
                    if (npcDef2 != null) {
                        if (offset != 16776960) {
                            throw new IllegalStateException();
                        }
                        faceIds = npcDef2.groupIds;
                    }
                }
            } else if (GlyphRenderer_Sub3.isSpecialWorldType(100471603 * slotRecord.count, 1954724970)) {
                // the loc id sits in the upper half of the packed key
                LocType objCacheEntry = client.world.getLocTypes(1968590596).loadDefinition((int) ((-7258815920875664075L * slotRecord.stamp >>> 32) & 2147483647L), -1950677110);
                if (null != objCacheEntry.variants) {
                    // Definitions that have variants are replaced by transform's result before
                    // modelIds is read, guarded by the same null check.
                    objCacheEntry = objCacheEntry.transform(Flags.dataSource, Flags.dataSource, (short) 380);
                }
                if (objCacheEntry != null) {
                    faceIds = objCacheEntry.modelIds;
                }
            }
            return faceIds;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.af(").append(')').toString());
        }
    }

    /**
     * Pops a component id, looks it up through ConfigStateLogin, and pushes its shortName, or an
     * empty string when shortName is null. A null lookup result throws NullPointerException, which
     * is wrapped.
     */
    static final void pushItemName(ScriptState activeScript, int opcode) {
        try {
            ComponentState frame = ConfigStateLogin.getConfigEntry(activeScript.intStack[(activeScript.intStackSize -= 499135371) * 1861835811], 2071244327);
            if (frame.shortName == null) {
                activeScript.values[(activeScript.count += 1287635885) * 801282085 - 1] = "";
            } else {
                activeScript.values[(activeScript.count += 1287635885) * 801282085 - 1] = frame.shortName;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, new StringBuilder().append("ki.sq(").append(')').toString());
        }
    }
}
