/*
 * A list node holding four timing ints. The constructor and set store each argument multiplied by
 * its own fixed constant, and EntryTimeline multiplies by matching constants when it compares
 * times.
 */
package unnamed;
public class TimedEntry extends LinkedNode {
    public int endTime;
    public int startY;
    public int startTime;
    public int duration;

    TimedEntry(int startTime, int startY, int endTime, int duration) {
        this.startTime = startTime * 2129452345;
        this.startY = -1134859763 * startY;
        this.endTime = endTime * -1939823391;
        this.duration = duration * 1020266595;
    }

    void set(int startTime, int startY, int endTime, int duration, int i) {
        this.startTime = startTime * 2129452345;
        this.startY = -1134859763 * startY;
        this.endTime = endTime * -1939823391;
        this.duration = duration * 1020266595;
    }
}
