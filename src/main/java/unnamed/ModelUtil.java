/*
 * Defines fifteen fixed instances, plus one more at the end, each pairing a slot number with an id
 * code that the three IntValued getters return, and exposes the fifteen as a fixed-order array.
 * Beside these sit static helpers: a script op that pushes a string from a table, a routine
 * writing a run of archive CRCs to a buffer, x/y placement of a component inside its parent, an
 * interface opener, a flag-to-byte mapping, an upsert of scene markers keyed by level, tile and
 * type, and two thin delegations. The helpers use no ModelUtil instance fields; they read and
 * write statics of other classes.
 */
package unnamed;
public class ModelUtil implements IntValued {

    int slot;
    /**
     * Slots run 0 to 14 in declaration order, while the ids are the values 100 to 114 each used
     * once, in no sorted order.
     */
    static ModelUtil SLOT_0 = new ModelUtil(0, 104);
    static ModelUtil SLOT_1 = new ModelUtil(1, 111);
    static ModelUtil SLOT_2 = new ModelUtil(2, 110);
    static ModelUtil SLOT_3 = new ModelUtil(3, 109);
    static ModelUtil SLOT_4 = new ModelUtil(4, 113);
    static ModelUtil SLOT_5 = new ModelUtil(5, 102);
    static ModelUtil SLOT_6 = new ModelUtil(6, 114);
    static ModelUtil SLOT_7 = new ModelUtil(7, 101);
    static ModelUtil SLOT_8 = new ModelUtil(8, 107);
    static ModelUtil SLOT_9 = new ModelUtil(9, 106);
    static ModelUtil SLOT_10 = new ModelUtil(10, 105);
    static ModelUtil SLOT_11 = new ModelUtil(11, 100);
    static ModelUtil SLOT_12 = new ModelUtil(12, 103);
    static ModelUtil SLOT_13 = new ModelUtil(13, 112);
    static ModelUtil SLOT_14 = new ModelUtil(14, 108);
    int id;
    public static byte cachedByte;

    @Override
    public int getCodeFor(int dummy) {
        return -19824355 * this.id;
    }

    @Override
    public int getId() {
        return -19824355 * this.id;
    }

    @Override
    public int getCode() {
        return -19824355 * this.id;
    }

