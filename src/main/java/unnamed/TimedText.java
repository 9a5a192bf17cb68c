/*
 * A list node pairing a string with a short code, stamped with a monotonic clock time when
 * constructed.
 */
package unnamed;
public class TimedText extends LinkedNode {
    int creationTime
            = ((int) (Clock.getMonotonicTimeAlt((byte) 1) / 1000L)
            * 859189199);
    String text;
    short code;

    TimedText(String string, int i) {
        text = string;
        // The int is narrowed to short, so values outside the short range wrap.
        code = (short) i;
    }
}
