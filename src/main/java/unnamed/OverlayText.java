/*
 * Draws one line of centered status text for a ConfigEntry, and also carries several static script
 * and debug operations. reset, setStep and refresh do the same work: each builds the drawer from
 * two IndexedArchive sources for the config's sizeE group. isPressed, isActive and isEnabled
 * report whether both archives have that group ready. One of the builders must run before any
 * apply method, because the apply methods dereference drawer. applyVertical, applyHorizontal and
 * applyAll pick text from ClientStateLoader.worker according to sizeD. They track through lastHash
 * and lastCheckTime how long the reported percentage has stayed the same, and append the worker's
 * info id once it has been unchanged for more than ten seconds.
 */
package unnamed;

public class OverlayText implements Controller3 {
    /**
     * Pushes 1 onto context.intStack when client.clientFlag is set, otherwise 0. A nonzero guard throws
     * only when the flag is set, and the catch then wraps that exception.
     */
    static final void pushClientFlag(ScriptState context, byte guard) {
        try {
            int[] stack = context.intStack;
            int index = (context.intStackSize += 499135371) * 1861835811 - 1;
            int value;
            if(client.clientFlag) {
                if(guard != 0) {
                    throw new IllegalStateException();
                }

                value = 1;
            } else {
                value = 0;
            }

            stack[index] = value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.uk(" + ')');
        }
    }

    /**
     * Last percentage seen by an apply method, stored scaled; comparing against it decides whether
     * lastCheckTime restarts.
     */
    int lastHash;
    /**
     * Pushes Config.preferences.setting's value onto context.intStack; nothing is popped.
     */
    static final void pushPlayerCount(ScriptState context, int guard) {
        try {
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.preferences.setting.getValue((byte) -101);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.aps(" + ')');
        }
    }

    @Override
    public boolean isPressed(int guard) {
        try {
            boolean ready = true;
            if(!this.firstSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
                ready = false;
            }

            if(!this.secondSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
                ready = false;
            }

            return ready;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.d(" + ')');
        }
    }

    /**
     * Pushes ScriptOps7.opIndex in its scaled form; nothing is popped.
     */
    static final void pushWorldId(ScriptState context, int guard) {
        try {
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ScriptOps7.opIndex * 1411566833;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.aru(" + ')');
        }
    }

    /**
     * drawer stays null until reset, setStep or refresh runs.
     */
    OverlayText(IndexedArchive firstSource, IndexedArchive secondSource, ConfigEntry config) {
        try {
            this.lastCheckTime = -1863369563851188379L;
            this.firstSource = firstSource;
            this.secondSource = secondSource;
            this.config = config;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.<init>(" + ')');
        }
    }

    TextRenderer drawer;
    /**
     * Monotonic time, stored scaled, at which the percentage was last seen to change. A negative
     * value on the read side makes the next apply call restart it.
     */
    long lastCheckTime;
    final ConfigEntry config;
    final IndexedArchive firstSource;

    @Override
    public void reset() {
        // Builds a new TextRenderer on each call from the viewport in secondSource and all frames
        // in firstSource for group sizeE, replacing any previous drawer.
        Viewport viewport = TickLoops.loadArchive(this.secondSource, this.config.sizeE * -1446208287, (byte) -123);
        this.drawer = ScriptConstants.renderer.createTextRenderer(viewport, (FrameHeader[])SpriteLoader2.loadAllFrames(this.firstSource, -1446208287 * this.config.sizeE), true);
    }

    @Override
    public boolean isActive() {
        boolean ready = true;
        if(!this.firstSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
            ready = false;
        }

        if(!this.secondSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
            ready = false;
        }

        return ready;
    }

    final IndexedArchive secondSource;

    @Override
    public void setStep(int guard) {
        try {
            Viewport viewport = TickLoops.loadArchive(this.secondSource, this.config.sizeE * -1446208287, (byte) -107);
            this.drawer = ScriptConstants.renderer.createTextRenderer(viewport, (FrameHeader[])SpriteLoader2.loadAllFrames(this.firstSource, -1446208287 * this.config.sizeE), true);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.m(" + ')');
        }
    }

    @Override
    public void applyVertical(boolean flag) {
        // The config's categoryDef and kindDef align the text within the canvas width and height;
        // sizeA and sizeC are then added as the x and y offsets.
        int x = this.config.categoryDef.alignX(0, -766797191 * client.canvasWidth, (byte) -110) + -683050445 * this.config.sizeA;
        int y = this.config.kindDef.alignY(0, -1228479187 * client.canvasHeight, 2146616766) + this.config.sizeC * -1454382395;
        String text;
        // sizeD picks the text. Mode 0 gives the worker's name, mode 1 its index with a percent
        // sign (42 gives 42%), mode 2 its description, and any other value an empty string.
        switch(-333466235 * this.config.sizeD) {
            case 0:
                text = ClientStateLoader.worker.getNameWithFlag(592805921);
                break;
            case 1:
                text = "" + ClientStateLoader.worker.getIndex((byte) -96) + "%";
                break;
            case 2:
                text = ClientStateLoader.worker.getDescriptionAt((byte) -2);
                break;
            default:
                text = "";
        }

        int percent = ClientStateLoader.worker.getIndex((byte) -96);
        // The timer restarts when it has never been set, when the percentage is 0, or when the
        // percentage differs from lastHash. At 0 percent it restarts on every call, so the stall
        // suffix does not appear then.
        if(8872373289545743763L * this.lastCheckTime < 0L || percent == 0 || this.lastHash * 2035350833 != percent) {
            this.lastCheckTime = Clock.monotonicTimeChecked((byte) 1) * 1863369563851188379L;
            this.lastHash = -180929583 * percent;
        }

        // progress unchanged for over ten seconds: append the counter
        if(1 != -333466235 * this.config.sizeD && Clock.monotonicTimeChecked((byte) 1) - 8872373289545743763L * this.lastCheckTime > 10000L) {
            // The suffix is the worker's info id in parentheses after a space; mode 1 never
            // receives it, whatever the elapsed time.
            text = text + " (" + ClientStateLoader.worker.getInfo(1753541740).id * 248458287 + ")";
        }

        this.drawer.drawCentered(text, x, y, this.config.sizeB * 629904025, -1, (short) 685);
    }

    /**
     * Returns false for types 1 and 7. Any other type returns true only when guard is below
     * -21333061; otherwise the IllegalStateException is wrapped and rethrown.
     */
    public static boolean isStandardType(int type, int guard) {
        try {
            boolean standard;
            if(type == 1 || type == 7) {
                standard = false;
            } else {
                if(guard >= -21333061) {
                    throw new IllegalStateException();
                }

                standard = true;
            }

            return standard;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.m(" + ')');
        }
    }

    static final void popBooleanToField(ComponentState component, ClientFlags table, ScriptState context, int guard) {
        try {
            // Pops one int; only exactly 1 sets clipped, so 0 or 2 both clear it, and markVisible
            // runs afterwards in either case.
            component.clipped = context.intStack[(context.intStackSize -= 499135371) * 1861835811] == 1;
            WidgetUpdater.markVisible(component, (short) 128);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.el(" + ')');
        }
    }

    /**
     * Builds a tele command: emitX comes first, then the region parts of emitY and emitZ, then
     * their local parts. For example, emitY 3205 and emitZ 3222 give regions 50 and 50 and locals
     * 5 and 22. The command is printed to standard output and then passed to
     * ConsoleCommands.handleCommand.
     */
    static final void printTeleport(int emitX, int emitY, int emitZ, int guard) {
        try {
            // coordinates are split into region (>> 6) and local (& 63) parts
            String command = "tele " + emitX + TextTags.comma + (emitY >> 6) + TextTags.comma + (emitZ >> 6) + TextTags.comma + (emitY & 63) + TextTags.comma + (emitZ & 63);
            System.out.println(command);
            ConsoleCommands.handleCommand(command, true, false, 472668492);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.gs(" + ')');
        }
    }

    @Override
    public void applyHorizontal(boolean flag) {
        // Same steps, sizeD modes and stall timer as applyVertical.
        int x = this.config.categoryDef.alignX(0, -766797191 * client.canvasWidth, (byte) -68) + -683050445 * this.config.sizeA;
        int y = this.config.kindDef.alignY(0, -1228479187 * client.canvasHeight, -1402237012) + this.config.sizeC * -1454382395;
        String text;
        switch(-333466235 * this.config.sizeD) {
            case 0:
                text = ClientStateLoader.worker.getNameWithFlag(841440032);
                break;
            case 1:
                text = "" + ClientStateLoader.worker.getIndex((byte) -55) + "%";
                break;
            case 2:
                text = ClientStateLoader.worker.getDescriptionAt((byte) -128);
                break;
            default:
                text = "";
        }

        int percent = ClientStateLoader.worker.getIndex((byte) -2);
        if(8872373289545743763L * this.lastCheckTime < 0L || percent == 0 || this.lastHash * 2035350833 != percent) {
            this.lastCheckTime = Clock.monotonicTimeChecked((byte) 1) * 1863369563851188379L;
            this.lastHash = -180929583 * percent;
        }

        if(1 != -333466235 * this.config.sizeD && Clock.monotonicTimeChecked((byte) 1) - 8872373289545743763L * this.lastCheckTime > 10000L) {
            text = text + " (" + ClientStateLoader.worker.getInfo(1929772606).id * 248458287 + ")";
        }

        this.drawer.drawCentered(text, x, y, this.config.sizeB * 629904025, -1, (short) 685);
    }

    /**
     * Pops a string from context.values (tracked by count) and an int from context.intStack (tracked by
     * top). The two stacks move independently.
     */
    static final void invokeStringCommand(ScriptState context, int guard) {
        try {
            // The string argument goes to sendChatPacket first and the int second.
            ThreadRunner.sendChatPacket((String)context.values[(context.count -= 1287635885) * 801282085], context.intStack[(context.intStackSize -= 499135371) * 1861835811], (byte) 22);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.xc(" + ')');
        }
    }

    @Override
    public void refresh() {
        Viewport viewport = TickLoops.loadArchive(this.secondSource, this.config.sizeE * -1446208287, (byte) -86);
        this.drawer = ScriptConstants.renderer.createTextRenderer(viewport, (FrameHeader[])SpriteLoader2.loadAllFrames(this.firstSource, -1446208287 * this.config.sizeE), true);
    }

    @Override
    public void applyAll(boolean flag, int guard) {
        try {
            int x = this.config.categoryDef.alignX(0, -766797191 * client.canvasWidth, (byte) -16) + -683050445 * this.config.sizeA;
            int y = this.config.kindDef.alignY(0, -1228479187 * client.canvasHeight, -1562580329) + this.config.sizeC * -1454382395;
            String text;
            switch(-333466235 * this.config.sizeD) {
                case 0:
                    text = ClientStateLoader.worker.getNameWithFlag(-515666594);
                    break;
                case 1:
                    text = "" + ClientStateLoader.worker.getIndex((byte) -86) + "%";
                    break;
                case 2:
                    text = ClientStateLoader.worker.getDescriptionAt((byte) -75);
                    break;
                default:
                    text = "";
            }

            int percent = ClientStateLoader.worker.getIndex((byte) -41);
            if(8872373289545743763L * this.lastCheckTime >= 0L) {
                if(guard == -1698415896) {
                    throw new IllegalStateException();
                }

                // A nonzero, unchanged percentage keeps the existing start time, so the measured
                // stall keeps growing.
                if(percent != 0 && this.lastHash * 2035350833 == percent) {
                    ;
                } else {
                    this.lastCheckTime = Clock.monotonicTimeChecked((byte) 1) * 1863369563851188379L;
                    this.lastHash = -180929583 * percent;
                }
            } else {
                this.lastCheckTime = Clock.monotonicTimeChecked((byte) 1) * 1863369563851188379L;
                this.lastHash = -180929583 * percent;
            }

            if(1 != -333466235 * this.config.sizeD && Clock.monotonicTimeChecked((byte) 1) - 8872373289545743763L * this.lastCheckTime > 10000L) {
                if(guard == -1698415896) {
                    return;
                }

                text = text + " (" + ClientStateLoader.worker.getInfo(1074777221).id * 248458287 + ")";
            }

            this.drawer.drawCentered(text, x, y, this.config.sizeB * 629904025, -1, (short) 685);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.b(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        // Same readiness check as isActive and isPressed.
        boolean ready = true;
        if(!this.firstSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
            ready = false;
        }

        if(!this.secondSource.isGroupReady(-1446208287 * this.config.sizeE, 1846146995)) {
            ready = false;
        }

        return ready;
    }

    static final void pushObjectField(ScriptState context, byte guard) {
        try {
            // Pops a region id and pushes one int back: info.width in scaled form, or 0 when
            // LocRegistry has no entry. On the null path, a guard other than 15 throws instead of
            // pushing.
            LocInfo info = LocRegistry.getRegion(context.intStack[(context.intStackSize -= 499135371) * 1861835811]);
            if(info == null) {
                if(guard != 15) {
                    throw new IllegalStateException();
                }

                context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
            } else {
                context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1608758441 * info.width;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.afo(" + ')');
        }
    }

    static void updateScriptObject(int id, int value, int extra, int extraTwo, int guard) {
        try {
            // Fetches the cached object of kind 4 for id and calls resetState before storing the
            // three arguments, so each new value, multiplied by its own factor, is written after
            // the reset.
            ScriptObject object = ObjectFactory.lookupCached(4, id);
            object.resetState(-2077990437);
            object.value = -1823445497 * value;
            object.extra = -351990019 * extra;
            object.extraTwo = extraTwo * 796945209;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hs.ah(" + ')');
        }
    }
}
