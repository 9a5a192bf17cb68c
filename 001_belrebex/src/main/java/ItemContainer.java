/*
 * Holds item slots for each container as two parallel arrays, item ids and quantities, kept in a
 * shared static cache keyed by container id plus an inventory flag. It also builds a merged,
 * recoloured and optionally animated model from a container's item ids. Writers such as setSlot
 * create a container on first use and grow its arrays. Readers find containers through
 * ConfigLoader.findContainer or DefinitionDecoder.getUnsignedFlagged and give fixed defaults for a
 * missing container or an out-of-range slot. buildModel hashes its inputs with a table-driven CRC
 * into a key for the static model cache, which the seed setters clear when they change the counter
 * used in model creation.
 */
package unnamed;
public class ItemContainer extends AbstractBuffer {

    /**
     * Built RenderModels keyed by the CRC from computeCacheKeyWithSeed. buildModel reads and
     * writes it only when it is non-null, and every seed setter clears it.
     */
    static ObjectCache modelCache;
    /**
     * Item containers keyed by a long made from the container id with the inventory flag in the
     * sign bit. setSlot, putSlot and storeSlot insert into it, and getContainer reads it.
     */
    static ListenerList containerCache = new ListenerList(32);
    /**
     * A new container starts with one slot holding -1, the empty-slot marker that readers check
     * for. itemIds and quantities must stay equal in length because several loops index one array
     * by the other's length.
     */
    int[] itemIds = {-1};
    int[] quantities;

    static {
        modelCache = new ObjectCache(11);
    }

    /**
     * The model cache must be cleared after the counter changes. buildModel passes the counter
     * into createModel, but the cache key does not include it, so models built under the old value
     * would otherwise be reused.
     */
    static void setModelSeed(int seed) {
        InfoBoxDrawer.instanceCounter = seed * 1779075523;
        modelCache.clear((byte) 1);
    }

    static void clearContainerCache() {
        containerCache.clear((byte) 111);
    }

