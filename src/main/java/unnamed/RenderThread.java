/*
 * Runs a paced drawing loop on its own thread. Each pass, roughly every 20 ms, draws the current
 * StreamState and, for a span the previous state reports after a switch, cross-fades the two
 * before presenting the frame. Other threads change what is shown through switchState or
 * setCurrent, force a full redraw with the mark methods, record time, name, description, index and
 * info through the synchronized setters, and end the loop by setting finished. Each frame holds
 * this object's monitor while drawing, so those synchronized calls wait for the frame in progress,
 * while the sleep between frames runs outside it. run, runLoop and runFrames share one frame body.
 * getStep derives a step value from info and index.
 */
package unnamed;

public class RenderThread implements Runnable {

    /**
     * Written by stop, stopNow and halt without taking the lock. Being volatile, the write becomes
     * visible to the loop, which tests it once at the top of each pass, so the frame in progress
     * and its sleep finish before the loop ends.
     */
    volatile boolean finished;
    /**
     * The state drawn every frame; it is replaced only by switchState or setCurrent, which move
     * the old value into previous.
     */
    StreamState current;
    /**
     * The state being faded out after a switch. The loop calls seekTo on it and sets it to null
     * once the fade is over or cannot run, which also marks that frame dirty.
     */
    StreamState previous;
    /**
     * Clock time of the latest switch, kept encoded; fade progress and the readiness checks both
     * measure from it.
     */
    long stateStart;
    // numeric fields are stored multiplied by a constant and decoded on every read
    long time;
    String name;
    String description;
    int index;
    /**
     * Supplies id, flagB, minValue and maxValue to getStep, where a null value yields 0.
     */
    Category2 info;
    /**
     * Forces a full redraw: the frame draws the letterbox and passes true to the current state. It
     * is cleared at the end of every frame, so one mark covers exactly one frame.
     */
    boolean dirty;
    /**
     * Frame counter, advanced once per pass before any drawing and read back through getTick.
     */
    int tick;

    RenderThread() {
        try {
            // Starts with the AWT loading screen, so current is never null when the loop first runs.
            this.current = new TimerState();
            this.previous = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.<init>(").append(')').toString());
        }
    }

    /**
     * getName, getNameWithFlag and getDisplayName all return the name from the latest setter call,
     * or null before any setter has run.
     */
    public String getName() {
        return this.name;
    }

    public String getNameWithFlag(int flags2) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.w(").append(')').toString());
        }
    }

    public String getDisplayName() {
        return this.name;
    }

    /**
     * Returns the description from the latest setter call, or null until one runs; the other two
     * description getters return the same.
     */
    public String getDescription() {
        return this.description;
    }

    public String getDescriptionText() {
        return this.description;
    }

