/*
 * Holds fifteen constants whose constructor ignores its int argument, so constants built with the
 * same number are still distinct objects and carry no value. Alongside them sit script handlers
 * that read from or write to a ScriptState's int and value stacks. It also holds archive decoding,
 * sprite setup, and load requests that register slots in CacheManager.
 */
package unnamed;

public class ScriptOps6 {

    public static final ScriptOps6 FIVE_MODE;

    public static final ScriptOps6 WIDGET_MAX;

    public static final ScriptOps6 ACTION_LIMIT;

    /**
     * ZERO_MODE is set in its declaration, which runs before the static block because static
     * initializers execute in text order.
     */
    public static final ScriptOps6 ZERO_MODE = new ScriptOps6(5);
    public static final ScriptOps6 LONG_DELAY;
    public static final ScriptOps6 NEG_ONE_MODE;
    public static final ScriptOps6 SHORT_SPAN;
    public static final ScriptOps6 PAIR_MODE;
    public static final ScriptOps6 SEVEN_MODE;
    public static final ScriptOps6 LONG_SPAN;
    public static final ScriptOps6 SCRIPT_FLAG;
    public static final ScriptOps6 NONE_MODE;
    public static final ScriptOps6 SIX_MODE;
    public static final ScriptOps6 NINE_MODE;
    public static final ScriptOps6 TEN_MODE;

    static {
        WIDGET_MAX = new ScriptOps6(8);
        TEN_MODE = new ScriptOps6(10);
        SIX_MODE = new ScriptOps6(6);
        NEG_ONE_MODE = new ScriptOps6(-1);
        PAIR_MODE = new ScriptOps6(2);
        LONG_DELAY = new ScriptOps6(18);
        SEVEN_MODE = new ScriptOps6(7);
        SHORT_SPAN = new ScriptOps6(7);
        LONG_SPAN = new ScriptOps6(21);
        NINE_MODE = new ScriptOps6(9);
        ACTION_LIMIT = new ScriptOps6(3);
        SCRIPT_FLAG = new ScriptOps6(7);
        NONE_MODE = new ScriptOps6(-1);
        FIVE_MODE = new ScriptOps6(5);
    }

    /**
     * Returns a new array on each call; valuesCopy builds the same fifteen entries in the same
     * order.
     */
    public static ScriptOps6[] values() {
        return new ScriptOps6[]{
                ZERO_MODE, ACTION_LIMIT, NEG_ONE_MODE, PAIR_MODE, LONG_DELAY,
                SEVEN_MODE, LONG_SPAN, SHORT_SPAN, NONE_MODE, SCRIPT_FLAG,
                WIDGET_MAX, NINE_MODE, TEN_MODE, FIVE_MODE, SIX_MODE
        };
    }

    public static ScriptOps6[] valuesCopy() {
        return new ScriptOps6[]{
                ZERO_MODE, ACTION_LIMIT, NEG_ONE_MODE, PAIR_MODE, LONG_DELAY,
                SEVEN_MODE, LONG_SPAN, SHORT_SPAN, NONE_MODE, SCRIPT_FLAG,
                WIDGET_MAX, NINE_MODE, TEN_MODE, FIVE_MODE, SIX_MODE
        };
    }

    ScriptOps6(int i) {
    }

    /**
     * Stores the built int array in SceneObjectCache.pendingIndices, replacing any earlier array.
     */
    static void initSpriteCache(int i) {
        try {
            int[] sprite = ResponseReader.buildTextureSprite(0x800, 0x23, 0x8, 0x8, 0x4, 0.4F, true, -2725494);
            SceneObjectCache.pendingIndices = sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.z()");
        }
    }

