/*
 * Holds five shared ConfigTables instances, each with one scaled size, plus static handlers that
 * work on a ScriptState's int stack and a scene refresh step. The stack handlers take their
 * argument from the top of context.intStack and, where they return something, write it back into
 * that same top slot. refreshScene clears RenderConstants.entityPool, lets
 * RatioTables.showInterfaceSection fill it, draws the result through ScriptOps.drawWidgets and
 * clears it again.
 */
package unnamed;

public class ConfigTables {

    public static final ConfigTables size16A;
    public static final ConfigTables size16B;
    public static final ConfigTables size8A = new ConfigTables(8);
    public static final ConfigTables size8B;
    static final ConfigTables size32;
    public final int size;
    public static ArchiveCache sharedResource;

    static {
        size16B = new ConfigTables(16);
        size8B = new ConfigTables(8);
        size16A = new ConfigTables(16);
        size32 = new ConfigTables(32);
    }

    /**
     * Keeps size multiplied by a fixed constant, with int overflow wrapping, so the size field
     * does not hold the plain count passed in. Every shared instance above is built here with 8,
     * 16 or 32.
     */
    ConfigTables(int size) {
        try {
            this.size = size * 1804829485;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kb.<init>(" + ')');
        }
    }

    /**
     * Treats the top stack int as a component id and fetches its ComponentState through
     * ConfigStateLogin.getConfigEntry. That slot is then overwritten with the state's
     * ambientLightAlt field, scaled by a constant. A null state throws NullPointerException, which
     * the catch rethrows wrapped.
     */
    static final void pushDefinitionId(ScriptState context, byte unused) {
        try {
            ComponentState state = ConfigStateLogin.getConfigEntry(context.intStack[(context.intStackSize -= 499135371) * 1861835811], 180607486);
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = state.ambientLightAlt * 1880603633;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kb.ra(" + ')');
        }
    }

    /**
     * Consumes one stack int without pushing anything. A value of 1 selects mode 1 and also
     * requires code to be 255; any other value selects mode 0.
     */
    static final void applyDisplayMode(ScriptState context, short code) {
        try {
            ByteBuffer buffer = Config.instance;
            ModeSetting undoStack = Config.instance.undoStack;
            int mode;
            if (context.intStack[(context.intStackSize -= 499135371) * 1861835811] == 1) {
                if (code != 255) {
                    throw new IllegalStateException();
                }

                mode = 1;
            } else {
                mode = 0;
            }

            // Renders with Config.instance's undoStack, then flushes the world and writes the
            // buffer to file. settingsDirty is cleared only after both calls return, so an
            // exception in either leaves it set.
            buffer.renderFrame(undoStack, mode, (short) 376);
            client.world.flush(294926938);
            Bzip2State.writeBufferToFile(-789841734);
            client.settingsDirty = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kb.ama(" + ')');
        }
    }

    /**
     * Replaces the top stack int, used as an id, with what Config.instance.adjacency.lookup
     * returns for it.
     */
    static final void pushInterfaceValue(ScriptState context, int ignored) {
        try {
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.instance.adjacency.lookup(id, (byte) 82);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kb.atd(" + ')');
        }
    }

    static final void refreshScene(int token) {
        try {
            // Clearing the pool first means that a non-null pool after the next call can only have
            // come from that call.
            RenderConstants.entityPool = null;
            RatioTables.showInterfaceSection(-1365515457 * client.rootInterfaceId, 0, 0, DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843, 0, 0, -1, 472902592);
            if (RenderConstants.entityPool != null) {
                ComponentState[] entities = RenderConstants.entityPool;
                int width = DisplayInfo.canvasWidth * 1466617077;
                int height = -2099024843 * client.viewportHeight;
                int counter = -143726535 * DragState.offsetX;
                int batchCount = 1915779797 * BatchedSpriteRenderer.batchCount;
                int target;
                if (client.selectedComponent == AppletHolder.noSelection) {
                    // With no selected component, a token at or above -543111717 returns here
                    // before drawing and without clearing the pool. A lower token draws with
                    // target -1.
                    if (token >= -543111717) {
                        return;
                    }

                    target = -1;
                } else {
                    target = client.selectedComponent.slotIndex * -2057511607;
                }

                ScriptOps.drawWidgets(entities, -1412584499, 0, 0, width, height, counter, batchCount, target, true, (byte) 120);
                // Dropping the pool after drawing keeps its entities from being drawn again by a
                // later refresh that fills nothing.
                RenderConstants.entityPool = null;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kb.ke(" + ')');
        }
    }
}