    public String getDescriptionAt(byte flags2) {
        try {
            return this.description;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.x(").append(')').toString());
        }
    }

    /**
     * Returns the index as handed to the latest setter; getIndexValue gives the same result.
     */
    public int getIndex(byte flags2) {
        try {
            return this.index * 1217591087;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.g(").append(')').toString());
        }
    }

    public int getIndexValue() {
        return this.index * 1217591087;
    }

    int getTick() {
        return this.tick * 324746901;
    }

    int getTickValue(int value1) {
        try {
            return this.tick * 324746901;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.m(").append(')').toString());
        }
    }

    /**
     * Asks the current state whether it is ready, given the time of the latest switch. Being
     * synchronized, current and stateStart come from the same switch. isReady and checkState
     * behave the same.
     */
    synchronized boolean checkReady() {
        return this.current.isReady(this.stateStart * -57514651178772843L);
    }

    synchronized boolean isReady() {
        return this.current.isReady(this.stateStart * -57514651178772843L);
    }

    synchronized boolean checkState(short flags2) {
        try {
            return this.current.isReady(this.stateStart * -57514651178772843L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.d(").append(')').toString());
        }
    }

    /**
     * Replaces all five data fields in one locked step, so the loop's refresh check never reads
     * info while another thread is partway through a call. time and index are stored encoded.
     * updateData, applyData and storeData do the same, and none of them marks the frame dirty.
     */
    synchronized void setData(long time, String name, String description, int index, Category2 info, int flags2) {
        try {
            this.time = -6101380438895622461L * time;
            this.name = name;
            this.description = description;
            this.index = index * -325079089;
            this.info = info;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.z(").append(')').toString());
        }
    }

    synchronized void updateData(long time, String name, String description, int index, Category2 info) {
        this.time = -6101380438895622461L * time;
        this.name = name;
        this.description = description;
        this.index = index * -325079089;
        this.info = info;
    }

    /**
     * Blocks while a frame is being drawn, so the mark takes effect on the next frame.
     */
    synchronized void flagDirty() {
        this.dirty = true;
    }

    synchronized void applyData(long time, String name, String description, int index, Category2 info) {
        this.time = -6101380438895622461L * time;
        this.name = name;
        this.description = description;
        this.index = index * -325079089;
        this.info = info;
    }

    synchronized void storeData(long time, String name, String description, int index, Category2 info) {
        this.time = -6101380438895622461L * time;
        this.name = name;
        this.description = description;
        this.index = index * -325079089;
        this.info = info;
    }

    /**
     * A null info gives 0. When info.flagB is set and index is below maxValue, the result is index
     * + 1; for example, index 3 with maxValue 10 gives 4. Otherwise an info id from 0 up to two
     * below the length of ClientStateLoader.states toggles between minValue and maxValue, and any
     * other id gives 100. A flags2 at or above the threshold throws IllegalStateException on every
     * branch except null info and a negative id, and the catch wraps it.
     */
    public int getStep(int flags2) {
        try {
            if (null == this.info) {
                return 0;
            } else {
                int state = 248458287 * this.info.id;
                if (this.info.flagB && this.index * 1217591087 < -175874899 * this.info.maxValue) {
                    if (flags2 >= 940502209) {
                        throw new IllegalStateException();
                    } else {
                        return 1 + this.index * 1217591087;
                    }
                } else if (state >= 0) {
                    if (flags2 >= 940502209) {
                        throw new IllegalStateException();
                    } else if (state < ClientStateLoader.states.length - 1) {
                        // An index at minValue moves to maxValue and any other index moves to
                        // minValue. With minValue 0 and maxValue 10, index 0 gives 10 and index 7
                        // gives 0.
                        return 1758520377 * this.info.minValue == this.index * 1217591087 ? -175874899 * this.info.maxValue : 1758520377 * this.info.minValue;
                    } else if (flags2 >= 940502209) {
                        throw new IllegalStateException();
                    }
                }

                return 100;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.j(").append(')').toString());
        }
    }

    /**
     * Same branches and results as getStep, without the flags2 checks.
     */
    public int computeStep() {
        if (null == this.info) {
            return 0;
        } else {
            int state = 248458287 * this.info.id;
            if (this.info.flagB && this.index * 1217591087 < -175874899 * this.info.maxValue) {
                return 1 + this.index * 1217591087;
            } else if (state >= 0 && state < ClientStateLoader.states.length - 1) {
                return 1758520377 * this.info.minValue == this.index * 1217591087 ? -175874899 * this.info.maxValue : 1758520377 * this.info.minValue;
            } else {
                return 100;
            }
        }
    }

    /**
     * Returns the time handed to the latest setter; getTimeValue and getTimeAt do the same.
     */
    public long getTime() {
        return -2901565524466705941L * this.time;
    }

    public long getTimeValue() {
        return -2901565524466705941L * this.time;
    }

    public long getTimeAt(int flags2) {
        try {
            return -2901565524466705941L * this.time;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.o(").append(')').toString());
        }
    }

    /**
     * Returns info as last set, which may be null; getInfoRef matches.
     */
    public Category2 getInfo(int flags2) {
        try {
            return this.info;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.p(").append(')').toString());
        }
    }

    public Category2 getInfoRef() {
        return this.info;
    }

    /**
     * Moves current into previous, installs the new state and stamps stateStart with the clock, so
     * the next frame can fade between the two. A second switch before the fade ends overwrites
     * previous without calling seekTo on the state it drops. setCurrent behaves the same.
     */
    synchronized void switchState(StreamState state, short flags2) {
        try {
            this.previous = this.current;
            this.current = state;
            this.stateStart = Clock.now((byte) 1) * 6071207137557038269L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.y(").append(')').toString());
        }
    }

    synchronized void setCurrent(StreamState state) {
        this.previous = this.current;
        this.current = state;
        this.stateStart = Clock.now((byte) 1) * 6071207137557038269L;
    }

    /**
     * Same effect as flagDirty; markChanged matches too.
     */
    synchronized void markDirty(byte flags2) {
        try {
            this.dirty = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.b(").append(')').toString());
        }
    }

    synchronized void markChanged() {
        this.dirty = true;
    }

    /**
     * Ends the loop after the current pass, including its sleep, because nothing here interrupts
     * the thread. stopNow and halt do the same.
     */
    void stop(byte flags2) {
        try {
            this.finished = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.s(").append(')').toString());
        }
    }

    void stopNow() {
        this.finished = true;
    }

    /**
     * The whole loop sits inside one try. Because each frame catches Exception itself, only a
     * RuntimeException from the clock or the sleep reaches the wrapper, and Errors pass through
     * both catches unwrapped.
     */
    @Override
    // java.lang.Runnable
    public void run() {
        try {
            while (!this.finished) {
                // Start of this pass, used below to size the sleep. It is taken before waiting on
                // the lock, so time spent blocked counts toward the 20 ms.
                long time = Clock.now((byte) 1);
                // Held for the whole frame, so switches, setters and dirty marks from other
                // threads wait and always land between frames.
                synchronized (this) {
                    try {
                        this.tick += 1300274365;
                        // A TimerState is drawn with just the dirty flag: no fade, no present and
                        // no refresh trigger.
                        if (this.current instanceof TimerState) {
                            this.current.setEnabled(this.dirty, 1505211726);
                        } else {
                            long loopTime = Clock.now((byte) 1);
                            // The fade runs while the time since the switch is at most the span
                            // previous.lookup returns. It also needs a renderer, a previous state
                            // and a non-zero span, which keeps the division below from dividing by
                            // zero.
                            if (null != ScriptConstants.renderer && null != this.previous && 0 != this.previous.lookup(731010578) && (this.stateStart * -57514651178772843L >= loopTime - this.previous.lookup(-278509784))) {
                                // cross-fade from the previous state to the current one
                                int alpha = (int) (255L * (loopTime - -57514651178772843L * this.stateStart) / this.previous.lookup(149296596));
                                // With a span of 500 ms and 250 ms elapsed, alpha is 127 and
                                // ialpha 128. The two weights always sum to 255, and alpha reaches
                                // 255 at the end of the span.
                                int ialpha = 255 - alpha;
                                // The weight goes in the top byte over white, so alpha 127 becomes
                                // 0x7FFFFFFF.
                                int alphaRgb = alpha << 24 | 16777215;
                                int ialphaRgb = ialpha << 24 | 16777215;
                                DisplayManager.drawLetterbox(1660906339);
                                ScriptConstants.renderer.setMode(1, 0);
                                // An offscreen surface the size of the canvas; its texture is
                                // attached to a render target so each state can be drawn into it
                                // and then copied out.
                                SharedContext back = ScriptConstants.renderer.getSurface(1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, true, 1909034501);
                                Framebuffer settings = ScriptConstants.renderer.createTarget();
                                settings.bindTexture(0, back.getTextureSource());
                                ScriptConstants.renderer.bindTarget(settings, (byte) -30);
                                // The previous state is drawn into the target first and copied out
                                // with weight ialpha. Then the current state is drawn into the
                                // same target and copied out with weight alpha.
                                this.previous.setEnabled(true, -845342761);
                                ScriptConstants.renderer.releaseTarget(settings, -1100382437);
                                back.drawPixel(0, 0, 0, ialphaRgb, 1);
                                ScriptConstants.renderer.bindTarget(settings, (byte) -83);
                                ScriptConstants.renderer.setMode(1, 0);
                                this.current.setEnabled(true, 366998272);
                                ScriptConstants.renderer.releaseTarget(settings, 673878527);
                                back.drawPixel(0, 0, 0, alphaRgb, 1);
                            } else {
                                // The fade is over or cannot run: previous is released through
                                // seekTo and dropped, and the frame is marked dirty so this pass
                                // redraws fully.
                                if (null != this.previous) {
                                    this.dirty = true;
                                    this.previous.seekTo(499135371);
                                    this.previous = null;
                                }

                                if (this.dirty) {
                                    DisplayManager.drawLetterbox(839029038);
                                    if (ScriptConstants.renderer != null) {
                                        ScriptConstants.renderer.setMode(1, 0);
                                    }
                                }

                                // The current state redraws fully when dirty or when the renderer
                                // reports it needs a redraw; with no renderer, only dirty counts.
                                this.current.setEnabled(this.dirty || null != ScriptConstants.renderer && ScriptConstants.renderer.needsRedraw(), -762169166);
                            }

                            try {
                                // Presenting happens only with a renderer and a non-TimerState
                                // current. A PlayerCounter thrown here is reported with the
                                // display state's description, then display option 0 is applied,
                                // and the frame is not retried.
                                if (null != ScriptConstants.renderer && !(this.current instanceof TimerState)) {
                                    ScriptConstants.renderer.present((byte) -93);
                                }
                            } catch (PlayerCounter e) {
                                ChatMessageBuffer.reportError(e.getMessage() + DisplayStateHolder.instance.describe((byte) 0), e, (byte) -103);
                                LabelledValue.applyDisplayOption(0, true, (byte) 19);
                            }
                        }

                        // Cleared whether the frame faded or redrew, so the next pass redraws
                        // fully only if marked again or if previous gets dropped.
                        this.dirty = false;
                        // Requests a screen refresh while this thread's stage is behind the global
                        // current stage. This dereferences info, so it must be set before a
                        // cache-loaded screen runs.
                        if (ScriptConstants.renderer != null && !(this.current instanceof TimerState) && this.info.id * 248458287 < 248458287 * ClientStateLoader.state.id) {
                            ScreenRefresh.trigger(980609382);
                        }
                    } catch (Exception ex) {
                        // The failed frame is dropped; the loop still waits out the frame below.
                    }
                }

                // keep each frame at about 20 ms
                int leftover = (int) (20L - (Clock.now((byte) 1) - time));
                // A pass that took 7 ms sleeps 13. One that took 25 ms gets a negative leftover
                // and the next pass starts at once, so time lost to slow frames is not made up.
                if (leftover > 0) {
                    TimerControl.sleep(leftover);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.run(").append(')').toString());
        }
    }

    /**
     * Same frame body and pacing as run, but without the outer wrapper, so a RuntimeException from
     * the clock or the sleep leaves this method unwrapped. The three loops must stay identical for
     * the thread to behave the same whichever one is started.
     */
    public void runLoop() {
        while (!this.finished) {
            long time = Clock.now((byte) 1);
            synchronized (this) {
                try {
                    this.tick += 1300274365;
                    if (this.current instanceof TimerState) {
                        this.current.setEnabled(this.dirty, 1355342301);
                    } else {
                        long loopTime = Clock.now((byte) 1);
                        if (null != ScriptConstants.renderer && null != this.previous && 0 != this.previous.lookup(1068247581) && (this.stateStart * -57514651178772843L >= loopTime - this.previous.lookup(1083132034))) {
                            int alpha = (int) (255L * (loopTime - -57514651178772843L * this.stateStart) / this.previous.lookup(1459506015));
                            int ialpha = 255 - alpha;
                            int alphaRgb = alpha << 24 | 16777215;
                            int ialphaRgb = ialpha << 24 | 16777215;
                            DisplayManager.drawLetterbox(-1118577759);
                            ScriptConstants.renderer.setMode(1, 0);
                            SharedContext back = ScriptConstants.renderer.getSurface(1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, true, -1749556382);
                            Framebuffer settings = ScriptConstants.renderer.createTarget();
                            settings.bindTexture(0, back.getTextureSource());
                            ScriptConstants.renderer.bindTarget(settings, (byte) -107);
                            this.previous.setEnabled(true, 1070959369);
                            ScriptConstants.renderer.releaseTarget(settings, -1276820763);
                            back.drawPixel(0, 0, 0, ialphaRgb, 1);
                            ScriptConstants.renderer.bindTarget(settings, (byte) -106);
                            ScriptConstants.renderer.setMode(1, 0);
                            this.current.setEnabled(true, -1656977607);
                            ScriptConstants.renderer.releaseTarget(settings, -603382265);
                            back.drawPixel(0, 0, 0, alphaRgb, 1);
                        } else {
                            // As in run, dropping previous forces this frame to redraw fully.
                            if (null != this.previous) {
                                this.dirty = true;
                                this.previous.seekTo(499135371);
                                this.previous = null;
                            }

                            if (this.dirty) {
                                DisplayManager.drawLetterbox(1899411775);
                                if (ScriptConstants.renderer != null) {
                                    ScriptConstants.renderer.setMode(1, 0);
                                }
                            }

                            this.current.setEnabled(this.dirty || null != ScriptConstants.renderer && ScriptConstants.renderer.needsRedraw(), -165261420);
                        }

                        try {
                            if (null != ScriptConstants.renderer && !(this.current instanceof TimerState)) {
                                ScriptConstants.renderer.present((byte) -101);
                            }
                        } catch (PlayerCounter e) {
                            ChatMessageBuffer.reportError(e.getMessage() + DisplayStateHolder.instance.describe((byte) 0), e, (byte) -22);
                            LabelledValue.applyDisplayOption(0, true, (byte) 83);
                        }
                    }

                    this.dirty = false;
                    if (ScriptConstants.renderer != null && !(this.current instanceof TimerState) && this.info.id * 248458287 < 248458287 * ClientStateLoader.state.id) {
                        ScreenRefresh.trigger(1143619465);
                    }
                } catch (Exception ex) {
                    // The failed frame is dropped; the loop still waits out the frame below.
                }
            }

            int leftover = (int) (20L - (Clock.now((byte) 1) - time));
            if (leftover > 0) {
                TimerControl.sleep(leftover);
            }
        }
    }

    /**
     * A third copy of the frame loop, matching runLoop step for step, including its unwrapped
     * exceptions.
     */
    public void runFrames() {
        while (!this.finished) {
            long time = Clock.now((byte) 1);
            synchronized (this) {
                try {
                    this.tick += 1300274365;
                    if (this.current instanceof TimerState) {
                        this.current.setEnabled(this.dirty, 411090781);
                    } else {
                        long loopTime = Clock.now((byte) 1);
                        if (null != ScriptConstants.renderer && null != this.previous && 0 != this.previous.lookup(187282438) && (this.stateStart * -57514651178772843L >= loopTime - this.previous.lookup(1721353391))) {
                            int alpha = (int) (255L * (loopTime - -57514651178772843L * this.stateStart) / this.previous.lookup(1313209105));
                            int ialpha = 255 - alpha;
                            int alphaRgb = alpha << 24 | 16777215;
                            int ialphaRgb = ialpha << 24 | 16777215;
                            DisplayManager.drawLetterbox(865331461);
                            ScriptConstants.renderer.setMode(1, 0);
                            SharedContext back = ScriptConstants.renderer.getSurface(1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, true, 287043881);
                            Framebuffer settings = ScriptConstants.renderer.createTarget();
                            settings.bindTexture(0, back.getTextureSource());
                            ScriptConstants.renderer.bindTarget(settings, (byte) -118);
                            this.previous.setEnabled(true, -1566318172);
                            ScriptConstants.renderer.releaseTarget(settings, -1759834166);
                            back.drawPixel(0, 0, 0, ialphaRgb, 1);
                            ScriptConstants.renderer.bindTarget(settings, (byte) -99);
                            ScriptConstants.renderer.setMode(1, 0);
                            this.current.setEnabled(true, 1484565085);
                            ScriptConstants.renderer.releaseTarget(settings, 1267424340);
                            back.drawPixel(0, 0, 0, alphaRgb, 1);
                        } else {
                            if (null != this.previous) {
                                this.dirty = true;
                                this.previous.seekTo(499135371);
                                this.previous = null;
                            }

                            if (this.dirty) {
                                DisplayManager.drawLetterbox(-1682958868);
                                if (ScriptConstants.renderer != null) {
                                    ScriptConstants.renderer.setMode(1, 0);
                                }
                            }

                            this.current.setEnabled(this.dirty || null != ScriptConstants.renderer && ScriptConstants.renderer.needsRedraw(), 1752484568);
                        }

                        try {
                            if (null != ScriptConstants.renderer && !(this.current instanceof TimerState)) {
                                ScriptConstants.renderer.present((byte) -7);
                            }
                        } catch (PlayerCounter e) {
                            ChatMessageBuffer.reportError(e.getMessage() + DisplayStateHolder.instance.describe((byte) 0), e, (byte) -43);
                            LabelledValue.applyDisplayOption(0, true, (byte) 62);
                        }
                    }

                    this.dirty = false;
                    if (ScriptConstants.renderer != null && !(this.current instanceof TimerState) && this.info.id * 248458287 < 248458287 * ClientStateLoader.state.id) {
                        ScreenRefresh.trigger(273263148);
                    }
                } catch (Exception ex) {
                    // The failed frame is dropped; the loop still waits out the frame below.
                }
            }

            int leftover = (int) (20L - (Clock.now((byte) 1) - time));
            if (leftover > 0) {
                TimerControl.sleep(leftover);
            }
        }
    }

    /**
     * Same as stop and stopNow.
     */
    void halt() {
        this.finished = true;
    }

    /**
     * Pops one int from the script stack and hands it to Types.invoke together with ctx, the
     * constant 10 and the script state.
     */
    static final void executeCallOp(ComponentState ctx, ScriptState state, int value1) {
        try {
            Types.invoke(ctx, 10, state.intStack[(state.intStackSize -= 499135371) * 1861835811], state, -84547043);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.ko(").append(')').toString());
        }
    }

    /**
     * Takes the top three ints a, b and c, in push order, and pushes a * c / b into a's slot, so
     * the stack shrinks by two. The product is formed in long, so 100000 * 50000 / 3 yields
     * 1666666666 instead of overflowing int. A quotient outside int range still wraps on the cast,
     * and b = 0 throws ArithmeticException, which the catch wraps.
     */
    static final void opMulDiv(ScriptState state, int value1) {
        try {
            state.intStackSize -= 1497406113;
            long a = (long) state.intStack[1861835811 * state.intStackSize];
            long b = (long) state.intStack[state.intStackSize * 1861835811 + 1];
            long c = (long) state.intStack[2 + state.intStackSize * 1861835811];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) (a * c / b);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.aaq(").append(')').toString());
        }
    }

    /**
     * Uses the secondary queue when state.secondary is set, else the primary, and passes that
     * cursor's current entry with the state to ComponentOps.apply. On the secondary path, a value1
     * at or below the threshold throws IllegalStateException instead.
     */
    static final void opDispatch(ScriptState state, int value1) {
        try {
            TileCursor cur;
            if (state.secondary) {
                if (value1 <= -1975354483) {
                    throw new IllegalStateException();
                }

                cur = state.secondaryQueue;
            } else {
                cur = state.primaryQueue;
            }

            ComponentOps.apply(cur.current, state, 1988310023);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.kg(").append(')').toString());
        }
    }

    /**
     * Reads one record for each slot that EntryTable.counter reports: a smart-encoded index
     * followed by an unsigned short value.
     */
    static void applyEntries(PacketBuffer transformData, int value1) {
        try {
            for (int i = 0; i < EntryTable.counter * -2041789307; ++i) {
                int index = transformData.readSmart(-1416695355);
                int position = transformData.readUnsignedShort(902587139);
                // The value 65535 stands for -1, so index 4 with 0xFFFF stores -1 in entry 4. When
                // value1 differs from the checked constant, such a record throws
                // IllegalStateException instead.
                if (65535 == position) {
                    if (value1 != 442461595) {
                        throw new IllegalStateException();
                    }

                    position = -1;
                }

                // Records for empty slots skip the store, but their bytes were already read, so
                // the buffer stays aligned on the next record.
                if (EntryTable.entries[index] != null) {
                    EntryTable.entries[index].value = -335758723 * position;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hx.y(").append(')').toString());
        }
    }
}
