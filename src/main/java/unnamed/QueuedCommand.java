/*
 * Pairs a ModeFlags kind with a PacketReader payload. It also hosts static script operations that
 * pop arguments from, or push values onto, a ScriptState stack, together with a display-mode
 * switch that decides whether the change is forced.
 */
package unnamed;

public class QueuedCommand {
    ModeFlags kind;
    PacketReader payload;

    public QueuedCommand(ModeFlags kind, PacketReader payload) {
        try {
            this.kind = kind;
            this.payload = payload;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.<init>(" + ')');
        }
    }

    static final void parseAndStore(ComponentState state, ClientFlags options, ScriptState ctx, byte guard) {
        try {
            // Pops the argument-format string; when the first helper returns non-null, the last
            // character is cut off before the string goes to popArgumentsForCall, whose result
            // becomes modelParams and sets hasParamsSet.
            String arg = (String) ctx.values[(ctx.count -= 1287635885) * 801282085];
            if (ScriptArgParser.popIntArrayIfFlagged(arg, ctx, -257851831) != null) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }

                arg = arg.substring(0, arg.length() - 1);
            }

            state.modelParams = Comparer.popArgumentsForCall(arg, ctx, (byte) -41);
            state.hasParamsSet = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.lq(" + ')');
        }
    }

    static final void markReady(ScriptState ctx, byte guard) {
        try {
            // Sets readyFlag before the cookie call runs.
            client.readyFlag = true;
            ButtonUtil.setUserDobCookie(751430361);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.aly(" + ')');
        }
    }

    static final void sendPacket(ScriptState ctx, int guard) {
        try {
            // Lowers the stack size and reads the three values starting at the new top: the first
            // two form packed and the third is slot.
            ctx.intStackSize -= 1497406113;
            // The first value fills the high 16 bits and the second is ORed in below it; for
            // example, 5 and 7 give 5 << 16 | 7 = 327687.
            int packed = ctx.intStack[ctx.intStackSize * 1861835811] << 16 | ctx.intStack[ctx.intStackSize * 1861835811 + 1];
            int slot = ctx.intStack[ctx.intStackSize * 1861835811 + 2];
            IntFormatter.handleInterfaceAction(9, packed, slot, "", 1739228960);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.aqb(" + ')');
        }
    }

    static final void invokeCallback(ScriptState ctx, short guard) {
        try {
            TileCursor frame = ctx.secondary ? ctx.secondaryQueue : ctx.primaryQueue;
            CameraController.setComponentListener(frame.current, frame.level, ctx, -531264297);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.lj(" + ')');
        }
    }

    public static void applyDisplayMode(int mode, int x, int y, boolean force, int guard) {
        try {
            client.mf = 0L;
            // force is raised when the requested or current mode is 3, or when the display reports
            // no support, and applyMode receives both modes along with the final flag.
            int currentMode = LocDefinition.getRenderMode(-2034725467);
            if (3 == mode) {
                force = true;
            } else if (currentMode == 3) {
                if (guard <= -408932265) {
                    return;
                }

                force = true;
            }

            if (!ScriptConstants.display.isSupported()) {
                if (guard <= -408932265) {
                    return;
                }

                force = true;
            }

            DisplayManager.applyMode(currentMode, mode, x, y, force, (byte) 7);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.fi(" + ')');
        }
    }

    static final void pushBrightness(ScriptState ctx, int guard) {
        try {
            TileCursor frame;
            // Picks the secondary queue when ctx.secondary is set, otherwise the primary one.
            if (ctx.secondary) {
                if (guard >= -289992249) {
                    return;
                }

                frame = ctx.secondaryQueue;
            } else {
                frame = ctx.primaryQueue;
            }
            ComponentState state = frame.current;
            // Pushes the current component's scrollY, read through its multiplier, onto intStack.
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1765307273 * state.scrollY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "oy.pn(" + ')');
        }
    }
}