    /**
     * Both arguments are stored multiplied by constants; the getters apply a second constant to id
     * on the way out.
     */
    ModelUtil(int slot, int id) {
        this.slot = -1615018607 * slot;
        this.id = -1311028939 * id;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting later calls;
     * the order is neither slot order nor id order, and SHORT_VALUE is not included.
     */
    static ModelUtil[] valuesInOrder() {
        return new ModelUtil[]{SLOT_14, SLOT_3, SLOT_13, SLOT_1, SLOT_7, SLOT_5, SLOT_10, SLOT_9, SLOT_8, SLOT_12, SLOT_4, SLOT_0, SLOT_2, SLOT_11, SLOT_6};
    }

    /**
     * Returns a new array with the same fifteen entries in the same order as valuesInOrder.
     */
    static ModelUtil[] valuesCopy() {
        return new ModelUtil[]{SLOT_14, SLOT_3, SLOT_13, SLOT_1, SLOT_7, SLOT_5, SLOT_10, SLOT_9, SLOT_8, SLOT_12, SLOT_4, SLOT_0, SLOT_2, SLOT_11, SLOT_6};
    }

    // pops a table id and an index from the int stack and pushes the matching string
    static void pushIndexedString(ScriptState state, int dummy) {
        // The table id is second from the top of the int stack and the index is on top; the string
        // goes into the next free slot of values once count is bumped, and an index outside the
        // table throws ArrayIndexOutOfBoundsException.
        state.values[(state.count += 1287635885) * 801282085 - 1] = SizeKind.stringTables.getTable(state.intStack[1861835811 * state.intStackSize - 2], 1643867384).values[state.intStack[state.intStackSize * 1861835811 - 1]];
        state.intStackSize -= 998270742;
    }

    /**
     * Writes a positional run of ints: each value's meaning comes only from its place, so adding,
     * removing or reordering a write shifts every later one. The run is 34 ints when
     * GyLookup.ready is true and 36 when it is false.
     */
    static void writeCrcs(PacketReader buffer, int dummy) {
        buffer.writeInt(WidgetSender.fileStore.getCRC(1071217089));
        buffer.writeInt(ErrorWrapper.reporter.getCRC(1071217089));
        buffer.writeInt(InterfaceConstants.currentContext.getCRC(1071217089));
        buffer.writeInt(SceneRenderable.sharedArchive.getCRC(1071217089));
        buffer.writeInt(ClientRequestQueue.archive.getCRC(1071217089));
        buffer.writeInt(MapTileData.configArchive.getCRC(1071217089));
        buffer.writeInt(Priority2.pendingTarget.getCRC(1071217089));
        buffer.writeInt(ResourceIndex.archive.getCRC(1071217089));
        buffer.writeInt(ChatMessageBuffer.archive.getCRC(1071217089));
        buffer.writeInt(ArchiveStore.sharedArchive.getCRC(1071217089));
        buffer.writeInt(MixerChannel.lastHandler.getCRC(1071217089));
        // This CRC and the final one are written only while GyLookup.ready is false; each check
        // reads the flag when it is reached.
        if (!GyLookup.ready) {
            buffer.writeInt(ArchiveSet.primary.getCRC(1071217089));
        }
        buffer.writeInt(CacheIndex.archive.getCRC(1071217089));
        buffer.writeInt(Stat.sharedInstance.getCRC(1071217089));
        buffer.writeInt(ItemList.primaryStore.getCRC(1071217089));
        buffer.writeInt(RsaKeys.rsaHolder.getCRC(1071217089));
        buffer.writeInt(DataArchives.archive.getCRC(1071217089));
        buffer.writeInt(ClientCacheHolder.archive.getCRC(1071217089));
        buffer.writeInt(ScriptOpcodeHandlers.archive.getCRC(1071217089));
        buffer.writeInt(ObjectMatcher.cacheRef.getCRC(1071217089));
        buffer.writeInt(ListHandle.fontHolder.getCRC(1071217089));
        buffer.writeInt(FilterBank.cachedArchive.getCRC(1071217089));
        buffer.writeInt(UpdateFlags.store.getCRC(1071217089));
        buffer.writeInt(MathUtils.table.getCRC(1071217089));
        buffer.writeInt(RecordKind.sharedCodec.getCRC(1071217089));
        buffer.writeInt(ArchiveNode.archive.getCRC(1071217089));
        buffer.writeInt(ProjectionType.defaultProjection.getCRC(1071217089));
        buffer.writeInt(ScriptOpcodes2.graphicsContext.getCRC(1071217089));
        // These two values come from calls rather than archive CRCs: a separately computed CRC and
        // the world id.
        buffer.writeInt(ClientReset.computeCrc(1883854631));
        buffer.writeInt(ScriptOps7.getWorldId(2055002484));
        buffer.writeInt(AssetStore.archive.getCRC(1071217089));
        buffer.writeInt(TaskScheduler.archive.getCRC(1071217089));
        buffer.writeInt(EntryComparator.archive.getCRC(1071217089));
        // Two zero ints hold their positions in the run.
        buffer.writeInt(0);
        buffer.writeInt(0);
        if (!GyLookup.ready) {
            buffer.writeInt(DefinitionDecoder.definitionCache.getCRC(1071217089));
        }
    }

    /**
     * Places the component on each axis by mode: 0 uses the base offset as is, 1 centres and adds
     * it, 2 measures it from the far edge, and 3 to 5 do the same with a proportional offset
     * base*root>>14. For width 100, baseX 10 and rootWidth 800, mode 1 gives (800-100)/2+10 = 360
     * and mode 2 gives 800-100-10 = 690.
     */
    static void computeLayout(ComponentState component, int rootWidth, int rootHeight, int dummy) {
        if (component.xMode == 0) {
            component.x = 1964231317 * component.baseX;
        } else if (1 == component.xMode) {
            component.x = ((rootWidth - component.width * -1781842593) / 2 + component.baseX * 1960143149) * 287209481;
        } else if (2 == component.xMode) {
            component.x = 287209481 * (rootWidth - component.width * -1781842593 - 1960143149 * component.baseX);
        } else if (component.xMode == 3) {
            // The offset is a fraction of the root in units of 1/16384: baseX 8192 with rootWidth
            // 800 gives 8192*800>>14 = 400, the midpoint.
            component.x = 287209481 * (1960143149 * component.baseX * rootWidth >> 14);
        } else if (component.xMode == 4) {
            component.x = 287209481 * ((rootWidth - component.width * -1781842593) / 2 + (1960143149 * component.baseX * rootWidth >> 14));
        } else {
            component.x = 287209481 * (rootWidth - component.width * -1781842593 - (1960143149 * component.baseX * rootWidth >> 14));
        }
        if (component.yMode == 0) {
            component.y = -1723412813 * component.baseY;
        } else if (component.yMode == 1) {
            component.y = 644898435 * (-687417327 * component.baseY + (rootHeight - 153031533 * component.height) / 2);
        } else if (2 == component.yMode) {
            component.y = (rootHeight - 153031533 * component.height - -687417327 * component.baseY) * 644898435;
        } else if (component.yMode == 3) {
            component.y = (component.baseY * -687417327 * rootHeight >> 14) * 644898435;
        } else if (component.yMode == 4) {
            component.y = 644898435 * ((rootHeight - 153031533 * component.height) / 2 + (-687417327 * component.baseY * rootHeight >> 14));
        } else {
            component.y = 644898435 * (rootHeight - component.height * 153031533 - (component.baseY * -687417327 * rootHeight >> 14));
        }
        // keep the component inside its parent's bounds
        if (client.clampToParent && (client.getComponentSettings(component).packedFlags * 1458128309 != 0 || -1441808923 * component.formatVersion == 0)) {
            // Runs only when the client flag is on and the component either has nonzero packed
            // settings flags or format version zero. The left edge is checked first, so a
            // component wider than the root that starts at x >= 0 ends at rootWidth - width, which
            // is negative.
            if (-1957521863 * component.x < 0) {
                component.x = 0;
            } else if (component.width * -1781842593 + -1957521863 * component.x > rootWidth) {
                component.x = 287209481 * (rootWidth - component.width * -1781842593);
            }
            if (174415915 * component.y < 0) {
                component.y = 0;
            } else if (component.height * 153031533 + component.y * 174415915 > rootHeight) {
                component.y = 644898435 * (rootHeight - component.height * 153031533);
            }
        }
    }

    static final void openInterface(RenderTask parent, int interfaceId, int x, int y, int width, int height, int offsetX, int offsetY, int offsetMask, int type, int flags) {
        // Does nothing until the interface's archive loads; a non-null parent that is not enabled
        // gets its linked entities refreshed instead of the script being run.
        if (ConfigTable.tryLoadArchive(interfaceId, null, (short) 256)) {
            if (parent != null && !parent.isEnabled((byte) 11)) {
                ScriptBridge.refreshLinkedEntities(parent, true, false, (byte) -30);
            } else {
                ClientFlags clientFlags = ScriptHandler.scriptBlocks[interfaceId];
                client.invokeWidgetScript(clientFlags, clientFlags.getItems(-1862838480), -1, x, y, width, height, offsetX, offsetY, offsetMask, type);
            }
        }
    }

    /**
     * Returns 0 unless id equals the NINTH object type's id; then the low bit of flags picks 1
     * when clear and 2 when set, so flags 6 gives 1 and flags 7 gives 2.
     */
    static byte stateValue(int id, int flags, int dummy) {
        if (59394207 * ObjectType.NINTH.id != id) {
            return 0;
        } else if ((flags & 1) == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Finds the marker whose level, tile x, tile y and type all match, stopping at the first; if
     * none matches, a new one is created and appended, so repeated calls with the same key update
     * one marker.
     */
    public static void updateEntry(int key, int x, int y, int type, int attribute, int modifier, int extra, int dummy) {
        SceneMarker marker = null;
        for (SceneMarker node = (SceneMarker) (SceneMarker.sceneObjects.first(-943655812)); node != null; node = (SceneMarker) (SceneMarker.sceneObjects.next(1961633466))) {
            if (-390082665 * node.level == key && 353760041 * node.tileX == x && y == -160796523 * node.tileY && 1291147529 * node.type == type) {
                marker = node;
                break;
            }
        }

        if (marker == null) {
            marker = new SceneMarker();
            marker.level = key * 1616879655;
            marker.type = type * 1343358265;
            marker.tileX = x * 1090672921;
            marker.tileY = y * -1839408451;
            // Model properties are set only for new markers whose tile lies inside the world; a
            // marker off the map is still added to the list.
            if (x >= 0 && y >= 0 && x < client.world.getSizeX(1437721336) && y < client.world.getSizeY(-1338731973)) {
                SceneMarker.updateModelProps(marker);
            }

            SceneMarker.sceneObjects.linkLast(marker, -1364105110);
        }

        // These fields and the two flags are set on every call, for found and new markers alike,
        // marking the marker for update and not expired.
        marker.spanX = attribute * 2075312109;
        marker.spanY = modifier * -554527549;
        marker.orientation = extra * -1833274547;
        marker.needsUpdate = true;
        marker.expired = false;
    }

    /**
     * Ignores the script state and resets the camera anchor.
     */
    static final void resetCamera(ScriptState state, int dummy) {
        CameraAnchor.reset(1798848168);
    }

    /**
     * Looks up the cached object for category 22 and this key, then releases it.
     */
    public static void refreshCached(int cacheCategory, int dummy) {
        ScriptObject cached = ObjectFactory.lookupCached(22, cacheCategory);
        cached.release(-2025391384);
    }
    /**
     * The attribute type whose value is an unsigned short (ValueInterfaceChangeRecord). No line
     * says which of the fifteen it is, so it stands apart from them (README, "Known gaps").
     */
    static ModelUtil SHORT_VALUE = new ModelUtil(15, 115);
}