    /**
     * Only version 2 is accepted; any other first byte returns false when hash is below
     * -1709349180 and throws IllegalStateException otherwise. A second byte of exactly 1 makes the
     * region table be read before applyEntries, while any other value skips it.
     */
    public static boolean decodeArchive(byte[] bytes, int hash) {
        try {
            PacketBuffer reader = new PacketBuffer(bytes);
            int version = reader.readUnsignedByte((byte) 0x73);
            if (version != 2) {
                if (hash >= -1709349180) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean hasPayload = reader.readUnsignedByte((byte) 0x17) == 1;
            if (hasPayload) {
                MapRegions.readRegionTable(reader);
            }
            RenderThread.applyEntries(reader, 442461595);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.b()");
        }
    }

    /**
     * The value sits on top with the slot below it. Slots 1 to 10 map to indexes 0 to 9, so slot 3
     * with value 50 writes index 2; any other slot is consumed and ignored.
     */
    static final void setComponentValue(ComponentState component, ClientFlags options, ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int value = context.intStack[context.intStackSize * 1861835811];
            context.intStackSize -= 499135371;
            int slot = context.intStack[context.intStackSize * 1861835811];
            if (slot >= 1 && slot <= 10) {
                component.setIntSlotChecked(slot - 1, value, -1296622804);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.jq()");
        }
    }

    static final void resetComponent(ComponentState component, ClientFlags options, ScriptState context, int dummy) {
        try {
            component.clearTransientState(-1037356317);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.kl()");
        }
    }

    static final void pushComponentField(ScriptState context, int dummy) {
        try {
            // The secondary flag chooses whose current component is read; a null current throws
            // NullPointerException, which is wrapped.
            TileCursor queue = context.secondary ? context.secondaryQueue : context.primaryQueue;
            ComponentState component = queue.current;
            context.intStackSize += 499135371;
            context.intStack[1861835811 * context.intStackSize - 1] = component.ambientLightAlt * 1880603633;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.pm()");
        }
    }

    static final void dispatchEvent(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 998270742;
            // After the size is lowered, the deeper value is passed first and the value above it
            // second.
            Transform.playAnimation(GameContext2.localPlayer, context.intStack[context.intStackSize * 1861835811], context.intStack[context.intStackSize * 1861835811 + 1], -1439533604);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.sz()");
        }
    }

    /**
     * Does nothing when the archive already has a slot. Offline, it sends the packet only when
     * dummy is 199405558. Online, it builds a slot with a 4096-byte page reader, selects its
     * subtitle track by the current language and registers it.
     */
    public static void requestLoad(int archive, int group, boolean fromNetwork, int dummy) {
        try {
            QueuedTask existing = (QueuedTask) CacheManager.slots.get(archive);
            if (existing == null) {
                if (!GraphicsEffects.currentClient.active) {
                    if (dummy != 199405558) {
                        return;
                    }
                    LoadState2.sendIdUpdate(archive, fromNetwork, -423268041);
                    return;
                }
                // Each new slot gets its own 4096-byte page reader over the extended archive for
                // this archive id.
                QueuedTask slot = new QueuedTask(archive, new PageReader(4096, ExtendedArchives.extendedArchive, archive), group, fromNetwork);
                ClientSettings language = ParamTable.sharedLayout;
                String trackName = language.acquire(1852982939);
                slot.buffer.selectKateTrack(trackName, 1981968708);
                // Slots are keyed by archive, so a later call for the same archive finds this
                // entry and does nothing.
                CacheManager.slots.put(slot, archive);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.m()");
        }
    }

    /**
     * Reads the two ints at the stack top without removing them first: the lower one picks the
     * renderer item and the top one the entry index. The entry is pushed onto values, and the int
     * stack is lowered only after the lookup, so a failed lookup leaves count raised and both ints
     * in place.
     */
    static void pushArrayElement(ScriptState context, byte dummy) {
        try {
            context.count += 1287635885;
            Object element = Registry.renderer.getItem(context.intStack[context.intStackSize * 1861835811 - 2], -114493522).entries[context.intStack[context.intStackSize * 1861835811 - 1]];
            context.values[context.count * 801282085 - 1] = element;
            context.intStackSize -= 998270742;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.l()");
        }
    }

    static final void pushZero(ScriptState context, byte dummy) {
        try {
            context.intStackSize += 499135371;
            context.intStack[1861835811 * context.intStackSize - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ku.aiy()");
        }
    }
}