    /**
     * Returns the quantity in a slot, or 0 when no container is found or the slot is negative or
     * past the end, so callers can probe any slot without checking bounds first.
     */
    public static int getQuantity(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1968721679);
        if (container == null) {
            return 0;
        } else {
            return slot >= 0 && slot < container.quantities.length ? container.quantities[slot] : 0;
        }
    }

    ItemContainer() {
        // Together with the one-slot itemIds initializer, this gives a single empty slot with
        // quantity 0, so both arrays start at the same length.
        quantities = new int[1];
    }

    /**
     * Same lookup as getQuantity but reads itemIds, and returns -1, the empty marker, for a
     * missing container or an out-of-range slot.
     */
    public static int getItemId(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -258537055);
        if (container == null) {
            return -1;
        } else {
            return slot >= 0 && slot < container.itemIds.length ? container.itemIds[slot] : -1;
        }
    }

    /**
     * Counts free slots as the empty slots in the stored arrays plus every slot between the array
     * length and the inventory type's scaled size. The inventory flag returns 0 at once, and a
     * container not yet stored counts its whole size as free. With a scaled size of 28 and stored
     * arrays of length 5 holding two -1 entries, the result is 2 + (28 - 5) = 25.
     */
    public static int countFreeSpace(int containerId, boolean isInventory) {
        if (isInventory) {
            return 0;
        } else {
            ItemContainer container = DefinitionDecoder.getUnsignedFlagged(containerId, isInventory, -39436408);
            if (container == null) {
                return 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 1799562794).size;
            } else {
                int freeSpace = 0;

                for (int i = 0; i < container.itemIds.length; i++) {
                    if (container.itemIds[i] == -1) {
                        freeSpace++;
                    }
                }

                // Slots past the end of the arrays have never been written, so they are counted as
                // free.
                freeSpace += 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 2052921983).size - container.itemIds.length;
                return freeSpace;
            }
        }
    }

    /**
     * Gives the same result as getQuantity; only the constant passed to findContainer differs, as
     * it does for getStackCount, getAmount and getCount.
     */
    public static int getStackSize(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1728823309);
        if (container == null) {
            return 0;
        } else {
            return slot >= 0 && slot < container.quantities.length ? container.quantities[slot] : 0;
        }
    }

    public static int getStackCount(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1998274753);
        if (container == null) {
            return 0;
        } else {
            return slot >= 0 && slot < container.quantities.length ? container.quantities[slot] : 0;
        }
    }

    /**
     * Clears stored models without changing InfoBoxDrawer.instanceCounter, unlike the seed
     * setters.
     */
    static void clearModelCache() {
        modelCache.clear((byte) 1);
    }

    public static int getAmount(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1698538521);
        if (container == null) {
            return 0;
        } else {
            return slot >= 0 && slot < container.quantities.length ? container.quantities[slot] : 0;
        }
    }

    public static int getCount(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1500958124);
        if (container == null) {
            return 0;
        } else {
            return slot >= 0 && slot < container.quantities.length ? container.quantities[slot] : 0;
        }
    }

    /**
     * Sums the quantities of every slot whose id matches. An itemId of -1 returns 0 at once, so
     * empty slots are never matched. For ids {4,-1,4} with quantities {2,0,5} and itemId 4, the
     * result is 7.
     */
    public static int getTotalQuantity(int containerId, int itemId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1886907443);
        if (container == null) {
            return 0;
        } else if (-1 == itemId) {
            return 0;
        } else {
            int total = 0;

            // The loop is bounded by quantities.length but indexes itemIds, so it relies on both
            // arrays having the same length.
            for (int i = 0; i < container.quantities.length; i++) {
                if (container.itemIds[i] == itemId) {
                    total += container.quantities[i];
                }
            }

            return total;
        }
    }

    /**
     * For each slot with a non-negative id, looks up the item definition and compares its scaled
     * category with groupId. Matching slots add whatever FileCache.getConfigValue returns for this
     * container and slot index; the quantities array is not read directly. A missing container
     * gives 0.
     */
    public static int sumQuantityByGroup(int containerId, int groupId, boolean isInventory) {
        int total = 0;
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1183090264);
        if (container == null) {
            return 0;
        }
        for (int i = 0; i < container.itemIds.length; i++) {
            if (container.itemIds[i] >= 0 && ConnectionState.itemDefinitions.getItem(container.itemIds[i], (byte) -47).category * -2117781047 == groupId) {
                total += FileCache.getConfigValue(containerId, i, isInventory, (byte) 52);
            }
        }
        return total;
    }

    /**
     * Same loop as sumQuantityByGroup, comparing the scaled category against categoryId.
     */
    public static int sumQuantityByCategory(int containerId, int categoryId, boolean isInventory) {
        int total = 0;
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -348016261);
        if (container == null) {
            return 0;
        }
        for (int i = 0; i < container.itemIds.length; i++) {
            if (container.itemIds[i] >= 0 && ConnectionState.itemDefinitions.getItem(container.itemIds[i], (byte) -27).category * -2117781047 == categoryId) {
                total += FileCache.getConfigValue(containerId, i, isInventory, (byte) 56);
            }
        }
        return total;
    }

    /**
     * Same loop as sumQuantityByGroup, comparing the scaled category against typeId.
     */
    public static int sumQuantityByType(int containerId, int typeId, boolean isInventory) {
        int total = 0;
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1917416882);
        if (container == null) {
            return 0;
        }
        for (int i = 0; i < container.itemIds.length; i++) {
            if (container.itemIds[i] >= 0 && ConnectionState.itemDefinitions.getItem(container.itemIds[i], (byte) -111).category * -2117781047 == typeId) {
                total += FileCache.getConfigValue(containerId, i, isInventory, (byte) 58);
            }
        }
        return total;
    }

    /**
     * Empties every slot in place but keeps the array length. Reads inside the old range then
     * return -1 and 0, and countFreeSpace counts those slots as empty. Nothing happens if no
     * container is found.
     */
    static void clearContainer(int containerId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -391381160);
        if (container != null) {
            for (int i = 0; i < container.itemIds.length; i++) {
                container.itemIds[i] = -1;
                container.quantities[i] = 0;
            }
        }
    }

    /**
     * Same computation as countFreeSpace: empty stored slots plus the slots beyond the arrays up
     * to the type's scaled size.
     */
    public static int countEmptySlots(int containerId, boolean isInventory) {
        if (isInventory) {
            return 0;
        } else {
            ItemContainer container = DefinitionDecoder.getUnsignedFlagged(containerId, isInventory, -432922149);
            if (container == null) {
                return 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 1790896238).size;
            } else {
                int emptySlots = 0;

                for (int i = 0; i < container.itemIds.length; i++) {
                    if (container.itemIds[i] == -1) {
                        emptySlots++;
                    }
                }

                emptySlots += 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 1972727071).size - container.itemIds.length;
                return emptySlots;
            }
        }
    }

    /**
     * Creates the container on first write, then grows both arrays to slot + 1 when the slot is
     * past the end. With arrays of length 1 and slot 3, the new arrays have length 4: index 0 is
     * copied, indices 1 and 2 are set to -1 and 0, and index 3 is written at the end. A negative
     * slot skips the growth, and the final writes throw ArrayIndexOutOfBoundsException.
     */
    static void setSlot(int containerId, int slot, int itemId, int quantity, boolean isInventory) {
        // the inventory flag sets the sign bit of the key
        long key = containerId | (isInventory ? Integer.MIN_VALUE : 0);
        ItemContainer container = (ItemContainer) containerCache.get(key);
        if (container == null) {
            container = new ItemContainer();
            // Registers the new container under the packed key so later lookups by the same id and
            // flag find it.
            containerCache.put(container, key);
        }

        if (container.itemIds.length <= slot) {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < container.itemIds.length; i++) {
                newItemIds[i] = container.itemIds[i];
                newQuantities[i] = container.quantities[i];
            }

            // Gap slots between the old end and the target slot are marked empty; the target slot
            // is written after this block.
            for (i = container.itemIds.length; i < slot; i++) {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            container.itemIds = newItemIds;
            container.quantities = newQuantities;
        }

        container.itemIds[slot] = itemId;
        container.quantities[slot] = quantity;
    }

    /**
     * Same computation as countFreeSpace, including the 0 result for the inventory flag.
     */
    public static int getFreeSpace(int containerId, boolean isInventory) {
        if (isInventory) {
            return 0;
        } else {
            ItemContainer container = DefinitionDecoder.getUnsignedFlagged(containerId, isInventory, -652182166);
            if (container == null) {
                return 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 1845417118).size;
            } else {
                int freeSpace = 0;

                for (int i = 0; i < container.itemIds.length; i++) {
                    if (container.itemIds[i] == -1) {
                        freeSpace++;
                    }
                }

                freeSpace += 989612039 * DefinitionHolder.inventoryTypes.getInventoryType(containerId, 1987295540).size - container.itemIds.length;
                return freeSpace;
            }
        }
    }

    /**
     * A plain lookup that never creates a container and returns null when nothing was stored under
     * the key. The int key is widened to long with sign extension, so inventory keys are negative.
     */
    static ItemContainer getContainer(int containerId, boolean isInventory) {
        long key = containerId | (isInventory ? Integer.MIN_VALUE : 0);
        return (ItemContainer) containerCache.get(key);
    }

    /**
     * Behaves exactly like setSlot: it creates the container if needed, grows both arrays, then
     * writes the slot.
     */
    static void putSlot(int containerId, int slot, int itemId, int quantity, boolean isInventory) {
        long key = containerId | (isInventory ? Integer.MIN_VALUE : 0);
        ItemContainer container = (ItemContainer) containerCache.get(key);
        if (container == null) {
            container = new ItemContainer();
            containerCache.put(container, key);
        }

        if (container.itemIds.length <= slot) {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < container.itemIds.length; i++) {
                newItemIds[i] = container.itemIds[i];
                newQuantities[i] = container.quantities[i];
            }

            for (i = container.itemIds.length; i < slot; i++) {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            container.itemIds = newItemIds;
            container.quantities = newQuantities;
        }

        container.itemIds[slot] = itemId;
        container.quantities[slot] = quantity;
    }

    /**
     * Sums an integer item parameter over slots whose id is non-negative and below the scaled item
     * count; a missing container gives 0. With isMember set, each slot adds quantity times price;
     * otherwise it adds the price once per slot. Two slots with quantities 3 and 5 at price 10
     * give 80 or 20.
     */
    public static int getContainerValue(int containerId, int multiplier, boolean isMember, boolean isInventory) {
        ItemContainer container = DefinitionDecoder.getUnsignedFlagged(containerId, isInventory, -2025091363);
        if (container == null) {
            return 0;
        } else {
            int value = 0;

            for (int i = 0; i < container.itemIds.length; i++) {
                if (container.itemIds[i] >= 0 && container.itemIds[i] < ConnectionState.itemDefinitions.itemCount * 750854287) {
                    ItemDefinitions defn = ConnectionState.itemDefinitions.getItem(container.itemIds[i], (byte) -80);
                    // The parameter is read with multiplier as its key and, as the second
                    // argument, the scaled id of the shared-state entry looked up with the same
                    // multiplier.
                    int price = defn.getIntParam(multiplier, ServiceLocator.sharedState.lookup(multiplier, -1527037162).id * 1840191635, 824973970);
                    if (isMember) {
                        // This is int arithmetic, so a large quantity times price wraps around.
                        value += container.quantities[i] * price;
                    } else {
                        value += price;
                    }
                }
            }

            return value;
        }
    }

    /**
     * Same as getItemId: returns -1 for a missing container or an out-of-range slot.
     */
    public static int getSlotItemId(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -59183040);
        if (container == null) {
            return -1;
        } else {
            return slot >= 0 && slot < container.itemIds.length ? container.itemIds[slot] : -1;
        }
    }

    public static int getItemIdAt(int containerId, int slot, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1481630654);
        if (container == null) {
            return -1;
        } else {
            return slot >= 0 && slot < container.itemIds.length ? container.itemIds[slot] : -1;
        }
    }

    /**
     * Unlinks the container that findContainer returns, through the inherited unlink, and does
     * nothing when none is found. reloadContainer, updateContainer and rebuildContainer do the
     * same with different constants.
     */
    static void refreshContainer(int containerId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1903405775);
        if (container != null) {
            container.unlink(1344924876);
        }
    }

    static void reloadContainer(int containerId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -867496571);
        if (container != null) {
            container.unlink(1735359442);
        }
    }

    static void updateContainer(int containerId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -1845602239);
        if (container != null) {
            container.unlink(1789269387);
        }
    }

    static void rebuildContainer(int containerId, boolean isInventory) {
        ItemContainer container = ConfigLoader.findContainer(containerId, isInventory, -34768134);
        if (container != null) {
            container.unlink(2101474625);
        }
    }

    /**
     * Like clearContainerCache and emptyContainerCache, this drops every container written through
     * setSlot, putSlot or storeSlot.
     */
    static void resetContainerCache() {
        containerCache.clear((byte) 122);
    }

    /**
     * Returns a model for this container's item ids. It reuses the cached model unless
     * drawTarget.getPixel, given the cached and requested flags, returns non-zero, in which case
     * it rebuilds with merged flags. It returns null when any item's model data is not ready. The
     * cached model is never animated: with an animator, a copy is animated and returned.
     */
    final RenderModel buildModel(DrawTarget2 drawTarget, int flags, Animator animator, int animationId, boolean alternate,
                                  EquipmentModelBuilder builder, int dummy) {
        int inputFlags = flags;
        RenderModel base = null;
        AnimationState animation = null;
        if (animationId != -1) {
            // The animation state is loaded only for a real id. -1 means no animation, and the id
            // still goes into the cache key.
            animation = LocModel.animationStates.getState(animationId, (short) -6296);
        }

        // an animation state may remap which container slots feed each model part
        int[] effectiveModels = itemIds;
        if (animation != null && animation.slotMap != null) {
            effectiveModels = new int[animation.slotMap.length];

            for (int i = 0; i < animation.slotMap.length; i++) {
                int frameModelIndex = animation.slotMap[i];
                // Map entries outside itemIds become -1, so that part is left empty instead of
                // throwing.
                if (frameModelIndex < 0 || frameModelIndex >= itemIds.length) {
                    effectiveModels[i] = -1;
                    continue;
                }

                effectiveModels[i] = itemIds[frameModelIndex];
            }
        }

        if (animator != null) {
            // The animator's frame bits join the requested flags, so a cached model that lacks
            // them fails the check below and is rebuilt.
            inputFlags |= animator.getFrameBits((short) 27083);
        }

        // Flags are not part of the key; they are stored on the cached model and checked on the
        // next step. Colours enter the key only when a builder is given.
        long cacheKey = computeCacheKeyWithSeed(effectiveModels, animationId, builder != null ? builder.colours : null, alternate, -222128430);
        if (modelCache != null) {
            base = (RenderModel) modelCache.getValue(cacheKey);
        }

        if (base == null || drawTarget.getPixel(base.getFlags(), inputFlags) != 0) {
            if (base != null) {
                // Merging keeps the flags the cached model already had, so the rebuilt model still
                // serves earlier callers that share this key.
                inputFlags = drawTarget.mergeFlags(inputFlags, base.getFlags());
            }

            int renderFlags = inputFlags;
            boolean corrupted = false;

            // Every part is checked before any model is built, so a partial model is never created
            // or cached. One item that is not ready makes the whole call return null.
            for (int k = 0; k < effectiveModels.length; ++k) {
                if (-1 != effectiveModels[k] && !ConnectionState.itemDefinitions.getItem(effectiveModels[k], (byte) -25).isModelReady(alternate, null, -1437382971)) {
                    corrupted = true;
                }
            }

            if (corrupted) {
                return null;
            } else {
                ModelData3[] parts = new ModelData3[effectiveModels.length];

                for (int i = 0; i < effectiveModels.length; ++i) {
                    if (effectiveModels[i] != -1) {
                        // Empty slots leave a null part, which the transform loop below skips.
                        parts[i] = ConnectionState.itemDefinitions.getItem(effectiveModels[i], (byte) -92).getModel(alternate, null, (byte) -31);
                    }
                }

                ModelData3 mergedModel;
                // Each transform row holds offsets at indices 0 to 2 and rotations at 3 to 5,
                // indexed by the same position as the parts. Rotation is applied before
                // translation, so the offset itself is not rotated. All-zero rotations or offsets
                // skip their call.
                if (animation != null && animation.slotTransforms != null) {
                    for (int i = 0; i < animation.slotTransforms.length; ++i) {
                        if (animation.slotTransforms[i] != null && parts[i] != null) {
                            int offsetX = animation.slotTransforms[i][0];
                            int offsetY = animation.slotTransforms[i][1];
                            int offsetZ = animation.slotTransforms[i][2];
                            int rotateX = animation.slotTransforms[i][3];
                            int rotateY = animation.slotTransforms[i][4];
                            int rotateZ = animation.slotTransforms[i][5];
                            if (rotateX != 0 || rotateY != 0 || rotateZ != 0) {
                                parts[i].rotate(rotateX, rotateY, rotateZ);
                            }

                            if (offsetX != 0 || offsetY != 0 || offsetZ != 0) {
                                parts[i].translate(offsetX, offsetY, offsetZ);
                            }
                        }
                    }
                }

                mergedModel = new ModelData3(parts, parts.length);
                if (builder != null) {
                    // Flag 16384 is added only to the flags used to create the model, not to the
                    // inputFlags later stored on the cache entry.
                    renderFlags |= 16384;
                }

                base = drawTarget.createModel(mergedModel, renderFlags, InfoBoxDrawer.instanceCounter * -1703170325, 64, 855);
                if (builder != null) {
                    // For each of the 10 colour slots, every source colour in that slot is
                    // replaced by the target chosen by the builder's colour index. An index beyond
                    // that source's target list leaves the colour unchanged.
                    for (int j = 0; j < 10; ++j) {
                        for (int p = 0; p < MapObjectCache.recolourSources[j].length; ++p) {
                            if (builder.colours[j] < ProgressGroup.recolourTargets[j][p].length) {
                                base.recolour(MapObjectCache.recolourSources[j][p], ProgressGroup.recolourTargets[j][p][builder.colours[j]]);
                            }
                        }
                    }
                }

                if (modelCache != null) {
                    // The stored flags are inputFlags, which later calls pass to getPixel when
                    // deciding whether to rebuild.
                    base.setFlags(inputFlags);
                    modelCache.put(base, cacheKey);
                }
            }
        }

        if (animator == null) {
            return base;
        } else {
            // The copy keeps the cached base unchanged while the animator draws its frame onto the
            // copy.
            RenderModel animated = base.copy((byte) 1, inputFlags, true);
            animator.drawFrame(animated, 0, (byte) 9);
            return animated;
        }
    }

    static void emptyContainerCache() {
        containerCache.clear((byte) 119);
    }

    // CRC-style hash over the animation id, model ids, colours and the variant flag
    long computeCacheKey(int[] modelIds, int animationId, int[] colours, boolean alternate) {
        long[] crcTable = PacketBuffer.crc64Table;
        long crc = -1L;
        // Shift binds tighter than XOR, so this is crc ^ (animationId >> 8), masked to one byte to
        // index the table.
        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ animationId >> 8) & 255L)];
        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ animationId) & 255L)];

        for (int i = 0; i < modelIds.length; i++) {
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 24) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 16) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 8) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i]) & 255L)];
        }

        if (colours != null) {
            for (int i = 0; i < 10; i++) {
                crc = crc >>> 8 ^ crcTable[(int) ((crc ^ colours[i]) & 255L)];
            }
        }

        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ (alternate ? 1 : 0)) & 255L)];
        return crc;
    }

    /**
     * Same as setModelSeed: it sets the scaled counter and clears the model cache so no model
     * built under the old counter is reused.
     */
    static void applyModelSeed(int seed) {
        InfoBoxDrawer.instanceCounter = seed * 1779075523;
        modelCache.clear((byte) 1);
    }

    /**
     * Produces the same byte sequence and result as computeCacheKey; buildModel calls this
     * version.
     */
    long computeCacheKeyWithSeed(int[] modelIds, int animationId, int[] colours, boolean alternate, int dummy) {
        long[] crcTable = PacketBuffer.crc64Table;
        long crc = -1L;
        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ animationId >> 8) & 255L)];
        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ animationId) & 255L)];

        for (int i = 0; i < modelIds.length; i++) {
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 24) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 16) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i] >> 8) & 255L)];
            crc = crc >>> 8 ^ crcTable[(int) ((crc ^ modelIds[i]) & 255L)];
        }

        if (colours != null) {
            for (int i = 0; i < 10; i++) {
                crc = crc >>> 8 ^ crcTable[(int) ((crc ^ colours[i]) & 255L)];
            }
        }

        crc = crc >>> 8 ^ crcTable[(int) ((crc ^ (alternate ? 1 : 0)) & 255L)];
        return crc;
    }

    /**
     * Same as setModelSeed: it sets the scaled counter, then clears the model cache.
     */
    static void setModelSeedChecked(int seed) {
        InfoBoxDrawer.instanceCounter = seed * 1779075523;
        modelCache.clear((byte) 1);
    }

    /**
     * Behaves exactly like setSlot: it creates the container on first use, grows both arrays to
     * slot + 1, and writes the slot.
     */
    static void storeSlot(int containerId, int slot, int itemId, int quantity, boolean isInventory) {
        long key = containerId | (isInventory ? Integer.MIN_VALUE : 0);
        ItemContainer container = (ItemContainer) containerCache.get(key);
        if (container == null) {
            container = new ItemContainer();
            containerCache.put(container, key);
        }

        if (container.itemIds.length <= slot) {
            int[] newItemIds = new int[slot + 1];
            int[] newQuantities = new int[slot + 1];

            int i;
            for (i = 0; i < container.itemIds.length; i++) {
                newItemIds[i] = container.itemIds[i];
                newQuantities[i] = container.quantities[i];
            }

            for (i = container.itemIds.length; i < slot; i++) {
                newItemIds[i] = -1;
                newQuantities[i] = 0;
            }

            container.itemIds = newItemIds;
            container.quantities = newQuantities;
        }

        container.itemIds[slot] = itemId;
        container.quantities[slot] = quantity;
    }

    /**
     * Pops the top int from the script's int stack and sets ClientSettings.scriptFlag to true only
     * when it equals 1; any other value sets it to false.
     */
    static final void popBooleanFlag(ScriptState script, int dummy) {
        ClientSettings.scriptFlag = script.intStack[1861835811 * (script.intStackSize -= 499135371)] == 1;
    }

    /**
     * Pops a packed component id, resolves the component from the whole value, and uses the id's
     * high 16 bits to pick a ClientFlags entry, so 0x00050003 selects entry 5. The component, the
     * entry and the script then go to applyVarpConfig.
     */
    static final void executeContainerOp(ScriptState script, int dummy) {
        int packedComponent = script.intStack[1861835811 * (script.intStackSize -= 499135371)];
        InterfaceComponent directComponent = ComponentResolver.getConfigEntry(packedComponent, 1634011073);
        ClientFlags entry = HandlerTable.flagEntries[packedComponent >> 16];
        VarpConfigApplier.applyVarpConfig(directComponent, entry, script, (byte) 24);
    }
}
