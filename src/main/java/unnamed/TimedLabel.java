/*
 * A list node that pairs a label with a short code and a creation time.
 */
package unnamed;

public class TimedLabel extends LinkedNode {
    int creationTime;
    String label;
    short code;

    TimedLabel(String label, int code) {
        try {
            // The clock reading is divided by 1000 before scaling, so a reading of 5500 becomes 5.
            this.creationTime = (int)(Clock.monotonicTimeChecked((byte)1) / 1000L) * 859189199;
            this.label = label;
            // The cast keeps only the low 16 bits, so a code of 70000 is stored as 4464.
            this.code = (short)code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.<init>(" + ')');
        }
    }
}
