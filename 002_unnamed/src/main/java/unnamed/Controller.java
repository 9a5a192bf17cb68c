/*
 * Declares the contract for a camera-driven controller and carries a few static script helpers.
 * Subclasses hold a final Camera2 owner and implement per-frame hooks (update, step, smooth,
 * apply, refreshState). Each of these hooks receives a time delta, the height grid, a CollisionMap
 * and an x/y pair. Subclasses also implement setters that read configuration from a PacketBuffer
 * and getters for positions, vectors and scale factors. The static helpers read and write
 * ScriptState's int stack or client-wide state. Each helper rethrows any RuntimeException through
 * ErrorWrapper.wrapError with a short tag, so a failure carries a location marker.
 */
package unnamed;

/**
 * Abstract base holding the owning Camera2, plus static helpers that scripts call.
 */
public abstract class Controller {
    static String fontCache;
    /**
     * Pushes three ints, so a script pops the SessionFlags value first. The first is nextId's
     * scaled value divided by 60000. The second is that value minus the monotonic clock and the
     * scaled lastTickTime, divided by 60000. The third is 1 or 0 for SessionFlags.enabled. Integer
     * division truncates each quotient toward zero.
     */
    static final void pushTimeValues(ScriptState context, int guard) {
        try {
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = (int)(106468578767431321L * WeakIdentityCache.nextId / 60000L);
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = (int)((106468578767431321L * WeakIdentityCache.nextId - Clock.monotonicTimeChecked((byte) 1) - 3692081790282661725L * ClientResetState.lastTickTime) / 60000L);
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = SessionFlags.enabled?1:0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ht.ars(" + ')');
        }
    }

    public abstract void setSource(PacketBuffer buffer);

    public abstract void update(float delta, int[][][] heights, CollisionMap terrain, int x, int y, byte guard);

    public abstract boolean isAvailable(byte guard);

    public abstract Vector3 getBounds();

    public abstract double[] getSamples(int guard);

    public abstract PositionData getPosition(byte guard);

    public abstract double[] getWeights();

    public abstract void draw(CompareUtil target, int x, int y, byte guard);

    public abstract void refreshState(float delta, int[][][] heights, CollisionMap terrain, int x, int y);

    public abstract Vector3 getRadius(int guard);

    public abstract void apply(float delta, int[][][] heights, CollisionMap terrain, int x, int y);

    /**
     * owner is final, so this constructor is the only place it is assigned, and every subclass
     * must pass it through here.
     */
    Controller(Camera2 owner) {
        try {
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ht.<init>(" + ')');
        }
    }

    public abstract void setSourceWithFlag(PacketBuffer buffer, byte guard);

    public abstract boolean isEnabled();

    final Camera2 owner;
    public abstract boolean isReady();

    public abstract boolean isDone();

    public abstract void step(float delta, int[][][] heights, CollisionMap terrain, int x, int y);

    public abstract Vector3 getTarget();

    public abstract void smooth(float delta, int[][][] heights, CollisionMap terrain, int x, int y);

    public abstract Vector3 getBoundsAlt();

    public abstract void drawAt(CompareUtil target, int x, int y);

    public abstract void drawOffset(CompareUtil target, int x, int y);

    public abstract PositionData getOrigin();

    public abstract PositionData getCurrent();

    public abstract PositionData getNext();

    public abstract float getScaleX();

    public abstract float getScaleY();

    public abstract float getScaleZ();

    public abstract Vector3 getCenter();

    public abstract void applySourceWide(PacketBuffer buffer);

    public abstract void applySourceAlt(PacketBuffer buffer);

    public abstract void applySource(PacketBuffer buffer);

    public abstract float getValue(int guard);

    /**
     * Marks the component's rectangle dirty only when its scaled rootId matches
     * client.lastRenderCycle. Components under other roots leave rectDirty untouched, and a guard
     * other than 128 returns before anything is written.
     */
    public static void markDirtyFlag(ComponentState component, short guard) {
        try {
            if(1106316697 * component.rootId == client.lastRenderCycle * -1094708503) {
                if(guard != 128) {
                    return;
                }

                client.rectDirty[component.rectIndex * -2057511607] = true;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ht.ld(" + ')');
        }
    }

    /**
     * Delegates to readBoundedString with 32767 passed as the upper bound.
     */
    public static String readString(PacketBuffer buffer, byte guard) {
        try {
            return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ht.d(" + ')');
        }
    }

    static final void pushFontValue(ScriptState context, byte guard) {
        try {
            // Pops the packed id once; both the config entry and the group are derived from this
            // single value.
            int packedId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            // the high 16 bits of the packed id select the group
            SpriteRenderer2.runForComponent(ConfigStateLogin.getConfigEntry(packedId, 1167343424), Tables2.groups[packedId >> 16], context, 866001508);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ht.nk(" + ')');
        }
    }
}
