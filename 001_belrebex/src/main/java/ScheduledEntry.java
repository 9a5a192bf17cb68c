/*
 * Holds a named schedule entry with position, timing, priority and flags, and stores each numeric
 * field multiplied by a constant. Start and end times are read back through several getters that
 * each multiply by a decoding constant, so reading the fields directly returns the encoded value.
 */
package unnamed;
public class ScheduledEntry extends CacheNode {

    int x;
    int y;
    String label;
    int z;
    boolean enabled;
    boolean visible;
    boolean locked;
    long endTime;
    String name;
    long startTime;
    String tooltip;
    int flags;
    int priority;

    public long getStartTime() {
        // Every start-time getter returns the same decoded value; the index argument of
        // getStartTimeAt is ignored.
        return -7258815920875664075L * startTime;
    }

    public long getStartTimeAt(int index) {
        return -7258815920875664075L * startTime;
    }

    public long getEndTimeAt(short index) {
        // The short argument does not affect the result.
        return 9028407374649662767L * endTime;
    }

    public long getStartTimeCopy() {
        return -7258815920875664075L * startTime;
    }

    public long getEndTime() {
        return 9028407374649662767L * endTime;
    }

    public long getEndTimeCopy() {
        return 9028407374649662767L * endTime;
    }

    // numeric fields are stored multiplied by a constant and decoded on read
    ScheduledEntry(String name, String label, int flags, int x, int z, long startTime, int priority, int y, boolean enabled, boolean visible, long endTime, boolean locked) {
        this.label = label;
        this.name = name;
        this.flags = -1953401037 * flags;
        this.x = x * -162979845;
        this.z = z * -988608887;
        this.startTime = -1752476269053469411L * startTime;
        this.priority = -1040739017 * priority;
        this.y = y * -1136602175;
        this.enabled = enabled;
        this.visible = visible;
        this.endTime = -266890299952346673L * endTime;
        this.locked = locked;
    }

    public long getEndTimeAlt() {
        return 9028407374649662767L * endTime;
    }

    public long getEndTimeOther() {
        return 9028407374649662767L * endTime;
    }

    /**
     * Delegates to LoadState2.parseRadixInt with the text, the index and true; the byte argument
     * is ignored.
     */
    public static int findCharIndex(
            CharSequence text, int index, byte unused) {
        return LoadState2.parseRadixInt(text, index, true, (byte) 0);
    }
}
