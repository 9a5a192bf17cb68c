/*
 * Holds twenty-six shared mode instances, each bound at class load to one ArchiveLoader type, with
 * a changeable priority and an optional ModeHandler. A handler can be attached only when its
 * loader is the same object as the mode's own, and every setHandler variant checks this the same
 * way. Each values variant builds a fresh array in MODE_1 to MODE_26 order. The static helpers
 * alongside apply a script value to a component, push a global onto the script stack and choose
 * scene setup by a settings level.
 */
package unnamed;
public class ComponentMode {
    public static ComponentMode MODE_25;
    public static ComponentMode MODE_19;
    public static ComponentMode MODE_3;
    public static ComponentMode MODE_2;
    public static ComponentMode MODE_5;
    public static ComponentMode MODE_4;

    public static ComponentMode MODE_7;

    public static ComponentMode MODE_18;
    public static ComponentMode MODE_24;

    public static ComponentMode MODE_10;
    public static ComponentMode MODE_9;
    public static ComponentMode MODE_12;
    public static ComponentMode MODE_13;
    public static ComponentMode MODE_14;
    public static ComponentMode MODE_15;
    public static ComponentMode MODE_21;
    public static ComponentMode MODE_1;
    public static ComponentMode MODE_11;
    public static ComponentMode MODE_8;
    public static ComponentMode MODE_20;
    public static ComponentMode MODE_23;
    public static ComponentMode MODE_22;
    public static ComponentMode MODE_16;
    public static ComponentMode MODE_17;
    public static ComponentMode MODE_6;
    public static ComponentMode MODE_26;

    /**
     * Fixed at construction; the setHandler variants compare a handler's loader against it by
     * identity.
     */
    ArchiveLoader loader;
    /**
     * Kept in scaled form: setters multiply the input by one constant and getters multiply by
     * another, so read and write it only through these methods.
     */
    int priority;
    /**
     * Stays null until a setHandler variant succeeds.
     */
    ModeHandler handler;

    static {
        // MODE_2 to MODE_7 use TYPE_1, MODE_22 uses TYPE_0 and MODE_26 uses TYPE_2; MODE_1 and the
        // rest use TYPE_3.
        MODE_1 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_2 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_3 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_4 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_5 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_6 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_7 = new ComponentMode(ArchiveLoader.TYPE_1);
        MODE_8 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_9 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_10 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_11 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_12 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_13 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_14 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_15 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_16 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_17 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_18 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_19 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_20 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_21 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_22 = new ComponentMode(ArchiveLoader.TYPE_0);
        MODE_23 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_24 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_25 = new ComponentMode(ArchiveLoader.TYPE_3);
        MODE_26 = new ComponentMode(ArchiveLoader.TYPE_2);
    }

    /**
     * A handler whose loader is a different object leaves the old handler in place and throws
     * IllegalArgumentException; a null handler fails at the getLoader call.
     */
    public void setHandler(ModeHandler modeHandler, byte unused) {
        if (modeHandler.getLoader(-308723447) != this.loader) {
            throw new IllegalArgumentException();
        } else {
            this.handler = modeHandler;
        }
    }

    /**
     * Takes the top int from the script stack into the component's lightSourceId, sets contentType
     * to a fixed value and marks the component visible. The component is then flushed by its
     * packed id only if it has no parent (parentId reads as -1) and flags are not deferred.
     */
    static final void applyComponentState(ComponentState component, ClientFlags flags, ScriptState state, int unused) {
        component.contentType = 751374135;
        component.lightSourceId = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * -1435796599;
        WidgetUpdater.markVisible(component, (short) 128);
        if (component.parentId * -1058466545 == -1 && !flags.deferred) {
            DefinitionLoader3.flushEntity(-1460120143 * component.packedId, 728036035);
        }
    }

    public int getPriority(int i) {
        return this.priority * 1910286205;
    }

    public void setPriority(int priority, byte unused) {
        this.priority = priority * 1126058453;
    }

