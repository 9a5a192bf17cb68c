/*
 * Connects one AnimSpec to two IndexedArchives so that the spec's text can be checked for
 * readiness, loaded and drawn. The readiness methods ask both archives whether the group chosen by
 * config.frameCount is ready. The load methods build a TextRenderer from a font taken from the
 * secondary archive and frames taken from the primary archive, and store it in loaded. The draw
 * methods align a box against the client canvas, offset it by the spec's start coordinates and
 * draw config.name there, so a load method must run before any draw. The static members are
 * separate helpers: script-stack handlers, global tooltip layout setup and character replacement.
 */
package unnamed;

import java.awt.Component;

public class SceneBinder implements Controller3 {
    /**
     * Null until setStep, refresh or reset runs; the three draw methods dereference it without a
     * null check.
     */
    TextRenderer loaded;
    /**
     * Supplies the frames for the renderer and must report the group ready alongside
     * secondaryCache.
     */
    final IndexedArchive primaryCache;
    final AnimSpec config;
    /**
     * Supplies the font that the renderer is built from.
     */
    final IndexedArchive secondaryCache;

    @Override
    public boolean isPressed(int i) {
        try {
            boolean bool = true;
            if (!this.primaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
            if (!this.secondaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
            return bool;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.d(").append(')').toString());
        }
    }

    @Override
    public void setStep(int i) {
        try {
            Viewport bitmapFont = TickLoops.loadArchive(this.secondaryCache, -1730259519 * this.config.frameCount, (byte) -8);
            this.loaded = ScriptConstants.renderer.createTextRenderer(bitmapFont, (FrameHeader[]) SpriteLoader2.loadAllFrames(this.primaryCache, this.config.frameCount * -1730259519), true);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.m(").append(')').toString());
        }
    }

    @Override
    public void applyAll(boolean bool, int i) {
        try {
        if (bool) {
            if (i == -1698415896) return;
            // alignX places a span taken from config.speedA inside the canvas width, and startX
            // then shifts the result; y is built the same way from maxLoops, the canvas height and
            // startY.
            int x = this.config.category.alignX(-626074923 * this.config.speedA, client.canvasWidth * -766797191, (byte) -55) + this.config.startX * -1365824429;
            int y = this.config.mode.alignY(this.config.maxLoops * 398250081, -1228479187 * client.canvasHeight, -123781963) + this.config.startY * -1799467007;
            // The three nulls and the two zeros are the same in every draw method of this class,
            // so the only inputs that vary are the spec's fields and the canvas size.
            this.loaded.drawParagraph(this.config.name, x, y, this.config.speedA * -626074923, 398250081 * this.config.maxLoops, this.config.blendA * -246635755, this.config.spawnDelay * -121660911, this.config.endX * 1892049339, this.config.endY * -1933722929, 1667825397 * this.config.speedB, null, null, null, 0, 0, 1187358628);
        }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.b(").append(')').toString());
        }
    }

    @Override
    public void applyHorizontal(boolean bool) {
        if (bool) {
            int x = this.config.category.alignX(-626074923 * this.config.speedA, client.canvasWidth * -766797191, (byte) -46) + this.config.startX * -1365824429;
            int y = this.config.mode.alignY(this.config.maxLoops * 398250081, -1228479187 * client.canvasHeight, 1370450677) + this.config.startY * -1799467007;
            this.loaded.drawParagraph(this.config.name, x, y, this.config.speedA * -626074923, 398250081 * this.config.maxLoops, this.config.blendA * -246635755, this.config.spawnDelay * -121660911, this.config.endX * 1892049339, this.config.endY * -1933722929, 1667825397 * this.config.speedB, null, null, null, 0, 0, 1187358628);
        }
    }

    @Override
    public void applyVertical(boolean bool) {
        if (bool) {
            int x = this.config.category.alignX(-626074923 * this.config.speedA, client.canvasWidth * -766797191, (byte) -47) + this.config.startX * -1365824429;
            int y = this.config.mode.alignY(this.config.maxLoops * 398250081, -1228479187 * client.canvasHeight, 752741664) + this.config.startY * -1799467007;
            this.loaded.drawParagraph(this.config.name, x, y, this.config.speedA * -626074923, 398250081 * this.config.maxLoops, this.config.blendA * -246635755, this.config.spawnDelay * -121660911, this.config.endX * 1892049339, this.config.endY * -1933722929, 1667825397 * this.config.speedB, null, null, null, 0, 0, 1187358628);
        }
    }

    @Override
    public boolean isActive() {
        boolean bool = true;
        if (!this.primaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
        if (!this.secondaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
        return bool;
    }

    @Override
    public void refresh() {
        Viewport bitmapFont = TickLoops.loadArchive(this.secondaryCache, -1730259519 * this.config.frameCount, (byte) -19);
        this.loaded = ScriptConstants.renderer.createTextRenderer(bitmapFont, (FrameHeader[]) SpriteLoader2.loadAllFrames(this.primaryCache, this.config.frameCount * -1730259519), true);
    }

    @Override
    public void reset() {
        Viewport bitmapFont = TickLoops.loadArchive(this.secondaryCache, -1730259519 * this.config.frameCount, (byte) -123);
        this.loaded = ScriptConstants.renderer.createTextRenderer(bitmapFont, (FrameHeader[]) SpriteLoader2.loadAllFrames(this.primaryCache, this.config.frameCount * -1730259519), true);
    }

    /**
     * Only stores the references; nothing is loaded here, so loaded stays null until a load method
     * is called.
     */
    SceneBinder(IndexedArchive primary, IndexedArchive secondary, AnimSpec spec) {
        try {
            this.config = spec;
            this.primaryCache = primary;
            this.secondaryCache = secondary;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.<init>(").append(')').toString());
        }
    }

    @Override
    public boolean isEnabled() {
        boolean bool = true;
        if (!this.primaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
        if (!this.secondaryCache.isGroupReady(-1730259519 * this.config.frameCount, 1846146995)) bool = false;
        return bool;
    }

    /**
     * Returns a new array on each call, holding 13 EquipSlot constants in this fixed order rather
     * than in declaration order, so a caller may modify it freely.
     */
    static EquipSlot[] buildKinds(int i) {
        try {
            return new EquipSlot[]{EquipSlot.SLOT_8, EquipSlot.SLOT_11, EquipSlot.SLOT_5, EquipSlot.SLOT_9, EquipSlot.SLOT_3, EquipSlot.SLOT_2, EquipSlot.SLOT_13, EquipSlot.SLOT_7, EquipSlot.SLOT_4, EquipSlot.SLOT_10, EquipSlot.SLOT_1, EquipSlot.SLOT_12, EquipSlot.SLOT_6};
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.m(").append(')').toString());
        }
    }

    /**
     * Writes the arguments into global TooltipStyle, ClientFlags and Spawn statics, nulls three
     * sprite fields, then calls ParamTables.reset and turns on StateHandler.debugEnabled; unused
     * is ignored.
     */
    public static void configureLayout(Alignment primary, Alignment2 secondary, int baseX, int baseY, int areaWidth, int areaHeight, int scrollX, int lastId, int scrollY, int activeCount, int zoom, int unused) {
        try {
        TooltipStyle.horizontalAlign = primary;
        TooltipStyle.verticalAlign = secondary;
        TooltipStyle.offsetX = baseX * -858318637;
        TooltipStyle.offsetY = -2027087037 * baseY;
        TooltipStyle.minWidth = areaWidth * -1340429067;
        TooltipStyle.minHeight = areaHeight * -1459796761;
        TooltipStyle.scrollX = -1774626313 * scrollX;
        ClientFlags.lastId = lastId * -736956787;
        TooltipStyle.scrollY = scrollY * -2003895167;
        // The three fields are cleared before ParamTables.reset runs, so that call sees them as
        // null.
        BitUtils.cornerSprite = null;
        LoadException.edge = null;
        TooltipStyle.background = null;
        Spawn.activeCount = 580309967 * activeCount;
        TooltipStyle.zoom = zoom * -434390809;
        ParamTables.reset(-683198871);
        StateHandler.debugEnabled = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.m(").append(')').toString());
        }
    }

    /**
     * Each table is locked on its own monitor, one after the other. The two removals are not
     * atomic as a pair: another thread can see the id gone from sharedCache while it is still
     * present in secondaryCache.
     */
    public static void removeFromTables(int id, int unused) {
        try {
        synchronized (ModelBuilder.sharedCache) {
            ModelBuilder.sharedCache.removeKey(id);
        }
        synchronized (ModelBuilder.secondaryCache) {
            ModelBuilder.secondaryCache.removeKey(id);
        }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.p(").append(')').toString());
        }
    }

    /**
     * Pops a component id from the int stack, looks up its ComponentState and script block, and
     * passes both with the state to popStringArg.
     */
    static final void invokePopStringArg(ScriptState state, int i) {
        try {
            // The stack size is lowered first, and the new size then indexes the element that was
            // on top, so this is a pop.
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState definition = ConfigStateLogin.getConfigEntry(id, 1548920268);
            // The upper 16 bits of the id pick the block, e.g. id 196613 gives 196613 >> 16 = 3; a
            // negative id yields a negative index and the array access throws.
            ClientFlags block = ScriptHandler.scriptBlocks[id >> 16];
            ScriptOps4.popStringArg(definition, block, state, (byte) 60);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.nr(").append(')').toString());
        }
    }

    static final void pushBoolResult(ScriptState state, int i) {
        try {
            // top is incremented first, so the write lands in the new top slot. It pushes 1 when
            // scriptFlag is set and 0 otherwise.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.scriptFlag ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.aie(").append(')').toString());
        }
    }

    // Replaces every occurrence of c in string with replacement.
    public static String replaceChar(String string, char c, String replacement, int priority) {
        // A first pass counts the matches to size the builder, and a second pass copies the text
        // and inserts the replacement.
        try {
            int i = string.length();
            int replacementLength = replacement.length();
            int capacity = i;
            // Each match changes the length by replacementLength - 1, e.g. "a.b.c" with '.'
            // replaced by "--" gives capacity 5 + 2 = 7 and the result "a--b--c"; with an empty
            // replacement the capacity shrinks instead.
            int extra = replacementLength - 1;
            // When the replacement is one character long the length does not change, so the
            // counting pass is skipped.
            if (0 != extra) {
                int index = 0;
                to_end:
                for (;;) {
                    // The do-while(false) with break acts as a continue for the outer loop, which
                    // ends only when indexOf returns -1.
                    do {
                        if (index < 0) break to_end;
                        index = string.indexOf(c, index);
                        if (index < 0) break to_end;
                        index++;
                        capacity += extra;
                        break;
                    } while (false);
                }
            }
            StringBuilder stringbuilder = new StringBuilder(capacity);
            int start = 0;
            int found;
            to_end:
            for (;;) {
                do {
                    if (start < 0) break to_end;
                    found = string.indexOf(c, start);
                    if (found < 0) break to_end;
                    // Copies the text between the previous match and this one before appending the
                    // replacement.
                    stringbuilder.append(string.substring(start, found));
                    stringbuilder.append(replacement);
                    start = found + 1;
                    break;
                } while (false);
            }
            // Throws once priority is at or above this value, after the matches are copied and
            // before the tail is appended.
            if (priority >= 1810725259) throw new IllegalStateException();
            // Appends the text after the last match; when there is no match this is the whole
            // string.
            stringbuilder.append(string.substring(start));
            return stringbuilder.toString();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.l(").append(')').toString());
        }
    }

    /**
     * Stores the given FogMode in FileStore.cachePool and clears Alignment2.statusText; i is
     * ignored.
     */
    static void setSource(FogMode client, int i) {
        try {
            FileStore.cachePool = client;
            Alignment2.statusText = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.a(").append(')').toString());
        }
    }

    /**
     * Returns a new MouseInputHandler for the component on each call; i is ignored.
     */
    public static InputHandler4 createInputHandler(Component component, boolean bool, int i) {
        try {
            return new MouseInputHandler(component, bool);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.m(").append(')').toString());
        }
    }

    /**
     * Pops a value the same way as invokePopStringArg, uses it as the component id and block key,
     * and hands the result to CameraController.setComponentValue.
     */
    static final void invokeSetBrightness(ScriptState state, int i) {
        try {
            int brightness = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState definition = ConfigStateLogin.getConfigEntry(brightness, 1361147822);
            ClientFlags block = ScriptHandler.scriptBlocks[brightness >> 16];
            CameraController.setComponentValue(definition, block, state, -401958173);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("hv.di(").append(')').toString());
        }
    }
}
