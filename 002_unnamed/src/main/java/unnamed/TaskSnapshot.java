/*
 * Tracks one playback request through a level-based state machine and owns the SoundStream players
 * it spawns. setContext or a startWith method binds a Tickable context at LEVEL_ONE, and the
 * advanceState family queues the request at LEVEL_TWO with pending set. Repeated update or
 * spawnChild calls then do the work: they move to LEVEL_THREE once the context's slot reports
 * DEFAULT_MODE, create a player through the owner TaskSettings and load it, and on success add it
 * to children at LEVEL_FOUR. stopAll goes to LEVEL_FIVE (fading) or LEVEL_SIX, and update later
 * settles FIVE into SIX and FOUR into SEVEN once no owned child stays active. The cancel and reset
 * methods release owned players, clear the fields and park the object at LEVEL_NINE, while
 * runStatic pumps the shared SlotManager entries and indexByName builds a lookup map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TaskSnapshot {

    /**
     * When true, the tick methods hold the timer instead of counting it down; consumeTimer turns
     * it off again.
     */
    boolean keepAlive;
    /**
     * Player factory: update and spawnChild call createOpWith on it. The constructor sets it and
     * clearFields keeps it, so a cleared object can serve the same owner again.
     */
    TaskSettings owner;
    /**
     * Current Priority2 level. Range checks compare value fields read through one shared
     * multiplier. It is ZERO after construction or clearFields and NINE after the cancel methods.
     */
    Priority2 state;
    /**
     * Passed to load when a player is created; set together with priority by setPriority.
     */
    boolean reversed;
    /**
     * SoundStream players this object started. Entries whose getOwner no longer returns this are
     * dropped lazily by whichever loop meets them first.
     */
    List children;
    Object payload;
    Vector3 target;
    // Integer fields are stored pre-multiplied and read back through the inverse multiplier.
    int order;
    float speed;
    /**
     * Stored scaled by -1525536761 in setPriority and read back with 1091093943 before it is
     * passed to load.
     */
    int priority;
    /**
     * Set when a start is requested and cleared by a successful load or a stop; update only
     * creates a player while this is true at LEVEL_THREE.
     */
    boolean pending;
    VertexProcessor listener;
    /**
     * Level the owned children are driven toward: loads start from it unless a delay is stored,
     * and fadeTo targets it.
     */
    float progress;
    float scale;
    /**
     * Tick count in stored form: setTimer multiplies by 1241569293, each tick subtracts 1241569293
     * (one tick), and reads multiply by 774059717.
     */
    int timer;
    /**
     * Fade time kept by updateProgress when no child exists yet; a positive read value makes the
     * next load start from 0 and fade up over it.
     */
    int delay;
    Object tag;
    Tickable context;
    /**
     * Passed to load; the setters refuse negative values.
     */
    float volume;
    public static String statusText;

    public Vector3 getTarget() {
        return this.target;
    }

    /**
     * Decodes the value setOrder stored.
     */
    public int getOrder() {
        return -127770667 * this.order;
    }

    /**
     * Binds the context that later supplies the slot status, group, raw data and loaded flag, and
     * rewinds progress to 0 and the state to LEVEL_ONE. Nothing is queued until a call such as
     * advanceState sets LEVEL_TWO. The flags argument is not read.
     */
    public void setContext(Tickable context, int flags) {
        try {
            this.context = context;
            this.progress = 0.0F;
            this.state = Priority2.LEVEL_ONE;
        } catch (RuntimeException ex) {
            // Any RuntimeException leaves through ErrorWrapper.wrapError tagged with a label for
            // the method; every wrapped method in this class follows the same pattern.
            throw ErrorWrapper.wrapError(ex, "oh.b(" + ')');
        }
    }

    /**
     * Tears the request down at once. Unless the state is SIX or SEVEN, it first runs stopAll with
     * a zero fade, which moves the state to SIX. It then releases each owned child, clears every
     * field and leaves the state at LEVEL_NINE. Any guard other than 1797654526 throws when a stop
     * is needed, or returns at the first child and skips the clear.
     */
    public void cancelChildren(int guard) {
        try {
            if (Priority2.LEVEL_SIX != this.state) {
                if (guard != 1797654526) {
                    throw new IllegalStateException();
                }

                if (Priority2.LEVEL_SEVEN != this.state) {
                    this.stopAll(0, 809923191);
                }
            }

            // Foreign players are only unlinked and owned ones are released; clearFields empties
            // the list afterwards.
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                if (guard != 1797654526) {
                    return;
                }

                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2066064147) != this) {
                    iterator.remove();
                } else {
                    player.releaseAll(1528821105);
                }
            }

            // clearFields sets LEVEL_ZERO, so NINE has to be written after it to mark the object
            // as torn down.
            this.clearFields((byte) 95);
            this.state = Priority2.LEVEL_NINE;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.d(" + ')');
        }
    }

    public int getOrderValue() {
        return -127770667 * this.order;
    }

    /**
     * Requests a (re)start. States EIGHT, NINE, ZERO and FIVE are left alone. From TWO or THREE
     * without pending, it only raises pending. Any other state from TWO up to but not including
     * SIX is kept. The rest, such as ONE, SIX or SEVEN, jump to LEVEL_TWO with pending set, so a
     * finished request at SEVEN is queued again. A guard of -513612448 makes most paths return or
     * throw before anything changes.
     */
    public void updateState(int guard) {
        try {
            if (Priority2.LEVEL_EIGHT != this.state) {
                if (guard == -513612448) {
                    return;
                }

                if (Priority2.LEVEL_NINE != this.state) {
                    if (guard == -513612448) {
                        throw new IllegalStateException();
                    }

                    if (Priority2.LEVEL_ZERO != this.state) {
                        if (guard == -513612448) {
                            throw new IllegalStateException();
                        }

                        if (this.state != Priority2.LEVEL_FIVE) {
                            if (Priority2.LEVEL_TWO == this.state || Priority2.LEVEL_THREE == this.state) {
                                if (guard == -513612448) {
                                    throw new IllegalStateException();
                                }

                                // The request is queued at TWO or THREE but pending was cleared,
                                // so only pending is raised again and the level is left as it is.
                                if (false == this.pending) {
                                    this.pending = true;
                                    return;
                                }
                            }

                            // Levels TWO to FIVE are already in flight, so they are not reset to
                            // TWO.
                            if (1729577601 * this.state.value >= Priority2.LEVEL_TWO.value * 1729577601) {
                                if (guard == -513612448) {
                                    return;
                                }

                                if (1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                                    return;
                                }
                            }

                            this.state = Priority2.LEVEL_TWO;
                            this.pending = true;
                            return;
                        }

                        if (guard == -513612448) {
                            return;
                        }

                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.z(" + ')');
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Forwards value to setDelay on each owned child. Unlike the fade and stop loops, this leaves
     * foreign entries in the list. A guard of 410463400 or more throws as soon as there is a
     * child.
     */
    public void notifyChildren(int value, int guard) {
        try {
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                if (guard >= 410463400) {
                    throw new IllegalStateException();
                }

                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2066380036) == this) {
                    player.setDelay(value, -778767470);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.g(" + ')');
        }
    }

    /**
     * Calls decrementDelay on each owned child; a guard of 1514203524 or more returns before the
     * first one.
     */
    public void finishChildren(int guard) {
        try {
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                if (guard >= 1514203524) {
                    return;
                }

                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2100897732) == this) {
                    player.decrementDelay(-1239136608);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.x(" + ')');
        }
    }

    public void setListener(VertexProcessor listener, int guard) {
        try {
            this.listener = listener;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.w(" + ')');
        }
    }

    /**
     * The same teardown as cancelChildren without the guard checks: a zero-fade stop unless at SIX
     * or SEVEN, then release owned children, clear the fields and set LEVEL_NINE.
     */
    public void resetChildren() {
        if (Priority2.LEVEL_SIX != this.state && Priority2.LEVEL_SEVEN != this.state) {
            this.stopAll(0, 1185394613);
        }

        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2103220236) != this) {
                iterator.remove();
            } else {
                player.releaseAll(-1669099647);
            }
        }

        this.clearFields((byte) 106);
        this.state = Priority2.LEVEL_NINE;
    }

    public Priority2 getState(int guard) {
        try {
            return this.state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.r(" + ')');
        }
    }

    public Vector3 fetchTarget() {
        return this.target;
    }

    public Object getPayload(byte guard) {
        try {
            return this.payload;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.p(" + ')');
        }
    }

    public float getSpeed() {
        return this.speed;
    }

    public Object getTag(int guard) {
        try {
            return this.tag;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.f(" + ')');
        }
    }

    public void applyFlag(boolean flag) {
    }

    /**
     * Stores order scaled by 910811517; getOrder and the load call read it back with -127770667.
     */
    public void setOrder(int order, int guard) {
        try {
            this.order = order * 910811517;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.l(" + ')');
        }
    }

    /**
     * A negative volume is ignored and the previous value stays; both guard branches return the
     * same way, and zero is accepted.
     */
    public void setVolume(float volume, int guard) {
        try {
            if (volume < 0.0F) {
                if (guard >= 458557899) {
                    return;
                }

                return;
            }

            this.volume = volume;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.aw(" + ')');
        }
    }

    public Tickable getContext(int guard) {
        try {
            return this.context;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.e(" + ')');
        }
    }

    public Vector3 peekTarget() {
        return this.target;
    }

    public int getOrderAsInt(byte guard) {
        try {
            return -127770667 * this.order;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.v(" + ')');
        }
    }

    public float getSpeedValue(int guard) {
        try {
            return this.speed;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.u(" + ')');
        }
    }

    public float getScale(int guard) {
        try {
            return this.scale;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.n(" + ')');
        }
    }

    public void setSpeedValue(float speed, int guard) {
        try {
            this.speed = speed;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.k(" + ')');
        }
    }

    public void setScaleValue(float scale, int guard) {
        try {
            this.scale = scale;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.t(" + ')');
        }
    }

    /**
     * Worked example: after setTimer(2, false), two ticks read 1 and then 0, and the second tick
     * calls updateState.
     */
    public void setTimer(int ticks, boolean keepAlive, int guard) {
        try {
            this.keepAlive = keepAlive;
            this.timer = ticks * 1241569293;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.i(" + ')');
        }
    }

    /**
     * Turns keepAlive off so later ticks count down again, and reports whether the timer's read
     * value is nonzero. A timer at 0 gives false; one that has already run past 0 to -1 gives
     * true.
     */
    public boolean consumeTimer(byte guard) {
        try {
            this.keepAlive = false;
            return 0 != 774059717 * this.timer;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.ad(" + ')');
        }
    }

    /**
     * Counts down one tick while the read value is 0 or more and keepAlive is off, so the count
     * comes to rest at -1. Whenever the read value is exactly 0 after that step, updateState runs,
     * so with keepAlive on and the timer at 0 it runs on every tick. A guard of 2 or less throws
     * whenever the timer is not negative.
     */
    public void tickTimer(byte guard) {
        try {
            if (774059717 * this.timer > -1) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }

                if (!this.keepAlive) {
                    this.timer -= 1241569293;
                }
            }

            if (0 == 774059717 * this.timer) {
                // The guard passed here is not -513612448, so updateState runs its full logic.
                this.updateState(1439249525);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.ar(" + ')');
        }
    }

    /**
     * Sets the target progress and fades each owned child toward it over fadeTime, unlinking
     * foreign entries. If no owned child exists, fadeTime is kept in delay, so the player created
     * later starts at 0 and fades up over it. A guard of 927883664 or more skips that store.
     */
    public void updateProgress(float progress, int fadeTime, int guard) {
        try {
            this.progress = progress;
            int count = 0;
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2070013760) != this) {
                    iterator.remove();
                } else {
                    player.fadeTo(this.progress, fadeTime, 1234849501);
                    ++count;
                }
            }

            if (0 == count) {
                if (guard >= 927883664) {
                    return;
                }

                this.delay = 1946739245 * fadeTime;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.ak(" + ')');
        }
    }

    /**
     * The same transition rules as updateState without guard checks. EIGHT, NINE, ZERO and FIVE
     * stay. TWO or THREE without pending only re-arm pending. Other levels from TWO to FIVE stay,
     * and everything else moves to TWO with pending set.
     */
    public void advanceState() {
        if (Priority2.LEVEL_EIGHT != this.state && Priority2.LEVEL_NINE != this.state && Priority2.LEVEL_ZERO != this.state && this.state != Priority2.LEVEL_FIVE) {
            if (Priority2.LEVEL_TWO == this.state || Priority2.LEVEL_THREE == this.state) {
                if (false == this.pending) {
                    this.pending = true;
                    return;
                }
            }

            if (1729577601 * this.state.value >= Priority2.LEVEL_TWO.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                return;
            }

            this.state = Priority2.LEVEL_TWO;
            this.pending = true;
        }
    }

    /**
     * Both values take effect only on the next player load; players already started keep what they
     * were loaded with.
     */
    public void setPriority(boolean reversed, int priority, byte guard) {
        try {
            this.reversed = reversed;
            this.priority = priority * -1525536761;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.ag(" + ')');
        }
    }

    /**
     * The same field list as clearFields without error wrapping. owner is kept, children are
     * dropped without being released, order gets the value setOrder(-1) would store (-1 ×
     * 910811517), and volume returns to 1.0F.
     */
    void reset() {
        this.context = null;
        this.state = Priority2.LEVEL_ZERO;
        this.pending = false;
        this.children.clear();
        this.payload = null;
        this.target = null;
        this.order = -910811517;
        this.reversed = false;
        this.priority = 0;
        this.progress = 0.0F;
        this.listener = null;
        this.speed = 0.0F;
        this.scale = 0.0F;
        this.timer = 0;
        this.keepAlive = false;
        this.tag = null;
        this.delay = 0;
        this.volume = 1.0F;
    }

    /**
     * Identical to reset.
     */
    void resetAll() {
        this.context = null;
        this.state = Priority2.LEVEL_ZERO;
        this.pending = false;
        this.children.clear();
        this.payload = null;
        this.target = null;
        this.order = -910811517;
        this.reversed = false;
        this.priority = 0;
        this.progress = 0.0F;
        this.listener = null;
        this.speed = 0.0F;
        this.scale = 0.0F;
        this.timer = 0;
        this.keepAlive = false;
        this.tag = null;
        this.delay = 0;
        this.volume = 1.0F;
    }

    /**
     * The same as setContext without the unused flags argument.
     */
    public void startWith(Tickable context) {
        this.context = context;
        this.progress = 0.0F;
        this.state = Priority2.LEVEL_ONE;
    }

    public void startWithContext(Tickable context) {
        this.context = context;
        this.progress = 0.0F;
        this.state = Priority2.LEVEL_ONE;
    }

    /**
     * When nothing is pending, moves any level outside EIGHT, NINE, ZERO, FIVE and the in-flight
     * range above ONE and below SIX (for example ONE, SIX or SEVEN) back to LEVEL_TWO. It does not
     * raise pending, so update will not create a player until something sets pending. A guard of
     * 1294132287 throws on most paths.
     */
    public void checkPending(int guard) {
        try {
            if (this.pending) {
                if (guard == 1294132287) {
                    throw new IllegalStateException();
                }

            } else {
                if (Priority2.LEVEL_EIGHT != this.state) {
                    if (guard == 1294132287) {
                        throw new IllegalStateException();
                    }

                    if (this.state != Priority2.LEVEL_NINE && this.state != Priority2.LEVEL_ZERO) {
                        if (this.state != Priority2.LEVEL_FIVE) {
                            if (1729577601 * this.state.value > Priority2.LEVEL_ONE.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                                if (guard == 1294132287) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                this.state = Priority2.LEVEL_TWO;
                            }

                        } else if (guard == 1294132287) {
                            throw new IllegalStateException();
                        }
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.y(" + ')');
        }
    }

    public void setFlag(boolean flag) {
    }

    /**
     * Identical to advanceState.
     */
    public void advanceStateAlt() {
        if (Priority2.LEVEL_EIGHT != this.state && Priority2.LEVEL_NINE != this.state && Priority2.LEVEL_ZERO != this.state && this.state != Priority2.LEVEL_FIVE) {
            if (Priority2.LEVEL_TWO == this.state || Priority2.LEVEL_THREE == this.state) {
                if (false == this.pending) {
                    this.pending = true;
                    return;
                }
            }

            if (1729577601 * this.state.value >= Priority2.LEVEL_TWO.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                return;
            }

            this.state = Priority2.LEVEL_TWO;
            this.pending = true;
        }
    }

    /**
     * Guard-free form of checkPending.
     */
    public void idleStep() {
        if (this.pending) {
            return;
        }

        if (Priority2.LEVEL_EIGHT == this.state || this.state == Priority2.LEVEL_NINE || this.state == Priority2.LEVEL_ZERO || this.state == Priority2.LEVEL_FIVE) {
            return;
        }

        if (1729577601 * this.state.value > Priority2.LEVEL_ONE.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
            return;
        }

        this.state = Priority2.LEVEL_TWO;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTagAlt(Object tag) {
        this.tag = tag;
    }

    /**
     * Identical to advanceState.
     */
    public void advanceStateTwo() {
        if (Priority2.LEVEL_EIGHT != this.state && Priority2.LEVEL_NINE != this.state && Priority2.LEVEL_ZERO != this.state && this.state != Priority2.LEVEL_FIVE) {
            if (Priority2.LEVEL_TWO == this.state || Priority2.LEVEL_THREE == this.state) {
                if (false == this.pending) {
                    this.pending = true;
                    return;
                }
            }

            if (1729577601 * this.state.value >= Priority2.LEVEL_TWO.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                return;
            }

            this.state = Priority2.LEVEL_TWO;
            this.pending = true;
        }
    }

    public Vector3 getTargetAt(int guard) {
        try {
            return this.target;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.q(" + ')');
        }
    }

    /**
     * Identical to advanceState.
     */
    public void advanceStateThree() {
        if (Priority2.LEVEL_EIGHT != this.state && Priority2.LEVEL_NINE != this.state && Priority2.LEVEL_ZERO != this.state && this.state != Priority2.LEVEL_FIVE) {
            if (Priority2.LEVEL_TWO == this.state || Priority2.LEVEL_THREE == this.state) {
                if (false == this.pending) {
                    this.pending = true;
                    return;
                }
            }

            if (1729577601 * this.state.value >= Priority2.LEVEL_TWO.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
                return;
            }

            this.state = Priority2.LEVEL_TWO;
            this.pending = true;
        }
    }

    /**
     * The same as stopAll without the guard checks.
     */
    public void stopChildren(int fadeTime) {
        if (this.state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_SIX.value) {
            return;
        }

        if (1729577601 * this.state.value < Priority2.LEVEL_FOUR.value * 1729577601) {
            this.state = Priority2.LEVEL_SIX;
            this.pending = false;
        } else if (fadeTime <= 0) {
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2074299963) != this) {
                    iterator.remove();
                } else {
                    player.stopIfIdle(-28747210);
                }
            }

            this.state = Priority2.LEVEL_SIX;
            this.pending = false;
        } else {
            this.state = Priority2.LEVEL_FIVE;
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2103603225) != this) {
                    iterator.remove();
                } else {
                    player.fadeTo(0.0F, fadeTime, 1507889989);
                }
            }

        }
    }

    /**
     * The same as stopAll without the guard checks.
     */
    public void stopChildrenAlt(int fadeTime) {
        if (this.state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_SIX.value) {
            return;
        }

        if (1729577601 * this.state.value < Priority2.LEVEL_FOUR.value * 1729577601) {
            this.state = Priority2.LEVEL_SIX;
            this.pending = false;
        } else if (fadeTime <= 0) {
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2126568585) != this) {
                    iterator.remove();
                } else {
                    player.stopIfIdle(862306459);
                }
            }

            this.state = Priority2.LEVEL_SIX;
            this.pending = false;
        } else {
            this.state = Priority2.LEVEL_FIVE;
            Iterator iterator = this.children.iterator();

            while (iterator.hasNext()) {
                SoundStream player = (SoundStream) iterator.next();
                if (player.getOwner(-2067219363) != this) {
                    iterator.remove();
                } else {
                    player.fadeTo(0.0F, fadeTime, 1983176994);
                }
            }

        }
    }

    /**
     * Guard-free form of notifyChildren; foreign entries are not removed.
     */
    public void scaleChildren(int value) {
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2110694028) == this) {
                player.setDelay(value, -1888336966);
            }
        }

    }

    /**
     * Guard-free form of finishChildren.
     */
    public void scaleAllChildren() {
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2086319330) == this) {
                player.decrementDelay(-2097814283);
            }
        }

    }

    public float getSpeedAlt() {
        return this.speed;
    }

    /**
     * Guard-free form of update. It moves TWO to THREE once the context's slot reports
     * DEFAULT_MODE, then creates and loads a player while at THREE with pending set. It then
     * sweeps the children, settling FOUR into SEVEN or FIVE into SIX once none stays active.
     */
    public void spawnChild() {
        if (this.state == Priority2.LEVEL_TWO) {
            TaskStatus status = this.context.getSlot(1697332738);
            if (TaskStatus.DEFAULT_MODE == status) {
                this.state = Priority2.LEVEL_THREE;
            }
        }

        if (Priority2.LEVEL_THREE == this.state && true == this.pending) {
            SoundStream player = this.owner.createOpWith(this.context.getGroup(-1783563213), -644534651);
            if (null != player) {
                boolean loaded = this.context.isLoaded(182904849);
                ResponseReader reader = new ResponseReader(this);
                // Load takes raw bytes from the context only when it is not loaded, and otherwise
                // a ResponseReader over this. It also takes the decoded order, a start level of 0
                // when a delay is stored, the reversed flag, the decoded priority, the volume and
                // this object.
                boolean started = player.load(loaded ? null : this.context.readRaw(0, (byte) -97), loaded ? reader : null, this.order * -127770667, 844610981 * this.delay > 0 ? 0.0F : this.progress, false, this.reversed, 1091093943 * this.priority, this.volume, this, (byte) 67);
                if (started) {
                    // The fade uses the stored delay; with no delay stored it reads 0, so the fade
                    // time passed is 0.
                    this.state = Priority2.LEVEL_FOUR;
                    player.setListener(this.listener, (byte) 112);
                    player.fadeTo(this.progress, 844610981 * this.delay, 1515600151);
                    player.pauseSafely(856680822);
                    this.children.add(player);
                    this.pending = false;
                } else {
                    // A failed load whose player reports ScriptOpcode2.SEVEN ends the request at
                    // LEVEL_SEVEN. Otherwise the state stays at THREE with pending still set, and
                    // the next call retries. The player is released in both cases.
                    if (player.getState(-606846759) == ScriptOpcode2.SEVEN) {
                        this.state = Priority2.LEVEL_SEVEN;
                    }

                    player.releaseAll(-1254326714);
                }
            }
        }

        Iterator iterator = this.children.iterator();
        boolean allDone = true;

        while (iterator.hasNext()) {
            SoundStream child = (SoundStream) iterator.next();
            if (child.getOwner(-2134042140) != this) {
                iterator.remove();
            } else {
                // While fading out, children already at zero base volume are stopped, and any
                // child still above zero keeps the request from finishing.
                if (Priority2.LEVEL_FIVE == this.state) {
                    if (child.getBaseVolume(1140038358) == 0.0F) {
                        child.stopIfIdle(-1241215080);
                    } else {
                        allDone = false;
                    }
                }

                // A child for which isPlaying or isStopped returns true is released and removed;
                // any other child keeps allDone false.
                if (!child.isPlaying((byte) -1) && !child.isStopped((byte) 48)) {
                    allDone = false;
                } else {
                    child.releaseAll(-1479871432);
                    iterator.remove();
                }
            }
        }

        // Once no owned child stays active at FOUR or FIVE, a fade-out ends at SIX and a normal
        // run ends at SEVEN. An empty child list also counts as done.
        if (allDone && this.state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_FOUR.value && 1729577601 * this.state.value < 1729577601 * Priority2.LEVEL_SIX.value) {
            if (this.state == Priority2.LEVEL_FIVE) {
                this.state = Priority2.LEVEL_SIX;
            } else {
                this.state = Priority2.LEVEL_SEVEN;
            }
        }

    }

    public Object getPayloadAlt() {
        return this.payload;
    }

    public Object getPayloadTwo() {
        return this.payload;
    }

    /**
     * Stops the request. Nothing changes when the state's value is at least SIX's. Below FOUR no
     * player exists yet, so it goes straight to SIX and drops pending. With a fadeTime of 0 or
     * less, each owned child gets stopIfIdle and the state becomes SIX at once. Otherwise the
     * state becomes FIVE and children fade to 0 over fadeTime, and update reaches SIX once they
     * are released. A guard of 774685471 or less throws on the immediate-stop path.
     */
    public void stopAll(int fadeTime, int guard) {
        try {
            if (this.state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_SIX.value) {
                return;
            }

            if (1729577601 * this.state.value < Priority2.LEVEL_FOUR.value * 1729577601) {
                this.state = Priority2.LEVEL_SIX;
                this.pending = false;
            } else if (fadeTime <= 0) {
                if (guard <= 774685471) {
                    throw new IllegalStateException();
                }

                Iterator iterator = this.children.iterator();

                while (iterator.hasNext()) {
                    if (guard <= 774685471) {
                        return;
                    }

                    SoundStream player = (SoundStream) iterator.next();
                    if (player.getOwner(-2091028476) != this) {
                        if (guard <= 774685471) {
                            throw new IllegalStateException();
                        }

                        iterator.remove();
                    } else {
                        player.stopIfIdle(-1431971607);
                    }
                }

                this.state = Priority2.LEVEL_SIX;
                this.pending = false;
            } else {
                this.state = Priority2.LEVEL_FIVE;
                Iterator iterator = this.children.iterator();

                while (iterator.hasNext()) {
                    SoundStream player = (SoundStream) iterator.next();
                    if (player.getOwner(-2145853860) != this) {
                        iterator.remove();
                    } else {
                        player.fadeTo(0.0F, fadeTime, 2136058873);
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.j(" + ')');
        }
    }

    public void setTagTwo(Object tag) {
        this.tag = tag;
    }

    /**
     * Returns every per-request field to its starting value but keeps owner. Children are emptied
     * without being released, so callers holding live players release them first, as the cancel
     * methods do.
     */
    void clearFields(byte guard) {
        try {
            this.context = null;
            this.state = Priority2.LEVEL_ZERO;
            this.pending = false;
            this.children.clear();
            this.payload = null;
            this.target = null;
            // This is the value setOrder(-1) stores, since -1 × 910811517 = -910811517.
            this.order = -910811517;
            this.reversed = false;
            this.priority = 0;
            this.progress = 0.0F;
            this.listener = null;
            this.speed = 0.0F;
            this.scale = 0.0F;
            this.timer = 0;
            this.keepAlive = false;
            this.tag = null;
            this.delay = 0;
            this.volume = 1.0F;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.m(" + ')');
        }
    }

    public Object getTagAlt() {
        return this.tag;
    }

    public Object getTagTwo() {
        return this.tag;
    }

    public Object getTagThree() {
        return this.tag;
    }

    /**
     * The same teardown as resetChildren.
     */
    public void resetToIdle() {
        if (Priority2.LEVEL_SIX != this.state && Priority2.LEVEL_SEVEN != this.state) {
            this.stopAll(0, 1731278738);
        }

        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2100419574) != this) {
                iterator.remove();
            } else {
                player.releaseAll(106491707);
            }
        }

        this.clearFields((byte) 56);
        this.state = Priority2.LEVEL_NINE;
    }

    /**
     * Per-call driver with the same steps as spawnChild. A guard of 1 or less returns or throws at
     * nearly every branch, so callers must pass a larger value for the steps to run.
     */
    public void update(byte guard) {
        try {
            if (this.state == Priority2.LEVEL_TWO) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }

                TaskStatus status = this.context.getSlot(1002987945);
                if (TaskStatus.DEFAULT_MODE == status) {
                    if (guard <= 1) {
                        return;
                    }

                    this.state = Priority2.LEVEL_THREE;
                }
            }

            if (Priority2.LEVEL_THREE == this.state && true == this.pending) {
                SoundStream player = this.owner.createOpWith(this.context.getGroup(-1783563213), -644534651);
                if (null != player) {
                    boolean loaded = this.context.isLoaded(182904849);
                    ResponseReader reader = new ResponseReader(this);
                    // Raw bytes are fetched only when the context is not loaded, and the
                    // ResponseReader is passed only when it is, so exactly one of the two is
                    // non-null.
                    byte[] data;
                    if (loaded) {
                        if (guard <= 1) {
                            return;
                        }

                        data = null;
                    } else {
                        data = this.context.readRaw(0, (byte) -5);
                    }

                    ResponseReader activeReader = loaded ? reader : null;
                    int orderValue = this.order * -127770667;
                    float startProgress;
                    // A stored delay makes the player start silent at 0, and the fadeTo below
                    // ramps it to progress over that delay.
                    if (844610981 * this.delay > 0) {
                        if (guard <= 1) {
                            return;
                        }

                        startProgress = 0.0F;
                    } else {
                        startProgress = this.progress;
                    }

                    boolean started = player.load(data, activeReader, orderValue, startProgress, false, this.reversed, 1091093943 * this.priority, this.volume, this, (byte) 27);
                    if (started) {
                        if (guard <= 1) {
                            return;
                        }

                        this.state = Priority2.LEVEL_FOUR;
                        player.setListener(this.listener, (byte) 73);
                        player.fadeTo(this.progress, 844610981 * this.delay, 1134447942);
                        player.pauseSafely(-2091675475);
                        this.children.add(player);
                        this.pending = false;
                    } else {
                        if (player.getState(-779850533) == ScriptOpcode2.SEVEN) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }

                            this.state = Priority2.LEVEL_SEVEN;
                        }

                        player.releaseAll(1407082912);
                    }
                }
            }

            Iterator iterator = this.children.iterator();
            boolean allDone = true;

            while (iterator.hasNext()) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }

                SoundStream child = (SoundStream) iterator.next();
                if (child.getOwner(-2135716743) != this) {
                    if (guard <= 1) {
                        return;
                    }

                    iterator.remove();
                } else {
                    if (Priority2.LEVEL_FIVE == this.state) {
                        if (guard <= 1) {
                            throw new IllegalStateException();
                        }

                        if (child.getBaseVolume(-716489946) == 0.0F) {
                            child.stopIfIdle(-94388766);
                        } else {
                            allDone = false;
                        }
                    }

                    if (!child.isPlaying((byte) -1)) {
                        if (!child.isStopped((byte) 96)) {
                            allDone = false;
                            continue;
                        }

                        if (guard <= 1) {
                            return;
                        }
                    }

                    child.releaseAll(988056287);
                    iterator.remove();
                }
            }

            if (allDone) {
                if (guard <= 1) {
                    return;
                }

                if (this.state.value * 1729577601 >= 1729577601 * Priority2.LEVEL_FOUR.value && 1729577601 * this.state.value < 1729577601 * Priority2.LEVEL_SIX.value) {
                    if (guard <= 1) {
                        return;
                    }

                    if (this.state == Priority2.LEVEL_FIVE) {
                        if (guard <= 1) {
                            throw new IllegalStateException();
                        }

                        this.state = Priority2.LEVEL_SIX;
                    } else {
                        this.state = Priority2.LEVEL_SEVEN;
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.o(" + ')');
        }
    }

    public void setOrderAlt(int order) {
        this.order = order * 910811517;
    }

    public void setOrderTwo(int order) {
        this.order = order * 910811517;
    }

    /**
     * Guard-free form of tickTimer. Worked example: a timer set to 0 with keepAlive off drops to
     * -1 on the first tick and never calls updateState, while a timer set to 1 reaches 0 on the
     * first tick and calls it.
     */
    public void tickTimerAlt() {
        if (774059717 * this.timer > -1 && !this.keepAlive) {
            this.timer -= 1241569293;
        }

        if (0 == 774059717 * this.timer) {
            this.updateState(-1358086901);
        }

    }

    public void startWithAlt(Tickable context) {
        this.context = context;
        this.progress = 0.0F;
        this.state = Priority2.LEVEL_ONE;
    }

    /**
     * Identical to idleStep.
     */
    public void idleStepAlt() {
        if (this.pending) {
            return;
        }

        if (Priority2.LEVEL_EIGHT == this.state || this.state == Priority2.LEVEL_NINE || this.state == Priority2.LEVEL_ZERO || this.state == Priority2.LEVEL_FIVE) {
            return;
        }

        if (1729577601 * this.state.value > Priority2.LEVEL_ONE.value * 1729577601 && 1729577601 * this.state.value < Priority2.LEVEL_SIX.value * 1729577601) {
            return;
        }

        this.state = Priority2.LEVEL_TWO;
    }

    public Tickable getContextAlt() {
        return this.context;
    }

    public void setTarget(Vector3 target) {
        this.target = target;
    }

    public void setTargetAlt(Vector3 target) {
        this.target = target;
    }

    public void setTagValue(Object tag, int guard) {
        try {
            this.tag = tag;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.s(" + ')');
        }
    }

    public Vector3 getTargetTwo() {
        return this.target;
    }

    public void setTargetValue(Vector3 target, byte guard) {
        try {
            this.target = target;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.c(" + ')');
        }
    }

    public Vector3 getTargetThree() {
        return this.target;
    }

    public void setFlagValue(boolean flag, int guard) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.a(" + ')');
        }
    }

    public void setFlagAlt(boolean flag) {
    }

    public void setPayload(Object payload, int guard) {
        try {
            this.payload = payload;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.h(" + ')');
        }
    }

    public float getSpeedThree() {
        return this.speed;
    }

    public float getSpeedFour() {
        return this.speed;
    }

    public float getScaleAlt() {
        return this.scale;
    }

    public float getScaleTwo() {
        return this.scale;
    }

    public void setSpeedAlt(float speed) {
        this.speed = speed;
    }

    /**
     * Only state, pending, delay, volume, owner and children are set here. Volume starts at 1.0F,
     * the same value a reset sets, and that value is passed to load.
     */
    public TaskSnapshot(TaskSettings owner) {
        try {
            this.state = Priority2.LEVEL_ZERO;
            this.pending = false;
            this.delay = 0;
            this.volume = 1.0F;
            this.owner = owner;
            // The list has to be created here because clearFields and reset only empty it and
            // never replace it.
            this.children = new ArrayList();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.<init>(" + ')');
        }
    }

    public void setScaleAlt(float scale) {
        this.scale = scale;
    }

    public void setScaleThree(float scale) {
        this.scale = scale;
    }

    /**
     * Guard-free form of setTimer.
     */
    public void setTimerAlt(int ticks, boolean keepAlive) {
        this.keepAlive = keepAlive;
        this.timer = ticks * 1241569293;
    }

    public boolean consumeTimerAlt() {
        this.keepAlive = false;
        return 0 != 774059717 * this.timer;
    }

    /**
     * Identical to tickTimerAlt.
     */
    public void tickTimerTwo() {
        if (774059717 * this.timer > -1 && !this.keepAlive) {
            this.timer -= 1241569293;
        }

        if (0 == 774059717 * this.timer) {
            this.updateState(-977417214);
        }

    }

    public void scaleAllChildrenAlt() {
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2106069552) == this) {
                player.decrementDelay(-1445956665);
            }
        }

    }

    /**
     * Guard-free form of updateProgress, so the delay store always happens when no owned child
     * exists.
     */
    public void updateProgressAlt(float progress, int fadeTime) {
        this.progress = progress;
        int count = 0;
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            SoundStream player = (SoundStream) iterator.next();
            if (player.getOwner(-2075458015) != this) {
                iterator.remove();
            } else {
                player.fadeTo(this.progress, fadeTime, 1695045959);
                ++count;
            }
        }

        if (0 == count) {
            this.delay = 1946739245 * fadeTime;
        }

    }

    /**
     * Guard-free form of setPriority.
     */
    public void setPriorityAlt(boolean reversed, int priority) {
        this.reversed = reversed;
        this.priority = priority * -1525536761;
    }

    /**
     * Guard-free form of setVolume; negative values leave the old volume.
     */
    public void setVolumeAlt(float volume) {
        if (volume < 0.0F) {
            return;
        }

        this.volume = volume;
    }

    public void setVolumeTwo(float volume) {
        if (volume < 0.0F) {
            return;
        }

        this.volume = volume;
    }

    /**
     * Pumps every LocEntry in SlotManager.slots once per call. An entry whose source reports done
     * is passed to LoadState2.refreshEntry by its decoded id. Otherwise the source is prepared and
     * processed. Then an entry that is not yet flushed or closed flushes its decoder's
     * AudioBufferPool at its decoded flushPosition and is marked flushed, so later passes skip it.
     * A guard of 1450979201 or more ends the walk.
     */
    public static void runStatic(int guard) {
        try {
            for (LocEntry entry = (LocEntry) SlotManager.slots.first((byte) 6); null != entry; entry = (LocEntry) SlotManager.slots.next(140246825)) {
                if (guard >= 1450979201) {
                    return;
                }

                if (entry.source.isDone(-1350976067)) {
                    LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
                } else {
                    entry.source.prepare((byte) 2);

                    try {
                        entry.source.process((byte) 95);
                    } catch (Exception exception) {
                        // The entry is reported with its id as text and refreshed. It then falls
                        // through to the flush check below, so a failing entry can still be
                        // flushed in the same pass.
                        ChatMessageBuffer.reportError("" + -545370535 * entry.id, exception, (byte) -21);
                        LoadState2.refreshEntry(-545370535 * entry.id, 72373269);
                    }

                    if (!entry.flushed && !entry.closed) {
                        if (guard >= 1450979201) {
                            return;
                        }

                        VorbisStreamDecoder decoder = entry.source.getDecoder((short) 4988);
                        if (null != decoder) {
                            if (guard >= 1450979201) {
                                throw new IllegalStateException();
                            }

                            AudioBufferPool pool = decoder.getChannelState((byte) 77);
                            // With no decoder or no pool, flushed stays false and the flush is
                            // tried again on the next pass.
                            if (null != pool) {
                                if (guard >= 1450979201) {
                                    throw new IllegalStateException();
                                }

                                pool.flush(-1591867163 * entry.flushPosition, -322276955);
                                entry.flushed = true;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.g(" + ')');
        }
    }

    /**
     * Builds a HashMap from each node's group to the node. Null or zero-length input gives null
     * rather than an empty map, so callers must check for null. When two nodes share a group, the
     * later one in the array replaces the earlier. A guard of 1 throws before any work on non-null
     * input.
     */
    public static Map indexByName(DataNode[] nodes, byte guard) {
        try {
            if (null != nodes) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                if (0 != nodes.length) {
                    Map map = new HashMap<>();
                    DataNode[] array = nodes;

                    for (int i = 0; i < array.length; ++i) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }

                        DataNode node = array[i];
                        // A null element throws a NullPointerException here, which the catch below
                        // wraps like any other RuntimeException.
                        map.put(node.group, node);
                    }

                    return map;
                }
            }

            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "oh.z(" + ')');
        }
    }
}