    /**
     * A new mode's priority field holds the same value setPriority(1) would store, and its handler
     * starts null.
     */
    ComponentMode(ArchiveLoader loader) {
        this.loader = loader;
        this.priority = 1126058453;
    }

    /**
     * Each call returns a new array, so a caller can change it without touching the shared
     * constants; valuesCopy and valuesDup build the same list.
     */
    public static ComponentMode[] values(byte unused) {
        return new ComponentMode[]{MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25, MODE_26};
    }

    public ModeHandler getHandler(int i) {
        return this.handler;
    }

    public static ComponentMode[] valuesCopy() {
        return new ComponentMode[]{MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25, MODE_26};
    }

    public static ComponentMode[] valuesDup() {
        return new ComponentMode[]{MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25, MODE_26};
    }

    public int getPriorityAlt() {
        return this.priority * 1910286205;
    }

    public void setPriorityAlt(int priority) {
        this.priority = priority * 1126058453;
    }

    public void setPriorityBackup(int priority) {
        this.priority = priority * 1126058453;
    }

    public ModeHandler getHandlerAlt() {
        return this.handler;
    }

    public ModeHandler getHandlerBackup() {
        return this.handler;
    }

    public void setHandlerAlt(ModeHandler modeHandler) {
        if (modeHandler.getLoader(-308723447) != this.loader) {
            throw new IllegalArgumentException();
        } else {
            this.handler = modeHandler;
        }
    }

    public void setHandlerBackup(ModeHandler modeHandler) {
        if (modeHandler.getLoader(-308723447) != this.loader) {
            throw new IllegalArgumentException();
        } else {
            this.handler = modeHandler;
        }
    }

    public void setHandlerExtra(ModeHandler modeHandler) {
        if (modeHandler.getLoader(-308723447) != this.loader) {
            throw new IllegalArgumentException();
        } else {
            this.handler = modeHandler;
        }
    }

    public void setHandlerLast(ModeHandler modeHandler) {
        if (modeHandler.getLoader(-308723447) != this.loader) {
            throw new IllegalArgumentException();
        } else {
            this.handler = modeHandler;
        }
    }

    public void setPriorityLast(int priority) {
        this.priority = priority * 1126058453;
    }

    /**
     * Raises the int stack size by one push step and writes the scaled ScriptGlobals.globalValue
     * into the new top slot.
     */
    static final void pushGlobalValue(ScriptState state, int unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ScriptGlobals.globalValue * 993411829;
    }

    /**
     * Chooses scene setup by the scene setting level. Level 0 clears the terrain and allocates
     * with 0. Level 1 fills region flags with 0 and allocates with 512. Any other level fills the
     * flags from a value derived from gameCycle and allocates with 2. Every branch then caches the
     * current script count.
     */
    public static final void refreshLoginState(byte unused) {
        int i = SettingsHolder.settingsStore.sceneSetting.getLevel(292674848);
        if (i == 0) {
            client.world.setTerrain(null, -2076270720);
            ComponentStateHelper.allocateClientArrays(0, (byte) 1);
        } else if (1 == i) {
            RegionFlagsHelper.fillRegionFlags((byte) 0, (byte) -124);
            ComponentStateHelper.allocateClientArrays(512, (byte) 1);
            // Level 1 keeps whatever terrain is loaded, so visible tiles are counted only when
            // terrain is present.
            if (client.world.getTerrain(-1052578589) != null) {
                ScriptRunner.countVisibleTiles(-795917311);
            }
        } else {
            // Masking with 0xFF keeps the low eight bits of the derived cycle value; for example,
            // 300 becomes 44.
            RegionFlagsHelper.fillRegionFlags((byte) (client.gameCycle * -2141137221 - 4 & 0xFF), (byte) -64);
            ComponentStateHelper.allocateClientArrays(2, (byte) 1);
        }
        client.cachedScriptCount = 1295973421 * HandlerTable.scriptCount;
    }
}
