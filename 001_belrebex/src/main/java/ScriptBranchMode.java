/*
 * Script-interpreter operations that pop their arguments from a ScriptState and act on the client:
 * a conditional jump, an interface lookup, a per-model value on a component, a drawn quad and a
 * wrapped-text width query. Subtracting from intStackSize and reading at the new size pops a
 * value; adding and reading at size minus one pushes. The constructor discards its code, so
 * modeZero and modeOne differ only in identity.
 */
package unnamed;
public class ScriptBranchMode {

    static int modeCounter;

    static ScriptBranchMode modeZero = new ScriptBranchMode(0);
    static ScriptBranchMode modeOne  = new ScriptBranchMode(1);

    ScriptBranchMode(int unused) {
    }

    static final void branchIfZero(ScriptState ctx, int arg) {
        // Pops one value. Zero moves ctx.magic forward by the offset stored in argStack at the
        // current position; any other value falls through.
        if (ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811] == 0) {
            ctx.magic += -1617568699 * ctx.argStack[709154445 * ctx.magic];
        }
    }

    static final void openInterfaceByIndex(ScriptState ctx, int arg) {
        // The full value finds the component, while the bits above 16 choose the script block.
        int encoded = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
        ComponentState parent = ConfigStateLogin.getConfigEntry(encoded, 1429697596);
        ClientFlags flags = ScriptHandler.scriptBlocks[encoded >> 16];
        GraphicsEffects.setStringOperand(parent, flags, ctx, (byte) 1);
    }

    static final void setComponentScriptValue(ComponentState ctx, ScriptState script, int arg) {
        // Value is popped before index, so the script pushes index first. The index is 1-based on
        // the script side, and subtracting one converts it.
        int value = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
        int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811] - 1;

        if (2 != ctx.dispatchMode * 558356103) {
            throw new RuntimeException("");
        } else {
            // Throws unless dispatchMode is 2. The override is created on first use and its
            // timestamp refreshed before the bounds check, so an out-of-range index still leaves
            // both done before it throws.
            NPCDefinitions def = CacheHolder.npcLoader.getDefinition(ctx.lightSourceId * -1585091911, 1266308442);

            if (ctx.animationOverride == null) {
                ctx.animationOverride = new AnimationOverride(def, false);
            }

            ctx.animationOverride.timestamp = Clock.now((byte) 0) * 3306205602454878513L;

            if (index >= 0 && index < def.modelIds.length) {
                ctx.animationOverride.values[index] = value;
                WidgetUpdater.markVisible(ctx, (short) 128);

            } else throw new RuntimeException("");
        }
    }

    static final void drawTexturedQuad(ScriptState ctx, byte unused) {
        // Drops a block of arguments and reads five consecutive slots from the new top. Note that
        // submit takes them in the order x, y, h, then a and w further along.
        ctx.intStackSize -= -1799290441;
        int x = ctx.intStack[ctx.intStackSize * 1861835811 + 0];
        int y = ctx.intStack[ctx.intStackSize * 1861835811 + 1];
        int w = ctx.intStack[ctx.intStackSize * 1861835811 + 2];
        int h = ctx.intStack[ctx.intStackSize * 1861835811 + 3];
        int a = ctx.intStack[ctx.intStackSize * 1861835811 + 4];

        MenuOptions sprite = MenuOptions.defaultOption;
        ColorPalette2 font = ColorPalette2.defaultPalette;
        ModeConstants meta = ModeConstants.defaultMode;

        MusicPlayer.handler.submit
            (sprite, x, y, h,
             font.getValue((byte) -70), meta,
             0.0F, 0.0F, null, 0, a, w, -2076514505);
    }

    static final void measureText(ScriptState ctx, int unused) {
        // Pops the text from the object stack, then two ints: the wrap width, and the id used to
        // load the font that measures it.
        String text = (String) ctx.values[(ctx.count -= 1287635885) * 801282085];
        ctx.intStackSize -= 998270742;

        int width = ctx.intStack[ctx.intStackSize * 1861835811 + 0];
        int flags = ctx.intStack[ctx.intStackSize * 1861835811 + 1];

        Viewport buffer = ScriptUtil2.load(Texture.archive, flags, 0, 1140722521);
        ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] =
            buffer.measureMaxLineWidth(text, width,
                                       FontIcons.icons,
                                       (byte) 14);
    }
}
